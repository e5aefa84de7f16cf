/*
 * Sets up process-wide services and holds static state shared by every screen. The hot-fix manager
 * is configured in attachBaseContext, before onCreate. onCreate prepares preferences before
 * anything else and reads the saved login as its last step. The static role fields stay null until
 * getLoginInfo or the setters fill them. The JSON getters reparse preferences on every call and
 * depend on mAppContext, so they only work after onCreate.
 */
package com.mz.djt;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evremex.buryingpoint.BuryingClient;
import com.google.gson.JsonElement;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.ButcherManagerBean;
import com.mz.djt.bean.CollectManagerBean;
import com.mz.djt.bean.EnterpryBean;
import com.mz.djt.bean.LogisManagerBean;
import com.mz.djt.bean.QuarantineOwnerBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.bean.UserLocalBean;
import com.mz.djt.interceptor.BuryingInterceptor;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.utils.AppUtil;
import com.mz.djt.utils.CrashHandler;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.wellenia.RetrofitClient;

import org.litepal.LitePal;

import java.util.List;

/**
 * 应用入口：保存全局状态（登录信息、当前角色的用户资料、离线模式），并初始化网络、偏好设置、
 * 目录、异常处理、本地数据库、埋点与热修复。
 */
public class ImApplication extends Application implements Configuration.Provider {

    /**
     * Assigned in onCreate. Every static helper below uses it, so calling them earlier throws
     * NullPointerException.
     */
    public static Context mAppContext;
    /**
     * 离线模式：无网络时养殖场、散户、村级防疫员等角色把记录存到本地，联网后再提交
     */
    public static boolean offlineMode = false;

    public static LoginInfoBean loginInfoBean;
    public static GovUserInfoBean govUserInfoBean;
    public static UserLocalBean userLocalBean;
    public static BreedManagerBean breedManagerBean;
    public static ButcherManagerBean butcherManagerBean;
    public static CollectManagerBean collectManagerBean;
    private static LogisManagerBean logisManagerBean;
    public static List<QuarantineOwnerBean> quarantineOwners;

    private static HotFixListener hotFixListener;

    /**
     * 热修复补丁加载结果
     */
    public interface HotFixListener {
        /**
         * mode, code, info and handlePatchVersion are passed through unchanged from the hot-fix
         * library's load callback.
         */
        void hotFixInfo(int mode, int code, String info, int handlePatchVersion);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so mAppContext is still null here. The app's version name is what
        // ties patches to this build.
        super.attachBaseContext(base);
        SophixManager.getInstance().setContext(this)
                .setAppVersion(AppUtil.getVersionName(this))
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // A load result reported before setHotFixListener is called is dropped,
                        // because only the listener current at that moment is told.
                        if (hotFixListener != null) {
                            hotFixListener.hotFixInfo(mode, code, info, handlePatchVersion);
                        }
                    }
                })
                .initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();

        // Runs first because the getters, including getLoginInfo at the end of onCreate, read this
        // preferences store.
        new PreferencesUtil(this).initSharePreferences();
        FileUtil.initDir();
        CrashHandler.getInstance().init(mAppContext);

        new RetrofitClient.RetrofitClientBuilder(mAppContext)
                .setBaseUrl(ApiUrl.BASE_URL)
                .isDebug(ApiUrl.isDebug)
                .addInterceptor(new BuryingInterceptor())
                .build();

        LitePal.initialize(this);

        // 埋点上传用 WorkManager（清单中没有 WorkManager 的初始化组件，这里按本类的配置初始化）
        WorkManager.getInstance(this);
        // Comes after WorkManager.getInstance so that any upload work is enqueued on an already
        // initialised WorkManager.
        BuryingClient.INSTANCE.postCollectedData(this);

        getLoginInfo();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default builder, so WorkManager runs with its standard executor and settings.
        return new Configuration.Builder().build();
    }

    /**
     * 从登录时保存的 "loginInfo" 取登录信息
     */
    public static LoginInfoBean getLoginInfo() {
        // The key must match the one used when the login is saved.
        String json = new PreferencesUtil(mAppContext).get("loginInfo");
        // An empty or missing value sets loginInfoBean back to null, so the field always reflects
        // what is currently stored.
        loginInfoBean = TextUtils.isEmpty(json) ? null : GsonUtil.json2Obj(json, LoginInfoBean.class);
        return loginInfoBean;
    }

    /**
     * 兽药经营企业信息（登录后保存在 "enterpry"）
     */
    public static EnterpryBean getEnterpryInfo() {
        String json = new PreferencesUtil(mAppContext).get("enterpry");
        // Nothing is cached: each call reads and parses the stored JSON again.
        return TextUtils.isEmpty(json) ? null : GsonUtil.json2Obj(json, EnterpryBean.class);
    }

    /**
     * 规模场防疫员所属的养殖场：保存的散户列表（"RetailsFarmListItemBean"）中的第一个
     */
    public static RetailsFarmListItemBean getRetailsFarmListItemBean() {
        String json = new PreferencesUtil(mAppContext).get("RetailsFarmListItemBean");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonElement list = GsonUtil.parseJsonGetNode(json, "list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return null;
        }
        // For a stored value shaped like {"list":[a,b]}, returns a. A missing value, an absent or
        // non-array "list", or an empty array all give null before get(0) is reached.
        return GsonUtil.parseJsonArrayList(list.getAsJsonArray(), RetailsFarmListItemBean.class).get(0);
    }

    public static String getSourceString(int resId) {
        // Lets code without an Activity resolve string resources. It needs onCreate to have set
        // mAppContext.
        return mAppContext.getString(resId);
    }

    public static void setHotFixListener(HotFixListener listener) {
        hotFixListener = listener;
    }

    public static void setBreedManagerBean(BreedManagerBean bean) {
        breedManagerBean = bean;
    }

    public static void setButcherManagerBean(ButcherManagerBean bean) {
        butcherManagerBean = bean;
    }

    public static void setCollectManagerBean(CollectManagerBean bean) {
        collectManagerBean = bean;
    }

    public static void setLogisManagerBean(LogisManagerBean bean) {
        logisManagerBean = bean;
    }

    public static void setGovUserInfoBean(GovUserInfoBean bean) {
        govUserInfoBean = bean;
    }

    public static void setQuarantineOwners(List<QuarantineOwnerBean> owners) {
        quarantineOwners = owners;
    }
}
