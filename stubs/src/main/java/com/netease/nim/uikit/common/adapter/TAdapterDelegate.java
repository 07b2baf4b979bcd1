// Stand-in for the NetEase UI kit's TAdapterDelegate: tells a TAdapter which view holder shows each row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    /** The holder class of the row (instantiated by TAdapter through its no-argument constructor). */
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
