/*
 * Presents a farm's supervision records in a refreshable, paged list, requesting them from the
 * host SuperviseRecordActivity's model with the status filter string "[2]". Refreshing resets
 * pageNum to 1, and getData swaps in the returned rows; loading more requests pageNum and appends
 * the result. The fields pageNum and isLastPage carry the paging state between calls: success
 * increments pageNum and copies "lastPage" into isLastPage, and onLoadmore stops asking once it is
 * true.
 */
package com.mz.djt.ui.task.dcfk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SuperviseFragment3 extends BaseFragment implements OnRefreshListener,OnLoadmoreListener {

    private RecyclerView rv_supervisefragment;
    private SmartRefreshLayout srl_supervisefragment;
    private SuperviseFragmentAdapter superviseFragmentAdapter;
    /**
     * Obtained by casting getActivity in initView, so this fragment only works inside a
     * SuperviseRecordActivity; getData uses its model.
     */
    private SuperviseRecordActivity sra;
    private int pageNum = 1;
    /**
     * Once a response reports the last page, load-more requests are skipped until a refresh loads
     * a response that says otherwise.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return   R.layout.view_supervisefragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        sra = (SuperviseRecordActivity) getActivity();
        srl_supervisefragment = view.findViewById(R.id.srl_supervisefragment);
        rv_supervisefragment = view.findViewById(R.id.rv_supervisefragment);
        srl_supervisefragment.setOnRefreshListener(this);
        srl_supervisefragment.setOnLoadmoreListener(this);
        // 禁止跟随移动
        srl_supervisefragment.setEnableHeaderTranslationContent(false);
        rv_supervisefragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_supervisefragment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_supervisefragment.setHasFixedSize(true);
        superviseFragmentAdapter = new SuperviseFragmentAdapter(getBaseActivity(), R.layout.supervisefragment_item);
        superviseFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_supervisefragment.setAdapter(superviseFragmentAdapter);

        View emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        superviseFragmentAdapter.setEmptyView(emptyView);


    }


    private void getData() {

        // When no farm is set, the spinner is closed at once and the method returns before any
        // request.
        if(ImApplication.breedManagerBean==null) {
            if (srl_supervisefragment.isRefreshing()) {
                srl_supervisefragment.finishRefresh(0);
            } else if (srl_supervisefragment.isLoading()) {
                srl_supervisefragment.finishLoadmore(0);
            }
            return;
        }

        if(ImApplication.breedManagerBean==null) return;


        sra.getSuperviseRecordModel().getSupervisionRecord_farm(ImApplication.breedManagerBean.getFarmsId(), pageNum, "[2]", response -> {
            // A response without "list" returns here: the spinner is finished and pageNum does
            // not advance.
            if (GsonUtil.parseJsonGetNode(response,"list")==null) {
                if (srl_supervisefragment.isRefreshing()) {
                    srl_supervisefragment.finishRefresh(0);
                } else if (srl_supervisefragment.isLoading()) {
                    srl_supervisefragment.finishLoadmore(0);
                }
                return;
            }


            List<SuperviseRecordBean> list =  GsonUtil.parseList(GsonUtil.parseJsonGetNode(response,"list").getAsJsonArray().toString(),SuperviseRecordBean.class);

            // Checked against the field as it is when the reply comes in; page 1 clears the old
            // rows, later pages extend them.
            if (pageNum == 1) {
                if (srl_supervisefragment.isRefreshing()) {
                    srl_supervisefragment.finishRefresh(0);
                } else if (srl_supervisefragment.isLoading()) {
                    srl_supervisefragment.finishLoadmore(0);
                }
                // The post with zero delay runs setNewData after this callback finishes and after
                // finishRefresh has been called; runOnUiThread confines the adapter update to the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                superviseFragmentAdapter.setNewData(list);
                            }
                        });
                    }
                }, 0);
            } else {
                superviseFragmentAdapter.addData(list);
                if (srl_supervisefragment.isLoading()) {
                    srl_supervisefragment.finishLoadmore(0);
                }
            }

            // No "lastPage" node is read as not last, so the footer can still load more.
            isLastPage = GsonUtil.parseJsonGetNode(response,"lastPage") != null
                    && GsonUtil.parseJsonGetNode(response,"lastPage").getAsBoolean();
            // Example: a refresh loads page 1 and sets pageNum to 2; a load-more then asks for 2
            // and leaves 3.
            pageNum++;
        }, error -> {
            // Finishes whichever spinner was running and toasts the error; pageNum keeps its value
            // so trying again refetches that page.
            if (srl_supervisefragment.isRefreshing()) {
                srl_supervisefragment.finishRefresh();
            } else if (srl_supervisefragment.isLoading()) {
                srl_supervisefragment.finishLoadmore(0);
            }
            getBaseActivity().showToast("请求失败: " + error);
        });
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the header and fires onRefresh, which begins again from page 1.
        srl_supervisefragment.autoRefresh(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void refresh() {
        super.refresh();
        srl_supervisefragment.autoRefresh(0);
    }
}
