/*
 * Sends a login request through the model with a fixed account and password. The request's
 * subscription is handed to the base presenter through addDispose.
 */
package com.mz.djt.presenter;

import com.mz.djt.contract.NetTestContract;
import com.mz.module_common.http.HttpRequestListener;
import com.mz.module_common.mvp.BasePresenterTemp;

import io.reactivex.disposables.Disposable;

public class NetTestPresenter extends BasePresenterTemp<NetTestContract.Model,NetTestContract.View> implements NetTestContract.Presenter {

    public NetTestPresenter(NetTestContract.Model model, NetTestContract.View view) {
        super(model, view);
    }

    @Override
    public void login() {
        mModel.login("10000000000", "PASSWORD_PLACEHOLDER", new HttpRequestListener<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered as soon as the request starts, so the base
                // presenter holds it before any result arrives.
                addDispose(d);
            }

            @Override
            public void success(String string) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }
}
