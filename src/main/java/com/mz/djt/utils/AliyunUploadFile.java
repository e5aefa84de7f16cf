/*
 * Uploads a local file to an OSS bucket. uploadFile derives the object key, builds a put request
 * and sends it through a client that getOss creates once and then reuses. The progress and
 * completion callbacks are each reposted through mainHandler, so the UploadInterface methods run
 * on the main thread.
 */
package com.mz.djt.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.ImApplication;

import java.io.File;

/**
 * 阿里云 OSS 文件上传。文件的访问地址为 baseUrl + "/" + 对象名，对象名只由文件名决定，
 * 所以上传前就能算出上传后的地址（离线记录提交时用到）。
 */
public class AliyunUploadFile {

    /**
     * OSS 访问域名（自定义域名，文件直接挂在其根路径下）
     */
    public static final String endpoint = "http://files.example:8002";
    public static final String baseUrl = endpoint;
    private static final String bucketName = "fileoss";
    private static final String objectDir = "fileoss/";
    private static final String accessKeyId = "djt-app";
    private static final String accessKeySecret = "djt-app";

    /**
     * Shared by every upload, and stays null until the first getOss call.
     */
    private static OSS oss;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static OSS getOss() {
        if (oss == null) {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds, so 15 * 1000 is 15 seconds, and a failed request
            // gets up to two retries.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            conf.setHttpDnsEnable(false);
            oss = new OSSClient(ImApplication.mAppContext, endpoint, credentialProvider, conf);
        }
        return oss;
    }

    /**
     * 本地路径或已上传文件的地址 → 对象名
     */
    public static String getObjectKey(String path) {
        // Keeps only the last path segment: a path ending in /photos/a.jpg becomes objectDir +
        // "a.jpg", and an uploaded address with the same file name gives the same key. Files that
        // share a name in different folders therefore share a key.
        return objectDir + new File(path).getName();
    }

    /**
     * 上传文件，回调在主线程；成功时给出文件的访问地址
     */
    public static void uploadFile(String filePath, UploadInterface uploadInterface) {
        String objectKey = getObjectKey(filePath);
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, filePath);
        request.setProgressCallback((putObjectRequest, currentSize, totalSize) ->
                mainHandler.post(() -> uploadInterface.onProgress(putObjectRequest, currentSize, totalSize)));
        getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                // The address is baseUrl, then a slash, then the key, for example baseUrl + "/" +
                // objectDir + "a.jpg".
                mainHandler.post(() -> uploadInterface.onSuccess(putObjectRequest, result, baseUrl + "/" + objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                String msg = "上传失败";
                // A client-side error message takes priority over the service's raw message, and
                // the default text remains only when both are null.
                if (clientException != null) {
                    msg = clientException.getMessage();
                } else if (serviceException != null) {
                    msg = serviceException.getRawMessage();
                }
                // Copied into a variable that is never reassigned so the lambda can capture it.
                String error = msg;
                mainHandler.post(() -> uploadInterface.onFailure(error));
            }
        });
    }
}
