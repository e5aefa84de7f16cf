/*
 * Shows a paged, pull-to-refresh list of harmless-treatment declarations for the logged-in farm,
 * asking the server only for status "[2]" through the host activity's model. A pull-down refresh
 * sets pageNum to 1 and calls getData, and load-more calls getData only while isLastPage is false.
 * Each response with a "list" node moves pageNum forward and stores the server's lastPage flag, so
 * refresh and load-more depend on these two shared fields. The host must be a
 * HarmlessCenterActivity, because initView casts it and getData reaches the model through it.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 类描述:无害化处理：养殖场状态为2的申报列表
 */
public class HarmlessFragment3 extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Its header and footer call onRefresh and onLoadmore, and every result path of getData closes
     * whichever of the two is running.
     */
    private SmartRefreshLayout srl_harmlessfragment;
    private RecyclerView rv_harmlessfragment;
    /**
     * Set in initView, and getData reads the model through it, so initView must run before any
     * load.
     */
    private HarmlessCenterActivity hca;
    private HarmlessFragmentAdapter harmlessFragmentAdapter;
    /**
     * Next page to request, counted from 1. onRefresh resets it, and it grows after each response
     * that has a "list" node, so it holds 3 after pages 1 and 2 have loaded.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's "lastPage". While it is true, onLoadmore only closes the footer.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hca = (HarmlessCenterActivity) getActivity();

        srl_harmlessfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        rv_harmlessfragment = (RecyclerView) view.findViewById(R.id.recycler_view);

        srl_harmlessfragment.setOnRefreshListener(this);
        srl_harmlessfragment.setOnLoadmoreListener(this);
        // The list stays in place while the header is pulled, because the header does not move the
        // content.
        srl_harmlessfragment.setEnableHeaderTranslationContent(false);

        //设置RecyclerView
        rv_harmlessfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_harmlessfragment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_harmlessfragment.setHasFixedSize(true);

        //设置适配器
        harmlessFragmentAdapter = new HarmlessFragmentAdapter(getBaseActivity(), R.layout.view_quarantine_item);
        harmlessFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_harmlessfragment.setAdapter(harmlessFragmentAdapter);
        // Shown whenever the adapter has no rows, for example after setNewData(null) on an empty
        // first page.
        harmlessFragmentAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    public void refresh() {
        super.refresh();
        // autoRefresh(0) starts the header refresh at once, and that calls onRefresh, which
        // reloads from page 1.
        srl_harmlessfragment.autoRefresh(0);
    }

    private void getData() {
        // With no farm bean no request is sent, and only the indicator that is running gets
        // closed.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean!=null) {
            // "[2]" is passed as JSON text of status codes, and pageNum picks the page.
            hca.getHarmlessCenterModel().getHarmlessDataForFarm(ImApplication.breedManagerBean.getFarmsId(), "[2]",pageNum , new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    // With no "list" node pageNum and isLastPage stay as they were; the running
                    // indicator is closed and page 1 shows no rows.
                    if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                        // The array is turned back into text so that parseList can map it to
                        // HarmlessBean objects.
                        String harLists = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString();
                        final List<HarmlessBean> hbs = GsonUtil.parseList(harLists, HarmlessBean.class);
                        // Page 1 replaces all rows. Any other page is appended.
                        if (pageNum == 1) {
                            if (srl_harmlessfragment.isRefreshing()) {
                                srl_harmlessfragment.finishRefresh(0);
                            } else if (srl_harmlessfragment.isLoading()) {
                                srl_harmlessfragment.finishLoadmore(0);
                            }
                            // setNewData is posted with zero delay and then sent through
                            // runOnUiThread, so the rows change in a later message on the UI
                            // thread, after the indicator has been told to finish.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //数据保存
                                            harmlessFragmentAdapter.setNewData(hbs);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Later pages add to the rows already shown, in server order.
                            harmlessFragmentAdapter.addData(hbs);
                            if (srl_harmlessfragment.isLoading()) {
                                srl_harmlessfragment.finishLoadmore(0);
                            }
                        }
                        // Set before pageNum++, so onLoadmore checks the flag of the page just
                        // shown. If page 3 returns lastPage true, pageNum becomes 4 and no more
                        // pages are requested.
                        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                        pageNum++;
                    } else {
                        if (pageNum == 1) harmlessFragmentAdapter.setNewData(null);
                        if (srl_harmlessfragment.isRefreshing()) {
                            srl_harmlessfragment.finishRefresh(0);
                        } else if (srl_harmlessfragment.isLoading()) {
                            srl_harmlessfragment.finishLoadmore(0);
                        }
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // pageNum is left as it was on failure, so the next load-more asks for the
                    // same page again.
                    if (srl_harmlessfragment.isRefreshing()) {
                        srl_harmlessfragment.finishRefresh();
                    } else if (srl_harmlessfragment.isLoading()) {
                        srl_harmlessfragment.finishLoadmore(0);
                    }
                    // The server or network error text is shown in a toast.
                    getBaseActivity().showToast("请求失败: " + error);
                }
            });
        } else if (srl_harmlessfragment.isRefreshing()) {
            srl_harmlessfragment.finishRefresh(0);
        } else if (srl_harmlessfragment.isLoading()) {
            srl_harmlessfragment.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        srl_harmlessfragment.autoRefresh(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // On the last page the footer is closed at once and no request is sent.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset before the request so that the response counts as page 1 and replaces the rows.
        pageNum = 1;
        getData();
    }
}
