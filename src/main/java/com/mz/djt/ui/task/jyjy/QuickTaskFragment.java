/*
 * Shows one tab's list of quick-test tasks in a pull-to-refresh RecyclerView, filled during setup
 * with three entries. Pull-down and pull-up gestures reach the fragment through its own listener
 * methods. A refresh resets the page counter to 1 before fetching, and a load-more fetches only
 * while the last page has not been reached. The hosting activity creates one instance per tab and
 * passes the tab number through the "flag" argument.
 */
package com.mz.djt.ui.task.jyjy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.QuickTestBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuickTaskFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_quicktaskfragment;
    /**
     * Set by casting the host activity, so the fragment must be hosted by QuickTestActivity or
     * initView throws ClassCastException.
     */
    private QuickTestActivity quickTestActivity;
    private QuickTestTaskAdapter quickTestTaskAdapter;
    /**
     * Page counter used for paging; onRefresh puts it back to 1 before each reload.
     */
    private int pageNum = 1;
    private boolean isLastPage = false;
    /**
     * Read from the "flag" argument at the end of initView, and stays 0 when no arguments were
     * set.
     */
    private int flag;//1.全部 2.待检测 3.已检测


    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_quicktaskfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        RecyclerView rv_quicktaskfragment = (RecyclerView) view.findViewById(R.id.recycler_view);
        quickTestActivity = (QuickTestActivity) getActivity();
        srl_quicktaskfragment.setOnRefreshListener(this);
        srl_quicktaskfragment.setOnLoadmoreListener(this);
        // Keeps the list from sliding down together with the refresh header while it is pulled.
        srl_quicktaskfragment.setEnableHeaderTranslationContent(false);
        rv_quicktaskfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_quicktaskfragment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(),
                R.drawable.news_driver, LinearLayout.VERTICAL));
        rv_quicktaskfragment.setHasFixedSize(true);
        quickTestTaskAdapter = new QuickTestTaskAdapter(getBaseActivity(), R.layout.view_quick_test_item);
        quickTestTaskAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_quicktaskfragment.setAdapter(quickTestTaskAdapter);
        quickTestTaskAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // 示例数据
        QuickTestBean quickTestBean = new QuickTestBean();
        quickTestBean.setAnimalName("猪");
        quickTestBean.setSampleName("血清");
        quickTestBean.setSampleNumber("1432342324");
        quickTestBean.setSampleState(1);
        quickTestBean.setSendDate(24234353454333L);

        List<QuickTestBean> beanList = new ArrayList<>();
        // The same bean instance is added three times, so all three rows show one shared object.
        beanList.add(quickTestBean);
        beanList.add(quickTestBean);
        beanList.add(quickTestBean);

        quickTestTaskAdapter.setNewData(beanList);

        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void refresh() {
        // The null check lets the pager adapter call this before initView has run; autoRefresh(0)
        // starts at once and ends in onRefresh.
        if (srl_quicktaskfragment != null)
            srl_quicktaskfragment.autoRefresh(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            // When no more pages remain, the footer is closed with no delay so the load-more
            // spinner does not stay on screen.
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    private void getData() {
    }
}
