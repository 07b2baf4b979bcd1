// Stand-in for the NetEase IM SDK's internal future behind InvocationFuture/AbortableFuture: holds the
// outcome of a stand-in call and hands it to the callback on the main looper. Not part of the real API.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class ImFuture<T> implements AbortableFuture<T> {
    private static final int PENDING = 0, SUCCESS = 1, FAILED = 2, EXCEPTION = 3;

    private RequestCallback<T> callback;
    private int state = PENDING;
    private T result;
    private int code;
    private Throwable exception;
    private boolean aborted;
    private boolean delivered;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (state != PENDING) {
            deliverOnMain();
        }
    }

    /** Stops the call: its outcome is no longer handed on. True when it had not ended yet. */
    @Override
    public synchronized boolean abort() {
        boolean wasPending = state == PENDING;
        aborted = true;
        return wasPending;
    }

    public synchronized boolean isAborted() {
        return aborted;
    }

    public synchronized void success(T value) {
        finish(SUCCESS, value, 200, null);
    }

    public synchronized void failed(int errorCode) {
        finish(FAILED, null, errorCode, null);
    }

    public synchronized void exception(Throwable throwable) {
        finish(EXCEPTION, null, 0, throwable);
    }

    private void finish(int newState, T value, int errorCode, Throwable throwable) {
        if (state != PENDING || aborted) {
            return;
        }
        state = newState;
        result = value;
        code = errorCode;
        exception = throwable;
        deliverOnMain();
    }

    private void deliverOnMain() {
        ImCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        RequestCallback<T> target;
        synchronized (this) {
            if (callback == null || delivered || aborted) {
                return;
            }
            delivered = true;
            target = callback;
        }
        if (state == SUCCESS) {
            target.onSuccess(result);
        } else if (state == FAILED) {
            target.onFailed(code);
        } else {
            target.onException(exception);
        }
    }
}
