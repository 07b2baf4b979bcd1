/*
 * Sends form POSTs and plain GETs through one shared OkHttpClient and hands each result back on
 * the main thread. doPost, doGet and doRegist all build a request with the optional headers and go
 * through enqueue, which runs the call asynchronously. A network error or a non-2xx status goes to
 * onFailure, and a 2xx body goes as text to onSuccess.
 */
package com.callalia.weairs.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** HTTP calls to the company server (OkHttp); the callback runs on the main thread. */
public class HttpUtils {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one client and its
     * connection pool.
     */
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface NetCallBack {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** POST of the params as a UTF-8 form. */
    public void doPost(String url, Map<String, String> headers, Map<String, String> params, NetCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // Null params send an empty form body, and the request is still a POST.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
        }
        enqueue(request(url, headers).post(body.build()).build(), callBack);
    }

    public void doGet(String url, Map<String, String> headers, NetCallBack callBack) {
        enqueue(request(url, headers).build(), callBack);
    }

    /** GET of a registration URL that carries its parameters. */
    public void doRegist(String url, NetCallBack callBack) {
        doGet(url, null, callBack);
    }

    private Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    private void enqueue(Request request, final NetCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 200–299 is reported as a failure whose message carries the code
                // and URL, e.g. "HTTP 500 " followed by the URL. The response is closed because
                // its body is never read.
                if (!response.isSuccessful()) {
                    failure(callBack, new IOException("HTTP " + response.code() + " " + call.request().url()));
                    response.close();
                    return;
                }
                // The body is read here, on OkHttp's background thread, because reading it streams
                // from the network; only the finished string is posted to the main thread.
                final String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }

    /**
     * Both outcomes pass through the main looper, so callers may touch views in either callback.
     */
    private void failure(final NetCallBack callBack, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e);
            }
        });
    }
}
