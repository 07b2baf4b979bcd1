// Stand-in for the NetEase IM SDK's MsgService: the signed-in account's received messages and attachment
// downloads (a real HTTP GET of the attachment's url).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.ImFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MessageRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MsgService {
    private static final int CODE_NOT_SIGNED_IN = 1000;
    private static final int CODE_BAD_MESSAGE = 414;

    /**
     * Downloads the message's file attachment from its url into FileAttachment.getPathForSave() on a
     * background thread (files have no thumbnail: thumb is ignored). Afterwards, on the main looper, the
     * status is transferred (or fail on any error) and the status observers get the message.
     */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        final ImFuture<Void> future = new ImFuture<>();
        if (!(message instanceof MessageRecord) || !(message.getAttachment() instanceof FileAttachment)) {
            future.failed(CODE_BAD_MESSAGE);
            return future;
        }
        final MessageRecord record = (MessageRecord) message;
        final FileAttachment attachment = (FileAttachment) message.getAttachment();
        record.setAttachStatus(AttachStatusEnum.transferring);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                Exception error = null;
                try {
                    code = fetch(attachment.getUrl(), attachment.getPathForSave(), future);
                } catch (Exception e) {
                    code = 0;
                    error = e;
                }
                final int httpCode = code;
                final Exception failure = error;
                ImCloud.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        boolean ok = failure == null && httpCode / 100 == 2;
                        setStatus(record, ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
                        if (ok) {
                            future.success(null);
                        } else if (failure != null) {
                            future.exception(failure);
                        } else {
                            future.failed(httpCode);
                        }
                    }
                });
            }
        }, "nim-download").start();
        return future;
    }

    /**
     * Messages received by the signed-in account, newest first: of that type (all when null), sent before
     * anchorTime (no bound when null or 0), at most limit of them (no bound when limit <= 0).
     */
    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, Long anchorTime, int limit) {
        ImFuture<List<IMMessage>> future = new ImFuture<>();
        String account = ImCloud.account();
        if (account == null) {
            future.failed(CODE_NOT_SIGNED_IN);
            return future;
        }
        List<IMMessage> result = new ArrayList<>();
        synchronized (ImCloud.class) {
            List<IMMessage> inbox = ImCloud.inboxOf(account);
            for (int i = inbox.size() - 1; i >= 0 && (limit <= 0 || result.size() < limit); i--) {
                IMMessage message = inbox.get(i);
                boolean typeOk = type == null || message.getMsgType() == type;
                boolean timeOk = anchorTime == null || anchorTime <= 0 || message.getTime() < anchorTime;
                if (typeOk && timeOk) {
                    result.add(message);
                }
            }
        }
        future.success(result);
        return future;
    }

    /** Sets the status on this message and on the stored one of the same uuid, then tells the observers. */
    private static void setStatus(MessageRecord record, AttachStatusEnum status) {
        record.setAttachStatus(status);
        String account = ImCloud.account();
        synchronized (ImCloud.class) {
            List<IMMessage> inbox = account == null ? new ArrayList<IMMessage>() : ImCloud.inboxOf(account);
            for (IMMessage stored : inbox) {
                if (stored != record && stored.isTheSame(record)) {
                    ((MessageRecord) stored).setAttachStatus(status);
                }
            }
        }
        for (Observer<IMMessage> observer : ImCloud.msgStatusObservers()) {
            observer.onEvent(record);
        }
    }

    /** GETs the url into path (through a temporary file); returns the HTTP status code. */
    private static int fetch(String url, String path, ImFuture<Void> future) throws IOException {
        if (path == null) {
            throw new IOException("attachment has no md5");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                return code;
            }
            File target = new File(path);
            File temp = new File(path + ".download");
            target.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (future.isAborted()) {
                        throw new IOException("download aborted");
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            if (!temp.renameTo(target) && !(target.delete() && temp.renameTo(target))) {
                throw new IOException("cannot store " + target);
            }
            return code;
        } catch (IOException e) {
            new File(path + ".download").delete();
            throw e;
        } finally {
            connection.disconnect();
        }
    }
}
