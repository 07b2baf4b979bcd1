// Stand-in for the NetEase IM SDK's AttachStatusEnum: where a message attachment's download stands.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    /** Not downloaded yet. */
    def,
    transferring,
    transferred,
    fail
}
