// Stand-in for the NetEase IM SDK's Observer: receives events of the SDK's observer services.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
