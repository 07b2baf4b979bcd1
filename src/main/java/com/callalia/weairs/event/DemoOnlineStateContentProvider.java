package com.callalia.weairs.event;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/** Online state shown beside a contact: the signed-in account is online; others are not known ("" shown). */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return account != null && account.equals(NimUIKit.getAccount()) ? "在线" : "";
    }

    @Override
    public String getDetailDisplay(String account) {
        return getSimpleDisplay(account);
    }
}
