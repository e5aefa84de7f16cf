/*
 * Role-picking entry screen. initData creates directories, registers the crash handler, builds the
 * network client and initialises shared preferences. It then wires three role buttons that open
 * TestMainActivity with a role code extra. The other four buttons reach onViewClicked through the
 * binding class and open supervision screens or the network test screen. initData uses the bound
 * button fields directly, so binding must already have happened.
 */
package com.mz.djt.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellenia.RetrofitClient;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.task.dcfk.other.SupervisionDiagnosisActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionDrugOperatorActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionFeedActivity;
import com.mz.djt.utils.CrashHandler;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.module_common.components.BaseActivityTemp;

public class TestEntranceActivity extends BaseActivityTemp {

    @BindView(R.id.village_vet_temp)
    Button mVillageVetBtn;
    @BindView(R.id.chang)
    Button chang;
    @BindView(R.id.town_vet)
    Button mTownCheckMan;
    @BindView(R.id.drug_operator)
    Button drugOperator;
    @BindView(R.id.feed_operator)
    Button feedOperator;
    @BindView(R.id.animal_diagnosis)
    Button animalDiagnosis;
    @BindView(R.id.net_test)
    Button netTest;

    @Override
    protected void initActionbar() {
        setTitle("角色选择");
        setActionbarRightText("确定");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FileUtil.initDir();
        CrashHandler.getInstance().init(ImApplication.mAppContext);
        // The client gets a fixed base URL with debug off; the built result is not stored in this
        // class.
        RetrofitClient.RetrofitClientBuilder builder = new RetrofitClient.RetrofitClientBuilder(com.mz.djt.ImApplication.mAppContext);
        builder
                .setBaseUrl("http://app.example:8001")
                .isDebug(false)
                .build();


        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        // Preferences are ready before any role button can start TestMainActivity, which writes
        // the role into them.
        preferencesUtil.initSharePreferences();

        mVillageVetBtn.setOnClickListener( v -> {
            // The role buttons differ only in the RoleEnum code put under TestMainActivity.ROLE;
            // TestMainActivity reads it with a default of 0 and picks its bottom menu from it.
            Intent intent = new Intent(this, TestMainActivity.class);
            intent.putExtra(TestMainActivity.ROLE,RoleEnum.VILLAGE_VET.getRoleCode());
            startActivity(intent);

        });

        mTownCheckMan.setOnClickListener( v -> {
            Intent intent = new Intent(this, TestMainActivity.class);
            intent.putExtra(TestMainActivity.ROLE,RoleEnum.TOWN_WATCHER.getRoleCode());
            startActivity(intent);

        });

        // FARM_EPIDEMIC makes TestMainActivity inflate the farm navigation menu.
        chang.setOnClickListener( v -> {
            Intent intent = new Intent(this, TestMainActivity.class);
            intent.putExtra(TestMainActivity.ROLE,RoleEnum.FARM_EPIDEMIC.getRoleCode());
            startActivity(intent);

        });

    }

    @Override
    public int initView() {
        return R.layout.activity_test_entrance;
    }


    @OnClick({R.id.drug_operator, R.id.feed_operator, R.id.animal_diagnosis, R.id.net_test})
    public void onViewClicked(View view) {
        // Only the four @OnClick ids are routed here; any other id falls through without starting
        // anything.
        switch (view.getId()) {
            case R.id.animal_diagnosis://监督评价_单位_兽医诊疗机构
                startActivity(new Intent(this, SupervisionDiagnosisActivity.class));
                break;
            case R.id.drug_operator://监督评价_单位_兽药经营单位
                startActivity(new Intent(this, SupervisionDrugOperatorActivity.class));
                break;
            case R.id.feed_operator://监督评价_单位_饲料经营单位
                startActivity(new Intent(this, SupervisionFeedActivity.class));
                break;
            case R.id.net_test:
                startActivity(new Intent(this, NetTestActivity.class));
                break;
        }
    }
}
