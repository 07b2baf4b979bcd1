/*
 * Declares the Retrofit login endpoint: a form-encoded POST to IM/Login whose response arrives as
 * a Flowable.
 */
package com.callalia.weairs.net;

import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.bean.LoginBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    /**
     * Form encoding makes each Field a body parameter.
     */
    @FormUrlEncoded
    @POST("IM/Login")
    Flowable<BaseObjectBean<LoginBean>> login(@Field("phone") String phone, @Field("password") String password);
}
