// Stand-in for the NetEase IM SDK's NimUserInfo: the IM cloud's user info record.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
