/*
 * Builds one Retrofit implementation of APIService, lazily on the first getInstance, and hands the
 * same instance to every caller.
 */
package com.callalia.weairs.net;

import com.callalia.weairs.config.BasuUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit API of the company server. */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        // Retrofit rejects a base URL that does not end in "/", so a slash is appended. Gson
        // converts bodies, and the RxJava2 adapter lets APIService methods return Rx types.
        api = new Retrofit.Builder()
                .baseUrl(BasuUrl.baseymqUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }
}
