/*
 * Binds ChartData entries to approval_list rows in a ListView, filling an icon, name, message,
 * time and state label per entry. Each row's ViewHolder is created once at inflation and kept in
 * the view tag, so recycled rows skip the view lookups and are simply rebound to the entry at
 * their new position. The adapter keeps the caller's list, so its size and order come straight
 * from that list.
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

public class ApprovalAdapter extends BaseAdapter {

    private List<ChartData> mList;
    private LayoutInflater inflater;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ApprovalAdapter(Context context, List<ChartData> list) {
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
        // Only TYPE_ITEM is ever returned, so isEnabled is true for every position even though
        // areAllItemsEnabled reports false.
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
        // Inflating with the parent but attachToRoot false gives the row the list's layout params
        // without adding it; the ListView adds the returned view itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.approval_list, parent, false);
            viewHolder.imgChat = (ImageView)convertView.findViewById(R.id.imgChart);
            viewHolder.txtName = (TextView)convertView.findViewById(R.id.txtName);
            viewHolder.txtMessage = (TextView)convertView.findViewById(R.id.txtMessage);
            viewHolder.txtTime = (TextView)convertView.findViewById(R.id.txtTime);
            viewHolder.txtState = (TextView)convertView.findViewById(R.id.txtState);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ChartData chartData = (ChartData)getItem(position);

        // All five views are set on every call, because a recycled row still shows the values of
        // the entry it held before.
        viewHolder.imgChat.setImageResource(chartData.getImgId());
        viewHolder.txtName.setText(chartData.getName());
        viewHolder.txtMessage.setText(chartData.getMessage());
        viewHolder.txtTime.setText(chartData.getTime());
        viewHolder.txtState.setText(chartData.getState());

        return convertView;
    }

    /**
     * View holder class.
     */
    private class ViewHolder {
        ImageView imgChat;
        TextView txtName;
        TextView txtMessage;
        TextView txtTime;
        TextView txtState;
    }
}
