/*
 * Shows one farm's quarantine applications in a list with pull to refresh and load more, paging
 * through QuarantineCenterModelImp.getQuarantineDataForFarm. The refresh layout drives the
 * loading. lazyLoad and refresh start its auto refresh, onRefresh resets to page 1 and fetches,
 * and onLoadmore fetches the next page until a response reports the last page. Each request
 * carries the flag from the fragment arguments and the farm id from
 * ImApplication.breedManagerBean, and QuarantineFragmentAdapter draws the rows.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineFarmListBean;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class QuarantineFarmListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_harmlessfragment;
    private QuarantineFragmentAdapter quarantineFragmentAdapter;
    /**
     * Reset to 1 by onRefresh and raised by one after each response that carries a list.
     */
    private int pageNum = 1; // 描述待加载的页面
    /**
     * Taken from the lastPage node of the latest response with a list. While it is true, load more
     * closes at once without a request.
     */
    private boolean isLastPage = false; // 描述是否是最后一页
    /**
     * Status group sent with each request; it stays 0 when the fragment has no arguments.
     */
    private int flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_harmlessfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        RecyclerView rv_harmlessfragment = (RecyclerView) view.findViewById(R.id.recycler_view);
        srl_harmlessfragment.setOnRefreshListener(this);
        srl_harmlessfragment.setOnLoadmoreListener(this);
        // Keeps the list content still while the header is pulled down.
        srl_harmlessfragment.setEnableHeaderTranslationContent(false);
        rv_harmlessfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_harmlessfragment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_harmlessfragment.setHasFixedSize(true);

        quarantineFragmentAdapter = new QuarantineFragmentAdapter(getBaseActivity(), R.layout.view_quarantine_item);
        quarantineFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_harmlessfragment.setAdapter(quarantineFragmentAdapter);
        // Shown by the adapter while its data list is empty, which includes the time before the
        // first page arrives.
        quarantineFragmentAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // The flag is read here, before any fetch, because fetches start only once the refresh
        // layout runs.
        Bundle b = getArguments();
        if(b != null)
            flag = b.getInt("flag");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loading goes through the refresh layout rather than calling getData directly, so the
        // indicator shows and onRefresh resets pageNum.
        refresh();
    }

    @Override
    public void refresh() {
        // Does nothing until initView has set the layout. autoRefresh with a delay of 0 starts the
        // refresh at once, and the layout then calls onRefresh on this fragment.
        if (srl_harmlessfragment!=null)
            srl_harmlessfragment.autoRefresh(0);
    }

    private void getData() {
        // Requests need the farm id from ImApplication.breedManagerBean. Without it, both
        // indicators are closed and a toast is shown.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            QuarantineCenterModelImp quarantineCenterModel = new QuarantineCenterModelImp();
            // Each request sends the farm id, the page to load and the status flag.
            quarantineCenterModel.getQuarantineDataForFarm(ImApplication.breedManagerBean.getFarmsId(), pageNum, flag, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // Both indicators are closed on any success, whether it was a refresh or a
                    // load more, and even if the list node is absent.
                    srl_harmlessfragment.finishRefresh(0);
                    srl_harmlessfragment.finishLoadmore(0);
                    // A missing list or a JSON null list leaves the rows, pageNum and isLastPage
                    // unchanged.
                    if (GsonUtil.parseJsonGetNode(response, "list") != null && !(GsonUtil.parseJsonGetNode(response, "list") instanceof JsonNull)) {
                        final List<QuarantineFarmListBean> beans = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), QuarantineFarmListBean.class);
                        // Page 1 replaces the rows and later pages are appended. The replacement
                        // is posted with zero delay and then run on the UI thread, so it happens
                        // in a later message than this callback.
                        if (pageNum == 1) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            quarantineFragmentAdapter.setNewData(beans);
                                        }
                                    });

                                }
                            }, 0);

                        } else {
                            quarantineFragmentAdapter.addData(beans);
                        }
                        // For example, after page 1 arrives with lastPage false, pageNum becomes 2
                        // and the next load more requests page 2.
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        pageNum++;
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String e) {

                    // Only the indicator that is running gets closed, with refresh checked first;
                    // the error text is then shown as a toast.
                    if (srl_harmlessfragment.isRefreshing()) {
                        srl_harmlessfragment.finishRefresh();
                    } else if (srl_harmlessfragment.isLoading()) {
                        srl_harmlessfragment.finishLoadmore(0);
                    }
                    getBaseActivity().showToast(e);

                }
            });
        } else {
            // Both indicators are closed so the layout does not stay stuck in its refreshing or
            // loading state.
            srl_harmlessfragment.finishRefresh(0);
            srl_harmlessfragment.finishLoadmore(0);
            Toast.makeText(getContext(), "养殖场信息获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The guard uses the lastPage value of the previous response, so one more request is made
        // only when that response said more pages exist.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1; //下拉刷新时，需把初始页面置为 1
        // pageNum is reset before the fetch so the success handler takes the replace path instead
        // of appending.
        getData();
    }

}
