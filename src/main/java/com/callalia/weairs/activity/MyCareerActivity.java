/*
 * Shows one of the signed-in user's circle lists, chosen by the "type" extra, in a ListView.
 * getCircle posts the type and the saved IM account to /IMCircle/GetCircle and replaces the list's
 * adapter with one built from the parsed reply. It runs once in onCreate behind a progress dialog.
 * It runs again, without showing the dialog, each time the comment broadcast arrives while the
 * receiver is registered between onCreate and onDestroy.
 */
package com.callalia.weairs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ToastHelper;
import com.callalia.weairs.R;
import com.callalia.weairs.adapter.MyCareer_ListAdapter;
import com.callalia.weairs.bean.CareerData;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's own circle lists. The "type" extra picks the list: "MyCareer" (own posts),
 * "Like" (posts liked) or "Comment" (posts commented on). Reloads on the same broadcast the list
 * adapter sends after a comment.
 */
public class MyCareerActivity extends AppCompatActivity {

    private ListView listView;
    private String type;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_career);
        type = getIntent().getStringExtra("type");
        listView = findViewById(R.id.listMyCareer);
        TextView title = findViewById(R.id.txtMyCareerTitle);
        // Any type other than Like or Comment, a missing extra included, gets the own-posts title;
        // the request still sends the raw type.
        title.setText("Like".equals(type) ? R.string.circle_my_like
                : "Comment".equals(type) ? R.string.circle_my_comment : R.string.circle_my_career);
        findViewById(R.id.txtMyCareerBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getCircle();
            }
        };
        // The action must equal the one the list adapter broadcasts after a comment, or comments
        // will not trigger a reload.
        registerReceiver(receiver, new IntentFilter("android.comment.CareerActivity"));
        ProgressDialog.getInstance().show(this);
        getCircle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the single registerReceiver call in onCreate; each new instance of this screen
        // registers its own receiver.
        unregisterReceiver(receiver);
    }

    private void getCircle() {
        Map<String, String> params = new HashMap<>();
        // The type extra is sent unchanged, and is null when the extra is missing.
        params.put("Value", type);
        params.put("Imid", Preferences.getUserAccount());
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/GetCircle", null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // Dismissed first in both callbacks, so every way out of the request closes the
                // dialog opened in onCreate.
                ProgressDialog.getInstance().dismiss();
                try {
                    CareerData careerData = new Gson().fromJson(response, CareerData.class);
                    // A new adapter is set on every load, so each reply replaces the whole list
                    // rather than adding to it.
                    listView.setAdapter(new MyCareer_ListAdapter(MyCareerActivity.this, careerData.getData()));
                    // A null Data, like malformed JSON, throws here or above and ends in the catch
                    // below; an empty list shows the empty-content toast.
                    if (careerData.getData().isEmpty()) {
                        ToastHelper.showToast(MyCareerActivity.this, R.string.without_content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(MyCareerActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ProgressDialog.getInstance().dismiss();
                ToastHelper.showToast(MyCareerActivity.this, "访问出错");
            }
        });
    }
}
