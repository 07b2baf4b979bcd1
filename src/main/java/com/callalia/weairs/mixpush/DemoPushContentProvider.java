package com.callalia.weairs.mixpush;

import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/** The push sent with a message to an offline receiver: "sender name: text", payload the sender's account. */
public class DemoPushContentProvider implements CustomPushContentProvider {
    /** Payload key of the sender's account; DemoMixPushMessageHandler opens the chat with it. */
    static final String KEY_SESSION_ID = "sessionID";

    @Override
    public String getPushContent(IMMessage message) {
        return UserInfoHelper.getUserName(message.getFromAccount()) + ": " + message.getContent();
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        payload.put(KEY_SESSION_ID, message.getFromAccount());
        return payload;
    }
}
