/*
 * Sends the trimmed text from the editor as a new circle post and closes on success. publish takes
 * the company code from the in-memory login record, or from the sign-in record saved in
 * preferences. It posts that code, the saved IM account and the text to /IMCircle/Publish. The
 * reply's Success field decides between finishing and showing the server's Message.
 */
package com.callalia.weairs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ToastHelper;
import com.callalia.weairs.MyApplication;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.LoginDataNew;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a text post to the circle of the user's company, then closes; CareerActivity reloads
 * on resume.
 */
public class PublishActivity extends AppCompatActivity {

    private EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        editContent = findViewById(R.id.editPublishContent);
        findViewById(R.id.txtPublishBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.txtPublishSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an entry of only spaces is sent as an empty post; no length check is
                // made here.
                publish(editContent.getText().toString().trim());
            }
        });
    }

    /**
     * The in-memory record is read as its first Data entry, while the saved record is parsed
     * straight into a single DataBean; the dialog opens only after the parameters are built.
     */
    private void publish(String content) {
        // The company is the FILIALE of the login record, in memory or as saved at sign-in.
        LoginDataNew.DataBean user = MyApplication.getLoginDataNew() != null
                ? MyApplication.getLoginDataNew().getData().get(0)
                : new Gson().fromJson(Preferences.getLogin(), LoginDataNew.DataBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("Imid", Preferences.getUserAccount());
        params.put("Filiale", user.getFILIALE());
        params.put("Circle_content", content);
        // No image is attached, but the field is still sent, as an empty string.
        params.put("Circle_img", "");
        ProgressDialog.getInstance().show(this);
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IMCircle/Publish", null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                ProgressDialog.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Compared as the string "true"; getString also turns a JSON boolean true into
                    // "true", and a missing Success key throws into the catch below.
                    if (jsonObject.getString("Success").equals("true")) {
                        ToastHelper.showToast(PublishActivity.this, "发表成功");
                        // No result is passed back; the list screen picks up the new post when it
                        // reloads on resume.
                        finish();
                    } else {
                        // optString gives "" when Message is absent, so the toast then ends at the
                        // colon.
                        ToastHelper.showToast(PublishActivity.this, "发表失败：" + jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(PublishActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ProgressDialog.getInstance().dismiss();
                ToastHelper.showToast(PublishActivity.this, "访问出错");
            }
        });
    }
}
