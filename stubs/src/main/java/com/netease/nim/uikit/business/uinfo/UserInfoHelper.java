// Stand-in for the NetEase UI kit's UserInfoHelper: the names the kit shows for an account.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** The user's nickname, or the account when none is known. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** The name shown for the account (the stand-in has no friend aliases, so the user name). */
    public static String getUserDisplayName(String account) {
        return getUserName(account);
    }
}
