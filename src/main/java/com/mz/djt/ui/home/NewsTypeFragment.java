/*
 * Shows one news category as a paged list with pull-to-refresh and load-more. initView wires the
 * RecyclerView, the adapter and the refresh layout, and reads the category object from the
 * arguments. lazyLoad then starts a refresh. Refresh and load-more both pass the category id and
 * pageNum to the presenter, which answers through the callbacks below; these stop the spinner,
 * replace or append the adapter data, and advance pageNum, the state both paths share.
 */
package com.mz.djt.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.NewsNodelistBean;
import com.mz.djt.bean.NewslistBean;
import com.mz.djt.contract.INewsTypeFragment;
import com.mz.djt.presenter.NewsTypePresenter;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ModuleName: com.mz.djt.ui.home
 * <p>
 * Filename: NewsTypeFragment.java
 * Function: 新闻资讯公共页面
 */

public class NewsTypeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener, INewsTypeFragment.NewsTypeFragmentViewI {

    //下拉视图
    private SmartRefreshLayout mRefreshLayout;
    //RecyclerView
    private RecyclerView mRecyclerView;
    //adapter
    private NewsTypeFragmentAdapter typeFragmentAdapter;
    //当前页
    private int pageNum = 1;
    //presenterI
    private INewsTypeFragment.NewsTypeFragmentPresenterI newsTypeFragmentPresenterI;
    //传过来的对象
    private NewsNodelistBean newsNodelistBean;
    //数据组
    private List<NewslistBean> newslistBeen = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.view_newstypefragment;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        //初始化id
        mRecyclerView = view.findViewById(R.id.rv_newstypefragment);
        mRefreshLayout = view.findViewById(R.id.srl_newstypefragment);
        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //分割线
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        //刷新隐藏
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Keeps the list still while the header is pulled, so the header draws over the content
        // instead of pushing it down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        //绑定adapter
        typeFragmentAdapter = new NewsTypeFragmentAdapter(getBaseActivity(), newslistBeen);
        typeFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //无数据展示
        typeFragmentAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        //加载adapter
        mRecyclerView.setAdapter(typeFragmentAdapter);

        newsTypeFragmentPresenterI = new NewsTypePresenter(this);

        //接收传过来的对象
        Bundle bundle1 = getArguments();
        // The category object must arrive under the key nodeList, because onRefresh and onLoadmore
        // read its id on every request.
        if (bundle1 != null)
            newsNodelistBean = (NewsNodelistBean) bundle1.getSerializable("nodeList");
    }

    @Override
    protected void lazyLoad() {
        // After the base lazy load, autoRefresh(0) starts a refresh with no delay, and through the
        // listener set in initView this ends in onRefresh, which loads page 1.
        super.lazyLoad();
        //刷新
        mRefreshLayout.autoRefresh(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //加载更多
        newsTypeFragmentPresenterI.getNewsTypeData(newsNodelistBean.getId(), pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        pageNum = 1;
        // Resetting to 1 first makes a pull reload the first page, whatever page load-more had
        // reached.
        newsTypeFragmentPresenterI.getNewsTypeData(newsNodelistBean.getId(), pageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    //加载中
    @Override
    public void loadingView() {

    }

    //刷新加载
    @Override
    public void loadSuccessView(final List list) {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefresh(0);

        // setNewData replaces the whole list, unlike addData in LoadmoreSuccess, which appends.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        typeFragmentAdapter.setNewData(list);
                    }
                });
            }
        }, 0);
        // Example: refresh sets pageNum to 1 and requests page 1; this success makes it 2, so the
        // next load-more requests page 2, and LoadmoreSuccess then makes it 3.
        pageNum++;
    }

    //刷新接口失败
    @Override
    public void loadFailView() {
        // pageNum is left unchanged, so the next attempt asks for the same page.
        mRefreshLayout.finishRefresh(0);
    }

    //加载更多
    @Override
    public void LoadmoreSuccess(List list) {
        mRefreshLayout.finishLoadmore(0);
        pageNum++;
        typeFragmentAdapter.addData(list);
    }

    //加载更多失败
    @Override
    public void LoadmoreFail() {
        // pageNum stays unchanged here too, so the next load-more asks again for the page that
        // failed.
        mRefreshLayout.finishLoadmore();
    }

}
