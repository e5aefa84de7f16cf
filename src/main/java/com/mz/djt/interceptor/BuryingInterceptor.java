/*
 * OkHttp interceptor that times every call and, when a POST form body carries a pampasCall field,
 * hands a tracking event to BuryingClient once the response has come back. The event holds the
 * logged-in user id, the stored session id, the start and end times, and the pampasCall and
 * toStatus values taken from the form. The response passes through unchanged.
 */
package com.mz.djt.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mz.djt.ImApplication;
import com.mz.djt.utils.PreferencesUtil;
import com.evremex.buryingpoint.BuryingClient;
import com.evremex.buryingpoint.model.EventBurying;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BuryingInterceptor implements Interceptor {


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The start time is taken before proceed, so the recorded span covers the whole network
        // call.
        long startTime = Calendar.getInstance().getTimeInMillis();
        Request request = chain.request();
        String pampasCall = "";
        String toStatus = "";
        String method = request.method();
        // Only POST requests with a FormBody are scanned; any other request leaves pampasCall
        // empty, and then no event is saved.
        if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                    String encodedName = ((FormBody) requestBody).encodedName(i);
                    // Names and values are compared in their encoded form. If a name repeats, the
                    // last value wins.
                    String encodeValue = ((FormBody) requestBody).encodedValue(i);
                    if ("pampasCall".equals(encodedName)) {
                        pampasCall = encodeValue;
                    } else if ("toStatus".equals(encodedName)) {
                        toStatus = encodeValue;
                    }
                }
            }
        }
        //执行请求
        Response response = chain.proceed(request);
        // The end time is taken after chain.proceed returns with the response.
        long endTime = Calendar.getInstance().getTimeInMillis();


        //构建参数
        if (!TextUtils.isEmpty(pampasCall)) {
            long userId;
            // When nobody is logged in, the event is recorded with userId 0.
            if (ImApplication.getLoginInfo() == null) {
                userId = 0;
            } else {
                userId = ImApplication.getLoginInfo().getUserId();
            }
            PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
            String sessionId = preferencesUtil.get("sessionId");
            EventBurying eventBurying = new EventBurying(
                    0,
                    userId,
                    sessionId,
                    "",
                    "",
                    startTime,
                    endTime,
                    "henan",
                    "dongjiantong",
                    Calendar.getInstance());
            // toStatus stays empty when the form had no such field.
            BuryingClient.INSTANCE.saveEventBurying(eventBurying, pampasCall, toStatus);
        }

        return response;
    }
}
