/*
 * Posts a parameter map as a URL-encoded form to one fixed gateway URL through a single shared
 * OkHttpClient, and reports the result through RxJava. fetch builds the request on the calling
 * thread and runs the blocking call on an IO scheduler. It then switches to the Android main
 * thread, so all three listener callbacks run there. Callers obtain the one instance through
 * getInstance.
 */
package com.mz.module_common.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * module_common's client for the pampasCall gateway: sends the parameters as a form on an IO
 * thread and hands the reply body to the listener on the main thread.
 */
public class RetrofitClient {

    private static final String BASE_URL = "http://api.farmtrace.example:8001";
    private static final String GATEWAY = "/api/gateway/";

    /**
     * Only POST exists; its name is passed straight through as the HTTP method, which OkHttp
     * accepts with a form body.
     */
    public enum Method {
        POST
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile RetrofitClient instance;
    private final OkHttpClient client;

    /**
     * Connect, read and write each time out after 20 seconds; a timeout reaches the listener's
     * error callback.
     */
    private RetrofitClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public void fetch(Method method, Map<String, Object> params, HttpRequestListener<String> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values become empty strings instead of the text "null" that String.valueOf
            // would give; for example, {"sid": null} sends sid= with no value.
            form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(BASE_URL + GATEWAY).method(method.name(), form.build()).build();
        Observable.fromCallable(() -> {
            // try-with-resources closes the response, and with it the connection, even when the
            // status check throws.
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                // A non-2xx reply becomes an error whose message is the status code in parentheses
                // followed by the body; a 500 with body "x" gives "(500)x".
                if (!response.isSuccessful()) {
                    throw new Exception("(" + response.code() + ")" + body);
                }
                return body;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passing the Disposable on lets the caller cancel the call, for example
                        // through BasePresenterTemp.addDispose.
                        listener.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        listener.success(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.error(e);
                    }

                    // fromCallable emits one value and then completes, so success is already
                    // reported by onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
