/*
 * Shows the signed-in user's profile on the me tab and routes its entry rows to other screens.
 * onCreateView first fills the name and avatar from the account stored in Preferences. It then
 * posts that account to the login URL and, on the main thread, replaces the name and fills the
 * info line from the first record returned. The no-argument start methods are the click targets
 * wired by the view binding; each opens one screen or, for the pocket entry, a dialog listing
 * files. The Unbinder created in onCreateView must be released in onDestroyView.
 */
package com.callalia.weairs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalia.weairs.R;
import com.callalia.weairs.activity.CareerActivity;
import com.callalia.weairs.activity.MyCareerActivity;
import com.callalia.weairs.adapter.FileDataListAdapter;
import com.callalia.weairs.bean.FileData;
import com.callalia.weairs.bean.LoginDataNew;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.ToastHelper;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.contact.activity.AddFriendActivity;
import com.callalia.weairs.contact.activity.UserProfileSettingActivity;
import com.callalia.weairs.net.HttpUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The me tab: the user's name, info and avatar, and entries to the circle, liked posts, adding a
 * friend, settings and the downloaded files. Views and clicks are bound by MeFragment_ViewBinding.
 */
public class MeFragment extends Fragment {

    TextView txtLogin;
    TextView txtInformation;
    HeadImageView imgHead;
    RelativeLayout relaySet;
    RelativeLayout relayPocket;
    RelativeLayout relayinvite;
    RelativeLayout relay_career;
    LinearLayout relay_collect;

    /**
     * Set on each onCreateView and released in onDestroyView, which relies on onCreateView having
     * run first.
     */
    private Unbinder unbinder;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen before the next lines, which read the bound fields; without it they
        // would still be null.
        unbinder = ButterKnife.bind(this, view);
        String account = Preferences.getUserAccount();
        txtLogin.setText(account);
        imgHead.loadBuddyAvatar(account);
        // A saved login record may be missing or another account's: the signed-in account's is fetched.
        Map<String, String> params = new HashMap<>();
        params.put("imid", account);
        HttpUtils.getInstance().doPost(BasuUrl.loginUrl, null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the fragment is detached, when getString and
                // getContext would fail, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                LoginDataNew loginDataNew = new Gson().fromJson(response, LoginDataNew.class);
                // An empty data list leaves the account shown as the name and the info line as the
                // layout set it.
                if (loginDataNew.getData() == null || loginDataNew.getData().isEmpty()) {
                    return;
                }
                LoginDataNew.DataBean user = loginDataNew.getData().get(0);
                // A blank USER_NAME keeps the account shown as the name rather than clearing it.
                if (!TextUtils.isEmpty(user.getUSER_NAME())) {
                    txtLogin.setText(user.getUSER_NAME());
                }
                // PHONE and FILIALE are passed as format arguments to the tabs_me_information
                // string.
                txtInformation.setText(getString(R.string.tabs_me_information, user.getPHONE(), user.getFILIALE()));
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastHelper.showToast(getContext(), "访问出错");
            }
        });
        return view;
    }

    void startSet() {
        UserProfileSettingActivity.start(getContext(), Preferences.getUserAccount());
    }

    /**
     * Lists the files the IM SDK downloaded into its storage folder's file/ folder.
     */
    void startPocket() {
        List<FileData> files = new ArrayList<>();
        File[] found = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getContext().getPackageName() + "/cache/nim/file").listFiles();
        // listFiles returns null when the folder does not exist yet or cannot be read; that gives
        // an empty dialog instead of a crash.
        if (found != null) {
            for (File file : found) {
                files.add(new FileData(file.getName(), file.getAbsolutePath()));
            }
        }
        // No item click listener is passed, so tapping a row runs no action of this fragment; the
        // OK button closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tabs_me_pocket)
                .setAdapter(new FileDataListAdapter(getContext(), files), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    void startVinuite() {
        AddFriendActivity.start(getContext());
    }

    void start_career() {
        startActivity(new Intent(getContext(), CareerActivity.class));
    }

    void start_collect() {
        Intent intent = new Intent(getContext(), MyCareerActivity.class);
        // MyCareerActivity receives the extra "type" set to "Like"; the circle entry opens
        // CareerActivity with no extra.
        intent.putExtra("type", "Like");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
