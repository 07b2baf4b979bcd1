// Stand-in for the NetEase RTS (whiteboard) kit's IUserInfoProvider: the app's user infos for the whiteboard
// screens.
package com.netease.nim.rtskit.api;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
