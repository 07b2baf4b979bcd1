/*
 * Runs login for the main view. It shows loading, asks the model for the login Flowable, and
 * applies the RxScheduler.Flo_io_main transformer. The subscription is tied to the view through
 * bindAutoDispose, and success or failure is reported before loading is hidden.
 */
package com.callalia.weairs.presenter;

import com.callalia.weairs.base.BasePresenter;
import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.bean.LoginBean;
import com.callalia.weairs.contract.MainContract;
import com.callalia.weairs.model.MainModel;
import com.callalia.weairs.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private MainContract.Model model = new MainModel();
    @Override
    public void login(String phone, String password) {
        // With no attached view there is nothing to show results on, so the request is never
        // started.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.login(phone, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<LoginBean>>() {
                    @Override
                    public void accept(BaseObjectBean<LoginBean> loginBeanBaseObjectBean) throws Exception {
                        // The bean goes to the view unchecked; any status it carries is for
                        // onSuccess to judge.
                        mView.onSuccess(loginBeanBaseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // hideLoading follows on both paths, after the view hears the outcome.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
