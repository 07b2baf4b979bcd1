// Stand-in for the NetEase UI kit's user info provider: the user infos the kit shows.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** The user's info when at hand, else null. */
    UserInfo getUserInfo(String account);

    /** Fetches the user's info; the callback (on the main looper) gets it, or success false and null. */
    void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback);
}
