/*
 * Shows comments in a ListView, one row for each element of the list passed to the constructor,
 * with the commenter's nickname followed by a colon and then the comment text. Rows are recycled
 * through a view holder kept in the row's tag, so the two text views are looked up only when a new
 * row is inflated.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalia.weairs.R;
import com.callalia.weairs.bean.CareerData;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;


    /**
     * Holds the caller's list reference itself, so later changes to that list appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<CareerData.DataBean.COMMENTDETAILSBeanX.COMMENTDETAILSBean> mList;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<CareerData.DataBean.COMMENTDETAILSBeanX.COMMENTDETAILSBean> mList) {
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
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
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so isEnabled below returns true for each row and all
        // rows share one recycling pool.
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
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
        ViewHolder holder;
        // A null convertView means the ListView has no recycled row to offer, so a row is inflated
        // against parent without attaching it and its holder is stored in the tag; otherwise the
        // holder saved by an earlier inflation is reused.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.comment_detail_item, parent, false);

            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.commentContent = (TextView) convertView.findViewById(R.id.commentContent);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // String concatenation appends the colon, so nickname "abc" shows as "abc:" and a null
        // nickname as "null:".
        holder.txtName.setText(mList.get(position).getCOMMENT_NICKNAME()+":");
        holder.commentContent.setText(mList.get(position).getCOMMENT_CONTENT());
        return convertView;
    }


    private class ViewHolder {
        public TextView txtName;
        public TextView commentContent;
    }
}
