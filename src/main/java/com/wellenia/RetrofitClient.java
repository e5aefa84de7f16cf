/*
 * Keeps the app-wide Retrofit service proxy, base URL, debug flag and application context in
 * static fields, so RetrofitUtil can reach them without an instance. RetrofitClientBuilder
 * collects the settings, and build() creates the OkHttp client and Retrofit instance and stores
 * the proxy through the private constructor. Until build() runs, getRetrofitServices() returns
 * null. A static map tracks in-flight calls by tag so they can be cancelled.
 */
package com.wellenia;

import android.content.Context;

import com.wellenia.interceptor.LogingInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    /**
     * Written only by the constructor; volatile so a proxy stored by build() on one thread is seen
     * by requests on other threads.
     */
    private static volatile RetrofitServices mRetrofitServices;
    public static boolean isdebug = false;
    public static String url = "";
    public static Context mApplicationContext;
    private static Map<String, Call> CALL_MAP = new HashMap<>(); //请求队列

    public static RetrofitServices getRetrofitServices() {
        if (mRetrofitServices !=null) return mRetrofitServices;
        else return null;
    }

    private RetrofitClient (Context context, RetrofitServices services){
        mApplicationContext = context;
        mRetrofitServices = services;
    }

    public static class RetrofitClientBuilder{
        private String baseUrl;
        private Context applicationContext;
        private Interceptor mInterceptor;

        public RetrofitClientBuilder (Context context) {
            applicationContext = context;
        }

        //设置请求的Srever根地址
        public RetrofitClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            // Also copied to the static url, which RetrofitUtil's download and upload methods use
            // to build their own Retrofit instances.
            RetrofitClient.url = baseUrl;
            return this;
        }

        //一键打开打印请求日志
        public RetrofitClientBuilder isDebug (boolean isdebug) {
            // Writes the static flag at once, so it must be called before build() for build() to
            // add the logging interceptor.
            RetrofitClient.isdebug = isdebug;
            return this;
        }

        //添加自定义的拦截器
        public RetrofitClientBuilder addInterceptor(Interceptor interceptor) {
            this.mInterceptor = interceptor;
            return this;
        }

        public RetrofitClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (isdebug) builder.addInterceptor(new LogingInterceptor());
            if (mInterceptor!=null) builder.addInterceptor(mInterceptor);
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();
            // baseUrl must be set before build(). A "/" is appended because Retrofit needs a base
            // ending in a slash, so a base that already ends in "/" gets two.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl+"/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            RetrofitServices services = retrofit.create(RetrofitServices.class);
            return new RetrofitClient(applicationContext, services);
        }

    }


    public static synchronized void putCall(String appModule, Call call) {
        synchronized (CALL_MAP){
            // A second call with the same tag replaces the stored Call without cancelling it.
            CALL_MAP.put(appModule, call);
        }
    }
    public static synchronized void removeCall(String appModule) {

        synchronized (CALL_MAP) {
            // Keys match by substring, and the loop stops at the first match, so at most one call
            // is removed. The break after remove also keeps iteration from going on over the
            // changed map.
            for (String key: CALL_MAP.keySet()) {
                if (key.contains(appModule)) {
                    Call call = CALL_MAP.remove(key);
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                    break;
                }
            }
        }

    }
}
