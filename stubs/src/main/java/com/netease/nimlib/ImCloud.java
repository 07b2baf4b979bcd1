// Stand-in for the NetEase IM SDK's internals and the NetEase IM cloud: the in-memory state behind the
// stand-in services (this client's session, users, friends, received messages). Not part of the real API.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.StatusCode;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.user.UserInfoRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImCloud {
    /** The push type this app has a vendor receiver for (Huawei), as handed to MixPushMessageHandler. */
    public static final int PUSH_TYPE_HUAWEI = 6;

    private static Context context;
    private static SDKOptions options;
    private static LoginInfo loginInfo;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig notificationConfig;
    private static MixPushMessageHandler mixPushHandler;
    private static final Map<String, UserInfoRecord> users = new HashMap<>();
    private static final Map<String, Set<String>> friends = new HashMap<>();
    private static final Map<String, List<IMMessage>> inbox = new HashMap<>();
    private static final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<StatusCode>> onlineStatusObservers = new CopyOnWriteArrayList<>();

    private ImCloud() {
    }

    /** A process start: the session and the in-memory cloud begin empty; the storage folders are made. */
    public static synchronized void start(Context appContext, SDKOptions sdkOptions) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        loginInfo = null;
        notificationOn = true;
        notificationConfig = options.statusBarNotificationConfig;
        mixPushHandler = null;
        users.clear();
        friends.clear();
        inbox.clear();
        msgStatusObservers.clear();
        receiveObservers.clear();
        onlineStatusObservers.clear();
        new File(storageRoot(), "image").mkdirs();
        new File(storageRoot(), "file").mkdirs();
    }

    public static synchronized Context context() {
        return context;
    }

    public static synchronized SDKOptions options() {
        return options;
    }

    /** The options' sdkStorageRootPath, or "nim" in the app's files folder when none is set. */
    public static synchronized String storageRoot() {
        if (options != null && options.sdkStorageRootPath != null && options.sdkStorageRootPath.length() > 0) {
            return options.sdkStorageRootPath;
        }
        return new File(context.getFilesDir(), "nim").getPath();
    }

    /** Signs the account in; the app's push handler (when registered) is then asked to clear pushed notifications. */
    public static void signIn(LoginInfo info) {
        MixPushMessageHandler handler;
        synchronized (ImCloud.class) {
            loginInfo = info;
            user(info.getAccount());
            handler = mixPushHandler;
        }
        if (handler != null) {
            handler.cleanMixPushNotifications(PUSH_TYPE_HUAWEI);
        }
        tellOnlineStatus(StatusCode.LOGINED);
    }

    /** Signs out: UNLOGIN when the user logs out, KICKOUT when the cloud signs this client out. */
    public static void signOut(StatusCode why) {
        synchronized (ImCloud.class) {
            loginInfo = null;
        }
        tellOnlineStatus(why);
    }

    private static void tellOnlineStatus(final StatusCode code) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : onlineStatusObservers) {
                    observer.onEvent(code);
                }
            }
        });
    }

    /** The signed-in account, or null. */
    public static synchronized String account() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    /** The cloud's record of this account (made on first use: every account that signs in or sends exists). */
    public static synchronized UserInfoRecord user(String account) {
        UserInfoRecord record = users.get(account);
        if (record == null) {
            record = new UserInfoRecord(account);
            users.put(account, record);
        }
        return record;
    }

    /** The record of this account, or null when the cloud has never seen it. */
    public static synchronized UserInfoRecord knownUser(String account) {
        return users.get(account);
    }

    /** The live friend set of this account. */
    public static synchronized Set<String> friendsOf(String account) {
        Set<String> set = friends.get(account);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(account, set);
        }
        return set;
    }

    /** The live list of messages received by this account, oldest first. */
    public static synchronized List<IMMessage> inboxOf(String account) {
        List<IMMessage> list = inbox.get(account);
        if (list == null) {
            list = new ArrayList<>();
            inbox.put(account, list);
        }
        return list;
    }

    /** Observers of the online status (AuthServiceObserver.observeOnlineStatus); called on the main looper. */
    public static List<Observer<StatusCode>> onlineStatusObservers() {
        return onlineStatusObservers;
    }

    /** Observers of attachment status changes (MsgServiceObserve.observeMsgStatus); called on the main looper. */
    public static List<Observer<IMMessage>> msgStatusObservers() {
        return msgStatusObservers;
    }

    /** Observers of received messages (MsgServiceObserve.observeReceiveMessage); called on the main looper. */
    public static List<Observer<List<IMMessage>>> receiveObservers() {
        return receiveObservers;
    }

    public static synchronized void setMixPushHandler(MixPushMessageHandler handler) {
        mixPushHandler = handler;
    }

    public static synchronized MixPushMessageHandler mixPushHandler() {
        return mixPushHandler;
    }

    public static synchronized void setNotification(boolean on) {
        notificationOn = on;
    }

    public static synchronized void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /** The status bar config in force while notifications are on, else null. */
    public static synchronized StatusBarNotificationConfig activeNotificationConfig() {
        return notificationOn ? notificationConfig : null;
    }

    /** Callbacks and events of the IM SDK arrive on the main looper. */
    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
