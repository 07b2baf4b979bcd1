// Stand-in only (no counterpart in the real SDK): the cloud side of a sign-in on another device, as the
// NetEase cloud sees it.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;

public final class OtherDevice {
    private OtherDevice() {
    }

    /**
     * The account signs in on another device. When it is the account signed in here, this client is
     * kicked out: signed out, and the online status observers get KICKOUT (main looper). Returns whether
     * this client was kicked out.
     */
    public static boolean signIn(String account) {
        if (account == null || !account.equals(ImCloud.account())) {
            return false;
        }
        ImCloud.signOut(StatusCode.KICKOUT);
        return true;
    }
}
