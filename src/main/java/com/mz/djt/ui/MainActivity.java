/*
 * Main screen after login. It reads the first role of the logged-in user from ImApplication,
 * builds a bottom menu for that role, and switches tabs inside R.id.content by hiding every known
 * fragment and then adding or showing the chosen one. At start-up it loads profile data for the
 * role. Farm roles push records saved offline in LitePal to the server, after uploading their
 * attached files. Village vets and farm epidemic users instead download farm, breed, immune and
 * ear-mark data into local tables. The role code saved under "approleCode" in preferences drives
 * menu, tab and title choices, so it must be written before any tab is shown.
 */
package com.mz.djt.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.ButcherManagerBean;
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.bean.ChooseEntity;
import com.mz.djt.bean.CollectManagerBean;
import com.mz.djt.bean.DataVacc;
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.bean.ImmuneRecordDetailCreateDto;
import com.mz.djt.bean.ImmuneRecordDetailQueryDto;
import com.mz.djt.bean.IntroductionRecordBean;
import com.mz.djt.bean.LogisManagerBean;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.OffLineBean;
import com.mz.djt.bean.OfflineFarmsBean;
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.bean.QuarantineOwnerBean;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailMarkBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.bean.UserLocalBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.PortTypeEnum;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.model.OffLineModel;
import com.mz.djt.model.OffLineModelImpl;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.model.RetailModel;
import com.mz.djt.model.RetailModelImp;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.service.DownloadService;
import com.mz.djt.service.NetImmuneService;
import com.mz.djt.service.NetWorkService;
import com.mz.djt.ui.account.AccountManagerFragment;
import com.mz.djt.ui.account.ducha.ShowDuchaFragment;
import com.mz.djt.ui.archives.ArchivesFragment;
import com.mz.djt.ui.archivesTown.TownFileListFragment;
import com.mz.djt.ui.drugStatis.DrugStatisFragment;
import com.mz.djt.ui.drugStatis.DrugStatisGovFragment;
import com.mz.djt.ui.druggovqual.DrugGovStatisFragment;
import com.mz.djt.ui.druggovqual.QualiFragment;
import com.mz.djt.ui.encyclopedia.EncyclopediaFragment;
import com.mz.djt.ui.home.GovHomeFragment;
import com.mz.djt.ui.home.NewsFragment;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.material.MaterialFragment;
import com.mz.djt.ui.me.FarmUserInfoActivity;
import com.mz.djt.ui.me.MeFragment;
import com.mz.djt.ui.opratorArchives.OperatorArchivesManagerFragment;
import com.mz.djt.ui.origins.EarOriginPrintActivity;
import com.mz.djt.ui.origins.OriginWebViewActivity;
import com.mz.djt.ui.origins.OriginsFragment;
import com.mz.djt.ui.quotation.QuotationFragment;
import com.mz.djt.ui.statistics.BreedStatisticsFragment;
import com.mz.djt.ui.task.TaskFragment;
import com.mz.djt.ui.task.shda.RetailFarmDetailsActivity;
import com.mz.djt.ui.task.shda.RetailFarmListFragment;
import com.mz.djt.ui.task.shda.yzcda.RetailYzcAccountFragment;
import com.mz.djt.ui.video.ShowVideoListActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.AppManager;
import com.mz.djt.utils.BottomNavigationViewHelper;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MarkUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.UpdateUtil;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import timber.log.Timber;

/**
 * Implements UploadImg so the file uploads started in commitOffLineData hand control back through
 * toNext. It is also the hot-fix listener that initView registers with ImApplication.
 */
public class MainActivity extends BaseActivity implements UploadImg, ImApplication.HotFixListener {

    /**
     * Farm id of the current breed manager, set in getUserInfo. commitOffLineData only sends
     * records whose farm_id equals it, and it stays 0 until that profile response arrives.
     */
    private long farmId;
    private FragmentManager mFragmentManager;
    private TownFileListFragment mVillageVetListFragment;
    /**
     * Transaction of the latest tab switch. Each show method starts and commits a new one, so no
     * transaction is reused across calls.
     */
    private FragmentTransaction mFragmentTransaction;
    private BottomNavigationView navigation;
    /**
     * One field per tab fragment. Each is created on first show and reused afterwards, and
     * hideFragment must list it so it can be hidden.
     */
    private QuotationFragment quotationFragment;
    private TaskFragment taskFragment;
    private NewsFragment newsFragment;
    private EncyclopediaFragment encyclopediaFragment;
    private BreedStatisticsFragment breedStatisticsFragment;
    private MeFragment meFragment;
    private ArchivesFragment archivesFragment;
    private OriginsFragment originsFragment;
    private RetailFarmListFragment retailFarmListFragment;
    private UserInfoModel mUserInfoModel;

    /**
     * True for 1.5 seconds after a first back press; a second press inside that window exits the
     * app.
     */
    private boolean isExit = false;
    /**
     * Set anew by getRetailFarmList and getRetailFarmData; getOfflineData reuses the instance that
     * getRetailFarmData set.
     */
    private RetailModel mModel;

