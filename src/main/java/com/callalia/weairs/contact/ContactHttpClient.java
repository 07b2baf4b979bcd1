package com.callalia.weairs.contact;

import com.callalia.weairs.bean.BaseObjectBean;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.net.HttpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/** Account registration with the company server (/IM/Register). */
public class ContactHttpClient {
    /** The server did not answer or refused: its code is not known. */
    private static final int CODE_FAILED = -1;

    private static ContactHttpClient instance;

    public interface ContactHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    public static synchronized ContactHttpClient getInstance() {
        if (instance == null) {
            instance = new ContactHttpClient();
        }
        return instance;
    }

    /** Registers the account (a phone number); the server gives a new account its own first password. */
    public void register(String account, String nickName, String password, final ContactHttpCallback<Void> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("WejoMi", account);
        params.put("WejoTxc", nickName);
        HttpUtils.getInstance().doPost(BasuUrl.registerUrl, null, params, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                BaseObjectBean<?> reply = new Gson().fromJson(response, BaseObjectBean.class);
                if (reply != null && reply.isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(CODE_FAILED, reply == null ? response : reply.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailed(CODE_FAILED, e.getMessage());
            }
        });
    }
}
