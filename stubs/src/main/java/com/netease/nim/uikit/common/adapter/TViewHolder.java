// Stand-in for the NetEase UI kit's TViewHolder: the view of one TAdapter row, made from a layout and
// refreshed with the row's item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    /** The row's layout resource. */
    protected abstract int getResId();

    /** Looks up the row's views (view is inflated). */
    protected abstract void inflate();

    /** Shows the item. */
    protected abstract void refresh(Object item);

    /** The adapter of this row (e.g. to reach its listener). */
    public TAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    View create(Context context, TAdapter adapter, ViewGroup parent) {
        this.context = context;
        this.adapter = adapter;
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}
