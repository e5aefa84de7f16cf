/*
 * Provides one shared instance that sends a login request through the module_common
 * RetrofitClient. It hands the result to an HttpRequestListener instead of the success/failure
 * listener pair used elsewhere.
 */
package com.mz.djt.model;

import com.mz.djt.contract.NetTestContract;
import com.mz.module_common.http.HttpRequestListener;
import com.mz.module_common.http.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络测试模型层
 */

public class NetTestModel implements NetTestContract.Model {

    private static NetTestModel instance;

    private NetTestModel() {}

    /**
     * Creates the instance lazily and checks for null again inside the class lock, so two threads
     * racing on first use do not both construct one.
     */
    public static NetTestModel getInstance() {
        if (instance == null) {
            synchronized (NetTestModel.class) {
                if (instance == null) {
                    instance = new NetTestModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends only the credentials and the operation name by POST, without the device fields that
     * LoginModelImp adds.
     */
    @Override
    public void login(String userName, String password, HttpRequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("pampasCall", "app.sso.login");
        RetrofitClient.getInstance().fetch(RetrofitClient.Method.POST, params, listener);
    }

    @Override
    public void onDestroy() {

    }
}
