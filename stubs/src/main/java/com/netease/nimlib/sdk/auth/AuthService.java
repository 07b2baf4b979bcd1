// Stand-in for the NetEase IM SDK's AuthService: signs this client in to and out of the (in-memory) IM cloud.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.ImFuture;
import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {
    /** Error code of a refused sign-in (empty account or token), as the real SDK reports a wrong token. */
    private static final int CODE_REFUSED = 302;

    /** Succeeds for a non-empty account and token, then that account is the signed-in one; else fails with 302. */
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final ImFuture<LoginInfo> future = new ImFuture<>();
        ImCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (future.isAborted()) {
                    return;
                }
                if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                    future.failed(CODE_REFUSED);
                    return;
                }
                ImCloud.signIn(info);
                future.success(info);
            }
        });
        return future;
    }

    /** Signs the account out (online status UNLOGIN). */
    public void logout() {
        ImCloud.signOut(StatusCode.UNLOGIN);
    }
}
