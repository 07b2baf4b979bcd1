/*
 * Shows circle posts as career_detail_item rows, each with author avatar, name, time, text, an
 * image grid, a comment list, up to three approver avatars and like and comment controls. The
 * comment button opens a bottom popup whose send button posts through sendComment; the like button
 * flips the row's icon and counter at once, then posts through sendApproval. Both requests go to
 * IMCircle endpoints under BasuUrl.baseymqUrl with the current account from Preferences, dismiss
 * the shared ProgressDialog, and on a "Success" of "true" send an "android.comment.CareerActivity"
 * broadcast.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.CareerData;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;
import com.callalia.weairs.widget.ScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Career_ListAdapter extends BaseAdapter {

    private List<CareerData.DataBean> mList;
    private LayoutInflater inflater;
    public ArrayList<Bitmap> listBitmap;
    /**
     * Rebuilt from the post's image string whenever a row with images is bound, so it holds the
     * list of the most recently bound such row.
     */
    public ArrayList<String> listBASE64;
    Context context;
    /**
     * Holds the latest popup from showSendPopuview or showApproval; each new popup replaces the
     * reference, and sendComment dismisses whatever it points to when a comment succeeds.
     */
    PopupWindow mPopupWindow;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    boolean flag = false;

    /**
     * listBitmap starts empty here, while listBASE64 stays null until a row with images is bound.
     */
    public Career_ListAdapter(Context context, List<CareerData.DataBean> list) {
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        listBitmap=new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // All binding sits in one try: any exception is printed and the view is returned in
        // whatever state it reached instead of propagating to the ListView.
        try {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.career_detail_item, parent, false);
                viewHolder.imageView = (HeadImageView)convertView.findViewById(R.id.head_image);
                viewHolder.txtName = (TextView)convertView.findViewById(R.id.txtName);
                viewHolder.txtTime = (TextView)convertView.findViewById(R.id.txtTime);
                viewHolder.txtContent = (TextView)convertView.findViewById(R.id.txtContent);
                viewHolder.grid_view = (GridView)convertView.findViewById(R.id.grid_view);
                viewHolder.txtCommentNumber = (TextView)convertView.findViewById(R.id.txtCommentNumber);
                viewHolder.txtLikeNumber = (TextView)convertView.findViewById(R.id.txtLikeNumber);
                viewHolder.img_like = (ImageView)convertView.findViewById(R.id.img_like);
                viewHolder.listComment = (ScrollListView)convertView.findViewById(R.id.listComment);
                viewHolder.imgComment = (ImageView)convertView.findViewById(R.id.imgComment);

                viewHolder.img_head1 = (HeadImageView)convertView.findViewById(R.id.img_head1);
                viewHolder.img_head2 = (HeadImageView)convertView.findViewById(R.id.img_head2);
                viewHolder.img_head3 = (HeadImageView)convertView.findViewById(R.id.img_head3);

                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // The author avatar is looked up by the post's IM account id rather than by an image
            // field of the entry.
            viewHolder.imageView.loadBuddyAvatar(mList.get(position).getIM_ID());

            viewHolder.txtName.setText(mList.get(position).getNICKNAME());
            viewHolder.txtTime.setText(mList.get(position).getCIRCLE_TIME());
            viewHolder.txtContent.setText(mList.get(position).getCIRCLE_CONTENT());
            // A count of "0" is shown as an empty label, which is why the like handler below
            // treats an empty label as zero; "7" is shown as 7.
            viewHolder.txtCommentNumber.setText(mList.get(position).getCOMMENT_NUM().equals("0")?"":mList.get(position).getCOMMENT_NUM());
            viewHolder.txtLikeNumber.setText(mList.get(position).getAPPROVE_NUM().equals("0")?"":mList.get(position).getAPPROVE_NUM());

            String s = mList.get(position).getCIRCLE_IMG();
            // The grid is hidden first because a recycled row may still show the previous post's
            // images; it is shown again only when this post's string contains base64 images.
            viewHolder.grid_view.setVisibility(View.GONE);
            if(!s.equals("")&&s.contains("base64")){
                // Entries are whole data URLs joined by ",": split only before each "data:".
                listBASE64 = new ArrayList<>(Arrays.asList(s.split(",(?=data:)")));
                // For "data:a;base64,X,data:b;base64,Y" the split gives two strings, each keeping
                // the comma after base64; a new GridViewAdapter is made on each bind over that
                // list and the whole entry.
                viewHolder.grid_view.setAdapter(new GridViewAdapter(context, listBASE64, mList.get(position)));
                viewHolder.grid_view.setVisibility(View.VISIBLE);
            }
            // Same reset for comments: the list stays hidden unless the nested comment list is
            // non-null and non-empty, and then gets a fresh CommentAdapter.
            viewHolder.listComment.setVisibility(View.GONE);
            if(mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS()!=null && !mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS().isEmpty()){
                viewHolder.listComment.setVisibility(View.VISIBLE);
                CommentAdapter commentAdapter = new CommentAdapter(context, mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS());
                viewHolder.listComment.setAdapter(commentAdapter);
            }

            //头像区
            viewHolder.img_head1.setVisibility(View.GONE);
            // All three heads start hidden so a recycled row drops avatars from its previous post;
            // the branches below reveal only as many as there are approvers.
            viewHolder.img_head2.setVisibility(View.GONE);
            viewHolder.img_head3.setVisibility(View.GONE);
            // Avatars follow approver list order: one approver shows head1, two show head1 and
            // head2, three or more show the first three, so five approvals still show three heads.
            if(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS()!=null && !mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().isEmpty()){
                int approveNumber = mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().size();
                if (approveNumber == 1) {
                    viewHolder.img_head1.setVisibility(View.VISIBLE);
                    viewHolder.img_head2.setVisibility(View.GONE);
                    viewHolder.img_head3.setVisibility(View.GONE);
                    viewHolder.img_head1.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(0).getAPPROVE_IM_ID());
                } else if (approveNumber == 2) {
                    viewHolder.img_head1.setVisibility(View.VISIBLE);
                    viewHolder.img_head2.setVisibility(View.VISIBLE);
                    viewHolder.img_head3.setVisibility(View.GONE);
                    viewHolder.img_head1.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(0).getAPPROVE_IM_ID());
                    viewHolder.img_head2.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(1).getAPPROVE_IM_ID());
                } else if(approveNumber >= 3) {
                    viewHolder.img_head1.setVisibility(View.VISIBLE);
                    viewHolder.img_head2.setVisibility(View.VISIBLE);
                    viewHolder.img_head3.setVisibility(View.VISIBLE);
                    viewHolder.img_head1.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(0).getAPPROVE_IM_ID());
                    viewHolder.img_head2.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(1).getAPPROVE_IM_ID());
                    viewHolder.img_head3.loadBuddyAvatar(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(2).getAPPROVE_IM_ID());
                }
            }

            // The listener is replaced on every bind, and the circle id is read from mList when
            // clicked, so the popup posts for the position this row was bound to last.
            viewHolder.imgComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSendPopuview(viewHolder.imgComment,mList.get(position).getCIRCLE_ID());
                }
            });

            //判断当前用户是否已经点赞
            boolean iflike = false;
            // The user counts as having liked when any approver's APPROVE_IM_ID equals
            // Preferences.getUserAccount(); the loop stops at the first match.
            if(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS()!=null && !mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().isEmpty()){
                for(int i=0;i<mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().size();i++){
                    if(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(i).getAPPROVE_IM_ID().equals(Preferences.getUserAccount())){
                        iflike = true;
                        break;
                    }
                }
            }

            // likeFlag lives in the holder, so the like handler reads and flips the state of the
            // row as displayed, not of the data entry.
            if(iflike) {
                viewHolder.img_like.setImageResource(R.drawable.icon_like);
                viewHolder.likeFlag=true;
            }
            else {
                viewHolder.img_like.setImageResource(R.drawable.list_liek);
                viewHolder.likeFlag=false;
            }

            // Tapping changes the icon and counter before the request is sent; the entry's
            // APPROVE_NUM and approver list are not changed by this handler.
            viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(viewHolder.likeFlag){
                            viewHolder.likeFlag=false;
                            viewHolder.img_like.setImageResource(R.drawable.list_liek);

                            // The new count comes from the label text: "3" becomes 2 and is shown,
                            // "1" becomes 0 and is shown as an empty label, matching the zero rule
                            // used when binding.
                            int likecount = Integer.parseInt(viewHolder.txtLikeNumber.getText().toString())-1;
                            if(likecount==0)
                                viewHolder.txtLikeNumber.setText("");
                            else
                                viewHolder.txtLikeNumber.setText(likecount+"");

                            String circleid = mList.get(position).getCIRCLE_ID();
                            // sendApproval with false posts the "Canael" value; the display has
                            // already changed and does not wait for the reply.
                            sendApproval(circleid,false);
                        }
                        else{
                            viewHolder.likeFlag=true;
                            viewHolder.img_like.setImageResource(R.drawable.icon_like);
                            // An empty label stands for zero, so liking it shows "1"; otherwise
                            // "4" becomes "5".
                            if(!viewHolder.txtLikeNumber.getText().toString().equals(""))
                                viewHolder.txtLikeNumber.setText((Integer.parseInt(viewHolder.txtLikeNumber.getText().toString())+1)+"");
                            else
                                viewHolder.txtLikeNumber.setText("1");

                            String circleid = mList.get(position).getCIRCLE_ID();
                            sendApproval(circleid,true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Builds a full-width, wrap-height popup from nim_message_send and shows it at the bottom
     * right of the root view, offset 10 pixels each way. It is focusable with INPUT_METHOD_NEEDED
     * so the edit text takes keyboard input, and ADJUST_RESIZE lets the window resize for the
     * keyboard. The send button trims the text and calls sendComment with an empty image value;
     * the popup stays open until a post succeeds.
     */
    private void showSendPopuview(View v, final String circle_id) {
        View view= LayoutInflater.from(context).inflate(R.layout.nim_message_send,null);
        final EditText editText=(EditText)view.findViewById(R.id.editTextMessage);
        TextView textView=(TextView)view.findViewById(R.id.buttonSendMessage);
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM|Gravity.RIGHT,10,10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString().trim();
                sendComment(circle_id,text,"");
            }
        });
    }

    /**
     * Builds the same popup as showSendPopuview, and its send button likewise posts a comment
     * through sendComment.
     */
    private void showApproval(View v, final String circle_id) {
        View view= LayoutInflater.from(context).inflate(R.layout.nim_message_send,null);
        final EditText editText=(EditText)view.findViewById(R.id.editTextMessage);
        TextView textView=(TextView)view.findViewById(R.id.buttonSendMessage);
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM|Gravity.RIGHT,10,10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString().trim();
                sendComment(circle_id,text,"");
            }
        });
    }


    /**
     * Posts a "Comment" request to /IMCircle/CommentOrDelete with the circle id, current account,
     * text and image value. The reply must be JSON with a "Success" string: "true" shows a toast,
     * sends the broadcast and dismisses the popup, while an empty reply or any other value shows
     * an error toast and leaves the popup open. A parse failure or missing key lands in the catch
     * with its own toast, and a network failure goes to onFailure.
     */
    private void sendComment(final String circleId, final String commentContent, final String commentImg) {

        Map<String,String> maps=new HashMap<>();
        maps.put("Value","Comment");
        maps.put("Circle_id",circleId);
        maps.put("Comment_im_id", Preferences.getUserAccount());
        maps.put("Comment_content",commentContent);
        maps.put("Comment_img",commentImg);

        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/CommentOrDelete", null, maps, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // The shared ProgressDialog instance is dismissed before the reply is inspected,
                // on success and failure alike.
                ProgressDialog.getInstance().dismiss();

                try {
                    if (response == null || response.equals(""))
                        ToastHelper.showToast(context, "发表评论出错");
                    else {
                        JSONObject jsonObject = new JSONObject(response);

                        String result = jsonObject.getString("Success");

                        if (result.equals("true")) {
                            ToastHelper.showToast(context, "发表评论成功");
                            Intent intent = new Intent("android.comment.CareerActivity");
                            // The broadcast carries no extras; only its action string identifies
                            // it to receivers.
                            context.sendBroadcast(intent);
                            mPopupWindow.dismiss();
                        } else {
                            ToastHelper.showToast(context, "发表评论失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(context, "发表出错");
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ProgressDialog.getInstance().dismiss();
                ToastHelper.showToast(context, "访问出错");
            }
        });
    }

    /**
     * Posts to /IMCircle/LikeOrCanael with "Like" when isAgree is true and "Canael" otherwise,
     * plus the circle id and current account. Only a "Success" of "true" shows a toast and sends
     * the same broadcast as a comment; other replies are silent. The caller has already changed
     * the display, and nothing here reverts it.
     */
    private void sendApproval(final String circleId, final boolean isAgree){

        Map<String,String> maps=new HashMap<>();
        maps.put("Circle_id",circleId);
        maps.put("Approve_im_id", Preferences.getUserAccount());

        if(isAgree)
            maps.put("Value","Like");
        else
            maps.put("Value","Canael");

        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/LikeOrCanael", null, maps, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {

                ProgressDialog.getInstance().dismiss();

                try {
                    // A null or empty reply is ignored without a toast.
                    if(response==null || response.equals("")) {

                    }
                    else{
                        JSONObject jsonObject = new JSONObject(response);

                        String result = jsonObject.getString("Success");

                        if (result.equals("true")) {
                            if(isAgree)
                                ToastHelper.showToast(context, "点赞成功");
                            else
                                ToastHelper.showToast(context, "取消点赞");

                            Intent intent = new Intent("android.comment.CareerActivity");
                            context.sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ProgressDialog.getInstance().dismiss();
                ToastHelper.showToast(context, "访问出错");
            }
        });
    }

    /**
     * View holder class.
     */
    private class ViewHolder {
        HeadImageView imageView;
        TextView txtName;
        TextView txtTime;
        TextView txtContent;
        TextView txtCommentNumber;
        TextView txtLikeNumber;
        ImageView img_like;
        ImageView imgComment;
        GridView grid_view;
        /**
         * Whether the row shows the liked icon; set from the approver list in getView and flipped
         * by the like handler.
         */
        boolean likeFlag;
        ScrollListView listComment;

        /**
         * Up to three approver avatars, filled in approver list order.
         */
        HeadImageView img_head1,img_head2,img_head3;
    }
}
