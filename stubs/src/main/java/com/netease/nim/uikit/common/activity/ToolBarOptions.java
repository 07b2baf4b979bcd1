// Stand-in for the NetEase UI kit's ToolBarOptions: what UI.setToolBar puts on the tool bar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** Title string resource (0: none). */
    public int titleId;
    /** Title text (wins over titleId when not empty). */
    public String titleString;
    /** Logo drawable resource (0: none). */
    public int logoId;
    /** Navigation icon drawable resource (0: the standard back arrow). */
    public int navigateId;
    /** Whether the tool bar has a navigation (back) button. */
    public boolean isNeedNavigate = true;
}
