/*
 * Feeds an ExpandableListView from a tree of company nodes, in which type "U" is treated as a
 * person and type "D", at child level, as a sub-department. A top-level node of type "U" is drawn
 * as a person row with avatar, name and role; any other top-level node becomes a department header
 * showing how many "U" nodes lie in its two levels below. Children of type "D" show an arrow and
 * open CompanyActivity with the node as JSON; other children are drawn as people and open a
 * profile when they have an IM id. Rows are inflated anew on each call, and any exception during
 * binding is printed and the row returned as far as it was filled.
 */
package com.callalia.weairs.adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.R;
import com.callalia.weairs.activity.CompanyActivity;
import com.callalia.weairs.bean.CompanyData;
import com.callalia.weairs.contact.activity.AddFriendActivity;
import com.callalia.weairs.contact.activity.UserProfileActivity;

import java.util.List;

public class ExpandAdapterNew extends BaseExpandableListAdapter {
    private Context context;

    private List<CompanyData.DataBean.NodeValueBeanX> listCompany ;

    public ExpandAdapterNew(Context context,List<CompanyData.DataBean.NodeValueBeanX> listCompany ) {
        this.context = context;
        this.listCompany=listCompany;
    }

    @Override
    public int getGroupCount() {
        return listCompany.size() ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return  listCompany.get(groupPosition).getNodeValue().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listCompany.get(groupPosition).getNodeValue().get(childPosition).getText();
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Wrapping the whole binding means a missing field in a node, such as a null type, only
        // prints a trace and leaves the row partly filled instead of crashing the list.
        try{
            convertView=View.inflate(context, R.layout.item_group,null);
            TextView groupTextView=(TextView) convertView.findViewById(R.id.group_textview);
            TextView groupNumber=(TextView) convertView.findViewById(R.id.group_number);
            final RelativeLayout relayParent=(RelativeLayout)convertView.findViewById(R.id.relayParent);
            final ImageView img_icon = (ImageView)convertView.findViewById(R.id.img_icon);
            // Running total of "U" nodes under a department header; it stays 0 for person rows.
            int num = 0;
            // The arrow's direction belongs to this row's view.
            final boolean[] arrowDown = {false};
            // A one-element array lets the anonymous listener flip a flag it can only capture as
            // final. Each tap swaps the arrow image, with the first tap setting xiangxia. Because
            // the row is re-inflated whenever the group is redrawn, the flag starts at false
            // again, and it is not tied to isExpanded.
            img_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!arrowDown[0]){
                        img_icon.setImageResource(R.drawable.xiangxia);
                        arrowDown[0]=true;

                    }else {
                        img_icon.setImageResource(R.drawable.xiangshang);
                        arrowDown[0]=false;
                    }
                }
            });
            final RelativeLayout relayHead =(RelativeLayout)convertView.findViewById(R.id.relayHead);
            TextView nameView=(TextView)convertView.findViewById(R.id.child_name);
            final HeadImageView childImg = (HeadImageView)convertView.findViewById(R.id.child_img);
            TextView txtFlag = (TextView)convertView.findViewById(R.id.child_flag);
            // A top-level "U" node is a person, so the department header part of item_group is
            // hidden and the person part shown.
            if(listCompany.get(groupPosition).getType().equals("U")){

                // With an IM id the avatar loads and the flag carries the node's role text; with
                // an empty IM id the placeholder is used and the flag is made visible.
                if(!(listCompany.get(groupPosition).getIMid().equals(""))){
                    childImg.loadBuddyAvatar(listCompany.get(groupPosition).getIMid());
                    txtFlag.setText(listCompany.get(groupPosition).getRole());
                }else {
                    childImg.setImageResource(R.drawable.ic_secretary);
                    txtFlag.setVisibility(View.VISIBLE);
                }

                nameView.setText(listCompany.get(groupPosition).getText());
                relayParent.setVisibility(View.GONE);
                relayHead.setVisibility(View.VISIBLE);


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



                // The tap opens a profile only for a non-empty IM id, passing the node serialized
                // by Gson under "userData"; with an empty IM id nothing happens.
                relayHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!listCompany.get(groupPosition).getIMid().equals("")) {
                            String userData = new Gson().toJson(listCompany.get(groupPosition));
                            UserProfileActivity.start(context, userData, "userData");
                        }
                    }
                });


            }else {
                relayParent.setVisibility(View.VISIBLE);
                relayHead.setVisibility(View.GONE);
                // Only two levels are counted: each direct child of type "U" adds one and so does
                // each grandchild of type "U". For example two direct users plus a "D" child
                // holding three users give "5"; the "D" child itself and anything deeper are not
                // counted.
                for(CompanyData.DataBean.NodeValueBeanX.NodeValueBean bean:listCompany.get(groupPosition).getNodeValue()){
                    if(bean.getType().equals("U")){
                        num++;
                    }
                    for(CompanyData.DataBean.NodeValueBeanX.NodeValueBean bean1:bean.getNodeValue()){
                        if(bean1.getType().equals("U")){
                            num++;
                        }
                    }
                }
                groupNumber.setText(num+"");

                groupTextView.setText(listCompany.get(groupPosition).getText());
            }




        }catch (Exception e){
            e.printStackTrace();
        }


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

        try{
            // Each child row is a fresh inflation of item_child_item; the try block below catches
            // a null type or IM id the same way getGroupView does.
            convertView = View.inflate(context, R.layout.item_child_item, null);
            TextView nameView=(TextView)convertView.findViewById(R.id.child_name);
            final RelativeLayout relayHead = (RelativeLayout)convertView.findViewById(R.id.relayHead);
            final HeadImageView childImg = (HeadImageView)convertView.findViewById(R.id.child_img);
            ImageView imgToRight = (ImageView)convertView.findViewById(R.id.imgToRight);
            TextView txtFlag = (TextView)convertView.findViewById(R.id.child_flag);
            TextView txtNum = (TextView)convertView.findViewById(R.id.txt_number);
            LinearLayout childRelay = (LinearLayout)convertView.findViewById(R.id.item_child_relay);
            ExpandableListView expandablelistviewChild = (ExpandableListView)convertView.findViewById(R.id.expendablelistviewChild);

            // This picks the avatar the same way the group row does; the "D" branch below then
            // hides both avatar and flag for sub-departments.
            if(!(listCompany.get(groupPosition).getNodeValue().get(childPosition).getIMid().equals(""))){
                childImg.loadBuddyAvatar(listCompany.get(groupPosition).getNodeValue().get(childPosition).getIMid());
                txtFlag.setVisibility(View.GONE);
            }else {
                childImg.setImageResource(R.drawable.ic_secretary);
                txtFlag.setVisibility(View.VISIBLE);
            }

            // A "D" child is a sub-department: avatar and flag are hidden, the arrow shown, and
            // tapping the head area opens CompanyActivity with the node serialized under
            // "deapartData". Any other type is treated as a person, whose whole row opens a
            // profile only when the IM id is non-empty.
            if(listCompany.get(groupPosition).getNodeValue().get(childPosition).getType().equals("D")){
                imgToRight.setVisibility(View.VISIBLE);
                childImg.setVisibility(View.GONE);
                txtFlag.setVisibility(View.GONE);
                relayHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CompanyActivity.class);
                        intent.putExtra("deapartData",
                                new Gson().toJson(listCompany.get(groupPosition).getNodeValue().get(childPosition)));
                        context.startActivity(intent);
                    }
                });
            }else {
                childImg.setVisibility(View.VISIBLE);
                imgToRight.setVisibility(View.GONE);
                childRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!listCompany.get(groupPosition).getNodeValue().get(childPosition).getIMid().equals("")) {
                            String userData = new Gson().toJson(listCompany.get(groupPosition).getNodeValue().get(childPosition));
                            UserProfileActivity.start(context, userData, "userData");
                        }
                    }
                });
            }

            nameView.setText(listCompany.get(groupPosition).getNodeValue().get(childPosition).getText());

            // The add-friend listener is attached for every type, but a GONE flag, as on "D" rows,
            // receives no taps.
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
        }catch (Exception e){
            e.printStackTrace();
        }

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
