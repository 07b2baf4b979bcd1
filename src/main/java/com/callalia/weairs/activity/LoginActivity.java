/*
 * Signs a user in in two stages: the phone and password go to MainPresenter, whose reply arrives
 * in onSuccess or onError, and a successful reply's IM account and token are then used for the IM
 * SDK sign-in. The account, token and password are saved and the main screen opened only after
 * that IM sign-in succeeds. The presenter is attached in onCreate and detached in onDestroy.
 * bindAutoDispose supplies a converter that disposes streams when this activity reaches
 * ON_DESTROY.
 */
package com.callalia.weairs.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.callalia.weairs.R;
import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.bean.LoginBean;
import com.callalia.weairs.config.ToastHelper;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.contract.MainContract;
import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.presenter.MainPresenter;
import com.callalia.weairs.util.ProgressDialog;
import com.callalia.weairs.util.StatusBarUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/** Sign-in by phone and password (MainPresenter), then IM sign-in with the returned account and token. */
public class LoginActivity extends AppCompatActivity implements MainContract.View {
    private EditText edit_login_phone, edit_login_password;
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.tittle_back);
        edit_login_phone = (EditText) findViewById(R.id.edit_login_phone);
        edit_login_password = (EditText) findViewById(R.id.edit_login_password);
        presenter = new MainPresenter();
        presenter.attachView(this);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is sent as typed, so leading or trailing
                // spaces count as part of the password.
                presenter.login(edit_login_phone.getText().toString().trim(), edit_login_password.getText().toString());
            }
        });
        findViewById(R.id.txt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RegisterActivity goes back by opening a new LoginActivity
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate, so the presenter is left without a view once this
        // screen is gone.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        // The text is the sign-in exception label plus the throwable's message; a null message is
        // shown as "null" by string concatenation.
        ToastHelper.showToast(this, getString(R.string.login_exception) + ": " + throwable.getMessage());
    }

    @Override
    public void onSuccess(BaseObjectBean<LoginBean> bean) {
        // Needs both a true Success flag and a Data object; a success reply without Data falls to
        // the else branch and shows the server's Message.
        if (bean.isSuccess() && bean.getData() != null) {
            // IM_PSW serves as the IM token; the password is read from the field again here, so
            // the text in the field when the reply arrives is what gets saved.
            loginNim(bean.getData().getIM_ID(), bean.getData().getIM_PSW(), edit_login_password.getText().toString());
        } else {
            ToastHelper.showToast(this, bean.getMessage());
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY, so no
        // reply is delivered to a destroyed screen.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private void loginNim(final String account, final String token, final String password) {
        // Nothing is saved in onFailed or onException, so a failed IM sign-in leaves the
        // previously saved account and token as they were.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // saved as RegisterActivity saves a sign-in
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
                Preferences.saveKeyUserPassword(password);
                DemoCache.setAccount(account);
                // start adds CLEAR_TOP and SINGLE_TOP; finish then removes sign-in, so Back does
                // not return to it.
                NewMainActivity.start(LoginActivity.this, null);
                finish();
            }

            @Override
            public void onFailed(int code) {
                // code is the SDK's failure code and is not shown; the user sees only a general
                // failure label.
                ToastHelper.showToast(LoginActivity.this, R.string.login_failed);
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(LoginActivity.this, R.string.login_exception);
            }
        });
    }
}
