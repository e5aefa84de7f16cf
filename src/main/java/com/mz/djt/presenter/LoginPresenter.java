/*
 * Handles sign-in and the saved login state. A login request runs only when the user name and
 * password are both non-empty. On success, the response, session id and remember-password choice
 * are written through the model and an analytics record is posted. The user then either proceeds
 * directly or picks a role in a bottom dialog. The saved name, password and a short list of recent
 * accounts are read back from preferences for the login screen.
 */
package com.mz.djt.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.contract.ILogin;
import com.mz.djt.model.LoginModel;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.utils.AppUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.network.NetUtil;
import com.mz.djt.utils.ui.BottomSelect;
import com.evremex.buryingpoint.BuryingClient;
import com.evremex.buryingpoint.model.LoginBurying;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LoginPresenter implements ILogin.LoginPresenterI {

    private ILogin.LoginViewI loginView;
    private LoginModel loginModel;

    public LoginPresenter(ILogin.LoginViewI loginViewI) {
        this.loginView = loginViewI;
        loginModel = new LoginModelImp();
    }

    @Override
    public void Login() {
        // If either field is empty nothing happens: no progress indicator and no message.
        if (!TextUtils.isEmpty(loginView.getUserName()) && !TextUtils.isEmpty(loginView.getPassword())) {
            loginView.isShowProgress(true);
            getlogindata();
        }
    }

    private void getlogindata() {
        loginModel.Login(loginView.getUserName(), loginView.getPassword(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                loginView.isShowProgress(false);
                loginModel.save("isLogin", "true");
                loginModel.save("loginInfo", response);
                loginModel.save("loginRememberPassword", String.valueOf(loginView.getRememberPassword()));
                // The session id is pulled from the sessionId node of the raw response JSON.
                loginModel.save("sessionId", GsonUtil.parseJsonGetNode(response, "sessionId").getAsString());
                // Without remember-password, the stored name and password are overwritten with
                // empty strings, which clears any earlier saved credentials.
                if (loginView.getRememberPassword()) {
                    loginModel.save("loginName", loginView.getUserName());
                    loginModel.save("loginPassword", loginView.getPassword());
                } else {
                    loginModel.save("loginName", "");
                    loginModel.save("loginPassword", "");
                }
                // The profile sign-in and the role step run only when getLoginInfo returns data;
                // otherwise the progress indicator is already hidden and the screen stays as it
                // is.
                LoginInfoBean data=ImApplication.getLoginInfo();
                if (data !=null){
                    MobclickAgent.onProfileSignIn(String.valueOf(data.getUserId()));
                    doAfterLogin(data);
                }
            }

        }, new FailureListener() {
            @Override
            public void onError(String errorMessage) {
                loginView.isShowProgress(false);
                loginView.showErrorMsg(errorMessage);

            }
        });
    }

    private void doAfterLogin(LoginInfoBean data) {
        // The finally block shows the role step even when building or saving the analytics record
        // throws, so a failure there does not stop login.
        try {
             postLoginBurying(data);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            showRoleChooseDialog();
        }
    }

    private void postLoginBurying(LoginInfoBean data) {
        String name=loginView.getUserName();
        long userID=data.getUserId();
        String sessionID=data.getSessionId();
        String networkState=String.valueOf(NetUtil.getNetWorkState(loginView.getContext()));
        String ip= AppUtil.getIp(loginView.getContext());
        String longtude = loginView.getLongitude();
        String latitude = loginView.getLatitude();
        String address=loginView.getAddress();
        String timeStamp= String.valueOf(Calendar.getInstance().getTimeInMillis());
        String deviceBrand= AppUtil.getDevicesBrand();
        String deviceID=AppUtil.getDevicesId(loginView.getContext());
        String deviceSystem="android "+ Build.MODEL;
        String systemVersion=Build.VERSION.RELEASE;
        String clientVersion=AppUtil.getVersionName(loginView.getContext());
        // The record combines user and session data with network, IP, location, time and device
        // details read at this moment.
        LoginBurying loginBurying=new LoginBurying(0L,name,userID,sessionID,
                networkState,ip,longtude,latitude,address,timeStamp,deviceBrand,deviceID,
                deviceSystem,systemVersion,clientVersion,"henan","dongjiantong", Calendar.getInstance());
        BuryingClient.INSTANCE.saveLoginBurying(loginBurying);
    }

    @Override
    public boolean hasRememberPassword() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String result = preferencesUtil.get("loginRememberPassword");
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        // Boolean.valueOf yields true only for the text true, ignoring case; any other stored
        // value means false.
        return Boolean.valueOf(result).booleanValue();
    }

    @Override
    public String getName() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        return preferencesUtil.get("loginName");
    }

    @Override
    public String getPassword() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        return preferencesUtil.get("loginPassword");
    }

    @Override
    public List<String> getStoredAccounts() {
        List<String> result = new ArrayList<>();
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String json = preferencesUtil.get("loginAccounts");
        // With nothing stored, an empty list is returned; otherwise the stored JSON array of names
        // is parsed.
        if (!TextUtils.isEmpty(json)) {
            result = GsonUtil.parseList(json, String.class);
        }
        return result;

    }

    private void showRoleChooseDialog() {
        LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
        // A missing info object or an empty role list ends the flow with a toast, and loginSuccess
        // is not called.
        if (loginInfoBean == null || loginInfoBean.getAppRole() == null ||
                loginInfoBean.getAppRole().size() == 0) {
            Toast.makeText(loginView.getContext(), "用户信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // With one role the user signs in directly; with two or more roles, only the first two are
        // offered in the dialog.
        if (loginInfoBean.getAppRole().size() == 1) {
            loginView.loginSuccess();
        } else {
            List<LoginInfoBean.AppRoleBean> beans = loginInfoBean.getAppRole();
            BottomSelect bottomSelect = new BottomSelect(loginView.getContext());
            bottomSelect.show();
            bottomSelect.setBottomSelectOne(beans.get(0).getRoleName(), hideView -> {
                hideView.hide();
                loginView.loginSuccess();
            });
            bottomSelect.setBottomSelectTwo(beans.get(1).getRoleName(), hideView -> {
                // move the second role to the front
                LoginInfoBean.AppRoleBean appRoleBean1 = beans.get(0);
                LoginInfoBean.AppRoleBean appRoleBean2 = beans.get(1);
                beans.remove(0);
                beans.remove(0);
                beans.add(0, appRoleBean1);
                beans.add(0, appRoleBean2);
                hideView.hide();
                loginModel.save("loginInfo", GsonUtil.obj2Json(ImApplication.loginInfoBean));
                loginView.loginSuccess();
            });
        }
    }


    @Override
    public void saveAccount(List<String> list) {
        String name = getName();
        if (list.contains(name)) {
            list.remove(name);
        } else {
            if (list.size() >= 5) {
                list.remove(4);
            }
        }
        list.add(0, name);
        loginModel.save("loginAccounts", GsonUtil.obj2Json(list));
    }
}
