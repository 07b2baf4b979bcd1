// Stand-in for the NetEase AV chat kit's AVChatKit: keeps the app's options and providers for the call
// screens (this stand-in has no call screens; the getters are the kit's own accessors).
package com.netease.nim.avchatkit;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return teamDataProvider;
    }
}
