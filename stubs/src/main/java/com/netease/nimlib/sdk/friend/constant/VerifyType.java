// Stand-in for the NetEase IM SDK's VerifyType: how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Both accounts become friends at once. */
    DIRECT_ADD,
    /** A request the other account has to accept (the stand-in cloud has no accepting side). */
    VERIFY_REQUEST
}
