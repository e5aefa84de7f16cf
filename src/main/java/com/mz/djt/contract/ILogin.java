/*
 * Login view/presenter contract: the presenter reads credentials, location and the remember flag
 * from the view, then reports through loginSuccess or showErrorMsg and stores account names.
 */
package com.mz.djt.contract;

import android.app.Activity;

import java.util.List;

public interface ILogin {
    interface LoginViewI{

        String getUserName();

        String getPassword();

        Activity getContext();

        void isShowProgress(Boolean isShow);

        String getLongitude();

        String getLatitude();

        String getAddress();

        boolean getRememberPassword();

        void loginSuccess();

        void showErrorMsg(String msg);
    }

    interface LoginPresenterI{
        void Login();

        String getName();

        String getPassword();

        boolean hasRememberPassword();

        void saveAccount(List<String> accounts);

        List<String> getStoredAccounts();
    }
}
