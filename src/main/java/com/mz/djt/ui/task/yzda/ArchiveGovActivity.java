/*
 * Government supervision version of the farming-archive portal, reusing the same tile layout but
 * wiring only the production, epidemic-prevention, purchasing and waste tiles. Each tile starts
 * its government query activity and forwards the farmId extra this screen was launched with, if
 * there is one, so the query can be scoped to a single farm.
 */
package com.mz.djt.ui.task.yzda;

import android.content.Intent;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.gov.VaccineCenterGovActivity;
import com.mz.djt.ui.task.yzda.GovernCenter.PollutionGovActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.gov.ProductionListGovActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.gov.PurchaseRecordGovActivity;

/**
 * <p>养殖档案门户-政府监管查询<p>
 *
 */

public class ArchiveGovActivity extends BaseActivity {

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
        // farmId is copied only when the launching intent carries it, so the 0 default of
        // getLongExtra never reaches the target, and without the extra the target gets no farmId
        // at all.
        findViewById(R.id.rl_task_sczx).setOnClickListener((View view) -> {
            Intent intent = new Intent(ArchiveGovActivity.this, ProductionListGovActivity.class);
            if (getIntent().hasExtra("farmId")) {
                intent.putExtra("farmId", getIntent().getLongExtra("farmId", 0));
            }
            startActivity(intent);
        });
        findViewById(R.id.rl_task_fyzx).setOnClickListener((View view) -> {
            Intent intent = new Intent(ArchiveGovActivity.this, VaccineCenterGovActivity.class);
            if (getIntent().hasExtra("farmId")) {
                intent.putExtra("farmId", getIntent().getLongExtra("farmId", 0));
            }
            startActivity(intent);
        });
        findViewById(R.id.rl_task_cgzx).setOnClickListener((View view) -> {
            Intent intent = new Intent(ArchiveGovActivity.this, PurchaseRecordGovActivity.class);
            if (getIntent().hasExtra("farmId")) {
                intent.putExtra("farmId", getIntent().getLongExtra("farmId", 0));
            }
            startActivity(intent);
        });
        findViewById(R.id.rl_task_zwzx).setOnClickListener((View view) -> {
            Intent intent = new Intent(ArchiveGovActivity.this, PollutionGovActivity.class);
            if (getIntent().hasExtra("farmId")) {
                intent.putExtra("farmId", getIntent().getLongExtra("farmId", 0));
            }
            startActivity(intent);
        });
    }

    /**
     * This layout is shared with AquacultureArchiveActivity, and the cow archive and daily record
     * tiles get no listener here.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.view_aquaculturearchives;
    }
}
