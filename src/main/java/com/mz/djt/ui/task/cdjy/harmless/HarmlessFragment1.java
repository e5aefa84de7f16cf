/*
 * First page of the harmless-treatment tabs: a pull-to-refresh, paged list of records for the
 * current farm, requested with the status filter "[1,2]". A refresh or lazy load triggers
 * autoRefresh, which calls onRefresh; that resets the page to 1 and calls getData. getData asks
 * the host activity's model for that page. A successful response replaces the list on page 1 and
 * appends on later pages, then records the server's lastPage flag so that load-more stops.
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

public class HarmlessFragment1 extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_harmlessfragment;
    private RecyclerView rv_harmlessfragment;
    private HarmlessFragmentAdapter harmlessFragmentAdapter;

    private HarmlessCenterActivity hca;

    /**
     * pageNum is the next page to request: onRefresh resets it to 1 and each successful response
     * moves it forward by one.
     */
    private int pageNum = 1;
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The fragment relies on its host being HarmlessCenterActivity, because the data model is
        // reached through it.
        hca = (HarmlessCenterActivity) getActivity();

        srl_harmlessfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        rv_harmlessfragment = (RecyclerView) view.findViewById(R.id.recycler_view);

        srl_harmlessfragment.setOnRefreshListener(this);
        srl_harmlessfragment.setOnLoadmoreListener(this);
        srl_harmlessfragment.setEnableHeaderTranslationContent(false);

        rv_harmlessfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_harmlessfragment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_harmlessfragment.setHasFixedSize(true);
        harmlessFragmentAdapter = new HarmlessFragmentAdapter(getBaseActivity(), R.layout.view_quarantine_item);
        harmlessFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //单独设置动画效果
        rv_harmlessfragment.setAdapter(harmlessFragmentAdapter);
        // Shown by the adapter whenever its data is empty, including after page 1 comes back with
        // no list.
        harmlessFragmentAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));//若数据为空，显示该视图。

    }

    @Override
    public void refresh() {
        super.refresh();
        // Called by the host activity's onResume; autoRefresh shows the header and fires
        // onRefresh, which reloads from page 1.
        srl_harmlessfragment.autoRefresh(0);
    }

    private void getData() {
        // Without a farm the request cannot be built, so only the active indicator is stopped, to
        // keep the spinner from hanging.
        if (ImApplication.breedManagerBean == null) {
            if (srl_harmlessfragment.isRefreshing()) srl_harmlessfragment.finishRefresh();
            else if (srl_harmlessfragment.isLoading()) srl_harmlessfragment.finishLoadmore(0);
            return;
        }
        if (ImApplication.breedManagerBean != null) {
            if (ImApplication.breedManagerBean == null) return;
            // Requests one page for the farm, passing the status filter string and the current
            // page number.
            hca.getHarmlessCenterModel().getHarmlessDataForFarm(ImApplication.breedManagerBean.getFarmsId(), "[1,2]", pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    // A response with no "list" node ends the spinner and leaves pageNum and
                    // isLastPage unchanged.
                    if (GsonUtil.parseJsonGetNode(result, "list") == null) {
                        if (srl_harmlessfragment.isRefreshing()) srl_harmlessfragment.finishRefresh(0);
                        else if (srl_harmlessfragment.isLoading()) srl_harmlessfragment.finishLoadmore(0);
                        // On page 1 the old rows are cleared, so a refresh that finds nothing
                        // shows the empty view.
                        if (pageNum == 1) harmlessFragmentAdapter.setNewData(null);
                    } else {
                        final List<HarmlessBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), HarmlessBean.class);
                        if (pageNum == 1) {
                            if (srl_harmlessfragment.isRefreshing()) srl_harmlessfragment.finishRefresh(0);
                            else if (srl_harmlessfragment.isLoading()) srl_harmlessfragment.finishLoadmore(0);
                            // The refresh indicator is finished first and the new data is posted
                            // to run afterwards on the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            harmlessFragmentAdapter.setNewData(hbs);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Later pages are appended, and only the load-more indicator needs
                            // finishing.
                            harmlessFragmentAdapter.addData(hbs);
                            if (srl_harmlessfragment.isLoading()) {
                                srl_harmlessfragment.finishLoadmore(0);
                            }
                        }
                        // Expects a "lastPage" node whenever "list" is present; once it is true,
                        // onLoadmore stops requesting.
                        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                        pageNum++;
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // Both indicators are checked so whichever gesture started the request is
                    // ended before the error is shown.
                    if (srl_harmlessfragment.isRefreshing()) srl_harmlessfragment.finishRefresh();
                    else if (srl_harmlessfragment.isLoading()) srl_harmlessfragment.finishLoadmore(0);
                    getBaseActivity().showToast("请求失败: " + error);
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Runs when the page first becomes visible and starts the first load through the same
        // refresh path.
        srl_harmlessfragment.autoRefresh(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When the last page has already arrived, the footer is simply closed without a request.
        if (!isLastPage)
            getData();
        else
            refreshlayout.finishLoadmore(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the page here is what makes a pull-down replace the list instead of appending
        // to it.
        pageNum = 1;
        getData();
    }
}
