// Stand-in for the NetEase UI kit's OnlineStateContentProvider: the app's wording of a user's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
