// Stand-in for the NetEase IM SDK's InvocationFuture: the pending result of a service call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The outcome is handed to the callback on the main looper. */
    void setCallback(RequestCallback<T> callback);
}
