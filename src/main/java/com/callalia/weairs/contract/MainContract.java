/*
 * Declares the three roles of a phone and password login. Presenter.login takes the same inputs as
 * Model.login, whose Flowable yields the server's wrapped LoginBean. View.onSuccess receives that
 * result, and onError receives any failure.
 */
package com.callalia.weairs.contract;

import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.bean.LoginBean;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Flowable;

/** Sign-in by phone and password. */
public interface MainContract {

    interface Model {
        Flowable<BaseObjectBean<LoginBean>> login(String phone, String password);
    }

    interface View {
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        void onSuccess(BaseObjectBean<LoginBean> bean);

        /** Ends the subscription with the view's lifecycle. */
        <T> AutoDisposeConverter<T> bindAutoDispose();
    }

    interface Presenter {
        void login(String phone, String password);
    }
}
