package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScanCodeModellmp implements ScanCodeModel {

    @Override
    public void scanCode(String code, SuccessListener rListener, FailureListener fListener) {
        // This request goes to a fixed absolute URL instead of the pampasCall route and sends no
        // session id. The code is URL-encoded and appended as the zsm query value.
        String encodedCode;
        try {
            encodedCode = URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String url ="http://203.0.113.10:86/eplatform-sy-org-web/api/outws/zsmInfo/getZsmInfo?zsm="+encodedCode;
        new RetrofitUtil().setUrl(url)
                .Success(rListener).Failure(fListener).post();
    }
}
