/*
 * Hosts a tabbed pager of news categories. initView only finds the views; the category list is
 * fetched in lazyLoad. On success, initFragmentAdapter builds the tab strip, fills the pager with
 * one page per category and links the two.
 */
package com.mz.djt.ui.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.NewsNodelistBean;
import com.mz.djt.model.NewsModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class NewsFragment extends BaseFragment {

    private CustomViewPager newfragment_pager;
    private AdvancedPagerSlidingTabStrip newfragment_tabs;
    private RelativeLayout rl_newfragment;

    public NewsFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_newfragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        newfragment_pager = (CustomViewPager) view.findViewById(R.id.newfragment_pager);
        rl_newfragment = (RelativeLayout) view.findViewById(R.id.rl_newfragment);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the node list with the argument 1; the response is parsed into NewsNodelistBean
        // entries that supply both the tab titles and the pages.
        new NewsModelImp().getNodelist(1, new SuccessListener() {
            @Override
            public void onSuccess(String o) {
                List<NewsNodelistBean> nodelist = GsonUtil.parseList(o, NewsNodelistBean.class);
                initFragmentAdapter(nodelist);
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                getBaseActivity().showToast("error: " + s);
            }
        });
    }

    private void initFragmentAdapter(List<NewsNodelistBean> nodelist) {
        // The tab strip is inflated here and added to rl_newfragment at full width and 40 dp tall,
        // rather than being found in the layout.
        newfragment_tabs = (AdvancedPagerSlidingTabStrip) LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_slidingtabstrip, null);
        rl_newfragment.addView(newfragment_tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40)));
        // Uses the child fragment manager, so the category pages belong to this fragment.
        NewsFragmentAdapter newsFragmentAdapter = new NewsFragmentAdapter(nodelist, getChildFragmentManager());
        // The offscreen limit equals the category count, so each page stays alive once created;
        // with 5 categories, all 5 are kept.
        newfragment_pager.setOffscreenPageLimit(nodelist.size());
        newfragment_pager.setAdapter(newsFragmentAdapter);
        newfragment_tabs.setViewPager(newfragment_pager);
        // The integer resource is read as sp and converted to pixels with the display metrics
        // before it is passed to the tab strip.
        newfragment_tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
    }

}
