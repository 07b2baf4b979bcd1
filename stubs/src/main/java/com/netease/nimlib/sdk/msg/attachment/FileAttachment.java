// Stand-in for the NetEase IM SDK's FileAttachment: a file sent in a message, fetched from its url into the
// SDK storage folder "file/<md5>".
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.ImCloud;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private String url;
    private String md5;
    private String displayName;
    private String extension;
    private long size;

    /**
     * The local file: "<storage>/file/<md5>" once downloaded (also while only "<that path>.<extension>"
     * exists, after the app added the extension); null while not downloaded.
     */
    public String getPath() {
        String path = getPathForSave();
        if (path == null) {
            return null;
        }
        if (new File(path).exists()
                || (!TextUtils.isEmpty(extension) && new File(path + "." + extension).exists())) {
            return path;
        }
        return null;
    }

    /** Where the download is stored: "<storage>/file/<md5>" (null without md5). */
    public String getPathForSave() {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        return new File(new File(ImCloud.storageRoot(), "file"), md5).getPath();
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
