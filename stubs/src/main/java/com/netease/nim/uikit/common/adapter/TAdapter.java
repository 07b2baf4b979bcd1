// Stand-in for the NetEase UI kit's TAdapter: a list adapter over a List<T> whose rows are TViewHolders
// chosen by a TAdapterDelegate.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a list to list rows: the delegate names each row's holder class, which getView reuses
 * from a recycled view's tag or builds through its no-argument constructor, then refreshes with
 * the item; view type numbers follow the order holder classes are first seen.
 */
public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final TAdapterDelegate delegate;
    private final List<Class<?>> viewTypes = new ArrayList<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = delegate.viewHolderAtPosition(position);
        if (!viewTypes.contains(type)) {
            viewTypes.add(type);
        }
        return viewTypes.indexOf(type);
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        TViewHolder holder;
        View view;
        if (convertView != null && type.isInstance(convertView.getTag())) {
            holder = (TViewHolder) convertView.getTag();
            view = convertView;
        } else {
            holder = newHolder(type);
            view = holder.create(context, this, parent);
            view.setTag(holder);
        }
        holder.position = position;
        holder.refresh(getItem(position));
        return view;
    }

    private static TViewHolder newHolder(Class<? extends TViewHolder> type) {
        try {
            Constructor<? extends TViewHolder> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create view holder " + type.getName(), e);
        }
    }
}
