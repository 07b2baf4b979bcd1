// Stand-in for the NetEase IM SDK's StatusCode: this client's online status (the states the stand-in reaches).
package com.netease.nimlib.sdk.auth;

public enum StatusCode {
    /** Signed out. */
    UNLOGIN,
    /** Signed in. */
    LOGINED,
    /** Signed out by the cloud: the account signed in on another device. */
    KICKOUT
}
