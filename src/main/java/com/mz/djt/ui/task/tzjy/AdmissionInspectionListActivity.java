/*
 * Hosts three tabs of admission inspection lists (all, pending, done) over one shared
 * AdmissionInspectionModel. Each tab's fragment reads the model through getModel during its own
 * setup, so the model is created before the pager adapter is attached. The right toolbar button
 * opens AdmissionInspectionDetailsActivity with no extras. Every resume asks the pager adapter to
 * refresh.
 */
package com.mz.djt.ui.task.tzjy;

import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.AdmissionInspectionModel;
import com.mz.djt.model.AdmissionInspectionModelIpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter.TitleWhitFragment;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class AdmissionInspectionListActivity extends BaseActivity {

    private TabsWithFragmentPagerAdapter mAdapter;
    private AdmissionInspectionModel mModel;
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPager;

    /**
     * Fragments call this from their initView after casting their activity. It returns null only
     * before initView has run here.
     */
    public AdmissionInspectionModel getModel() {
        return mModel;
    }

    @Override
    public void initView() {
        setChildTitle("入场监督查验");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> {
            finishActivity();
        });

        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(v -> {
            startActivity(AdmissionInspectionDetailsActivity.class, null);
        });

        mTabs = findViewById(R.id.tabs);
        mPager = findViewById(R.id.pager);

        // Created before the fragments are attached, so that their initView finds it through
        // getModel.
        mModel = new AdmissionInspectionModelIpl();
        List<TitleWhitFragment> list = new ArrayList<>();

        // Tab order is all, pending (待处理), done (已处理). The fragments differ only in the status
        // argument they pass to the model.
        TitleWhitFragment title1 = new TitleWhitFragment("全部", new AdmissionInspectionAllFragment());
        TitleWhitFragment title2 = new TitleWhitFragment("待处理", new AdmissionInspectionWaitFragment());
        TitleWhitFragment title3 = new TitleWhitFragment("已处理", new AdmissionInspectionDoneFragment());

        list.add(title1);
        list.add(title2);
        list.add(title3);

        mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), list);
        // With three tabs, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not rebuild the lists.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);
        mTabs.setViewPager(mPager);
        // The integer resource is read as sp and converted to pixels for this screen, and the cast
        // drops any fraction.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics());
        mTabs.setTextSize(textSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including a return from the details screen.
        mAdapter.refresh();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_admission_inspection_list;
    }
}
