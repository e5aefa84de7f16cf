/*
 * Builds and sends one HTTP request per instance. The setters fill url, token, params, cache key
 * and listeners, and then get, post, commitJson, getNews or an upload method checks connectivity,
 * chooses a RetrofitServices method from whether url and token are set, and hands the Call to
 * call(). call() enqueues it, keeps it registered under Tag in RetrofitClient while it is in
 * flight, and sends 200 bodies to parseResponse, which calls success and writes the cache through
 * CacheManager. readCache supplies stored data when offline, and a live entry also silences
 * failure reports. RetrofitClient must be built before any request.
 */
package com.wellenia;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.ProgressListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.interceptor.LogingInterceptor;
import com.wellenia.utils.CacheManager;
import com.wellenia.utils.NetUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtil {

    private SuccessListener success;
    private FailureListener failure;
    private Map<String, Object> params = new HashMap<>();
    private String url;
    private String cacheKey;
    private String token;
    private String Tag;
    private Context mContext;
    /**
     * Cache lifetime in milliseconds, added to the save time in readCache. The default of 1 makes
     * an entry expire one millisecond after it is written, and -1 makes updateCache store nothing.
     */
    private long cacheTime = 1;


    public RetrofitUtil setToken(String token) {
        this.token = token;
        return this;
    }

    public RetrofitUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    public RetrofitUtil setTag(String Tag) {
        this.Tag = Tag;
        return this;
    }


    /**
     * With setCache(key, 60000), an entry saved at time T is served until the clock passes T +
     * 60000.
     */
    public RetrofitUtil setCache(String cacheKey, long cacheTime) {
        Log.i("sampleuser", "setCacheKey = " + cacheKey);
        this.cacheKey = cacheKey;
        this.cacheTime = cacheTime;
        return this;
    }

    public RetrofitUtil setParams(Map<String, Object> params) {
        // checkParams changes the map it is given, replacing null values with empty strings, and
        // returns that same map. A null map becomes a new empty one.
        this.params = checkParams(params);
        return this;
    }

    public RetrofitUtil Success(SuccessListener Success) {
        this.success = Success;
        return this;
    }

    public RetrofitUtil Failure(FailureListener Failure) {
        this.failure = Failure;
        return this;
    }

    public void getNews() {
        // On a cache hit, success gets the cached data and the request is still sent afterwards.
        // The connectivity check runs only when there is no live entry.
        if (readCache() != null){
            success.onSuccess(readCache());
        }else if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        if (RetrofitClient.getRetrofitServices()==null && failure != null){
            failure.onError("mApiServices  has not be initialized");
            return;
        }

        Call<String> call = RetrofitClient.getRetrofitServices().getNews(url);
        call(call);
    }

    public RetrofitUtil getContext(Context mContext) {
        // post() falls back to this context when RetrofitClient.mApplicationContext is still null.
        this.mContext = mContext;
        return this;
    }

    public void post() {
        Log.i("drugOper", "params = " + params);
        if (RetrofitClient.mApplicationContext == null) {
            RetrofitClient.mApplicationContext = mContext;
        }
        // When offline with both a cache key and a success listener, a live cache entry is
        // delivered; otherwise the no-connection message goes to failure. Nothing is sent in
        // either case.
        if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (!TextUtils.isEmpty(cacheKey)  && success!=null) {
                if (readCache()!=null) {
                    success.onSuccess(readCache());
                }else if (failure != null) {
                    failure.onError("网络无连接，请检查网络!");
                }
            } else if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        // A missing service proxy is reported only when a failure listener is set.
        if (RetrofitClient.getRetrofitServices()==null && failure != null){
            failure.onError("mApiServices has not be initialized");
            return;
        }
        // Math.random()*100 lies in [0, 100), and intValue truncates, so the send waits 0 to 99
        // ms; for example 57.8 becomes 57.
        int delayMillis = Double.valueOf(Math.random() * 100).intValue();
        // new Handler() binds to the calling thread's Looper, so post() must run on a thread that
        // has one, such as the main thread, and the call is made there after the delay.
        new Handler().postDelayed(() -> {
            // A set url selects the @Url variants, with the token header only when a token is set.
            // Without a url, the form goes to the default gateway path.
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(token)) call(RetrofitClient.getRetrofitServices().post(url, token, params));
                else  call(RetrofitClient.getRetrofitServices().post(url, params));
            }else call(RetrofitClient.getRetrofitServices().post(params));
        }, delayMillis);
    }

    /**
     * Same offline, initialization and endpoint rules as post(), but the request is sent at once,
     * with no delay and no context fallback.
     */
    public void get() {
        if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (!TextUtils.isEmpty(cacheKey) && success!=null) {
                if (readCache()!=null) {
                    success.onSuccess(readCache());
                }else if (failure != null) {
                    failure.onError("网络无连接，请检查网络!");
                }
            } else if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        if (RetrofitClient.getRetrofitServices()==null && failure != null){
            failure.onError("mApiServices  has not be initialized");
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(token)) call(RetrofitClient.getRetrofitServices().get(url, token, params));
            else  call(RetrofitClient.getRetrofitServices().get(url, params));
        }else call(RetrofitClient.getRetrofitServices().get(params));
    }

    /**
     * Both branches post to url, so url must be set. content is sent unchanged as the JSON body
     * with a UTF-8 media type.
     */
    public void commitJson(String content) {
        if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (!TextUtils.isEmpty(cacheKey) && success!=null) {
                if (readCache()!=null) {
                    success.onSuccess(readCache());
                }else if (failure != null) {
                    failure.onError("网络无连接，请检查网络!");
                }
            } else if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        if (RetrofitClient.getRetrofitServices()==null && failure != null){
            failure.onError("mApiServices  has not be initialized");
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        if (!TextUtils.isEmpty(token)) call(RetrofitClient.getRetrofitServices().commitJson(url, token, body));
        else  call(RetrofitClient.getRetrofitServices().commitJson(url, body));
    }



    /**
     * 文件下载
     */
    public static void downloadFile(String fileUrl, final ProgressListener listener, Callback<ResponseBody> callback) {
        // A separate client is built for each download so that a network interceptor can replace
        // each response body with a ProgressResponseBody built around it and listener.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (RetrofitClient.isdebug) builder.addInterceptor(new LogingInterceptor());
        builder.addNetworkInterceptor(new Interceptor() {
              @Override
              public Response intercept(Chain chain) throws IOException {
                  Response originalResponse = chain.proceed(chain.request());
                  return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
            }
        });
        // Retrofit runs callback on this single worker thread instead of the main thread, so the
        // callback code must not touch views directly. The pool is shut down in finally, after the
        // callback returns or throws.
        ExecutorService executorService = Executors.newFixedThreadPool(1);//同一顺序执行线程
        OkHttpClient client = builder.build();
        // The base comes from the static RetrofitClient.url set by the builder, and an absolute
        // fileUrl replaces it through @Url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.url +"/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(executorService)
                .client(client).build();
        Call<ResponseBody> call = retrofit.create(RetrofitServices.class).downloadFile(fileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, retrofit2.Response<ResponseBody> response) {
                try {
                    callback.onResponse(c, response);
                } finally {
                    executorService.shutdown();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                try {
                    callback.onFailure(c, t);
                } finally {
                    executorService.shutdown();
                }
            }
        });
    }

    /**
     * 文件上传
     */
    public void uploadFile(FileBean fileBean) {
        if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        // Param values are sent as their String.valueOf text.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text parts come first in map iteration order. Then comes the file part, whose field name
        // is fileBean.getName() and whose filename is the file's own name.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, String.valueOf(params.get(key)));
            }
        }
        builder.addFormDataPart(fileBean.getName(), fileBean.getFile().getName(), fileBean.getProgressRequestBody());
        // Uploads use their own client, which gets only the optional logging interceptor, so the
        // builder's custom interceptor and 20-second timeouts do not apply here.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (RetrofitClient.isdebug) clientBuilder.addInterceptor(new LogingInterceptor());
        OkHttpClient client = clientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.url + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();
        Call<String> call = retrofit.create(RetrofitServices.class).uploadFile(url, builder.build());
        // Going through call() gives uploads the same Tag tracking, status handling and
        // parseResponse as the other requests.
        call(call);
    }

    /**
     * 多文件上传
     */
    public void uploadFiles(List<FileBean> list) {
        if (!NetUtil.isConnected(RetrofitClient.mApplicationContext)) {
            if (failure != null) failure.onError("网络无连接，请检查网络!");
            return;
        }
        //通过formDataPart方式提交
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, String.valueOf(params.get(key)));
            }
        }
        // Each FileBean adds one part. Equal names add repeated parts under the same field name,
        // and an empty list sends only the params.
        for (int i = 0; i < list.size(); i++) {
            FileBean fileBean =  list.get(i);
            builder.addFormDataPart(fileBean.getName(), fileBean.getFile().getName(), fileBean.getProgressRequestBody());
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (RetrofitClient.isdebug) clientBuilder.addInterceptor(new LogingInterceptor());
        OkHttpClient client = clientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.url + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();
        Call<String> call = retrofit.create(RetrofitServices.class).uploadFile(url, builder.build());
        call(call);
    }

    /**
     * Registers the call under Tag before enqueueing, so RetrofitClient.removeCall(Tag) can cancel
     * it while it is in flight; both outcomes then remove it again. Because removeCall matches by
     * substring, a Tag contained in another registered tag may remove that other entry instead.
     */
    public void call(Call call) {
        if (!TextUtils.isEmpty(Tag)) RetrofitClient.putCall(Tag, call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (!TextUtils.isEmpty(Tag)) RetrofitClient.removeCall(Tag);
                // Only code 200 reaches parseResponse. Any other code, including another 2xx such
                // as 204, takes the error path, where errorBody() is null for 2xx responses, so
                // the generic unknown-error message is sent.
                if(response.code() == 200 ) {
                  if (response.body()!=null) {
                      parseResponse(response.body());
                  }else failure.onError("("+response.code()+")"+"response.body is null");
                }else {
                    // Error text is sent as "(code)text" with the line breaks dropped; for
                    // example, a 404 body "Not" newline "Found" gives "(404)NotFound". It is sent
                    // only when there is no live cache entry and a failure listener is set. A read
                    // error is only printed.
                    if (readCache() == null && failure != null){
                        try {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                InputStream in =  errorBody.byteStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line=null;
                                while((line=bufferedReader.readLine())!=null)
                                {
                                    stringBuilder.append(line);
                                }
                                failure.onError("("+response.code()+")"+stringBuilder.toString());
                            }else {
                                failure.onError("未知异常");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!TextUtils.isEmpty(Tag)) RetrofitClient.removeCall(Tag);
                // Failures stay silent while a live cache entry exists. Timeouts get a fixed
                // message, other throwables get their own message, and a generic message is used
                // when that is null.
                if (readCache() == null && failure != null) {
                    if (t instanceof SocketTimeoutException) {
                        failure.onError("网络连接失败，请检查网络设置");
                        if (RetrofitClient.isdebug) {
                            if (!TextUtils.isEmpty(t.getMessage())) Log.e("HttpUtil1", t.getMessage());
                        }
                    }else {
                        if (t!=null && t.getMessage()!=null){
                            failure.onError(t.getMessage());
                            if (RetrofitClient.isdebug) Log.e("HttpUtil", t.getMessage());
                        }else {
                            failure.onError("请求失败：未知错误：服务器异常");
                            if (RetrofitClient.isdebug) Log.e("HttpUtil", "请求失败：未知错误：服务器异常");
                        }
                    }
                }
            }
        });
    }

    /**
     * 解析返回结果
     */
    private void parseResponse(String body) {
        // Three response envelopes are recognised: a boolean "success", a string "status", or
        // "code" plus "data". Malformed JSON is reported to failure.
        try {
            // Any JSONException in the branches below, such as a missing "code" or a missing
            // "data" string, ends in the catch, which reports the raw body.
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("success")) {
                // When success is true but the body has neither "result" nor "data", neither
                // listener is called.
                if (jsonObject.getBoolean("success")) {
                    if (jsonObject.has("result")) {
                        success.onSuccess(jsonObject.getString("result"));
                        if (!TextUtils.isEmpty(cacheKey)) updateCache(cacheKey, jsonObject.getString("result"));
                    } else if (jsonObject.has("data")) {
                        // Success receives the whole JSON here, and the whole JSON is cached, so a
                        // later cache hit delivers the same shape.
                        success.onSuccess(jsonObject.toString());
                        if (!TextUtils.isEmpty(cacheKey)) updateCache(cacheKey, jsonObject.toString());
                    }
                } else {
                    // A false success becomes "(code)message"; for example, code 401 with message
                    // "denied" gives "(401)denied". Missing fields leave 0 and an empty message.
                    String msg = "";
                    int code = 0;
                    if (jsonObject.has("message")) msg = jsonObject.getString("message");
                    if (jsonObject.has("code")) code = jsonObject.getInt("code");
                    failure.onError("(" + code + ")" + msg);
                }
            } else if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                // The match against "SUCCESS" is exact and case-sensitive. The cache key
                // app.Stables.findByFarmId reads "result", and every other key reads "data".
                if (status.equals("SUCCESS")) {
                    // readCache runs before updateCache. If a live entry exists, the new payload
                    // only refreshes the cache and success is not called. Otherwise the cache is
                    // written first and then success gets the value. With no cache key, readCache
                    // returns null and updateCache skips the write.
                    if (readCache()==null) {
                        if ("app.Stables.findByFarmId".equals(cacheKey)) {
                            updateCache(cacheKey, jsonObject.getString("result"));
                            success.onSuccess(jsonObject.getString("result" ));
                        }else {
                            updateCache(cacheKey, jsonObject.getString("data"));
                            success.onSuccess(jsonObject.getString("data" ));
                        }
                    }else {
                        if ("app.Stables.findByFarmId".equals(cacheKey)) {
                            updateCache(cacheKey, jsonObject.getString("result"));
                        }else {
                            updateCache(cacheKey, jsonObject.getString("data"));
                        }
                    }
                } else if (readCache() == null && failure!=null)failure.onError("error: 请求失败");
            } else if (jsonObject.has("data") && (jsonObject.get("data") != null) && jsonObject.get("code").toString().equals("0")) {
                success.onSuccess("" + body);
            } else {
                // Any other shape is reported as the raw body.
                failure.onError("" + body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (failure != null) failure.onError("" + body);
        }
    }


    public Map<String, Object> checkParams(Map<String, Object> params) {
        if (params == null) params = new HashMap<>();
        // 空值替换为空字符串
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // For a HashMap, putting a value for a key that already exists is not a structural
            // change, so the entrySet iterator does not throw here.
            if (entry.getValue() == null) params.put(entry.getKey(), "");
        }
        return params;
    }

    //缓存的更新
    private void updateCache(String key, String value) {
        // Stored as JSON holding the lifetime, the save time in milliseconds and the value under
        // "data"; readCache reads these three fields back.
        if (cacheTime != -1 && !TextUtils.isEmpty(key)) {
            JSONObject cacheJson = new JSONObject();
            try {
                cacheJson.put("cacheTime", cacheTime);
                cacheJson.put("cacheStartTime", System.currentTimeMillis());
                cacheJson.put("data", value);
                CacheManager.getInstance().setCache(key, cacheJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String readCache() {
        String data = null;
        try {
           if (!TextUtils.isEmpty(cacheKey)) {
               // A missing entry parses as {}, which gives a start time and lifetime of 0, so it
               // counts as expired and returns null.
               String content = CacheManager.getInstance().getCache(cacheKey) != null ? CacheManager.getInstance().getCache(cacheKey) : "{}";
               JSONObject jsonCacheObject = new JSONObject(content);
               if (jsonCacheObject.has("data")) {
                   data = jsonCacheObject.getString("data");
               }
               // The local cacheTime hides the field, so expiry uses the lifetime stored with the
               // entry, not the one set on this instance.
               long lastSaveTime = 0, cacheTime = 0;
               if (jsonCacheObject.has("cacheStartTime")) {
                   lastSaveTime = jsonCacheObject.getLong("cacheStartTime");
               }
               if (jsonCacheObject.has("cacheTime")) {
                   cacheTime = jsonCacheObject.getLong("cacheTime");
               }
               // For example, an entry saved at 1000 with cacheTime 5000 is returned up to 6000
               // and removed on the first read after that.
               if (System.currentTimeMillis() > (lastSaveTime + cacheTime)) {
                   CacheManager.getInstance().removeCache(cacheKey);
                   return  null;
               }
               return data;
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when there is no cache key, giving null, or after a parse error, in which case
        // any "data" already read is returned.
        return data;
    }


}
