/*
 * Declares the HTTP endpoints used through Retrofit. Responses come back as plain strings through
 * the scalars converter, except downloadFile, which returns a raw ResponseBody. Methods taking
 * @Url send to that address, resolved against the base URL, while the get and post without a url
 * target the relative gateway path under the base. Variants with a token parameter send it in a
 * "token" header.
 */
package com.wellenia;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitServices {
    /**
     * Get请求，默认网关地址
     *
     */
    @GET("api/gateway/")
    Call<String> get(@QueryMap Map<String, Object> params);

    /**
     * Get请求有Token
     */
    @GET("")
    Call<String> get(@Url String url, @Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Get请求无Token
     */
    @GET("")
    Call<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * FormData请求，默认网关地址
     *
     */
    @POST("api/gateway/")
    @FormUrlEncoded
    Call<String> post(@FieldMap Map<String, Object> params);

    /**
     * FormData请求有Token
     */
    @POST("")
    @FormUrlEncoded
    Call<String> post(@Url String url, @Header("token") String token, @FieldMap Map<String, Object> params);

    /**
     * FormData请求无Token
     */
    @POST("")
    @FormUrlEncoded
    Call<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 提交Json格式的数据到服务器
     */
    @POST("")
    @Headers("Content-type:application/json;charset=UTF-8")
    Call<String> commitJson(@Url String url, @Body RequestBody route);

    /**
     * 提交Json格式的数据到服务器
     */
    @POST("")
    @Headers("Content-type:application/json;charset=UTF-8")
    Call<String> commitJson(@Url String url, @Header("token") String token,  @Body RequestBody route);

    /**
     * 获取新闻
     */
    @GET("")
    Call<String> getNews(@Url String url);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
    /**
     * 文件上传
     */
    @POST("")
    Call<String> uploadFile(@Url String url, @Body MultipartBody params);

}
