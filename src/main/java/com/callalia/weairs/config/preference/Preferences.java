/*
 * Static accessors over one private SharedPreferences file named weairs, opened through the
 * context held by DemoCache. DemoCache.setContext therefore has to run before any call here.
 */
package com.callalia.weairs.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.callalia.weairs.db.DemoCache;

/** The saved sign-in: account, IM token, password and the login record (JSON of LoginDataNew.DataBean). */
public class Preferences {
    /**
     * Values are read back by these key names, so renaming one loses what was saved under the old
     * name.
     */
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_PASSWORD = "password";
    private static final String KEY_LOGIN = "login";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveKeyUserPassword(String password) {
        saveString(KEY_USER_PASSWORD, password);
    }

    public static void saveLogin(String json) {
        saveString(KEY_LOGIN, json);
    }

    public static String getLogin() {
        return getString(KEY_LOGIN);
    }

    private static void saveString(String key, String value) {
        // apply() writes to disk in the background, but a read right after in this process already
        // sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // Returns null for a key that was never saved, such as getLogin before the first sign-in.
        return getSharedPreferences().getString(key, null);
    }

    /**
     * This is package-private so that UserPreferences stores its settings in the same file.
     */
    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("weairs", Context.MODE_PRIVATE);
    }
}
