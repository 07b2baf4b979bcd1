// Stand-in for the NetEase UI kit's SessionEventListener: the app's reaction to events in a chat session.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    /** The sender's avatar of this message was tapped. */
    void onAvatarClicked(Context context, IMMessage message);
}
