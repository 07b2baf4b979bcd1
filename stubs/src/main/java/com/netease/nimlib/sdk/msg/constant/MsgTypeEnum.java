// Stand-in for the NetEase IM SDK's MsgTypeEnum: the kinds of IM messages (those this app meets).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    file,
    image
}
