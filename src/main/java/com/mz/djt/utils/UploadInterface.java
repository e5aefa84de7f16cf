/*
 * Callback contract for an OSS upload: byte-count progress while sending, then success with the
 * object's URL or failure with a message.
 */
package com.mz.djt.utils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface UploadInterface {
    void onSuccess(PutObjectRequest request, PutObjectResult result, String Url);

    void onFailure(String msg);

    void onProgress(PutObjectRequest request, long currentSize, long totalSize);
}
