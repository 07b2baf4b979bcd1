// Stand-in for the NetEase RTS (whiteboard) kit's RTSKit: keeps the app's options and user info provider for
// the whiteboard screens (this stand-in has no whiteboard screens; the getters are the kit's own accessors).
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.IUserInfoProvider;
import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {
    private static RTSOptions rtsOptions;
    private static IUserInfoProvider userInfoProvider;

    public static void init(RTSOptions options) {
        rtsOptions = options;
    }

    public static RTSOptions getRtsOptions() {
        return rtsOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
