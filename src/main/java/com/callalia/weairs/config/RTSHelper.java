package com.callalia.weairs.config;

import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Whiteboard (RTS) kit: names and infos of the other side come from the UI kit, as for the AV kit. */
public class RTSHelper {

    public static void init() {
        RTSKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }
}
