// Stand-in for the NetEase IM SDK's UserInfoFieldEnum: the user info fields UserService.updateUserInfo can change.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /** The nickname (a String). */
    Name,
    /** The avatar url (a String). */
    AVATAR
}
