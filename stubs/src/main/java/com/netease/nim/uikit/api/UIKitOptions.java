// Stand-in for the NetEase UI kit's UIKitOptions: the app's settings for the UI kit.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** The kit's cache folder (NimUIKit.init creates it). */
    public String appCacheDir;
}
