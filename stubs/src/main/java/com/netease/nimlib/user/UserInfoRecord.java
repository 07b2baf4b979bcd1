// Stand-in for the NetEase IM SDK's internal NimUserInfo implementation: one user's record in the in-memory
// IM cloud (kept by ImCloud, changed through UserService.updateUserInfo). Not part of the real API.
package com.netease.nimlib.user;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoRecord implements NimUserInfo {
    private final String account;
    private volatile String name;
    private volatile String avatar;

    public UserInfoRecord(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
