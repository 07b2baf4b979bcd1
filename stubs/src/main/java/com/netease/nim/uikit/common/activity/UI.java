// Stand-in for the NetEase UI kit's UI: the kit's base activity (tool bar set-up, view lookup).
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

public class UI extends AppCompatActivity {
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Whether onDestroy has run. */
    public boolean isDestroyedCompatible() {
        return destroyed;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Makes the Toolbar with that id the action bar, with the options' title and logo and, when
     * isNeedNavigate, a navigation button (navigateId, or the standard back arrow) that goes back.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        Toolbar toolbar = findView(toolBarId);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
