/*
 * Minimal login test contract: the model calls back through an HttpRequestListener typed to
 * String, and the view adds progress-dialog control.
 */
package com.mz.djt.contract;

import com.mz.module_common.http.HttpRequestListener;
import com.mz.module_common.mvp.IModel;
import com.mz.module_common.mvp.IView;

public interface NetTestContract {

    interface Model extends IModel {
        void login(String username, String pwd, HttpRequestListener<String> listener);
    }

    interface View extends IView {

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Re-declares the IView method without changing its signature.
         */
        @Override
        void showMessage(String message);
    }

    interface Presenter {
        void login();
    }


}
