/*
 * Hosts the ear mark management screen as four swipeable tabs, each with its own list fragment.
 * The first tab shows all batches; the other three list marks with status 1, 2 or 3, passed to
 * each fragment as a "statusList" argument string. A search, from the keyboard or the button,
 * sends the same filter text to all four fragments. The add button opens the input screen, whose
 * successful submit broadcasts "retailMark" to the list tabs. The receivers the tabs register for
 * that broadcast are destroyed with this screen.
 */
package com.mz.djt.ui.task.jcsz.retailMark;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.MarkModel;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter.TitleWhitFragment;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class RetailMarkManagerActivity extends BaseActivity{

    private EditText mFilter;
    private CustomViewPager mPagers;
    private ImageButton mSearchButton;
    private AdvancedPagerSlidingTabStrip mTabs;

    /**
     * One model per screen, handed out through getModel.
     */
    private MarkModel mModel;

    @Override
    public void initView() {
        setChildTitle("耳标管理");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton((View view)->finishActivity());
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton((View view)->{
            // On a successful submit the input screen broadcasts "retailMark", and the list tabs
            // refresh themselves in response.
            startActivity(RetailMarkInputActivity.class, null);
        });

        mModel = new MarkModelImp();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every tab adds a receiver for "retailMark"; the tabs go with this screen.
        BroadcastManager.getInstance(this).destroy("retailMark");
    }

    public MarkModel getModel() {
        return mModel;
    }

    private void initViews(){
        mFilter = (EditText) findViewById(R.id.filter);
        mSearchButton = (ImageButton) findViewById(R.id.search_button);
        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);

        // With four pages, a limit of 4 keeps every created page alive, so a filter sent to a tab
        // that is not visible still reaches a live fragment.
        mPagers.setOffscreenPageLimit(4);
        List<TitleWhitFragment> fragmentLists = new ArrayList<>();

        RetailMarksFragment earStockFragment = new RetailMarksFragment();
        Bundle bundle = new Bundle();
        // Each status is passed as an array string that the fragment forwards unchanged to its
        // query.
        bundle.putCharSequence("statusList", "[1]");
        earStockFragment.setArguments(bundle);

        RetailMarksFragment earTaggedFragment = new RetailMarksFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putCharSequence("statusList", "[2]");
        earTaggedFragment.setArguments(bundle2);

        RetailMarksFragment earOutFragment = new RetailMarksFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putCharSequence("statusList", "[3]");
        earOutFragment.setArguments(bundle3);

        RetailBatchFragment earTagsFragment = new RetailBatchFragment();

        TitleWhitFragment titleWhitFragment = new TitleWhitFragment("全部", earTagsFragment);
        TitleWhitFragment titleWhitFragment1 = new TitleWhitFragment("库存", earStockFragment);
        TitleWhitFragment titleWhitFragment2 = new TitleWhitFragment("已佩标", earTaggedFragment);
        TitleWhitFragment titleWhitFragment3 = new TitleWhitFragment("已出库", earOutFragment);
        // The order of the adds is the tab order, so "all" comes first.
        fragmentLists.add(titleWhitFragment);
        fragmentLists.add(titleWhitFragment1);
        fragmentLists.add(titleWhitFragment2);
        fragmentLists.add(titleWhitFragment3);

        TabsWithFragmentPagerAdapter adapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), fragmentLists);
        mPagers.setAdapter(adapter);
        mTabs.setViewPager(mPagers);

        mFilter.setOnEditorActionListener((v, actionId, event)-> {
            // Only the keyboard's search action is consumed, and it triggers the same filtering as
            // the button; other actions return false and are left to the default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                String filterCode = mFilter.getText().toString();
                earTagsFragment.filter(filterCode);
                earStockFragment.filter(filterCode);
                earTaggedFragment.filter(filterCode);
                earOutFragment.filter(filterCode);
                return true;
            }
            return false;
        });

        mSearchButton.setOnClickListener((View view)->{
            String filterCode = mFilter.getText().toString();
            earTagsFragment.filter(filterCode);
            earStockFragment.filter(filterCode);
            earTaggedFragment.filter(filterCode);
            earOutFragment.filter(filterCode);
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_mark_manager;
    }
}
