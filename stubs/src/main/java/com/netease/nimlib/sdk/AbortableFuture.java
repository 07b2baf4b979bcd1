// Stand-in for the NetEase IM SDK's AbortableFuture: a pending service call that can be stopped.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
