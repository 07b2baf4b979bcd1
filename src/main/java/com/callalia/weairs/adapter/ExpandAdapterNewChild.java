/*
 * Adapts a list of company nodes to an ExpandableListView, with each node as a group and the
 * entries of its nodeValue list as its children. Group rows come from item_group_child and show
 * the node's text and the number of its direct children. Child rows come from item_child and carry
 * a flag that opens the add-friend screen. Both kinds of row are inflated anew on every call.
 */
package com.callalia.weairs.adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.CompanyData;
import com.callalia.weairs.contact.activity.AddFriendActivity;

import java.util.List;

public class ExpandAdapterNewChild extends BaseExpandableListAdapter {
    private Context context;

    private List<CompanyData.DataBean.NodeValueBeanX.NodeValueBean> listCompany ;

    public ExpandAdapterNewChild(Context context,List<CompanyData.DataBean.NodeValueBeanX.NodeValueBean> listCompany ) {
        this.context = context;
        this.listCompany=listCompany;
    }

    @Override
    public int getGroupCount() {
        return listCompany.size() ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the node's nodeValue list, and a null list throws.
        return  listCompany.get(groupPosition).getNodeValue().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself as an Integer rather than the node.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listCompany.get(groupPosition).getIMid();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取组名
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView=View.inflate(context, R.layout.item_group_child,null);
        TextView groupTextView=(TextView) convertView.findViewById(R.id.group_textview);
        TextView groupNumber=(TextView) convertView.findViewById(R.id.group_number);
        // Counts every direct entry whatever its type, so a node with four entries shows "4";
        // ExpandAdapterNew instead counts only "U" nodes.
        groupNumber.setText(listCompany.get(groupPosition).getNodeValue().size()+"");
        groupTextView.setText(listCompany.get(groupPosition).getText());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取子名
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        convertView = View.inflate(context, R.layout.item_child, null);
            TextView nameView=(TextView)convertView.findViewById(R.id.child_name);
            final HeadImageView childImg = (HeadImageView)convertView.findViewById(R.id.child_img);
            TextView txtFlag = (TextView)convertView.findViewById(R.id.child_flag);
            // A failure starting the add-friend screen is printed and swallowed, so the tap never
            // crashes the list.
            txtFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AddFriendActivity.start(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        nameView.setText("dsfasdf");
        LinearLayout childRelay = (LinearLayout)convertView.findViewById(R.id.item_child_relay);
        return convertView;
    }
    private void sendSMS(Context context, String phoneNumber, String message ){
        SmsManager smsManager = SmsManager.getDefault();

        //待发送的intent，当短消息发送成功后，将发送一条广播，通知应用程序短消息已发送成功
        Intent sentIntent = new Intent("com.android.TinySMS.RESULT");
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, PendingIntent.FLAG_ONE_SHOT );
        //发送短消息
        smsManager.sendTextMessage(phoneNumber, null, message, sentPI, null);
    }
}
