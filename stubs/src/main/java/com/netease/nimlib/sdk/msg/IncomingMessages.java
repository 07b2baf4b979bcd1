// Stand-in only (no counterpart in the real SDK): the sending side of the in-memory IM cloud, which hands a
// message to an account as the NetEase cloud would.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.MessageNotifier;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MessageRecord;
import com.netease.nimlib.user.UserInfoRecord;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public final class IncomingMessages {
    private IncomingMessages() {
    }

    /**
     * Stores a message from fromAccount for toAccount (a file message when an attachment is given; without
     * an md5 the attachment gets the md5 of its url as storage name) and, when toAccount is signed in,
     * tells the receive observers and shows a notification, on the main looper. The sender's nickname
     * becomes its user name when it has none.
     */
    public static IMMessage deliver(String toAccount, String fromAccount, String fromNick, String text,
                                    FileAttachment attachmentOrNull) {
        if (attachmentOrNull != null && (attachmentOrNull.getMd5() == null || attachmentOrNull.getMd5().isEmpty())) {
            attachmentOrNull.setMd5(md5(String.valueOf(attachmentOrNull.getUrl())));
        }
        final MessageRecord message = new MessageRecord(fromAccount, fromNick, text,
                attachmentOrNull == null ? MsgTypeEnum.text : MsgTypeEnum.file, attachmentOrNull);
        synchronized (ImCloud.class) {
            ImCloud.inboxOf(toAccount).add(message);
            ImCloud.user(toAccount);
            UserInfoRecord sender = ImCloud.user(fromAccount);
            if (sender.getName() == null) {
                sender.setName(fromNick);
            }
        }
        if (toAccount.equals(ImCloud.account())) {
            ImCloud.runOnMain(new Runnable() {
                @Override
                public void run() {
                    List<IMMessage> received = Collections.<IMMessage>singletonList(message);
                    for (Observer<List<IMMessage>> observer : ImCloud.receiveObservers()) {
                        observer.onEvent(received);
                    }
                    MessageNotifier.notifyReceived(message);
                }
            });
        }
        return message;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