    private MaterialFragment materialFragment;
    private AccountManagerFragment mAccountManagerFragment;
    private OperatorArchivesManagerFragment mOperatorArchivesManagerFragment;
    private QualiFragment qualiFragment;
    private DrugGovStatisFragment drugGovStatisFragment;
    private ShowDuchaFragment showDuchaFragment;
    private DrugStatisFragment drugStatisFragment;
    private GovHomeFragment govHomeFragment;
    private DrugStatisGovFragment drugStatisGovFragment;
    private RetailYzcAccountFragment retailYzcAccountFragment;
    /**
     * Filled asynchronously by getUserInfoBean, and only for government user types. Until then
     * getAreaCode uses its fallback and the print screen receives a null profile in its bundle.
     */
    private GovUserInfoBean govUserInfoBean;
    private LoginInfoBean loginInfoBean;
    /**
     * Queue of pending offline records. It is created in the farm branch of getUserInfo just
     * before commitOffLineData appends to it. commitData and showCommitErrors read its size, so it
     * must exist before either runs.
     */
    private List<OffLineBean> offLineBeans;
    /**
     * Success and failure tallies of the current commitData batch, reset when the batch starts.
     * When their sum reaches the queue size, every request has answered.
     */
    private int count = 0;
    private int countError = 0;
    /**
     * Page cursor for getOfflineData, starting at 1. diguiMax is the farm count divided by 100,
     * and pages are fetched while the cursor is at most diguiMax + 1.
     */
    private int digui =1;
    private int diguiMax = 1;
    /**
     * First farm returned by getRetailFarmList. The edit button set up in showYzcdaFragment passes
     * it on, so it is null if that list has not loaded yet.
     */
    private RetailsFarmListItemBean itemBean;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so getMessageFromService receives events
        // for the whole life of the activity.
        EventBusUtil.register(this);//注册
        setToolBarVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.help);
        // The toolbar's left help button opens the video list. Some tabs later replace this
        // listener with a drawer toggle, and it stays replaced until this code runs again.
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                Intent intent = new Intent(MainActivity.this, ShowVideoListActivity.class);
                startActivity(intent);
            }
        });
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Shift mode is disabled for the initial menu here and again after each inflateBottomMenu,
        // because inflating replaces the items.
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Everything role-based below uses only index 0 of the role list. A login with no roles
        // takes the else branch, which shows a toast and returns to the login screen.
        if (ImApplication.loginInfoBean != null && ImApplication.loginInfoBean.getAppRole() != null && ImApplication.loginInfoBean.getAppRole().size() != 0) {

            // Must be set before inflateBottomMenu, because farm roles call getOwnerList there and
            // that uses this model.
            mUserInfoModel = new UserInfoModelImp();

            int roleCode = ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode();
            // The role code and name are saved before any tab is shown. showNewsFragment and the
            // navigation listener read the code back from preferences with Integer.valueOf, not
            // from the login bean.
            new PreferencesUtil(MainActivity.this).put("approleCode", String.valueOf(roleCode));
            new PreferencesUtil(MainActivity.this).put("approleName", ImApplication.loginInfoBean.getAppRole().get(0).getRoleName());
            inflateBottomMenu(roleCode);
            // Assigned before the restored-fragment cleanup and before showNewsFragment, since
            // both need it.
            mFragmentManager = getSupportFragmentManager();
            // Fragments restored into R.id.content after recreation are dropped, since the fields
            // that track them start out empty.
            FragmentTransaction restoredTransaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null && fragment.getId() == R.id.content) {
                    restoredTransaction.remove(fragment);
                }
            }
            // commitNow applies the removals synchronously, so the home or news fragment added
            // next is the only one left in R.id.content.
            restoredTransaction.commitNow();
            showNewsFragment();

            // The true flag makes a single-role user load their profile too; with several roles
            // roleChoose loads it regardless.
            roleChoose(true);

            loginInfoBean = ImApplication.loginInfoBean;
            if (null != loginInfoBean) {
                // Only government user types send a request here; its result fills govUserInfoBean
                // for the print screen and getAreaCode.
                getUserInfoBean();
            }
            // The listener is set before the patch query so hotFixInfo can report that query's
            // outcome.
            ImApplication.setHotFixListener(this);
            queryHotFix();

        } else {
            showToast("没有设置角色信息，请联系管理员。");
            // The thread waits 2 seconds so the toast can be read. It then switches to the UI
            // thread to close every activity and open the login screen. An interrupt skips both
            // steps.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(() -> {
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(LoginActivity.class,null);
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }


    }

    private void queryHotFix() {
        // Asks the Sophix library to query for a new patch and load it.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    public void hotFixInfo(int mode, int code, String info, int handlePatchVersion) {
        // Only two patch status codes are handled: a loaded patch shows a short success toast, and
        // one that needs a relaunch asks the user to restart. Every other code is ignored. Both
        // paths go through runOnUiThread, so this callback may arrive on any thread.
        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
            runOnUiThread(() -> Toast.makeText(MainActivity.this, "更新成功", Toast.LENGTH_SHORT).show());

        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
            // The dialog can't be dismissed by back or by tapping outside. Confirming kills the
            // current process so the update takes effect on the next launch; cancelling only
            // closes the dialog.
            runOnUiThread(() -> new AlertDialog.Builder(MainActivity.this)
                    .setCancelable(false)
                    .setTitle("系统检测到更新，是否重启以使其生效?")
                    .setPositiveButton("确定", (dialog, which) ->
                            //杀进程
                            android.os.Process.killProcess(android.os.Process.myPid())
                    )
                    .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                    .create().show());
        }
    }

    /**
     * Handles taps on the bottom menu. Each tap first hides the toolbar's right button, and tabs
     * that need it turn it back on when shown. The item id then selects a show method. Returning
     * false for an unknown id leaves the selected item unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            setRightButtonVisibility(View.GONE);
            // Reads the saved role code as an int. initView and the ROLE_CHANGE event write this
            // value before any tab can be tapped.
            int intValue = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
            // This applies only to the farm and government role group. For them the left help
            // button shows on the statistics, task and me tabs and is hidden on the rest. Other
            // roles keep whatever left-button state the last show method left.
            if (intValue == RoleEnum.FARM_MANAGER.getRoleCode() || intValue == RoleEnum.FARM_STAFF.getRoleCode() || intValue == RoleEnum.RETAIL.getRoleCode() || intValue == RoleEnum.PROVINCE_MAN.getRoleCode() || intValue == RoleEnum.OFFICIAL_VET.getRoleCode() || intValue == RoleEnum.CITY_WATCH_MAN.getRoleCode() || intValue == RoleEnum.REGION_WATCH_MAN.getRoleCode() || intValue == RoleEnum.CO_INSPECTOR.getRoleCode() || intValue == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
                if (item.getItemId() == R.id.navigation_tj || item.getItemId() == R.id.navigation_rw || item.getItemId() == R.id.navigation_wd) {
                    setLeftButtonVisibility(View.VISIBLE);
                } else {
                    setLeftButtonVisibility(View.GONE);
                }
            }

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Home goes to showNewsFragment, which picks either the government home page
                    // or the news list from the saved role.
                    showNewsFragment();
                    return true;
                case R.id.navigation_hq:
                    showQuotationFragment();
                    return true;
                case R.id.navigation_rw:
                    showTaskFragment();
                    return true;
                case R.id.navigation_bk:
                    showTencyclopediaFragment();
                    return true;
                case R.id.navigation_wz:
                    showRetailSourceFragment();
                    return true;
                case R.id.navigation_wd:
                    showMeFragment();
                    return true;
                case R.id.navigation_da:
                    showArchivesFragment();
                    return true;
                case R.id.navigation_shda:
                    showRetailArchivesFragment();
                    return true;
                case R.id.navigation_yzcda:
                    showYzcdaFragment();
                    return true;
                case R.id.navigation_tj:
                    // This one menu id leads to different fragments depending on the role; see
                    // showBreedStatisticsFragment.
                    showBreedStatisticsFragment();
                    return true;
                case R.id.navigation_sy:
                    showOriginsFragment();
                    return true;
                case R.id.navigation_account:
                    showAccountFragment();
                    return true;
                case R.id.navigation_file:
                    showFileFragment();
                    return true;
                case R.id.navigation_drug_gov:
                    showGovDrugFragment();
                    return true;
                case R.id.navigation_drug_statis:
                    showDrugStatisFragment();
                    return true;
                case R.id.navigation_monitor:
                    showMonitorFragment();
                    return true;
            }
            return false;
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageFromService(MessageEvent messageEvent) {
        // Event REQUEST_INSTALL_PERMISSION asks for permission to install packages on Android 8 and later. The settings
        // result comes back as request 666 and is turned into event INSTALL_APK in onActivityResult.
        if (messageEvent.what == EventTag.REQUEST_INSTALL_PERMISSION) {
            // Below Android 8 the event does nothing, because the per-app unknown-sources setting
            // only exists from that version.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The package: URI opens that settings page for this app only.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 666);
            }
        } else if (messageEvent.what == EventTag.ROLE_CHANGE) {
            // A role change reads index 0 again, reloads that role's profile, rebuilds the menu
            // and stores the new code and name. showNewsFragment runs last because it reads the
            // code that was just saved.
            LoginInfoBean.AppRoleBean appRoleBean = ImApplication.getLoginInfo().getAppRole().get(0);
            getUserInfo(appRoleBean.getRoleCode());
            inflateBottomMenu(appRoleBean.getRoleCode());
            new PreferencesUtil(MainActivity.this).put("approleCode", String.valueOf(appRoleBean.getRoleCode()));
            new PreferencesUtil(MainActivity.this).put("approleName", ImApplication.loginInfoBean.getAppRole().get(0).getRoleName());
            showNewsFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onStart() {
        // This runs on every return to the foreground, so the version check and the service start
        // repeat each time. With no roles it shows the same toast and delayed return to login as
        // initView.
        super.onStart();

        if (ImApplication.loginInfoBean != null && ImApplication.loginInfoBean.getAppRole() != null && ImApplication.loginInfoBean.getAppRole().size() != 0) {
            int roleCode = ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode();
            // The two operator roles check their version through checkVersion; every other role
            // uses UpdateUtil.checkAppVersion.
            if (roleCode == RoleEnum.OPERATOR.getRoleCode() || roleCode == RoleEnum.OPERATOR_PEOPLE.getRoleCode()) {
                checkVersion();
            } else {
                //更新
                UpdateUtil.checkAppVersion(this);
            }

            // Farm epidemic users and village vets run NetImmuneService; every other role runs
            // NetWorkService. Calling startService on a service that is already running only
            // delivers another start command, so repeating it in onStart creates no second
            // instance.
            if (roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode() || roleCode == RoleEnum.VILLAGE_VET.getRoleCode()) {
                Intent intent = new Intent(this, NetImmuneService.class);
                startService(intent);
            } else {
                Intent intent = new Intent(this, NetWorkService.class);
                startService(intent);
            }
        } else {
            showToast("没有设置角色信息，请联系管理员。");
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(() -> {
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(LoginActivity.class,null);
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }



    /**
     * Rebuilds the bottom menu for a role group. The menu is cleared first because inflateMenu
     * adds to the existing items, and shift mode is disabled again for the new items. Only the
     * farm group also loads the quarantine owner list. A role that matches no branch keeps the
     * current menu.
     */
    void inflateBottomMenu(int roleCode) {
        if (roleCode == RoleEnum.FARM_MANAGER.getRoleCode() || roleCode == RoleEnum.FARM_STAFF.getRoleCode() || roleCode == RoleEnum.RETAIL.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
            getOwnerList();
        } else if (roleCode == RoleEnum.PROVINCE_MAN.getRoleCode() || roleCode == RoleEnum.OFFICIAL_BUTCHER.getRoleCode() || roleCode == RoleEnum.OFFICIAL_VET.getRoleCode() || roleCode == RoleEnum.CITY_WATCH_MAN.getRoleCode() || roleCode == RoleEnum.REGION_WATCH_MAN.getRoleCode() || roleCode == RoleEnum.CO_INSPECTOR.getRoleCode() || roleCode == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.gov_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.BUTCHER_MANAGER.getRoleCode() || roleCode == RoleEnum.BUTCHERY_STAFF.getRoleCode() || roleCode == RoleEnum.LOGISTICS_CENTER.getRoleCode() || roleCode == RoleEnum.COLLECTION_POINT.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.slaughter_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.rural_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.OPERATOR.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.navigation_operator);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.OPERATOR_PEOPLE.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.navigation_operator_yaoshi);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.GOV_DRUG_CITY.getRoleCode() || roleCode == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.navigation_gov_drug);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.rural_yangzhichang_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        }
    }

    private void checkVersion() {
        // The progress dialog is hidden on both success and failure. A failure shows no message.
        showWaitProgress("获取版本信息...");
        new UserInfoModelImp().checkDrugAppVersion("6", new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                Gson gson = new Gson();
                // Gson maps the JSON object into a HashMap. A non-empty updateUrl means an update
                // is offered, and version is read from the same map.
                Map<String, String> map = gson.fromJson(result, HashMap.class);
                if (!TextUtils.isEmpty(map.get("updateUrl"))) {
                    String downloadUrl = map.get("updateUrl");
                    String versionName = map.get("version");
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("版本更新")
                            .setMessage("有新版本，是否更新？")
                            .setCancelable(true)
                            .setPositiveButton("更新", (dialog, which) -> {
                                // Confirming starts DownloadService with the download URL and
                                // version name as extras. "稍后更新" only dismisses the dialog.
                                final Intent intent = new Intent(MainActivity.this, DownloadService.class);
                                intent.putExtra("downloadUrl", downloadUrl);
                                intent.putExtra("versionName", versionName);
                                startService(intent);
                                dialog.dismiss();
                            })
                            .setNegativeButton("稍后更新", (dialog, which) -> dialog.dismiss())
                            .create().show();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
            }
        });
    }

    /**
     * Loads profile data for the first role. With exactly one role it does so only when on is
     * true; with several roles it always does. A null or empty role list does nothing. Both
     * branches pass index 0, so the flag only matters for single-role users.
     */
    public void roleChoose(boolean on) {

        if (ImApplication.loginInfoBean != null && ImApplication.loginInfoBean.getAppRole() != null && ImApplication.loginInfoBean.getAppRole().size() > 0) {

            if (ImApplication.loginInfoBean.getAppRole().size() == 1 && on) {
                getUserInfo(ImApplication.loginInfoBean.getAppRole().get(0).getRoleCode());
            } else if (ImApplication.loginInfoBean.getAppRole().size() > 1) {
                getUserInfo(ImApplication.loginInfoBean.getAppRole().get(0).getRoleCode());
            }

        }
    }

    /**
     * Fetches and stores the profile that matches selectRole, hiding the progress dialog once data
     * arrives. The network branches treat a failure, and most treat a null body, as an expired
     * session and call ReLogin. Government roles send no request and just clear the four cached
     * manager beans. A null login bean also goes straight to ReLogin.
     */
    public void getUserInfo(int selectRole) {

        if (ImApplication.loginInfoBean != null) {
            showWaitProgress("请稍候...");

            if (RoleEnum.FARM_MANAGER.getRoleCode() == selectRole || RoleEnum.FARM_STAFF.getRoleCode() == selectRole || RoleEnum.RETAIL.getRoleCode() == selectRole) {
                mUserInfoModel.getBreedManagerInfo(ImApplication.loginInfoBean.getUserId(), new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        // For farm roles the body must be neither null nor the literal text "null"
                        // to count as a profile.
                        if (result != null && !result.equals("null")) {
                            hideWaitProgress();
                            ImApplication.setBreedManagerBean(GsonUtil.json2Obj(result, BreedManagerBean.class));
                            // farmId comes from the bean just stored, and it filters which offline
                            // records commitOffLineData sends.
                            farmId = ImApplication.breedManagerBean.getFarmsId();
                            // A fresh queue is created on each profile load, and it must exist
                            // before commitOffLineData appends to it.
                            offLineBeans = new ArrayList<>();
                            // In offline mode nothing is pushed, and the records stay in their
                            // local tables.
                            if (!ImApplication.offlineMode){
                                commitOffLineData();
                            }
                        } else {
                            ReLogin();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        ReLogin();
                    }
                });
            } else if (RoleEnum.BUTCHERY_STAFF.getRoleCode() == selectRole || RoleEnum.BUTCHER_MANAGER.getRoleCode() == selectRole) {
                mUserInfoModel.getButcherManagerInfo(ImApplication.loginInfoBean.getUserId(), new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            hideWaitProgress();
                            ImApplication.setButcherManagerBean(GsonUtil.json2Obj(result, ButcherManagerBean.class));
                        } else {
                            ReLogin();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        ReLogin();
                    }
                });
            } else if (RoleEnum.COLLECTION_POINT.getRoleCode() == selectRole) {
                mUserInfoModel.getCollectManagerInfo(ImApplication.loginInfoBean.getUserId(), new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            hideWaitProgress();
                            ImApplication.setCollectManagerBean(GsonUtil.json2Obj(result, CollectManagerBean.class));
                        } else {
                            ReLogin();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        ReLogin();
                    }
                });
            } else if (RoleEnum.LOGISTICS_CENTER.getRoleCode() == selectRole) {
                mUserInfoModel.getLogisManagerInfo(ImApplication.loginInfoBean.getUserId(), new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            hideWaitProgress();
                            ImApplication.setLogisManagerBean(GsonUtil.json2Obj(result, LogisManagerBean.class));
                        } else {
                            ReLogin();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        ReLogin();
                    }
                });
            } else if (RoleEnum.PROVINCE_MAN.getRoleCode() == selectRole || RoleEnum.OFFICIAL_VET.getRoleCode() == selectRole || RoleEnum.OFFICIAL_BUTCHER.getRoleCode() == selectRole || RoleEnum.CITY_WATCH_MAN.getRoleCode() == selectRole || RoleEnum.REGION_WATCH_MAN.getRoleCode() == selectRole || RoleEnum.CO_INSPECTOR.getRoleCode() == selectRole || RoleEnum.VILLAGE_VET.getRoleCode() == selectRole || selectRole == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
                hideWaitProgress();
                // Government roles carry no manager profile, so all four cached beans are cleared.
                ImApplication.setBreedManagerBean(null);
                ImApplication.setButcherManagerBean(null);
                ImApplication.setCollectManagerBean(null);
                ImApplication.setLogisManagerBean(null);
                // Village vets also refresh the local farm copy through getRetailFarmData.
                if (RoleEnum.VILLAGE_VET.getRoleCode() == selectRole) {
                    getRetailFarmData();
                }
            } else if (RoleEnum.RETAIL.getRoleCode() == selectRole) {
                hideWaitProgress();

            } else if (RoleEnum.OPERATOR.getRoleCode() == selectRole || RoleEnum.OPERATOR_PEOPLE.getRoleCode() == selectRole) {
                mUserInfoModel.queryEnterpry(new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            hideWaitProgress();
                            // Operator roles keep the raw enterprise JSON in preferences under
                            // "enterpry".
                            new PreferencesUtil(MainActivity.this).put("enterpry", result);
                        } else {
                            ReLogin();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        ReLogin();
                    }
                });
                hideWaitProgress();
            } else if (RoleEnum.TOWN_WATCHER.getRoleCode() == selectRole || RoleEnum.CITY_WATCHER.getRoleCode() == selectRole) {

                // Town and city watchers keep their area profile in ImApplication.userLocalBean.
                // An error here is only shown as a toast, without ReLogin.
                mUserInfoModel.getLocalInfo(ImApplication.loginInfoBean.getUserId(), result -> {
                    Timber.d("result:" + result);
                    ImApplication.userLocalBean = GsonUtil.json2Obj(result, UserLocalBean.class);
                }, error -> {
                    showToast(error);
                });
            } else if (selectRole == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
                hideWaitProgress();
                // Farm epidemic users load their farm list, and that load then pulls the farm's
                // data into local tables.
                getRetailFarmList();

            } else {
                hideWaitProgress();
            }
        } else {
            ReLogin();
        }
    }

    /**
     * Replaces the local breed-file, immune and ear-mark tables for one farm, whose id comes from
     * the farm list item held in ImApplication, so that item must be set first. Each table is
     * emptied synchronously before its request is sent, so the rows saved by the callbacks are the
     * only ones left. The breed and immune responses are each parsed as a single object.
     */
    private void getFarmEpidemic() {
        DataSupport.deleteAll(RetailBreedFileBean.class);
        RetailBreedFileModel retailBreedFileModel = new RetailBreedFileModelImp();
        retailBreedFileModel.getOriginStock(ImApplication.getRetailsFarmListItemBean().getFarmsId(), result -> {
            RetailBreedFileBean retailBreedFileBean = GsonUtil.json2Obj(result, RetailBreedFileBean.class);
            retailBreedFileBean.save();
            Log.i("yuhongliu13","result = "+ result);
        }, error -> {
            Log.i("yuhongliu13","error = "+ error);
        });

        DataSupport.deleteAll(RetailImmuneBean.class);

        retailBreedFileModel.getOriginStockLast(ImApplication.getRetailsFarmListItemBean().getFarmsId(), result -> {
            Log.i("yuhongliu10","result = "+ result);
            RetailImmuneBean bean2 = GsonUtil.json2Obj(result, RetailImmuneBean.class);
            bean2.save();
        }, error -> {
            showToast(error);
        });

        DataSupport.deleteAll(RetailMarkBean.class);
        getOfflineMark();
    }

    private void getRetailFarmList() {
        mModel = new RetailModelImp();
        if(!ImApplication.offlineMode){
            // Requests page 1 with 16 rows and an empty filter, and keeps only the first farm.
            mModel.getRetailFarmList(1, 16, "", result -> {
                Log.i("yuhongliu10","result = "+ result);
                JsonArray retailFarms = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray();
                List<RetailsFarmListItemBean> item =  GsonUtil.parseJsonArrayList(retailFarms, RetailsFarmListItemBean.class);
                if(item!=null&&item.size()>0){
                    itemBean = item.get(0);
                    // The whole raw response is stored under "RetailsFarmListItemBean" before
                    // getFarmEpidemic pulls that farm's records.
                    new PreferencesUtil(ImApplication.mAppContext).put("RetailsFarmListItemBean", result);
                    getFarmEpidemic();
                }else {
                    // An empty farm list and a failed request both end in a toast and a forced
                    // logout. In offline mode the method does nothing.
                    showToast("无法获取养殖场信息，请联系管理员");
                    ReLogin();
                }
            }, error -> {
                showToast("无法获取养殖场信息，请联系管理员");
                ReLogin();
            });

        }
    }

    /**
     * Forced logout: clears the saved sessionId, closes every activity and starts the login
     * screen. Because it is started from the application context, which is not an activity, it
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void ReLogin() {
        hideWaitProgress();
        showToast("登陆过期，请重新登陆");
        new LoginModelImp().save("sessionId", "");
        AppManager.getAppManager().finishAllActivity();
        Intent in = new Intent(ImApplication.mAppContext, LoginActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ImApplication.mAppContext.startActivity(in);
    }

    /**
     * Bulk download for village vets, online only. The farm count sets the page limit. If canDown
     * allows it, the four local tables are emptied, the page cursor is reset to 1, and farm pages
     * and ear marks are fetched.
     */
    private void getRetailFarmData(){
        mModel = new RetailModelImp();
        if(!ImApplication.offlineMode) {   //非离线模式
            mModel.queryFarmCount(new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    // This is integer division. A count of 250 gives 2, and getOfflineData then
                    // loads pages 1 to 3 of 100 rows. A count of 99 gives 0, so only page 1 loads.
                    // A non-numeric body throws NumberFormatException here.
                    diguiMax = Integer.valueOf(result)/100;
                    if (canDown()){
                        DataSupport.deleteAll(RetailsFarmListItemBean.class);
                        DataSupport.deleteAll(RetailBreedFileBean.class);
                        DataSupport.deleteAll(RetailImmuneBean.class);
                        DataSupport.deleteAll(RetailMarkBean.class);
                        digui = 1;
                        getOfflineData();
                        getOfflineMark();
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    showToast(error);
                }
            });
        }
    }

    /**
     * Returns false when any local immune row has offline flag 2 or 3, or any breed file has
     * offLine 1. In that case getRetailFarmData keeps the local tables instead of wiping them.
     * Empty or null tables give true. Rows saved by getOfflineData carry offline 1, which does not
     * block.
     */
    private boolean canDown() {
        List<RetailImmuneBean> retailImmuneBeans = DataSupport.findAll(RetailImmuneBean.class);
        if (retailImmuneBeans!=null&&retailImmuneBeans.size()>0){
            for (RetailImmuneBean bean:retailImmuneBeans){
                if (bean.getOffline()==2||bean.getOffline()==3){
                    return false;
                }
            }
        }

        List<RetailBreedFileBean> retailBreedFileBeans = DataSupport.findAll(RetailBreedFileBean.class);
        if (retailBreedFileBeans!=null&&retailBreedFileBeans.size()>0){
            for (RetailBreedFileBean bean:retailBreedFileBeans){
                if (bean.getOffLine()==1){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fetches up to 1000 ear marks in one page. A missing or unreadable list node leaves an empty
     * array, so nothing is saved. Saving runs on a new thread, which keeps the database writes off
     * the UI thread.
     */
    private void getOfflineMark(){
        RetailMarkModel markModel = new RetailMarkModel();
        markModel.getOfflineMarkStorePaging(1, 1000, result -> {
           JsonArray pageList = new JsonArray();
           try {
               JsonElement entityList = GsonUtil.parseJsonGetNode(result, "list");
               if(entityList!=null)
                   pageList = entityList.getAsJsonArray();
           } catch (Exception e) {
               e.printStackTrace();
           }

           List<RetailMarkBean> earMarkBeans = GsonUtil.parseJsonArrayList(pageList,RetailMarkBean.class);
           new Thread(new Runnable() {
               @Override
               public void run() {
                   for (RetailMarkBean earMarkBean:earMarkBeans){
                       earMarkBean.save();
                   }
               }
           }).start();

        }, error -> {
            // On error the progress dialog is hidden and the message is shown as a toast.
            hideWaitProgress();
            showToast(error);
        });
    }

    /**
     * Loads one page of 100 farms at the current cursor. Parsing and saving run on a worker
     * thread. The next page is requested from that thread only after the current page is saved, so
     * pages load one after another, not in parallel.
     */
    private void getOfflineData() {
        mModel.queryFarmAllInfo(digui,100,new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JsonElement entityList = GsonUtil.parseJsonGetNode(result,"list");
                        // Each element of the list node is parsed three times: as a farm list
                        // item, as a breed file and as an OfflineFarmsBean. The first two are
                        // saved whole.
                        List<RetailsFarmListItemBean> RetailsFarmListItemBeans = GsonUtil.parseJsonArrayList(entityList.getAsJsonArray(),RetailsFarmListItemBean.class);
                        List<RetailBreedFileBean> retailBreedFileBeans = GsonUtil.parseJsonArrayList(entityList.getAsJsonArray(),RetailBreedFileBean.class);
                        List<OfflineFarmsBean> offlineFarmsBeans = GsonUtil.parseJsonArrayList(entityList.getAsJsonArray(),OfflineFarmsBean.class);
                        Log.i("yuhongliu11","size = "+ RetailsFarmListItemBeans.size());
                        if (RetailsFarmListItemBeans !=null&& RetailsFarmListItemBeans.size()>0){
                            for (RetailsFarmListItemBean bean:RetailsFarmListItemBeans){
                                bean.save();
                            }
                        }

                        for (RetailBreedFileBean bean:retailBreedFileBeans){
                            bean.save();
                        }

                        for (OfflineFarmsBean bean:offlineFarmsBeans){
                            // Only the first immune record of each farm is kept. It is marked
                            // offline 1 and given a commitId equal to its own id before saving.
                            if (bean.getImmuneList() != null && bean.getImmuneList().size() > 0) {
                                bean.getImmuneList().get(0).setOffline(1);
                                bean.getImmuneList().get(0).setCommitId(bean.getImmuneList().get(0).getId());
                                bean.getImmuneList().get(0).save();
                            }
                        }

                        // With diguiMax 2 the cursor runs 1, 2, 3 and then stops, because 4 is
                        // beyond 3. A failed page only logs the error, which ends the chain at
                        // that page.
                        digui++;
                        if (digui<=diguiMax+1){
                            getOfflineData();
                        }
                    }
                }).start();


            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("yuhongliu11",error);
            }
        });
    }

    /**
     * Every show method follows this shape. One transaction hides all known tabs; the target is
     * added to R.id.content on first use and only shown after that; then the transaction is
     * committed and the title set. Each fragment is created once, so it keeps its state between
     * switches.
     */
    public void showQuotationFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (quotationFragment == null) {
            quotationFragment = new QuotationFragment();
            mFragmentTransaction.add(R.id.content, quotationFragment);
        } else {
            mFragmentTransaction.show(quotationFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("行情走势");
    }

    public void showNewsFragment() {
        int intValue = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // The government group gets GovHomeFragment titled 首页, and every other role gets the news
        // list, which also hides the right button. The role code is read from preferences, so this
        // must run after initView or ROLE_CHANGE has saved it.
        if (intValue == RoleEnum.PROVINCE_MAN.getRoleCode() || intValue == RoleEnum.OFFICIAL_VET.getRoleCode() || intValue == RoleEnum.CITY_WATCH_MAN.getRoleCode() || intValue == RoleEnum.REGION_WATCH_MAN.getRoleCode() || intValue == RoleEnum.CO_INSPECTOR.getRoleCode() || intValue == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
            // 开启一个Fragment事务
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 隐藏所有Fragment
            hideFragment(mFragmentTransaction);
            if (govHomeFragment == null) {
                govHomeFragment = new GovHomeFragment();
                mFragmentTransaction.add(R.id.content, govHomeFragment);
            } else {
                mFragmentTransaction.show(govHomeFragment);
            }
            mFragmentTransaction.commit();
            setChildTitle("首页");
        } else {
            // 开启一个Fragment事务
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 隐藏所有Fragment
            hideFragment(mFragmentTransaction);
            if (newsFragment == null) {
                newsFragment = new NewsFragment();
                mFragmentTransaction.add(R.id.content, newsFragment);
            } else {
                mFragmentTransaction.show(newsFragment);
            }
            mFragmentTransaction.commit();
            setChildTitle("新闻列表");
            setRightButtonVisibility(View.GONE);
        }

    }

    /**
     * Farm stock tab. It shows an edit button that opens RetailFarmDetailsActivity with itemBean.
     * It also swaps the left button for a drawer icon, scaled to 30 percent, that opens the
     * fragment's drawer. These toolbar settings stay until another tab changes them.
     */
    private void showYzcdaFragment() { // 养殖场养殖档案（零售户）
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (retailYzcAccountFragment == null) {
            retailYzcAccountFragment = new RetailYzcAccountFragment();
            mFragmentTransaction.add(R.id.content, retailYzcAccountFragment);
        } else {
            mFragmentTransaction.show(retailYzcAccountFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("畜禽基础存栏信息");
        setRightTextViewContent("编辑");
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                Intent intent = new Intent(MainActivity.this,RetailFarmDetailsActivity.class);
                intent.putExtra("retailFarmBean",itemBean);
                startActivity(intent);
            }
        });
        setLeftButtonVisibility(View.VISIBLE);
        setLeftTextVisibility(View.GONE);
        setLeftButtonBackground(R.drawable.retail_archive_drawer);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                if (retailYzcAccountFragment != null) {
                    retailYzcAccountFragment.openDrawer();
                }
            }
        });
        setLeftImageScaleX(0.3f);
        setLeftImageScaleY(0.3f);
    }

    /**
     * Shows DrugStatisGovFragment. showBreedStatisticsFragment uses DrugStatisFragment for
     * operators instead.
     */
    public void showDrugStatisFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (drugStatisGovFragment == null) {
            drugStatisGovFragment = new DrugStatisGovFragment();
            mFragmentTransaction.add(R.id.content, drugStatisGovFragment);
        } else {
            mFragmentTransaction.show(drugStatisGovFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("统计");
    }

    /**
     * Task tab. For farm and government roles the navigation listener makes the left help button
     * visible for this id.
     */
    public void showTaskFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
            mFragmentTransaction.add(R.id.content, taskFragment);
        } else {
            mFragmentTransaction.show(taskFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("工作任务");

    }


    /**
     * Shows QualiFragment under the title 经营户档案.
     */
    public void showGovDrugFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (qualiFragment == null) {
            qualiFragment = new QualiFragment();
            mFragmentTransaction.add(R.id.content, qualiFragment);
        } else {
            mFragmentTransaction.show(qualiFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("经营户档案");
    }

    public void showTencyclopediaFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (encyclopediaFragment == null) {
            encyclopediaFragment = new EncyclopediaFragment();
            mFragmentTransaction.add(R.id.content, encyclopediaFragment);
        } else {
            mFragmentTransaction.show(encyclopediaFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("养殖百科");
    }

    /**
     * One menu id leads to three tabs by role. Retail users get MeFragment and operators get
     * DrugStatisFragment; every other role gets BreedStatisticsFragment. The last two call refresh
     * each time the tab opens and turn on a settings button that opens FarmUserInfoActivity.
     */
    public void showBreedStatisticsFragment() {
        int intValue = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (intValue == RoleEnum.RETAIL.getRoleCode()) {
            // 开启一个Fragment事务
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 隐藏所有Fragment
            hideFragment(mFragmentTransaction);
            if (meFragment == null) {
                meFragment = new MeFragment();
                mFragmentTransaction.add(R.id.content, meFragment);
            } else {
                mFragmentTransaction.show(meFragment);
            }
            mFragmentTransaction.commit();
            setChildTitle("我的");

        } else if (intValue == RoleEnum.OPERATOR.getRoleCode()) {
            // 开启一个Fragment事务
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 隐藏所有Fragment
            hideFragment(mFragmentTransaction);
            if (drugStatisFragment == null) {
                drugStatisFragment = new DrugStatisFragment();
                mFragmentTransaction.add(R.id.content, drugStatisFragment);
            } else {
                mFragmentTransaction.show(drugStatisFragment);
            }
            if (drugStatisFragment != null) {
                drugStatisFragment.refresh();
            }
            mFragmentTransaction.commit();
            setChildTitle("我的账本");
            setRightButtonBackground(R.drawable.settins);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    startActivity(FarmUserInfoActivity.class, null);
                }
            });
        } else {
            // 开启一个Fragment事务
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // 隐藏所有Fragment
            hideFragment(mFragmentTransaction);
            if (breedStatisticsFragment == null) {
                breedStatisticsFragment = new BreedStatisticsFragment();
                mFragmentTransaction.add(R.id.content, breedStatisticsFragment);
            } else {
                mFragmentTransaction.show(breedStatisticsFragment);
            }
            if (breedStatisticsFragment != null) {
                breedStatisticsFragment.refresh();
            }

            mFragmentTransaction.commit();
            setChildTitle("我的账本");
            setRightButtonBackground(R.drawable.settins);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    startActivity(FarmUserInfoActivity.class, null);
                }
            });
        }
    }

    /**
     * Shares meFragment with the retail branch of showBreedStatisticsFragment, so both tabs show
     * the same instance.
     */
    public void showMeFragment() {

        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (meFragment == null) {
            meFragment = new MeFragment();
            mFragmentTransaction.add(R.id.content, meFragment);
        } else {
            mFragmentTransaction.show(meFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("我的");
        setRightButtonVisibility(View.GONE);
    }

    public void showArchivesFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (archivesFragment == null) {
            archivesFragment = new ArchivesFragment();
            mFragmentTransaction.add(R.id.content, archivesFragment);
        } else {
            mFragmentTransaction.show(archivesFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("档案");
    }

    public void showOriginsFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (originsFragment == null) {
            originsFragment = new OriginsFragment();
            mFragmentTransaction.add(R.id.content, originsFragment);
        } else {
            mFragmentTransaction.show(originsFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("溯源");
    }

    /**
     * Village vets get the farm list with an add button and a drawer toggle. Town and city
     * watchers get TownFileListFragment, and their title is overwritten. For any other role the
     * transaction only hides the current tab, leaving the content area empty under the title
     * 养殖户列表.
     */
    public void showRetailArchivesFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        setChildTitle("养殖户列表");
        int intValue = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (intValue == RoleEnum.VILLAGE_VET.getRoleCode()) {
            if (retailFarmListFragment == null) {
                retailFarmListFragment = new RetailFarmListFragment();
                mFragmentTransaction.add(R.id.content, retailFarmListFragment);
            } else {
                mFragmentTransaction.show(retailFarmListFragment);
            }
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    // Request 666 is the same code used for the install permission, so returning
                    // from here also posts event INSTALL_APK.
                    startActivityForResult(RetailFarmDetailsActivity.class, null, 666);
                }
            });
            setRightButtonBackground(R.drawable.add);
            setLeftButtonVisibility(View.VISIBLE);
            setLeftTextVisibility(View.GONE);
            setLeftButtonBackground(R.drawable.retail_archive_drawer);
            setLeftButton(new BaseLeftClickListener() {
                @Override
                public void LeftButtonClick(View v) {
                    if (retailFarmListFragment != null) {
                        retailFarmListFragment.openDrawer();
                    }
                }
            });
            setLeftImageScaleX(0.3f);
            setLeftImageScaleY(0.3f);
        } else if (intValue == RoleEnum.TOWN_WATCHER.getRoleCode() || intValue == RoleEnum.CITY_WATCHER.getRoleCode()) {
            if (mVillageVetListFragment == null) {
                mVillageVetListFragment = new TownFileListFragment();
                mFragmentTransaction.add(R.id.content, mVillageVetListFragment);
            } else {
                mFragmentTransaction.show(mVillageVetListFragment);
            }
            setChildTitle("免疫存栏信息");
        }
        mFragmentTransaction.commit();

    }

    /**
     * Materials tab. It hides the right button itself, on top of what the navigation listener
     * does.
     */
    public void showRetailSourceFragment() { //零售户物资供应商
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (materialFragment == null) {
            materialFragment = new MaterialFragment();
            mFragmentTransaction.add(R.id.content, materialFragment);
        } else {
            mFragmentTransaction.show(materialFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("物资");
        setRightButtonVisibility(View.GONE);
    }

    /**
     * Ledger tab for the operator menus, titled 台账.
     */
    public void showAccountFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (mAccountManagerFragment == null) {
            mAccountManagerFragment = new AccountManagerFragment();
            mFragmentTransaction.add(R.id.content, mAccountManagerFragment);
        } else {
            mFragmentTransaction.show(mAccountManagerFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("台账");
    }

    public void showFileFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (mOperatorArchivesManagerFragment == null) {
            mOperatorArchivesManagerFragment = new OperatorArchivesManagerFragment();
            mFragmentTransaction.add(R.id.content, mOperatorArchivesManagerFragment);
        } else {
            mFragmentTransaction.show(mOperatorArchivesManagerFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("档案");
    }

    public void showMonitorFragment() {
        // 开启一个Fragment事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        if (showDuchaFragment == null) {
            showDuchaFragment = new ShowDuchaFragment();
            mFragmentTransaction.add(R.id.content, showDuchaFragment);
        } else {
            mFragmentTransaction.show(showDuchaFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("监督记录");
    }

    /**
     * Hides every tab fragment created so far. The null checks are needed because fragments are
     * created lazily. A new tab field must be added here too, or it stays visible underneath the
     * next tab.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (govHomeFragment != null) {
            transaction.hide(govHomeFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (quotationFragment != null) {
            transaction.hide(quotationFragment);
        }
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
        if (encyclopediaFragment != null) {
            transaction.hide(encyclopediaFragment);
        }
        if (breedStatisticsFragment != null) {
            transaction.hide(breedStatisticsFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
        if (originsFragment != null) {
            transaction.hide(originsFragment);
        }
        if (archivesFragment != null) {
            transaction.hide(archivesFragment);
        }
        if (retailFarmListFragment != null) {
            transaction.hide(retailFarmListFragment);
        }
        if (materialFragment != null) {
            transaction.hide(materialFragment);
        }
        if (mAccountManagerFragment != null) {
            transaction.hide(mAccountManagerFragment);
        }
        if (mOperatorArchivesManagerFragment != null) {
            transaction.hide(mOperatorArchivesManagerFragment);
        }
        if (qualiFragment != null) {
            transaction.hide(qualiFragment);
        }
        if (showDuchaFragment != null) {
            transaction.hide(showDuchaFragment);
        }
        if (drugStatisFragment != null) {
            transaction.hide(drugStatisFragment);
        }
        if (drugGovStatisFragment != null) {
            transaction.hide(drugGovStatisFragment);
        }
        if (drugStatisGovFragment != null) {
            transaction.hide(drugStatisGovFragment);
        }
        if (mVillageVetListFragment != null) {
            transaction.hide(mVillageVetListFragment);
        }
        if (retailYzcAccountFragment != null) {
            transaction.hide(retailYzcAccountFragment);
        }

    }

    /**
     * The back key never closes this activity directly. The first press shows a toast and sets
     * isExit, a Timer clears it after 1500 ms, and a second press inside that window calls
     * AppExit. Returning true consumes the key; other keys get the default handling. The Timer
     * thread writes isExit off the UI thread.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                AppManager.getAppManager().AppExit();
            } else {
                showToast("再按一次，退出应用!");
                isExit = true;
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 1500);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Role entry that can be chosen in ChooseEntity-based lists. getTypename returns the role
     * name, and the chosen flag is kept in ischoose.
     */
    class RoleBean extends ChooseEntity {

        private boolean ischoose;
        private String roleName;
        private int roleCode;

        public RoleBean(boolean ischoose, String roleName, int roleCode) {
            this.ischoose = ischoose;
            this.roleName = roleName;
            this.roleCode = roleCode;
        }

        public int getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(int roleCode) {
            this.roleCode = roleCode;
        }

        @Override
        public boolean isChoose() {
            return ischoose;
        }

        @Override
        public String getTypename() {
            return roleName;
        }

        @Override
        public void setChoose(boolean b) {
            this.ischoose = b;
        }
    }

    /**
     * Request 1 carries a scan result in the Content extra. An extra that is present but null
     * opens EarOriginPrintActivity with the gov user profile; a non-empty value is parsed as an
     * ear mark and looked up. Request 666 posts INSTALL_APK whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // hasExtra is true even when the stored value is null, and that is how the print case
            // is told apart from a scan.
            if (data.hasExtra("Content") && data.getStringExtra("Content") == null) {
                Intent intent = new Intent(this, EarOriginPrintActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", govUserInfoBean);
                intent.putExtra("userInfo", bundle);
                startActivity(intent);
            } else if (data.hasExtra("Content")) {
                String result_code = data.getStringExtra("Content");
                if (!TextUtils.isEmpty(result_code)) {
                    MarkStructureBean markStructureBean = MarkUtil.parseScan(result_code);
                    // A scan that yields no structure, or no ear mark number, is rejected with a
                    // toast.
                    if (null == markStructureBean || null == markStructureBean.getEarMarkNumber()) {
                        showToast("耳标错误");
                        return;
                    }
                    String earMarkNumber = markStructureBean.getEarMarkNumber();
                    String animal = markStructureBean.getAnimalType();
                    // The region code is looked up in MapConstants by the mark's region serial.
                    // When that lookup is empty, the county-based code from getAreaCode is used.
                    String markRegionCode = MapConstants.getMarkRegionCode(markStructureBean.getRegionSerial());
                    if (TextUtils.isEmpty(markRegionCode)) {
                        markRegionCode = getAreaCode();
                    }
                    // Left-pads the number with zeros to 8 characters: "4521" gives i = 4 and
                    // becomes "00004521". A number that is already 8 or more characters long gets
                    // no padding, since i is then zero or negative.
                    int i = 8 - earMarkNumber.length();
                    for (int j = 0; j < i; j++) {//补0
                        earMarkNumber = "0" + earMarkNumber;
                    }
                    // The lookup code is the animal type, then the region code, then the padded
                    // number.
                    String code = animal + markRegionCode + earMarkNumber;
                    searchByScanner(animal, code);

                }
            }

        } else if (requestCode == 666) {

            EventBusUtil.post(new MessageEvent(EventTag.INSTALL_APK));
        }

    }

    /**
     * Returns the first six characters of the gov user's county id as text; for example, 12345678
     * gives "123456". The id needs at least six digits, or substring throws. Without a profile a
     * fixed fallback string is returned.
     */
    private String getAreaCode() {
        if (govUserInfoBean != null) {
            return String.valueOf(govUserInfoBean.getCountyId()).substring(0, 6);
        }

        return "000000";
    }

    /**
     * Opens OriginWebViewActivity on the trace page, with code as the marksNumber query parameter.
     */
    private void searchByScanner(String animal, String code) {

        Intent intent = new Intent(this, OriginWebViewActivity.class);
        String url2 = "http://trace.example:8002/eartagsource?marksNumber=" + code;
        intent.putExtra(OriginWebViewActivity.URL, url2);
        startActivity(intent);
    }

    /**
     * Fetches the government user profile only when the login's user type is among
     * PortTypeEnum.getGovPorts. A failure logs the user out. The result is kept both in this
     * activity and in ImApplication.
     */
    private void getUserInfoBean() {

        showWaitProgress("数据加载...");
        if (PortTypeEnum.getGovPorts().contains(loginInfoBean.getUserType())) {
            mUserInfoModel.getGovUserInfo(loginInfoBean.getUserId(), s -> {
                govUserInfoBean = GsonUtil.json2Obj(s, GovUserInfoBean.class);
                ImApplication.setGovUserInfoBean(govUserInfoBean);
            }, error -> {
                ReLogin();
            });
        }

        hideWaitProgress();
    }

    /**
     * Builds the upload queue from every locally saved farm record type. A record qualifies when
     * toCommitStatus is 1 and its farm_id equals farmId. Local attachment paths go into fileList,
     * while the record's own list is rewritten to AliyunUploadFile.baseUrl + "/" + object key, so
     * the JSON sent already points at the uploaded copies.
     */
    private void commitOffLineData() {
        new AntiepidemicCenterModelImp();

        List<String> fileList = new ArrayList<>();

        List<IntroductionRecordBean> introductionRecordBeans = DataSupport.findAll(IntroductionRecordBean.class);
        List<PurchasingBean> purchasingBeans = DataSupport.findAll(PurchasingBean.class);
        List<ProductionRecordBean> productionRecordBeans = DataSupport.findAll(ProductionRecordBean.class);
        List<FeedRecordBean> feedRecordBeans = DataSupport.findAll(FeedRecordBean.class);
        List<DrugRecordBean> drugRecordBeans = DataSupport.findAll(DrugRecordBean.class);
        List<GoverBean> goverBeans = DataSupport.findAll(GoverBean.class);
        List<DisinfectRecordBean> disinfectRecordBeans = DataSupport.findAll(DisinfectRecordBean.class);
        List<TreatmentRecordBean> treatmentRecordBeans = DataSupport.findAll(TreatmentRecordBean.class);
        List<CheckoutBean> checkoutBeans = DataSupport.findAll(CheckoutBean.class);
        List<HandleBean> handleBeans = DataSupport.findAll(HandleBean.class);
        List<ImmuneRecordBean> immuneRecordBeans = DataSupport.findAll(ImmuneRecordBean.class);
        List<ImmuneRecordDetailCreateDto> createDtos = new ArrayList<>();
        // Immune records are sent as a master part plus one sub part taken from the DataVacc row
        // with the same id. That row must exist, because its fields are read without a null check.
        for (ImmuneRecordBean recordBean : immuneRecordBeans) {
            if (recordBean.getToCommitStatus() == 1 && farmId == recordBean.getFarm_id()) {
                ImmuneRecordDetailCreateDto createDto = new ImmuneRecordDetailCreateDto();
                ImmuneRecordDetailCreateDto.FarmRecordsImmunization farmRecordsImmunization = new ImmuneRecordDetailCreateDto.FarmRecordsImmunization();
                farmRecordsImmunization.setEar_number_list(recordBean.getEar_number_list());
                farmRecordsImmunization.setStatus(1);
                farmRecordsImmunization.setId(recordBean.getId());
                farmRecordsImmunization.setNumber(recordBean.getNumber());
                farmRecordsImmunization.setFarm_id(recordBean.getFarm_id());
                farmRecordsImmunization.setFarm_name(recordBean.getFarm_name());
                farmRecordsImmunization.setUser_id(recordBean.getUser_id());
                farmRecordsImmunization.setUser_name(recordBean.getUser_name());
                farmRecordsImmunization.setBreed_second_type(recordBean.getBreed_second_type());
                farmRecordsImmunization.setBreed_unit(recordBean.getBreed_unit());
                farmRecordsImmunization.setStock(recordBean.getStock());
                farmRecordsImmunization.setAcreage(recordBean.getAcreage());
                // Serialising the master, removing baseObjId and parsing it back yields a master
                // object without the LitePal row-id field.
                createDto.setMaster(GsonUtil.json2Obj(GsonUtil.removeProperty(GsonUtil.obj2Json(farmRecordsImmunization), "baseObjId"), ImmuneRecordDetailCreateDto.FarmRecordsImmunization.class));
                DataVacc dataVacc = DataSupport.find(DataVacc.class, recordBean.getId());
                ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub farmRecordsImmunizationSub = new ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub();
                farmRecordsImmunizationSub.setId(dataVacc.getId());
                farmRecordsImmunizationSub.setVaccine_id(dataVacc.getVaccine_id());
                farmRecordsImmunizationSub.setStable_id(dataVacc.getStable_id());
                farmRecordsImmunizationSub.setStable_number(dataVacc.getStable_number());
                farmRecordsImmunizationSub.setArea(dataVacc.getArea());
                farmRecordsImmunizationSub.setDate(dataVacc.getDate());
                farmRecordsImmunizationSub.setType(dataVacc.getType());
                farmRecordsImmunizationSub.setOther_type(dataVacc.getOther_type());
                farmRecordsImmunizationSub.setDays(dataVacc.getDays());
                farmRecordsImmunizationSub.setTimes(dataVacc.getTimes());
                farmRecordsImmunizationSub.setQuantity(dataVacc.getQuantity());
                farmRecordsImmunizationSub.setDrug_quantity(dataVacc.getDrug_quantity());
                farmRecordsImmunizationSub.setOperator_name(dataVacc.getOperator_name());
                farmRecordsImmunizationSub.setMethod(dataVacc.getMethod());
                farmRecordsImmunizationSub.setDrug_unit(dataVacc.getDrug_unit());
                List<String> manufacturerList = new ArrayList<>();
                if (dataVacc.getManufacturerList() != null) {
                    for (String file : dataVacc.getManufacturerList()) {
                        fileList.add(file);
                        // Each local path goes into fileList for upload, and its remote form goes
                        // into the list sent with the record.
                        manufacturerList.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                farmRecordsImmunizationSub.setManufacturerList(manufacturerList);
                List<String> batchNoList = new ArrayList<>();
                if (dataVacc.getBatchList() != null) {
                    for (String file : dataVacc.getBatchList()) {
                        fileList.add(file);
                        batchNoList.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                farmRecordsImmunizationSub.setBatchList(batchNoList);
                createDto.setFirstSub(farmRecordsImmunizationSub);
                createDtos.add(createDto);
                // Each OffLineBean carries the record id, the simple class name, a request key,
                // the cleaned JSON and the API name used to create the record. commitData resolves
                // the class name under com.mz.djt.bean to delete the row after success.
                offLineBeans.add(new OffLineBean(recordBean.getId(), "ImmuneRecordBean", "immunizationRequest", GsonUtil.removeProperty(GsonUtil.obj2Json(createDto), "baseObjId"), "app.farmrecords.farmrecordsimmunization.createOne"));
            }
        }
        for (HandleBean handleBean : handleBeans) {
            if (handleBean.getToCommitStatus() == 1 && farmId == handleBean.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                List<String> videoList = new ArrayList<>();
                if (handleBean.getPicList() != null) {
                    for (String file : handleBean.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                if (handleBean.getVideoList() != null) {
                    for (String file : handleBean.getVideoList()) {
                        fileList.add(file);
                        videoList.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                handleBean.setVideoList(videoList);
                handleBean.setPicList(pourFile);
                // The fields named in removeProperty are stripped from the JSON before sending:
                // the local status flags, baseObjId, and the region and timestamp columns. The
                // list differs per record type.
                offLineBeans.add(new OffLineBean(handleBean.getId(), "HandleBean", "farmRecordsHarmlesses", GsonUtil.removeProperty(GsonUtil.obj2Json(handleBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne"));
            }
        }
        for (CheckoutBean checkoutBean : checkoutBeans) {
            if (checkoutBean.getToCommitStatus() == 1 && farmId == checkoutBean.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (checkoutBean.getPicList() != null) {
                    for (String file : checkoutBean.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                checkoutBean.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(checkoutBean.getId(), "CheckoutBean", "farmRecordsInspection", GsonUtil.removeProperty(GsonUtil.obj2Json(checkoutBean), "toCommitStatus", "baseObjId", "videoList", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecords.farmrecordsinspection.createOne"));
            }
        }
        for (TreatmentRecordBean treatmentRecordBean : treatmentRecordBeans) {
            if (treatmentRecordBean.getToCommitStatus() == 1 && farmId == treatmentRecordBean.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (treatmentRecordBean.getPicList() != null) {
                    for (String file : treatmentRecordBean.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                treatmentRecordBean.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(treatmentRecordBean.getId(), "TreatmentRecordBean", "farmRecordsDiagnosis", GsonUtil.removeProperty(GsonUtil.obj2Json(treatmentRecordBean), "toCommitStatus", "baseObjId", "cow_number", "cow_record_id", "times", "videoList", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecords.farmrecordsdiagnosis.createOne"));
            }
        }
        for (DisinfectRecordBean disinfectRecordBean : disinfectRecordBeans) {
            if (disinfectRecordBean.getToCommitStatus() == 1 && farmId == disinfectRecordBean.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (disinfectRecordBean.getPicList() != null) {
                    for (String file : disinfectRecordBean.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                disinfectRecordBean.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(disinfectRecordBean.getId(), "DisinfectRecordBean", "farmRecordsDisinfect", GsonUtil.removeProperty(GsonUtil.obj2Json(disinfectRecordBean), "toCommitStatus", "baseObjId", "videoList", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecords.farmrecordsdisinfect.createOne"));
            }
        }
        for (GoverBean record : goverBeans) {
            if (record.getToCommitStatus() == 1 && farmId == record.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (record.getPitfallList() != null) {
                    for (String file : record.getPitfallList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                record.setPitfallList(pourFile);
                List<String> pourFile2 = new ArrayList<>();
                if (record.getAbnormalList() != null) {
                    for (String file : record.getAbnormalList()) {
                        fileList.add(file);
                        pourFile2.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                record.setAbnormalList(pourFile2);
                // Pollution records have two attachment lists, pitfall and abnormal. Each is
                // rewritten separately, and both feed the same fileList.
                offLineBeans.add(new OffLineBean(record.getId(), "GoverBean", "farmRecordsPollution", GsonUtil.removeProperty(GsonUtil.obj2Json(record), "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecords.farmrecordspollution.createOne"));
            }
        }
        for (DrugRecordBean drugRecordBean : drugRecordBeans) {
            if (drugRecordBean.getToCommitStatus() == 1 && farmId == drugRecordBean.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (drugRecordBean.getPicList() != null) {
                    for (String file : drugRecordBean.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                drugRecordBean.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(drugRecordBean.getId(), "DrugRecordBean", "farmRecordsDrugs", GsonUtil.removeProperty(GsonUtil.obj2Json(drugRecordBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "videoList"), "app.farmrecords.farmrecordsdrugs.createOne"));
            }
        }
        for (FeedRecordBean feedRecord : feedRecordBeans) {
            if (feedRecord.getToCommitStatus() == 1 && farmId == feedRecord.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (feedRecord.getPicList() != null) {
                    for (String file : feedRecord.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                feedRecord.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(feedRecord.getId(), "FeedRecordBean", "farmRecordsFeed", GsonUtil.removeProperty(GsonUtil.obj2Json(feedRecord), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), "app.farmrecors.farmrecordsfeed.createOne"));
            }
        }
        for (IntroductionRecordBean record : introductionRecordBeans) {
            if (record.getToCommitStatus() == 1 && farmId == record.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (record.getPicList() != null) {
                    for (String file : record.getPicList()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                record.setPicList(pourFile);
                offLineBeans.add(new OffLineBean(record.getId(), "IntroductionRecordBean", "farmRecordsIntroduce", GsonUtil.removeProperty(GsonUtil.obj2Json(record), "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "videoList"), "app.farmrecords.farmrecordsintroduce.createOne"));
            }
        }
        for (PurchasingBean record : purchasingBeans) {
            if (record.getToCommitStatus() == 1 && farmId == record.getFarm_id()) {
                List<String> pourFile = new ArrayList<>();
                if (record.getApproval() != null) {
                    for (String file : record.getApproval()) {
                        fileList.add(file);
                        pourFile.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(file));
                    }
                }
                record.setApproval(pourFile);
                // Purchase records keep their files in the approval list, and their effective_date
                // is stripped as well.
                offLineBeans.add(new OffLineBean(record.getId(), "PurchasingBean", "farmRecordsPurchase", GsonUtil.removeProperty(GsonUtil.obj2Json(record), "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "effective_date"), "app.farmrecords.farmrecordspurchase.createOne"));

            }
        }
        for (ProductionRecordBean productionRecord : productionRecordBeans) {
            if (productionRecord.getToCommitStatus() == 1 && farmId == productionRecord.getFarm_id()) {
                // Production records have no attachments, so they add nothing to fileList.
                offLineBeans.add(new OffLineBean(productionRecord.getId(), "ProductionRecordBean", "farmRecordsProduction", GsonUtil.removeProperty(GsonUtil.obj2Json(productionRecord), "offLineState", "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "videoList"), "app.farmrecords.farmrecordsproduction.createOne"));
            }
        }
        // An empty queue sends nothing. When there are files, uploadImgNum is reset and each file
        // goes to uploadFile with the total count and this activity as the UploadImg callback, and
        // commitData waits for toNext. With no files, commitData runs at once.
        if (offLineBeans.size() > 0) {
            if (fileList.size() > 0) {
                uploadImgNum = 0;
                for (String f : fileList) {
                    uploadFile(f, fileList.size(), this);
                }
            } else {
                commitData();
            }

        }
    }

    /**
     * UploadImg callback. It starts the server commit, so records go out after their files.
     */
    @Override
    public void toNext() {
        commitData();
    }

    /**
     * Sends every queued record with its own request and counts the replies. On success the local
     * row is deleted by reflection on its class name, and for immune records the matching DataVacc
     * row is deleted too. A class name that does not resolve is ignored, and that row stays. A
     * failed record also stays in its table with toCommitStatus unchanged, so the next
     * commitOffLineData picks it up again.
     */
    private void commitData() {
        OffLineModel offlineModel = new OffLineModelImpl();
        count = 0;
        countError = 0;
        int mm = 0;
        for (OffLineBean offLineBean : offLineBeans) {
            mm++;
            offlineModel.commitOffLineData(this, offLineBean.getKeyStr(), offLineBean.getClassStr(), offLineBean.getApiStr(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    Log.i("yuhongliu", "offline date commit success");
                    count += 1;
                    // The all-sent toast appears only when every request succeeded, for example 4
                    // out of 4; showCommitErrors covers the mixed case.
                    if (count == offLineBeans.size()) {
                        showToast("所有离线数据已提交");
                    }
                    showCommitErrors();

                    //删除已上报数据库
                    try {
                        if (offLineBean.getClassName().equals("ImmuneRecordBean")) {
                            DataSupport.delete(Class.forName("com.mz.djt.bean.DataVacc"), offLineBean.getId());
                        }
                        // Deletion uses the record's local id. Immune records share that id with
                        // their DataVacc row, which is how the row was found when the queue was
                        // built.
                        DataSupport.delete(Class.forName("com.mz.djt.bean." + offLineBean.getClassName()), offLineBean.getId());
                    } catch (ClassNotFoundException e) {
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    countError += 1;
                    Log.i("yuhongliu", "offline date commit fail" + error);
                    showCommitErrors();
                }
            });
        }
    }

    /**
     * Shown once all requests have answered and at least one failed. With 5 queued, 3 successes
     * and 2 failures, the toast after the fifth reply reports 2.
     */
    private void showCommitErrors() {
        if (countError != 0 && count + countError == offLineBeans.size()) {
            showToast("有" + countError + "条离线数据提交失败，请核对单据后提交");
        }
    }

    /**
     * Loads the quarantine owner list for farm roles into ImApplication. A null or literal "null"
     * body leaves the previous list in place; an error is shown as a toast.
     */
    private void getOwnerList() {
        mUserInfoModel.getOwnerList(s -> {
            if (s != null && !"null".equals(s)) {
                ImApplication.setQuarantineOwners(GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s), QuarantineOwnerBean.class));
            }
        }, error -> {
            showToast(error);
        });
    }


    /**
     * Supplies the content layout for this screen to the base class.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Public wrapper around setChildTitle for callers outside this class.
     */
    public void changeTitle(String title) {
        setChildTitle(title);
    }
}
