/*
 * Login screen that collects credentials and location and hands them to a LoginPresenter, which
 * calls back into this view. initView prefills the stored name, password and remember flag,
 * attaches an account autocomplete popup, and requests coarse location; once permission is
 * granted, an AMap client updates longitude and latitude every 2 seconds and reverse-geocodes each
 * fix into mAddress. The login button calls the presenter, which reads the fields through the
 * getters and reports back through isShowProgress, showErrorMsg and loginSuccess. For some roles a
 * network error opens an offline-mode dialog that checks the typed credentials against those saved
 * in preferences before entering the app.
 */
package com.mz.djt.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.ILogin;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.presenter.LoginPresenter;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.task.yzda.AquacultureArchiveActivity;
import com.mz.djt.utils.AppUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements ILogin.LoginViewI, View.OnClickListener, PopupWindow.OnDismissListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Flipped on each tap of the eye icon; false means the password is masked.
     */
    private boolean showPassword = false;
    private GeocodeSearch geocodeSearch;
    /**
     * longitude and latitude stay 0.0 until the first successful fix, so getLongitude and
     * getLatitude return "0.0" if login happens before location arrives.
     */
    private double longitude;
    private double latitude;
    /**
     * Stays null until onRegeocodeSearched receives a result, so getAddress can return null.
     */
    private String mAddress;

    private ILogin.LoginPresenterI loginPresenterI;//登录接口

    private EditText et_login_account;
    private EditText et_login_password;
    private CheckBox loginRememberPassword;
    private ImageView mAccountStore;
    private ImageView mShowPassword;
    private LinearLayout mAccountContainer;
    private PopupWindow mSelectWindow;
    private LayoutInflater mInflater;
    /**
     * Accounts from the presenter; the popup's delete button removes entries here, and
     * loginSuccess passes this same list, deletions included, to saveAccount.
     */
    private List<String> mAccounts;
    /**
     * Matches from the previous keystroke, kept so the popup is not rebuilt while the set of
     * matching accounts stays the same.
     */
    private List<String> previousCounts;
    private AMapLocationClient mClient;
    private String url, version;
    /**
     * 网络信号强度
     */
    private int Itedbm;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        version = AppUtil.getVersionName(this);
        setChildTitle("登录");
        setToolBarVisibility(View.GONE);
        et_login_account = (EditText) findViewById(R.id.et_login_account);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        loginRememberPassword = findViewById(R.id.remember_password);
        mAccountStore = findViewById(R.id.account_store);
        mShowPassword = findViewById(R.id.hide);
        mAccountContainer = findViewById(R.id.account_container);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        findViewById(R.id.tv_login_login).setOnClickListener(this);
        findViewById(R.id.tv_login_forgetpassword).setOnClickListener(this);
        mAccountStore.setOnClickListener(this);
        mShowPassword.setOnClickListener(this);

        // The presenter must exist before the getName, getPassword and getStoredAccounts calls
        // below.
        loginPresenterI = new LoginPresenter(this);
        String name = loginPresenterI.getName();
        String pass = loginPresenterI.getPassword();
        boolean isPass = loginPresenterI.hasRememberPassword();
        mAccounts = loginPresenterI.getStoredAccounts();

        // Created before requestLocationPermission, because the location callback calls
        // getFromLocationAsyn on it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);


        if (!TextUtils.isEmpty(name)) {
            et_login_account.setText(name);
        }
        if (!TextUtils.isEmpty(pass)) {
            et_login_password.setText(pass);
        }
        loginRememberPassword.setChecked(isPass);
        // The watcher is attached only when accounts exist at startup, so with none stored typing
        // never opens a suggestion popup.
        if (mAccounts != null && mAccounts.size() > 0) {
            et_login_account.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString();
                    // Case-sensitive substring match: with accounts ["admin", "adm2", "bob"] and
                    // input "adm", filtering becomes ["admin", "adm2"]; an empty input matches
                    // every account.
                    List<String> filtering = new ArrayList<>(5);
                    for (String account : mAccounts) {
                        if (account.contains(input)) {
                            filtering.add(account);
                        }
                    }
                    // On the first change there is nothing to compare, so execution falls through
                    // to show the popup.
                    if (previousCounts == null) {
                        previousCounts = filtering;
                    } else {
                        // Compares by size and membership: ["admin","adm2"] against
                        // ["adm2","admin"] counts as equal, and the early return keeps the current
                        // popup as it is. With duplicates, ["a","a"] against ["a","b"] also
                        // passes.
                        boolean equal = filtering.size() == previousCounts.size();
                        if (equal) {
                            for (String account : filtering) {
                                if (!previousCounts.contains(account)) {
                                    equal = false;
                                }
                            }
                        }
                        if (equal) {
                            return;
                        }
                    }
                    previousCounts = filtering;
                    // The old popup is dismissed first because showAccountChoiceWindow replaces
                    // mSelectWindow with a new window.
                    if (mSelectWindow != null && mSelectWindow.isShowing()) {
                        mSelectWindow.dismiss();
                    }
                    // Needs a non-empty input, so clearing the field closes the popup without
                    // opening another.
                    if (filtering.size() > 0 && !TextUtils.isEmpty(input)) {
                        showAccountChoiceWindow(filtering);
                    }
                }
            });
        }
        // Done last so every view and geocodeSearch is ready before a location callback can run.
        requestLocationPermission();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_login;
    }

    @Override
    public String getUserName() {
        // Returns the trimmed text, or shows a toast and returns null when it is empty; callers
        // must handle null.
        String account = et_login_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入用户名");
            return null;
        }
        return account;
    }

    @Override
    public String getPassword() {
        // Same contract as getUserName: trimmed text, or a toast and null when empty.
        String password = et_login_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return null;
        }
        return password;
    }

    @Override
    public boolean getRememberPassword() {
        // Reports true to the presenter independent of the loginRememberPassword checkbox state.
        return true;
    }

    @Override
    public String getLongitude() {
        // String.valueOf of the double, e.g. 116.4 becomes "116.4", and "0.0" before any fix.
        return String.valueOf(longitude);
    }

    @Override
    public String getLatitude() {
        return String.valueOf(latitude);
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public void showErrorMsg(String msg) {
        // The stored approleCode is parsed first; if it cannot be parsed as an int, or msg is
        // null, the exception is caught and the message is shown as a toast. For the four listed
        // roles, only the two network-failure messages open the offline dialog; every other case
        // shows a toast.
        try {
            PreferencesUtil safBreffer = new PreferencesUtil(ImApplication.mAppContext);
            int approleCode = Integer.valueOf(safBreffer.get("approleCode"));
            if (approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()
                    || approleCode == RoleEnum.FARM_STAFF.getRoleCode()
                    || approleCode == RoleEnum.RETAIL.getRoleCode()
                    || approleCode == RoleEnum.VILLAGE_VET.getRoleCode()) {
                if (msg.equals("网络无连接，请检查网络!") || msg.equals("timeout")) {
                    showDialog();
                } else {
                    showToast(msg);
                }
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            showToast(msg);
        }

    }

    @Override
    public void isShowProgress(Boolean flag) {
        // flag is a boxed Boolean, so a null argument throws NullPointerException on unboxing.
        if (flag) {
            showWaitProgress("正在登录");
        } else {
            hideWaitProgress();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_store:
                if (mAccounts != null && mAccounts.size() > 0) {
                    // Turns the dropdown arrow upside down; onDismiss turns it back to 0 when the
                    // popup closes.
                    mAccountStore.setRotation(180);
                    // Passes a copy, so the list held by the adapter is separate from mAccounts.
                    showAccountChoiceWindow(new ArrayList<>(mAccounts));
                }
                break;
            case R.id.hide:
                showPassword = !showPassword;
                if (showPassword) {
                    mShowPassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.login_password_show));
                    // HideReturnsTransformationMethod shows the text in plain form, while
                    // PasswordTransformationMethod masks it again.
                    et_login_password.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    mShowPassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.login_password_hide));
                    et_login_password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_login_forgetpassword: //忘记密码
                startActivity(ForgetPassWord.class, null);
                break;
            case R.id.tv_login_login: //登录
                // The presenter pulls the username, password, location and address through this
                // view's getters.
                loginPresenterI.Login();
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result leaves any earlier mAddress in place; the result code i is not checked.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        mAddress = regeocodeAddress.getFormatAddress();
    }

    @TargetApi(23)
    private void requestLocationPermission() {
        // When permission is missing, the result arrives in onRequestPermissionsResult with
        // request code 1; on a grant that handler calls back here, and the else branch then starts
        // location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    private void setOnLocationListener() {
        // Each call creates a new client and overwrites mClient; onDestroy stops and releases the
        // client it holds.
        mClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Runs on every location update; on success it stores the coordinates and starts an
        // asynchronous reverse geocode with radius 0 in AMap coordinates, whose result arrives in
        // onRegeocodeSearched.
        mClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    LatLonPoint point = new LatLonPoint(latitude, longitude);
                    RegeocodeQuery query = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                } else {
                    Log.e("Location", "Location error: (" + aMapLocation.getErrorCode() + ")" + aMapLocation.getErrorInfo());
                }
            }
        });
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a 2000 ms interval, updates keep arriving, and keep overwriting the coordinates and
        // address, until onDestroy stops the client.
        option.setInterval(2000);
        mClient.setLocationOption(option);
        mClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showToast("请允许程序使用定位权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getNoteInfo() {

        // With Wi-Fi enabled, RSSI decides the mode: -55 dBm passes the -60 threshold and logs in
        // directly, while -70 dBm opens the offline dialog; with Wi-Fi off, a mobile signal
        // listener makes the decision instead.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            //判断信号强度
            int wifi = wifiManager.getConnectionInfo().getRssi();
            if (wifi > -60) {
                choiceModel(2); //有网
            } else {
                choiceModel(1); //无网
            }
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            MyPhoneStateListener MyListener = new MyPhoneStateListener(tm);
            tm.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        }


    }

    // 监听移动网络信号强度（LTE/UMTS）
    class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Kept to read the network type on each callback and to unregister this listener once a
         * decision is made.
         */
        private final TelephonyManager tm;

        MyPhoneStateListener(TelephonyManager tm) {
            this.tm = tm;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Tokens come from splitting SignalStrength.toString() on spaces; if there are fewer
            // than ten tokens, or the tenth is not an integer, the access or parseInt throws.
            String signInfo = signalStrength.toString();
            String[] parts = signInfo.split(" ");
            // Only LTE and UMTS are handled; for other network types the listener stays registered
            // and waits for the next callback.
            if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                /**
                 * 信号强度取自第10个字段
                 */
                Itedbm = Integer.parseInt(parts[9]);
                Log.i("devuser", "Itedbm = " + Itedbm);
                // Example: -85 passes the -90 threshold and logs in, while -95 opens the offline
                // dialog.
                if (Itedbm > -90) {
                    choiceModel(2);
                } else {
                    choiceModel(1);
                }
                // Unregisters after the first decision, so at most one login or dialog comes from
                // this listener.
                tm.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    //判断是否是离线或者有网模式，有网模式直接登录，离线模式根据弹框选择
    private void choiceModel(int type) {
        // Values other than 1 and 2 do nothing.
        if (type == 1) {
            showDialog();
        } else if (type == 2) {
            loginPresenterI.Login();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("离线模式");
        builder.setMessage("当前网络状况差，是否进入离线模式？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferencesUtil safBreffer = new PreferencesUtil(ImApplication.mAppContext);
                // getUserName and getPassword can toast and return null when a field is empty, and
                // equals(null) is false, so the mismatch toast then appears as well.
                String savedPassword = safBreffer.get("loginPassword");
                String savedName = safBreffer.get("loginName");
                if (savedName != null && savedName.equals(getUserName())
                        && savedPassword != null && savedPassword.equals(getPassword())) {
                    PreferencesUtil pref = new PreferencesUtil(ImApplication.mAppContext);
                    int approleCode = Integer.valueOf(pref.get("approleCode"));
                    // Village vet and farm epidemic roles load the cached login info, switch to
                    // offline mode and open MainActivity without finishing this screen.
                    if (approleCode == RoleEnum.VILLAGE_VET.getRoleCode()) {
                        ImApplication.getLoginInfo();//村医
                        ImApplication.offlineMode = true;
                        startActivity(MainActivity.class, null);
                    } else if (approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {//防疫员
                        ImApplication.getLoginInfo();
                        ImApplication.offlineMode = true;
                        startActivity(MainActivity.class, null);
                    } else {
                        // All other roles load the configuration and dictionary, then look up user
                        // info using the first role code of the cached login info.
                        MapConstants.getConfigurationFile();
                        MapConstants.checkDictionaryVersion();
                        getUserInfo(ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode());
                    }
                } else {
                    showToast("您输入的账号密码与上次登录不符，请核对后重试");
                }
            }
        });
        // Cancel only closes the dialog; the user stays on the login screen.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Builds a new popup on each call. Its width is the measured width of the account container
     * and it drops down directly beneath it.
     */
    private void showAccountChoiceWindow(List<String> filtering) {
        @SuppressLint("InflateParams")
        View rootView = mInflater.inflate(R.layout.login_account_list, null);
        RelativeLayout selectLayout = rootView.findViewById(R.id.input_select_list_layout);
        RecyclerView accountList = rootView.findViewById(R.id.input_select_list);
        accountList.setLayoutManager(new LinearLayoutManager(this));
        AccountAdapter adapter = new AccountAdapter();
        accountList.setAdapter(adapter);
        adapter.setNewData(filtering);
        mSelectWindow = new PopupWindow(selectLayout, mAccountContainer.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSelectWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mSelectWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mSelectWindow.setOutsideTouchable(true);
        // Set to false after the constructor's true, so the account EditText keeps input focus and
        // typing continues while the list is open.
        mSelectWindow.setFocusable(false);
        mSelectWindow.setOnDismissListener(this);
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        // Together with outside-touchable, the background lets a tap outside the popup dismiss it,
        // which then triggers onDismiss.
        mSelectWindow.setBackgroundDrawable(cd);
        mSelectWindow.showAsDropDown(mAccountContainer, 0, 0);
    }

    @Override
    public void loginSuccess() {
        // The order matters: load the configuration and dictionary, leave offline mode, save the
        // accounts, then open MainActivity and finish, so Back does not return to the login
        // screen.
        MapConstants.getConfigurationFile();
        MapConstants.checkDictionaryVersion();
        ImApplication.offlineMode = false;
        loginPresenterI.saveAccount(mAccounts);
        startActivity(MainActivity.class, null);
        finish();
    }

    @Override
    public void onDismiss() {
        mAccountStore.setRotation(0);
    }

    @Override
    protected void onDestroy() {
        // The null check covers runs where location permission was never granted and no client was
        // created.
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
        super.onDestroy();
    }

    /**
     * Rows of the account popup: tapping a row fills the account field, and its delete button
     * removes that account.
     */
    class AccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        AccountAdapter() {
            super(R.layout.login_account_list_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.account, MyTextUtil.checkText(item));
            // Removes the row from the adapter by position and from mAccounts by value; with
            // duplicate entries, List.remove drops only the first equal string.
            helper.getView(R.id.delete_button).setOnClickListener(v -> {
                remove(helper.getAdapterPosition());
                mAccounts.remove(item);
                mSelectWindow.dismiss();
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            // setText fires the text watcher synchronously; if the match set changes, the watcher
            // replaces mSelectWindow with a new popup, and the next line dismisses that new one.
            et_login_account.setText(item);
            mSelectWindow.dismiss();
            // Clears the password so that a previously filled password is not kept for the newly
            // chosen account.
            et_login_password.setText("");
        }
    }

    /**
     * Runs only when loginInfoBean is set. Farm manager, farm staff and retail roles fetch breed
     * manager info asynchronously; any other role gets a toast and the screen closes.
     */
    public void getUserInfo(int roleCode) {//获取用户信息
        UserInfoModel userInfoModel = new UserInfoModelImp();
        if (ImApplication.loginInfoBean != null) {
            showWaitProgress("请稍候...");
            if (RoleEnum.FARM_MANAGER.getRoleCode() == roleCode
                    || RoleEnum.FARM_STAFF.getRoleCode() == roleCode
                    || RoleEnum.RETAIL.getRoleCode() == roleCode) {

                userInfoModel.getBreedManagerInfo(ImApplication.loginInfoBean.getUserId(),
                        object -> {
                            if (object != null) {
                                hideWaitProgress();
                                // A non-null response is parsed from JSON into the application's
                                // BreedManagerBean before switching to offline mode and opening
                                // the archive screen; inside the lambda, this refers to the
                                // activity.
                                ImApplication.setBreedManagerBean(GsonUtil.json2Obj(object, BreedManagerBean.class));
                                ImApplication.offlineMode = true;
                                startActivity(new Intent(this, AquacultureArchiveActivity.class));
                            }
                        }, error -> {
                            hideWaitProgress();
                            showToast("获取用户信息失败");
                        });
            } else {
                showToast("当前用户不是养殖户");
                finishActivity();
            }

        }
    }
}
