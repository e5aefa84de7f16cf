/*
 * Shows the farming-archive portal as a set of tiles and opens one center activity for each tapped
 * tile. initView wires the back button and one shared click listener onto all six tiles. It then
 * picks which tiles to show from the stored role code and, for farm roles, from online mode, the
 * cow-archive config and the farm's animal second-level type. onClick maps the tapped view id to
 * its target activity and starts it with no extras.
 */
package com.mz.djt.ui.task.yzda;

import android.view.View;
import android.widget.RelativeLayout;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCenterActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.AntiepidemicCenterActivity;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.CurrentEntryCenterActivity;
import com.mz.djt.ui.task.yzda.GovernCenter.GovernCenterActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.ProductionCenterActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.PurchasingCenterActivity;
import com.mz.djt.utils.ConfigUtil;
import com.mz.djt.utils.PreferencesUtil;

/**
 * <p>养殖档案门户<p>
 *
 */
public class AquacultureArchiveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_task_cgzx,    // 采购中心
            rl_task_sczx,   // 生产中心
            rl_task_fyzx,   // 防疫中心
            rl_task_zwzx,   // 废弃物中心
            rl_task_nda,    // 牛档案
            rl_task_rcjl;   // 日常记录
    /**
     * The role code is read from the preferences key approleCode and parsed to an int once, when
     * the activity object is constructed, so a changed role only applies to a newly created
     * instance.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

    @Override
    public void initView() {
        setChildTitle("养殖档案");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        this.setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        rl_task_sczx = findViewById(R.id.rl_task_sczx);
        rl_task_sczx.setOnClickListener(this);
        rl_task_fyzx = findViewById(R.id.rl_task_fyzx);
        rl_task_fyzx.setOnClickListener(this);
        rl_task_cgzx = findViewById(R.id.rl_task_cgzx);
        rl_task_cgzx.setOnClickListener(this);
        rl_task_zwzx = findViewById(R.id.rl_task_zwzx);
        rl_task_zwzx.setOnClickListener(this);
        rl_task_nda = findViewById(R.id.rl_task_nda);
        rl_task_nda.setOnClickListener(this);
        rl_task_rcjl = findViewById(R.id.rl_task_rcjl);
        rl_task_rcjl.setOnClickListener(this);

        // Branch order matters: the cow-archive test must come before the plain farm-role test, or
        // qualifying farm users would fall into the third branch. Example: a FARM_STAFF user who
        // is online, has cow archives and has animal type 102 sees only the cow archive and daily
        // record tiles, while the same user offline sees the production, epidemic-prevention and
        // waste tiles. Any other role matches no branch and keeps the layout's visibilities, and
        // the purchasing tile's visibility is never set here.
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            rl_task_sczx.setVisibility(View.VISIBLE);
            rl_task_fyzx.setVisibility(View.VISIBLE);
            rl_task_zwzx.setVisibility(View.VISIBLE);
            rl_task_nda.setVisibility(View.GONE);
            rl_task_rcjl.setVisibility(View.GONE);
        } else if (!ImApplication.offlineMode && ConfigUtil.hasCowArchives() &&
                (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) &&
                ImApplication.breedManagerBean.getAnimalTwoType() == 102) {
            //在线、有牛档案权限的养殖场人员,且动物二级品类为102时只显示牛档案和日常记录
            rl_task_sczx.setVisibility(View.GONE);
            rl_task_fyzx.setVisibility(View.GONE);
            rl_task_zwzx.setVisibility(View.GONE);
            rl_task_nda.setVisibility(View.VISIBLE);
            rl_task_rcjl.setVisibility(View.VISIBLE);
        } else if (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
            rl_task_sczx.setVisibility(View.VISIBLE);
            rl_task_fyzx.setVisibility(View.VISIBLE);
            rl_task_zwzx.setVisibility(View.VISIBLE);
            rl_task_nda.setVisibility(View.GONE);
            rl_task_rcjl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile id launches its own activity with null extras, and a view id with no case is
        // ignored.
        switch (v.getId()) {
            case R.id.rl_task_cgzx: //采购中心
                startActivity(PurchasingCenterActivity.class, null);
                break;
            case R.id.rl_task_sczx: // 生产中心
                startActivity(ProductionCenterActivity.class, null);
                break;
            case R.id.rl_task_fyzx: //防疫中心
                startActivity(AntiepidemicCenterActivity.class, null);
                break;
            case R.id.rl_task_zwzx: //废弃物中心
                startActivity(GovernCenterActivity.class, null);
                break;
            case R.id.rl_task_nda:
                startActivity(CowRecordCenterActivity.class, null);
                break;
            case R.id.rl_task_rcjl:
                startActivity(CurrentEntryCenterActivity.class, null);
                break;
        }
    }

    /**
     * This is the same layout id as ArchiveGovActivity, so both portals share the same tile ids.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.view_aquaculturearchives;
    }

}
