// Stand-in for the NetEase UI kit's NimUIKit: the kit's set-up and the providers and listeners the app
// registers with it. The kit's chat screens are not part of the stand-in (see startP2PSession).
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;

public class NimUIKit {
    private static String account;
    private static String p2pSessionAccount;
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static ContactEventListener contactEventListener;
    private static SessionEventListener sessionListener;
    private static SessionEventListener chatRoomSessionListener;

    /** The kit's user infos: those of the IM SDK's UserService. */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(final String account, final SimpleCallback<NimUserInfo> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
                    callback.onResult(info != null, info, info != null ? 200 : 404);
                }
            });
        }
    };

    /** Sets the kit up (no chat session open yet) and creates its cache folder options.appCacheDir. */
    public static void init(Context context, UIKitOptions options) {
        p2pSessionAccount = null;
        if (options != null && options.appCacheDir != null) {
            new File(options.appCacheDir).mkdirs();
        }
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /** The signed-in account as the app told the kit. */
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    /**
     * Opens the chat with that account. The stand-in has no chat screen: it records the account as the
     * open session (see getP2PSessionAccount).
     */
    public static void startP2PSession(Context context, String account) {
        p2pSessionAccount = account;
    }

    /** Stand-in only (not in the real kit): the account of the last session startP2PSession opened, or null. */
    public static String getP2PSessionAccount() {
        return p2pSessionAccount;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setChatRoomSessionListener(SessionEventListener listener) {
        chatRoomSessionListener = listener;
    }

    public static SessionEventListener getChatRoomSessionListener() {
        return chatRoomSessionListener;
    }
}
