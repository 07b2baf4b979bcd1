/*
 * Holds blacklisted users for a TAdapter list and keeps a ViewHolderEventListener that row view
 * holders can fetch through getEventListener to report a removal or a row click; the adapter
 * itself only stores the listener and hands context, items and delegate to TAdapter.
 */
package com.callalia.weairs.contact.activity;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class BlackListAdapter extends TAdapter<UserInfo> {

    private ViewHolderEventListener viewHolderEventListener;

    BlackListAdapter(Context context, List<UserInfo> items, TAdapterDelegate viewTypeDelegate, ViewHolderEventListener eventListener) {
        super(context, items, viewTypeDelegate);
        this.viewHolderEventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return viewHolderEventListener;
    }

    /**
     * Implemented by the screen that owns the list; both callbacks receive the UserInfo of the
     * affected row.
     */
    public interface ViewHolderEventListener {

        void onRemove(UserInfo contact);

        void onItemClick(UserInfo displayName);
    }
}
