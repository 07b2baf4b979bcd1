// Stand-in for the NetEase IM SDK's FriendService: the signed-in account's friends in the (in-memory) IM cloud.
package com.netease.nimlib.sdk.friend;

import android.text.TextUtils;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.ImFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and changes the signed-in account's friend set in ImCloud's shared state, holding the
 * ImCloud class lock around each access; while signed out, calls fail with 1000 or give false or
 * an empty list, and outcomes reach callbacks on the main looper.
 */
public class FriendService {
    private static final int CODE_NOT_SIGNED_IN = 1000;
    private static final int CODE_BAD_ACCOUNT = 414;
    private static final int CODE_NOT_FRIEND = 404;

    public boolean isMyFriend(String account) {
        String me = ImCloud.account();
        if (me == null) {
            return false;
        }
        synchronized (ImCloud.class) {
            return ImCloud.friendsOf(me).contains(account);
        }
    }

    /** DIRECT_ADD makes both accounts friends; VERIFY_REQUEST only sends the request (nobody accepts it here). */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        ImFuture<Void> future = new ImFuture<>();
        String me = ImCloud.account();
        if (me == null) {
            future.failed(CODE_NOT_SIGNED_IN);
        } else if (data == null || TextUtils.isEmpty(data.getAccount()) || data.getAccount().equals(me)) {
            future.failed(CODE_BAD_ACCOUNT);
        } else {
            if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                synchronized (ImCloud.class) {
                    ImCloud.friendsOf(me).add(data.getAccount());
                    ImCloud.friendsOf(data.getAccount()).add(me);
                    ImCloud.user(data.getAccount());
                }
            }
            future.success(null);
        }
        return future;
    }

    /** Ends the friendship on both sides; fails with 404 when the account is no friend. */
    public InvocationFuture<Void> deleteFriend(String account) {
        ImFuture<Void> future = new ImFuture<>();
        String me = ImCloud.account();
        if (me == null) {
            future.failed(CODE_NOT_SIGNED_IN);
            return future;
        }
        boolean removed;
        synchronized (ImCloud.class) {
            removed = ImCloud.friendsOf(me).remove(account);
            ImCloud.friendsOf(account).remove(me);
        }
        if (removed) {
            future.success(null);
        } else {
            future.failed(CODE_NOT_FRIEND);
        }
        return future;
    }

    public List<String> getFriendAccounts() {
        String me = ImCloud.account();
        if (me == null) {
            return new ArrayList<>();
        }
        synchronized (ImCloud.class) {
            Set<String> friends = ImCloud.friendsOf(me);
            return new ArrayList<>(friends);
        }
    }
}
