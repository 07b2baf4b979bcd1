// Stand-in for the NetEase IM SDK's SDKOptions: the settings handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** The app key of the IM app (the stand-in cloud accepts any). */
    public String appKey;

    /** Root folder of the SDK's files; init creates its "image" and "file" folders, downloads go to "file". */
    public String sdkStorageRootPath;

    /** Status bar notification of received messages: shown while one is set (and notifications are on). */
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
