// Stand-in for the NetEase UI kit's NimToolBarOptions: the kit's default tool bar options (those of
// ToolBarOptions: navigation on; with navigateId 0, UI.setToolBar shows the standard back arrow).
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
}
