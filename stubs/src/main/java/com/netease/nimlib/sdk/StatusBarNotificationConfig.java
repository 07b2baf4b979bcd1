// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig: the settings of message notifications.
// While one is set (SDKOptions or NIMClient.updateStatusBarNotificationConfig) and notifications are on,
// received messages are notified. The app sets none of the real class's fields (sound, icon, ...), so the
// stand-in has none: notifications use the app's icon and open the app's launcher activity.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
