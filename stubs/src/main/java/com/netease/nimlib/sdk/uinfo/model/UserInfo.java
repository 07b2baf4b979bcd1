// Stand-in for the NetEase IM SDK's UserInfo: the public face of an IM user.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    /** The nickname, or null when the user has set none. */
    String getName();

    /** The avatar url, or null. */
    String getAvatar();
}
