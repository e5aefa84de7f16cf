/*
 * Lists the drug filing records for the entry held by the host NewDrugQualiActivity, one page at a
 * time, with pull-to-refresh and load-more. pageNum is the next page to request. A refresh resets
 * it to 1, and each response with a "list" node advances it by one and updates isLastPage from the
 * "lastPage" node. Page 1 replaces the adapter's data and later pages append to it; each callback
 * closes the refresh or load-more indicator.
 */
package com.mz.djt.ui.opratorArchives;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DrugKeepRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 药品备案
 */
public class DrugRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshControl;
    private NewDrugQualiActivity ndqa;
    private DrugRecordAdapter adapter;
    private int pageNum = 1;
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The cast ties this fragment to NewDrugQualiActivity, which supplies the model and the
        // entry id used by getData.
        ndqa = (NewDrugQualiActivity) getBaseActivity();
        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new DrugRecordAdapter();
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(inflater.inflate(R.layout.head_drug_record_list,null));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // autoRefresh(0) starts a refresh at once, which calls onRefresh and loads page 1.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page is known, no request is made and the load-more indicator closes after
        // 300 ms.
        if (isLastPage){
            mRefreshControl.finishLoadmore(300);
        }else {
            getData();
        }
    }

    @Override
    public void refresh() {
        mRefreshControl.autoRefresh();
    }

    private void getData() {
        ndqa.getDrugKeepRecordModel().queryDrugKeepRecord(pageNum, ndqa.getEntryId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                // When the response has no "list" node, the data and the page number stay as they
                // were, and only the indicators are closed.
                if (GsonUtil.parseJsonGetNode(result, "list")!=null){
                    String list = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString();
                    List<DrugKeepRecordBean> hbs = GsonUtil.parseList(list, DrugKeepRecordBean.class);

                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()){
                            mRefreshControl.finishRefresh(0);
                        }else if (mRefreshControl.isLoading()){
                            mRefreshControl.finishLoadmore(0);
                        }
                        // setNewData is posted rather than called directly, so the list is
                        // replaced after the indicator has been told to finish. The runnable
                        // captures hbs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setNewData(hbs);

                                    }
                                });
                            }
                        }, 0);
                    }else {
                        adapter.addData(hbs);
                        if (mRefreshControl.isLoading()){
                            mRefreshControl.finishLoadmore(0);
                        }
                    }
                    // Example: after page 1 loads with lastPage false, pageNum becomes 2 and the
                    // next load-more requests page 2. Once lastPage is true, onLoadmore stops
                    // calling getData.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum ++;
                }else if (mRefreshControl.isRefreshing()){
                    mRefreshControl.finishRefresh(0);
                }else if (mRefreshControl.isLoading()){
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // On failure, pageNum and the shown data stay as they were, so the next refresh or
                // load-more asks for the same page again.
                if (mRefreshControl.isRefreshing()){
                    mRefreshControl.finishRefresh();
                }else if (mRefreshControl.isLoading()){
                    mRefreshControl.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + error);
            }
        });
    }



}
