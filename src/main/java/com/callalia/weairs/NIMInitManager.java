/*
 * Watches the IM SDK's online status for the whole app and signs the user out when the status
 * becomes KICKOUT. One shared instance holds the observer, so the same object is passed whether
 * init registers or unregisters it.
 */
package com.callalia.weairs;

import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.db.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.StatusCode;

/** IM observers of the main process: signed out by the cloud (kicked out) -> sign out of the app. */
public class NIMInitManager {
    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * true adds the observer and false removes it, passing the same observer object both times.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Other status codes are ignored; passing true makes logout start sign-in with
            // NEW_TASK and CLEAR_TASK, ending every open screen.
            if (code == StatusCode.KICKOUT) {
                NewMainActivity.logout(DemoCache.getContext(), true);
            }
        }
    };
}
