/*
 * Shows a company's department and staff tree in an expandable list, in one of two modes. If the
 * launching intent carries a department as JSON under deapartData, that department's child nodes
 * are shown at once and its path becomes the title. Otherwise the login record is refreshed and
 * the user's companies are fetched into a spinner. The company matching the user's current FILIALE
 * is preselected and its tree loaded. Picking a company asks the server to make it the default
 * and, on success, reloads the tree for it. Each request reports problems through toasts.
 */
package com.callalia.weairs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.StatusBarUtils;
import com.callalia.weairs.MyApplication;
import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ExpandAdapter;
import com.callalia.weairs.adapter.ExpandAdapterNew;
import com.callalia.weairs.adapter.MyAdapter;
import com.callalia.weairs.bean.AllCompany;
import com.callalia.weairs.bean.CompanyData;
import com.callalia.weairs.bean.LoginDataNew;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.widget.ClearableEditTextWithIcon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CompanyActivity extends AppCompatActivity {

    private static final String TAG = "CompanyActivity";
    private ExpandableListView expandableListView;
    private ExpandAdapter myAdapter;
    ClearableEditTextWithIcon edit_search;
    private List<String> groupList;
    ImageView imgTopBackCareer;
    TextView txtback, txtMyCareer;
    /**
     * Index of the spinner entry matching the user's FILIALE. It stays 0 when none matches, and
     * when several match the last one wins.
     */
    int defaultPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        StatusBarUtils.setStatusBarColor(this, android.R.color.white);
        txtMyCareer = (TextView) findViewById(R.id.txtMyCareer);
        imgTopBackCareer = (ImageView) findViewById(R.id.imgTopBackCareer);
        txtback = (TextView) findViewById(R.id.txtback);
        initView();
        try {
            // A non-empty deapartData extra means the caller already holds the department, so no
            // request is made. Without it, the network chain starts at getPcodeData.
            Intent intent = getIntent();
            if (intent != null && intent.getStringExtra("deapartData") != null && !intent.getStringExtra("deapartData").equals("")) {
                String deapartData = intent.getStringExtra("deapartData");
                Gson gson = new Gson();
                CompanyData.DataBean dataBean = gson.fromJson(deapartData, CompanyData.DataBean.class);
                List<CompanyData.DataBean.NodeValueBeanX> list = dataBean.getNodeValue();
                initData(list);
                String path = dataBean.getPath();
                // Drops the first character, so a path of /Sales/East is shown as Sales/East. An
                // empty or null path throws and is caught below, after the list has already been
                // filled.
                txtMyCareer.setText(path.substring(1, path.length()));
            } else {
                getPcodeData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgTopBackCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initSpinner(final List<AllCompany.DataBean> datas) {
        Spinner spinner = findViewById(R.id.spinner2);//获取Spinner控件的实例

        MyAdapter myAdapter = new MyAdapter(this, datas);

        // Each entry whose FILIALE equals the user's also starts its own tree request, so
        // duplicate entries send one request each.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getFILIALE().equals(MyApplication.getLoginDataNew().getData().get(0).getFILIALE())) {
                getContactList(datas.get(i).getFILIALE());
                defaultPosition = i;
            }
        }

        //设置Spinner对象的数据适配器
        spinner.setAdapter(myAdapter);

        spinner.setSelection(defaultPosition); //设置指定项目为选中状态

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            //获取Spinner中每一项所对应的数据 参数：父组件、显示选中项的视图、选中项在数组中的下标、选中项的ID
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection passed here sends an UpdateDefault request, including one for the
                // company already shown. The spinner can also report its initial selection to this
                // listener.
                updateCompany(datas.get(position).getFILIALE());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public static void start(Context context) {

        // Single-instance launch with no extras, so the screen takes the network path.
        start(context, null, true);

    }

    public static void start(Context context, Intent extras, boolean isSingle) {

        Intent intent = new Intent();
        intent.setClass(context, CompanyActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one. Because
        // onNewIntent is not overridden, a reused instance keeps its current content and ignores
        // the new extras. CLEAR_TOP, added when isSingle, also removes activities above an
        // existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (isSingle) {

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }

        if (extras != null) {

            intent.putExtras(extras);

        }

        context.startActivity(intent);

    }

    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expendablelistview);
        expandableListView.setGroupIndicator(null);//去掉默认带的箭头
        edit_search = (ClearableEditTextWithIcon) findViewById(R.id.edit_search);

        edit_search.setDeleteImage(R.drawable.company_delete);

        // The search key only hides the keyboard and consumes the event. Other editor actions
        // return false so their default handling runs.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edit_search);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void hideKeyboard(View v) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Replaces the adapter, and with it the whole tree, on every call. Both the intent path and
     * getContactList end here.
     */
    private void initData(List<CompanyData.DataBean.NodeValueBeanX> data) {
        ExpandAdapterNew adapterNew = new ExpandAdapterNew(CompanyActivity.this, data);
        expandableListView.setAdapter(adapterNew);

    }

    private void getPcodeData() {
        // The reply is saved to Preferences and MyApplication before the company list is
        // requested. This way initSpinner and updateCompany read the refreshed record.
        final String imid = Preferences.getUserAccount();
        Map<String, String> params = new HashMap<>();
        params.put("imid", imid);
        Log.i(TAG, "get--------params: " + imid);

        HttpUtils.getInstance().doPost(BasuUrl.loginUrl, null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        Gson gson = new Gson();
                        LoginDataNew loginDataNew = gson.fromJson(response, LoginDataNew.class);
                        Preferences.saveLogin(gson.toJson(loginDataNew.getData().get(0)));
                        MyApplication.setLoginDataNew(loginDataNew);
                        getAllCompany(userCode(loginDataNew.getData().get(0)));
                    } else {
                        ToastHelper.showToast(CompanyActivity.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(CompanyActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastHelper.showToast(CompanyActivity.this, "访问出错");
            }
        });
    }

    /**
     * USER_CODE unless it is empty, in which case IM_ID. A null USER_CODE throws, which the
     * callers report as a parse error.
     */
    private static String userCode(LoginDataNew.DataBean user) {
        return user.getUSER_CODE().equals("") ? user.getIM_ID() : user.getUSER_CODE();
    }

    /**
     * Requests the companies open to the given user code and passes the data list straight to
     * initSpinner. A null list throws inside initSpinner and shows the parse-error toast.
     */
    private void getAllCompany(String userCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IM/GetFiliale", null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        Gson gson = new Gson();
                        AllCompany allCompany = gson.fromJson(response, AllCompany.class);
                        initSpinner(allCompany.getData());

                    } else {
                        ToastHelper.showToast(CompanyActivity.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(CompanyActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastHelper.showToast(CompanyActivity.this, "访问出错");
            }
        });
    }

    private void getContactList(String pFiliale) {
        Map<String, String> params = new HashMap<>();
        // Wraps the code in slashes, so A01 is sent as /A01/.
        params.put("pFiliale", "/" + pFiliale + "/");
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IM/GetDeptUser/", null, params, new HttpUtils.NetCallBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        Gson gson = new Gson();
                        CompanyData companyData = gson.fromJson(response, CompanyData.class);
                        // Here getData() returns a single object, not a list. Its nodeValue list
                        // feeds the tree.
                        List<CompanyData.DataBean.NodeValueBeanX> list = companyData.getData().getNodeValue();
                        initData(list);

                    } else {
                        ToastHelper.showToast(CompanyActivity.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(CompanyActivity.this, "解析数据出错");
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastHelper.showToast(CompanyActivity.this, "访问出错");
            }
        });
    }

    private void updateCompany(final String newfiliale) {
        Map<String, String> params = new HashMap<>();
        // Sends the user code with the chosen filiale, plus the user's ID field (not IM_ID) as
        // imId.
        LoginDataNew.DataBean user = MyApplication.getLoginDataNew().getData().get(0);
        params.put("userCode", userCode(user));
        params.put("filiale", newfiliale);
        params.put("imId", user.getID());
        HttpUtils.getInstance().doPost(BasuUrl.baseymqUrl + "/IM/UpdateDefault", null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        // getString turns a JSON boolean true into the text true, so either form
                        // passes the check below. A missing key throws and shows the parse-error
                        // toast.
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("Success");
                        String message = jsonObject.getString("Message");
                        if (success.equals("true") && message.equals("成功")) {
                            // Only a confirmed switch reloads the tree. On failure the spinner
                            // keeps showing the new choice while the list still shows the old
                            // company.
                            getContactList(newfiliale);
                        } else {
                            ToastHelper.showToast(CompanyActivity.this, "切换默认公司失败");
                        }
                    } else {
                        ToastHelper.showToast(CompanyActivity.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(CompanyActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastHelper.showToast(CompanyActivity.this, "访问出错");
            }
        });

    }
}
