/*
 * Supplies the model side of the login contract by passing phone and password to the shared
 * Retrofit API and returning its Flowable.
 */
package com.callalia.weairs.model;

import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.bean.LoginBean;
import com.callalia.weairs.contract.MainContract;
import com.callalia.weairs.net.RetrofitClient;

import io.reactivex.Flowable;

public class MainModel implements MainContract.Model {
    @Override
    public Flowable<BaseObjectBean<LoginBean>> login(String phone, String password) {
        // No schedulers are applied here; the presenter chooses threads.
        return RetrofitClient.getInstance().getApi().login(phone, password);
    }
}
