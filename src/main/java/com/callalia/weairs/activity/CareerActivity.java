/*
 * Shows the circle feed for the signed-in user. Each resume first refreshes the login record from
 * the server and stores it in Preferences and MyApplication, and only then requests the circle
 * list, whose entries fill a Career_ListAdapter on the list view. A broadcast with the action
 * registered in onCreate reloads the list from the login record already held, skipping the
 * refresh. Request and parse problems end in toasts, not crashes. The header controls close the
 * screen or open MyCareerActivity with a type extra, or PublishActivity.
 */
package com.callalia.weairs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.StatusBarUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.callalia.weairs.MyApplication;
import com.callalia.weairs.R;
import com.callalia.weairs.adapter.Career_ListAdapter;
import com.callalia.weairs.bean.CareerData;
import com.callalia.weairs.bean.LoginDataNew;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;
import com.callalia.weairs.widget.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CareerActivity extends AppCompatActivity {

    ImageView imgBack,imgTopBackCareer,emoji_button;
    TextView txtName;
    HeadImageView img_head;
    IntentFilter filter;
    MyReceiver receiveBroadCast;

    ScrollView scrollView;

    RelativeLayout relay_career;

    ScrollListView listView;

    LinearLayout linMyCareer;

    LinearLayout linMyLike;

    LinearLayout linMyComment;

    FrameLayout switchLayout;

    RelativeLayout layoutKeyBoard;

    RelativeLayout relay_publish;

    RelativeLayout relay_back;

    /**
     * Set to true by the first broadcast and never reset, so every later load, including those
     * from onResume, runs without the progress dialog. Each load reads it once, so a load that
     * showed the dialog dismisses it even if a broadcast sets the flag meanwhile.
     */
    boolean isShowDialog = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, android.R.color.white);
        setContentView(R.layout.activity_career);

        relay_back = findViewById(R.id.relay_back);
        imgBack = (ImageView) findViewById(R.id.imgBackCareer);
        img_head = (HeadImageView) findViewById(R.id.img_head);
        txtName = (TextView) findViewById(R.id.txtName);
        imgTopBackCareer = (ImageView)findViewById(R.id.imgTopBackCareer);

        listView = findViewById(R.id.listViewCareer);
        scrollView = findViewById(R.id.scrollView);
        relay_career = findViewById(R.id.relay_career);

        linMyCareer = findViewById(R.id.linMyCareer);
        linMyLike = findViewById(R.id.linMyLike);
        linMyComment = findViewById(R.id.linMyComment);
        switchLayout = findViewById(R.id.switchLayout);
        emoji_button = findViewById(R.id.emoji_button);
        layoutKeyBoard = findViewById(R.id.layoutKeyBoard);
        relay_publish = findViewById(R.id.relay_publish);

        // Hides the input bar parts of the shared layout. No code in this class makes them visible
        // again, so this screen has no comment input.
        switchLayout.setVisibility(View.GONE);
        emoji_button.setVisibility(View.GONE);
        layoutKeyBoard.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity does. A broadcast therefore reloads the list even while the activity is stopped
        // in the background.
        receiveBroadCast = new MyReceiver();
        filter = new IntentFilter();
        filter.addAction("android.comment.CareerActivity");
        registerReceiver(receiveBroadCast, filter);

        initListerer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first one after onCreate and each return from MyCareerActivity
        // or PublishActivity. The list is refreshed each time. The catch only covers exceptions
        // thrown before the request is sent.
        try{
            getPcodeData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiveBroadCast);
    }


    private void getCircleContent(){
        // Captured once per call so the callback dismisses only a dialog this call showed. For
        // example, the first load from onResume both shows and dismisses it. After a broadcast has
        // set the flag, both steps are skipped.
        final boolean showDialog = !isShowDialog;
        if (showDialog){
            ProgressDialog.getInstance().show(this);
        }
        Map<String, String> params = new HashMap<>();
        // Reads the first login entry from MyApplication, so that entry must already be set;
        // getPcodeData sets it just before calling here. With no entry these lines throw before
        // the request is sent.
        img_head.loadBuddyAvatar(MyApplication.getLoginDataNew().getData().get(0).getIM_ID());
        txtName.setText(MyApplication.getLoginDataNew().getData().get(0).getUSER_NAME());
        String filiale = MyApplication.getLoginDataNew().getData().get(0).getFILIALE();
        // The Imid key carries the user's FILIALE value rather than an IM id. Value is fixed to
        // ALL.
        params.put("Value","ALL");
        params.put("Imid",filiale);
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/GetCircle", null, params , new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response){
                if (showDialog){
                    ProgressDialog.getInstance().dismiss();
                }
                try{
                    if (response!=null&&!response.equals("")){
                        Gson gson = new Gson();
                        CareerData careerData = gson.fromJson(response,CareerData.class);
                        // Only the success message together with at least one entry reaches
                        // initData. An empty list shows the no-content toast and leaves the
                        // previous adapter in place. A null message or data list throws and ends
                        // in the parse-error toast.
                        if (careerData.getMessage().equals("成功") && careerData.getData().size()>0){
                            initData(careerData);
                        }else{
                            ToastHelper.showToast(CareerActivity.this,R.string.without_content);
                        }
                    }else{
                        ToastHelper.showToast(CareerActivity.this,"访问数据出错");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastHelper.showToast(CareerActivity.this,"解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (showDialog){
                ProgressDialog.getInstance().dismiss();
                }
                ToastHelper.showToast(CareerActivity.this,"访问出错");
            }
        });
    }

    private void getPcodeData(){
        // The stored account goes out as imid. The reply replaces both the saved login and the
        // in-memory copy before the circle request, so the header and filiale come from fresh
        // data.
        String imid = Preferences.getUserAccount();
        Map<String, String> params = new HashMap<>();
        params.put("imid", imid);

        HttpUtils.getInstance().doPost(BasuUrl.loginUrl, null, params , new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try{
                    if (response!=null&&!response.equals("")){
                        Gson gson = new Gson();
                        LoginDataNew loginDataNew = gson.fromJson(response,LoginDataNew.class);
                        // Only the first data entry is persisted. An empty data list throws here,
                        // so the circle request is skipped and the parse-error toast appears.
                        Preferences.saveLogin(gson.toJson(loginDataNew.getData().get(0)));

                        MyApplication.setLoginDataNew(loginDataNew);
                        getCircleContent();

                    }else{
                        ToastHelper.showToast(CareerActivity.this,"访问数据出错");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastHelper.showToast(CareerActivity.this,"解析数据出错");
                }
            }
            @Override
            public void onFailure(Exception e) {
                ToastHelper.showToast(CareerActivity.this,"访问出错");
            }
        });
    }

    /**
     * Builds a new adapter on each successful load, so the list contents are replaced wholesale
     * rather than merged.
     */
    private void initData(CareerData careerData){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Career_ListAdapter adapter = new Career_ListAdapter(CareerActivity.this,careerData.getData());
        listView.setAdapter(adapter);

    }

    private void initListerer(){
        // The back image, the top back image and the back row all simply finish the activity.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imgTopBackCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        relay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The three tabs open the same MyCareerActivity and differ only in the type extra:
        // MyCareer, Like or Comment.
        linMyCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CareerActivity.this, MyCareerActivity.class);
                intent.putExtra("type","MyCareer");
                startActivity(intent);
            }
        });
        linMyLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CareerActivity.this, MyCareerActivity.class);
                intent.putExtra("type","Like");
                startActivity(intent);
            }
        });
        linMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CareerActivity.this, MyCareerActivity.class);
                intent.putExtra("type","Comment");
                startActivity(intent);
            }
        });
        // After publishing, returning here triggers onResume, which reloads the feed.
        relay_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CareerActivity.this,PublishActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Sets the flag before reloading, so this load and every later one skip the progress dialog.
     * It calls getCircleContent directly and reuses the login data already in MyApplication. The
     * catch handles a missing login entry.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                isShowDialog = true;
                getCircleContent();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
