// Stand-in for the NetEase IM SDK's NIMClient: SDK start-up and access to the stand-in services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Starts the SDK: keeps the options, creates the "image" and "file" folders under
     * options.sdkStorageRootPath and, when a LoginInfo is given, signs that account in (auto login).
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImCloud.start(context, options);
        if (info != null) {
            ImCloud.signIn(info);
        }
    }

    /** The service of that class (AuthService, MsgService, MsgServiceObserve, FriendService, UserService). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /** Status bar notifications of received messages on or off. */
    public static void toggleNotification(boolean on) {
        ImCloud.setNotification(on);
    }

    /** The status bar notification settings used for received messages from now on. */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImCloud.setNotificationConfig(config);
    }

    /** Stand-in only (not in the real SDK): the signed-in account, or null when signed out. */
    public static String getCurrentAccount() {
        return ImCloud.account();
    }
}
