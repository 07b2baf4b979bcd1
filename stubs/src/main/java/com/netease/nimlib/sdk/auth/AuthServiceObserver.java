// Stand-in for the NetEase IM SDK's AuthServiceObserver: (un)registers observers of this client's online
// status, which are called on the main looper.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;

import java.util.List;

public class AuthServiceObserver {
    /** Told each change: LOGINED on sign-in, UNLOGIN on logout, KICKOUT when the cloud signs this client out. */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        List<Observer<StatusCode>> observers = ImCloud.onlineStatusObservers();
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
