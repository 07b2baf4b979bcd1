/*
 * Lists instant messages from the NIM SDK as chart_list rows, one per IMMessage, showing the
 * sender's nickname, the message content and a formatted time beside a fixed icon. Rows are
 * recycled through a ViewHolder kept in the view tag, and getView rebinds every field so no text
 * from a previous message remains.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.callalia.weairs.R;
import com.callalia.weairs.config.TimeUtil;

import java.util.List;

public class ChartAdapter extends BaseAdapter {

    private List<IMMessage> mList;
    private LayoutInflater inflater;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ChartAdapter(Context context, List<IMMessage> list) {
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
        // Every row reports TYPE_ITEM, so isEnabled returns true for all positions.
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
        // Lookups run only for new rows; a recycled row brings its holder back through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chart_list, parent, false);
            viewHolder.imgChat = (ImageView)convertView.findViewById(R.id.imgChart);
            viewHolder.txtName = (TextView)convertView.findViewById(R.id.txtName);
            viewHolder.txtMessage = (TextView)convertView.findViewById(R.id.txtMessage);
            viewHolder.txtTime = (TextView)convertView.findViewById(R.id.txtTime);
            convertView.setTag(viewHolder);
        }
        else {

            viewHolder = (ViewHolder)convertView.getTag();
        }

        // getItem returns Object, so the cast back to IMMessage relies on the list holding only
        // IMMessage values, which the constructor's parameter type ensures.
        IMMessage chartData = (IMMessage)getItem(position);

        // The icon is the same mipmap for every message; nothing in the message selects it.
        viewHolder.imgChat.setImageResource(R.mipmap.chart_icon1);

        viewHolder.txtName.setText(chartData.getFromNick());
        viewHolder.txtMessage.setText(chartData.getContent());
        viewHolder.txtTime.setText(TimeUtil.getTimeShowString(chartData.getTime(),true));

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
    }
}
