/*
 * Binds views from a MeFragment layout to fields on the fragment and wires clicks on five rows to
 * fragment methods, in the style of ButterKnife's generated bindings. The constructor looks up
 * each required view by id under the source view and assigns it to the target fragment. For
 * clickable rows, it also keeps the view in a private field and installs a debouncing listener.
 * unbind clears the fragment's fields, detaches those listeners and drops the kept views, and a
 * second call throws.
 */
package com.callalia.weairs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private MeFragment target;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is of another type; the
        // description string is used in that error message.
        target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txtLogin, "field 'txtLogin'", TextView.class);
        target.txtInformation = Utils.findRequiredViewAsType(source, R.id.txtInformation, "field 'txtInformation'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", HeadImageView.class);
        View view;
        // Held in a local because the same view both fills the field and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.relaySet, "field 'relaySet' and method 'startSet'");
        target.relaySet = Utils.castView(view, R.id.relaySet, "field 'relaySet'", RelativeLayout.class);
        // Kept separately so unbind can still remove the listener after the fragment field is set
        // to null.
        relaySetView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not
        // run startSet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startSet();
            }
        });
        view = Utils.findRequiredView(source, R.id.relayPocket, "field 'relayPocket' and method 'startPocket'");
        target.relayPocket = Utils.castView(view, R.id.relayPocket, "field 'relayPocket'", RelativeLayout.class);
        relayPocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPocket();
            }
        });
        view = Utils.findRequiredView(source, R.id.relayinvite, "field 'relayinvite' and method 'startVinuite'");
        target.relayinvite = Utils.castView(view, R.id.relayinvite, "field 'relayinvite'", RelativeLayout.class);
        relayinviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startVinuite();
            }
        });
        view = Utils.findRequiredView(source, R.id.relay_career, "field 'relay_career' and method 'start_career'");
        target.relay_career = Utils.castView(view, R.id.relay_career, "field 'relay_career'", RelativeLayout.class);
        relayCareerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start_career();
            }
        });
        view = Utils.findRequiredView(source, R.id.relay_collect, "field 'relay_collect' and method 'start_collect'");
        // Unlike the other clickable rows, relay_collect is cast to LinearLayout, so the layout
        // must declare it as one.
        target.relay_collect = Utils.castView(view, R.id.relay_collect, "field 'relay_collect'", LinearLayout.class);
        relayCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start_collect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // The first unbind nulls target, so any later call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLogin = null;
        target.txtInformation = null;
        target.imgHead = null;
        target.relaySet = null;
        target.relayPocket = null;
        target.relayinvite = null;
        target.relay_career = null;
        target.relay_collect = null;

        // Listeners are removed because the anonymous classes capture the fragment and would
        // otherwise keep it reachable from the views.
        relaySetView.setOnClickListener(null);
        relaySetView = null;
        relayPocketView.setOnClickListener(null);
        relayPocketView = null;
        relayinviteView.setOnClickListener(null);
        relayinviteView = null;
        relayCareerView.setOnClickListener(null);
        relayCareerView = null;
        relayCollectView.setOnClickListener(null);
        relayCollectView = null;
    }

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View relaySetView;
    private View relayPocketView;
    private View relayinviteView;
    private View relayCareerView;
    private View relayCollectView;
}
