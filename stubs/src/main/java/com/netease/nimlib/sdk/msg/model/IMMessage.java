// Stand-in for the NetEase IM SDK's IMMessage: one IM message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getUuid();

    String getFromAccount();

    String getFromNick();

    String getContent();

    /** When the message was sent, in ms since the epoch. */
    long getTime();

    MsgTypeEnum getMsgType();

    /** The attachment, or null (text messages). */
    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    /** Whether both are the same message (same uuid), e.g. a copy passed through an Intent. */
    boolean isTheSame(IMMessage other);
}
