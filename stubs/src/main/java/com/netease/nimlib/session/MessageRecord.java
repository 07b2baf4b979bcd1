// Stand-in for the NetEase IM SDK's internal IMMessage implementation: a message in the in-memory IM cloud.
// Not part of the real API.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

public class MessageRecord implements IMMessage {
    private final String uuid = UUID.randomUUID().toString();
    private final String fromAccount;
    private final String fromNick;
    private final String content;
    private final long time = System.currentTimeMillis();
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private volatile AttachStatusEnum attachStatus = AttachStatusEnum.def;

    public MessageRecord(String fromAccount, String fromNick, String content, MsgTypeEnum msgType, MsgAttachment attachment) {
        this.fromAccount = fromAccount;
        this.fromNick = fromNick;
        this.content = content;
        this.msgType = msgType;
        this.attachment = attachment;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }
}
