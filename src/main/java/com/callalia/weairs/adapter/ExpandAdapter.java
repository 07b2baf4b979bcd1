/*
 * Feeds an ExpandableListView with departments as groups and their members as children, all read
 * from the CompanyList entries passed to the constructor. Each group row shows the department name
 * and its member count. Each child row shows the member's name and either an avatar loaded by IM
 * id or, when the IM id is empty, a placeholder icon and a visible add-friend flag. Tapping a
 * child opens one of two profile screens, again chosen by whether the IM id is empty. Group and
 * child rows are inflated anew on every call instead of reusing convertView.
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

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.CompanyList;
import com.callalia.weairs.contact.activity.AddFriendActivity;
import com.callalia.weairs.contact.activity.UserProfileActivity;
import com.callalia.weairs.contact.activity.UserProfileActivityNR;

import java.util.List;

public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;

    private List<String> groupList;
    private List<List<String>> childList;
    private List<CompanyList> listCompany ;

    public ExpandAdapter(Context context,List<CompanyList> listCompany ) {
        this.context = context;
        this.listCompany=listCompany;
    }

    @Override
    public int getGroupCount() {
        return listCompany.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return  listCompany.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself as an Integer, not the department object.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Gives the member's user name, the same text the child row displays.
        return listCompany.get(groupPosition).getChildren().get(childPosition).getUSER_NAME();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart in each group, so the first child of every department has id 0.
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
        // The incoming convertView is replaced by a fresh inflation with a null parent, so the
        // root layout params of item_group are not resolved against the list.
        convertView=View.inflate(context, R.layout.item_group,null);
        TextView groupTextView=(TextView) convertView.findViewById(R.id.group_textview);
        TextView groupNumber=(TextView) convertView.findViewById(R.id.group_number);
        // The count is the size of this department's children list; for example three members
        // display "3", and the empty-string concatenation turns the int into text.
        groupNumber.setText(listCompany.get(groupPosition).getChildren().size()+"");
        groupTextView.setText(listCompany.get(groupPosition).getDEPT_NAME());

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

                // An empty IM id marks a member without an IM account, who gets the placeholder
                // icon and a visible flag leading to the add-friend screen; anyone else gets their
                // avatar and the flag is hidden. A null IM id throws here.
                if(!listCompany.get(groupPosition).getChildren().get(childPosition).getIM_ID().equals("")){
                    childImg.loadBuddyAvatar(listCompany.get(groupPosition).getChildren().get(childPosition).getIM_ID());
                    txtFlag.setVisibility(View.GONE);
                }else {
                    childImg.setImageResource(R.drawable.ic_secretary);
                    txtFlag.setVisibility(View.VISIBLE);
                }
            // Any exception from starting the add-friend screen is printed and swallowed, so a tap
            // on the flag cannot crash the list.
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
        nameView.setText(listCompany.get(groupPosition).getChildren().get(childPosition).getUSER_NAME());
        LinearLayout childRelay = (LinearLayout)convertView.findViewById(R.id.item_child_relay);
        // The listener captures the final positions and reads the list again at click time, so it
        // opens whichever member sits at those positions when tapped.
        childRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!listCompany.get(groupPosition).getChildren().get(childPosition).getIM_ID().equals("")) {
                    // A member with an IM id is serialized whole to JSON with Gson and passed
                    // under "userData"; a member without one passes only the user code to the
                    // other profile screen.
                    String userData = new Gson().toJson(listCompany.get(groupPosition).getChildren().get(childPosition));
                    UserProfileActivity.start(context, userData, "userData");
                }else {
                    String userCode = listCompany.get(groupPosition).getChildren().get(childPosition).getUSER_CODE();
                    UserProfileActivityNR.start(context,userCode, "userData");
                }
            }
        });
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
