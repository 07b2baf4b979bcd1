// Stand-in for the NetEase IM SDK's UserService: user infos of the (in-memory) IM cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.ImFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.user.UserInfoRecord;

import java.util.Map;

public class UserService {
    /** Error code when no account is signed in. */
    private static final int CODE_NOT_SIGNED_IN = 1000;

    /** The info of an account the cloud knows (signed in once, or sent a message), else null. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : ImCloud.knownUser(account);
    }

    /** Changes the signed-in account's own info: Name and AVATAR take String values. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        ImFuture<Void> future = new ImFuture<>();
        String account = ImCloud.account();
        if (account == null) {
            future.failed(CODE_NOT_SIGNED_IN);
            return future;
        }
        UserInfoRecord record = ImCloud.user(account);
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : field.getValue().toString();
            if (field.getKey() == UserInfoFieldEnum.Name) {
                record.setName(value);
            } else if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                record.setAvatar(value);
            }
        }
        future.success(null);
        return future;
    }
}
