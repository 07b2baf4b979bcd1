/*
 * Feeds a ListView from a list of ChartData, inflating one address_list row per entry and filling
 * its icon from the entry's image resource id and its label from the entry's name. Rows are
 * recycled through a ViewHolder stored in each view's tag, so findViewById runs only when a new
 * row is inflated. The constructor keeps the caller's list itself, so the caller's changes show
 * once the adapter is notified.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalia.weairs.R;
import com.callalia.weairs.bean.ChartData;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private List<ChartData> mList;
    private LayoutInflater inflater;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public AddressListAdapter(Context context, List<ChartData> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so the TYPE_HEADER test in isEnabled never matches and
        // each row is enabled and clickable.
        return TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; otherwise the holder saved
        // earlier with setTag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.address_list, parent, false);
            viewHolder.imgChat = (ImageView)convertView.findViewById(R.id.imgChart);
            viewHolder.txtName = (TextView)convertView.findViewById(R.id.txtName);
            convertView.setTag(viewHolder);
        }
        else {

            viewHolder = (ViewHolder)convertView.getTag();
        }

        ChartData chartData = (ChartData)getItem(position);

        viewHolder.imgChat.setImageResource(chartData.getImgId());

        viewHolder.txtName.setText(chartData.getName());


        return convertView;
    }

    /**
     * View holder class.
     */
    private class ViewHolder {
        ImageView imgChat;
        TextView txtName;
    }
}
