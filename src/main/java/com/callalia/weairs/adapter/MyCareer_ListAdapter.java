/*
 * Binds career-circle posts into list rows: avatar, nickname, time, text, comment and like counts,
 * an image grid and a nested comment list. Likes and comments are sent as form posts through
 * HttpUtils to IMCircle endpoints, and on a reported success an "android.comment.CareerActivity"
 * broadcast is sent so the listening screen can reload. A like tap first flips the icon and the
 * shown count locally, using the row's ViewHolder.likeFlag as the current state, then sends the
 * request. Comments are typed into a bottom popup held in the shared mPopupWindow field, which
 * sendComment dismisses after a success.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class MyCareer_ListAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored by reference; every bind and click reads it by position.
	 */
	private List<CareerData.DataBean> mList;
	private LayoutInflater inflater;
	Context context;
	public MyCareer_ListAdapter(Context context, List<CareerData.DataBean> list) {
		this.context = context;
		mList = list;
		inflater = LayoutInflater.from(context);
		listBitmap = new ArrayList<>();
	}
	public ArrayList<Bitmap> listBitmap;
	/**
	 * Replaced on each bind of a post with images; each GridViewAdapter receives its own list, so
	 * this field only holds the most recent one.
	 */
	public ArrayList<String> listBASE64;

	/**
	 * Cached row views, stored as the row's tag so findViewById runs once per inflated row;
	 * likeFlag is the like state that the like listener toggles.
	 */
	private class ViewHolder {
		HeadImageView imageView;		
		TextView txtName;
		TextView txtTime;
		TextView txtContent;
		TextView txtCommentNumber;
		TextView txtLikeNumber;		
		GridView grid_view;
		ImageView img_like;
		ScrollListView listComment;
		ImageView imgComment;
		boolean likeFlag;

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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		
		// Any exception while binding is printed and the row is returned as far as it got,
		// possibly only partly filled.
		try{
			final ViewHolder viewHolder;			
			if (convertView == null) {
				viewHolder = new ViewHolder();
				itemView = inflater.inflate(R.layout.career_detail_item, parent,
						false);				
				viewHolder.imageView = (HeadImageView) itemView.findViewById(R.id.head_image);
				viewHolder.txtName = (TextView) itemView.findViewById(R.id.txtName);
				
				viewHolder.txtTime = (TextView) itemView.findViewById(R.id.txtTime);
				viewHolder.txtContent = (TextView) itemView.findViewById(R.id.txtContent);
				viewHolder.grid_view = (GridView) itemView.findViewById(R.id.grid_view);
				
				viewHolder.txtCommentNumber = (TextView) itemView.findViewById(R.id.txtCommentNumber);
				viewHolder.txtLikeNumber = (TextView) itemView.findViewById(R.id.txtLikeNumber);
				viewHolder.img_like=(ImageView)itemView.findViewById(R.id.img_like);
				viewHolder.listComment=(ScrollListView)itemView.findViewById(R.id.listComment);
				viewHolder.imgComment=(ImageView)itemView.findViewById(R.id.imgComment);

				itemView.setTag(viewHolder);
			} else {
				
				viewHolder = (ViewHolder) itemView.getTag();
			}
			viewHolder.imageView.loadBuddyAvatar(mList.get(position).getIM_ID());
			viewHolder.txtName.setText(mList.get(position).getNICKNAME());
			viewHolder.txtTime.setText(mList.get(position).getCIRCLE_TIME());
			viewHolder.txtContent.setText(mList.get(position).getCIRCLE_CONTENT());
			// A count of "0" is shown as empty text, which is why the like listener treats empty
			// text as zero.
			viewHolder.txtCommentNumber.setText(mList.get(position).getCOMMENT_NUM().equals("0")?"":mList.get(position).getCOMMENT_NUM());
			viewHolder.txtLikeNumber.setText(mList.get(position).getAPPROVE_NUM().equals("0")?"":mList.get(position).getAPPROVE_NUM());
			
			
			String circleImg = mList.get(position).getCIRCLE_IMG();
			// Hidden first so a recycled row never keeps the previous post's images.
			viewHolder.grid_view.setVisibility(View.GONE);
			if (!circleImg.equals("")) {
				if (circleImg.contains("base64")) // 有图片的话
				{
					// Entries are whole data URLs joined by ",": split only before each "data:".
					listBASE64 = new ArrayList<>(Arrays.asList(circleImg.split(",(?=data:)")));
					// A new GridViewAdapter per bind, given the post so a tap can name the saved
					// files after it.
					viewHolder.grid_view.setAdapter(new GridViewAdapter(context, listBASE64, mList.get(position)));
					viewHolder.grid_view.setVisibility(View.VISIBLE);
				}
			}
			
			
			// The list is hidden unless this post has comments, so a reused row shows none of another's.
			viewHolder.listComment.setVisibility(View.GONE);
			if ((mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS() != null
					&& !mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS().isEmpty()))
			{
				viewHolder.listComment.setVisibility(View.VISIBLE);
				// A new CommentAdapter is built on every bind from this post's comment list.
				CommentAdapter adapter = new CommentAdapter(context,mList.get(position).getCOMMENT_DETAILS().getCOMMENT_DETAILS());
				viewHolder.listComment.setAdapter(adapter);			
			}
			
			// Replaced on each bind so the popup uses the circle id of the post now shown in this
			// row.
			viewHolder.imgComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					showSendPopuview(viewHolder.imgComment,mList.get(position).getCIRCLE_ID());
				}
			});
			
			// True when any approval entry's IM id equals the current user's account; the loop
			// stops at the first match.
			boolean isLike = false;
			if ((mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS() != null
					&& !mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().isEmpty()))
			{
				for(int i=0;i<mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().size();i++)
				{
					if(mList.get(position).getAPPROVE_DETAILS().getAPPROVE_DETAILS().get(i).getAPPROVE_IM_ID().equals(Preferences.getUserAccount() ))
					{
						isLike=true;
						break;
					}
				}				
			}  
			
			// Icon and likeFlag are set together so the click listener starts from the state in
			// the data.
			if(isLike)
			{
				viewHolder.img_like.setImageResource(R.drawable.icon_like);	
				viewHolder.likeFlag=true;	
			}
			else 
			{
				viewHolder.img_like.setImageResource(R.drawable.list_liek);
				viewHolder.likeFlag=false;
			}
			
				
			// The icon and count change at once, before the request is sent.
			viewHolder.img_like.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try{	
					if(viewHolder.likeFlag)
					{
						viewHolder.likeFlag=false;
						viewHolder.img_like.setImageResource(R.drawable.list_liek);	
						
						// Unliking subtracts one from the shown count, e.g. "3" becomes "2" and
						// "1" becomes empty text.
						int likeCount = Integer.parseInt(viewHolder.txtLikeNumber.getText().toString())-1;
						if(likeCount==0)
							viewHolder.txtLikeNumber.setText("");
						else					
							viewHolder.txtLikeNumber.setText(""+likeCount);
						
						sendApproval(mList.get(position).getCIRCLE_ID(), false);	
					}
					else{
						viewHolder.likeFlag=true;
						viewHolder.img_like.setImageResource(R.drawable.icon_like);	
						
						// Liking adds one, e.g. "4" becomes "5"; empty text counts as zero, so it
						// becomes "1".
						if(!viewHolder.txtLikeNumber.getText().toString().equals("") )
							viewHolder.txtLikeNumber.setText(""+(Integer.parseInt(viewHolder.txtLikeNumber.getText().toString())+1));	
						else
							viewHolder.txtLikeNumber.setText("1");	
						
						sendApproval(mList.get(position).getCIRCLE_ID(), true);

					}
					}catch(Exception ee)
					{
						ee.printStackTrace();
					}
					
				}
			});
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return itemView;
	}
 
	private static final int TYPE_ITEM = 1;  
	private static final int TYPE_HEADER = 0;  
	/**
	 * Holds the latest popup so a successful comment can dismiss it.
	 */
	PopupWindow mPopupWindow;
	
	boolean flag = false;
	/**
	 * Builds a new popup on each call, full width at the bottom right of the root view with 10px
	 * offsets; focus, INPUT_METHOD_NEEDED and ADJUST_RESIZE let the soft keyboard open for the
	 * text field.
	 */
	private void showSendPopuview(View parent, final String circleId) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.nim_message_send, null);
		
		final EditText editText = (EditText) view.findViewById(R.id.editTextMessage);
		TextView buttonSendMessage = (TextView) view.findViewById(R.id.buttonSendMessage);

		mPopupWindow = new PopupWindow(context);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setContentView(view);
		mPopupWindow.setBackgroundDrawable(new PaintDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM | Gravity.RIGHT,
				10, 10);
		buttonSendMessage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Sends the trimmed text with an empty image field.
				sendComment(circleId,editText.getText().toString().trim(),"");
			}
		});
	}
	/**
	 * Posts a comment as form fields; "Value" set to "Comment" selects the action on the shared
	 * CommentOrDelete endpoint.
	 */
	private void sendComment (String circleId , String content,String img){
		// /IMCircle/CommentOrDelete
		Map<String  , String > stringMap = new HashMap<>();
		stringMap.put("Value", "Comment");
		stringMap.put("Circle_id", circleId);
		stringMap.put("Comment_im_id", Preferences.getUserAccount());
		stringMap.put("Comment_content", content);
		stringMap.put("Comment_img", img);
		HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/CommentOrDelete", null, stringMap, new HttpUtils.NetCallBack() {
			@Override
			public void onSuccess(String res) {
				// The shared progress dialog is dismissed on success and failure alike.
				ProgressDialog.getInstance().dismiss();
				
				try{
					if (res != null && !res.equals("")) {
						// Success means the JSON "Success" string equals "true"; a missing key or
						// bad JSON throws JSONException, caught below with an error toast.
						if (new JSONObject(res).getString("Success").equals("true")) {
							ToastHelper.showToast(context, "发表评论成功");
							Intent broadIntent = new Intent("android.comment.CareerActivity");
							context.sendBroadcast(broadIntent);
							// The popup closes only on success, so the typed text stays for a
							// retry otherwise.
							mPopupWindow.dismiss();
						}else{
							ToastHelper.showToast(context, "发表评论失败");
						}
					}else{
						ToastHelper.showToast(context, "发表评论出错");
					}
				}catch(Exception ee)
				{
					ee.printStackTrace();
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
	 * Sends a like or its cancellation to the same LikeOrCanael endpoint, "Value" being "Like" or
	 * "Canael" by the like flag.
	 */
	private void sendApproval(String circleId,  final boolean like)
	{
		Map<String  , String > stringMap = new HashMap<>();
		stringMap.put("Circle_id", circleId);
		stringMap.put("Approve_im_id", Preferences.getUserAccount());
		
		if(like)
		{
			stringMap.put("Value", "Like");
		}else{
			stringMap.put("Value", "Canael");

		}
		HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/LikeOrCanael", null, stringMap, new HttpUtils.NetCallBack() {
			@Override
			public void onSuccess(String res) {
				ProgressDialog.getInstance().dismiss();
				
				// An empty response or a "Success" other than "true" gives no toast here.
				if (res != null && !res.equals("")) {
					try{
						if (new JSONObject(res).getString("Success").equals("true")) {
							if(like)
								ToastHelper.showToast(context, "点赞成功");
							else
								ToastHelper.showToast(context, "取消点赞");
							// As after a comment: the lists reload, so a rebound row keeps the new state.
							context.sendBroadcast(new Intent("android.comment.CareerActivity"));
						}
					}catch(Exception ee)
					{
						ee.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(Exception ex) {
				ProgressDialog.getInstance().dismiss();
				ToastHelper.showToast(context, "访问出错");
			}
		});
	}
}
