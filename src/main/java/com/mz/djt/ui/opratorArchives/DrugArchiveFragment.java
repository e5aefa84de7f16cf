/*
 * Shows drug store entries for the host's entry as a paged list with pull-to-refresh and
 * load-more. initView builds the list with empty and header views and starts a refresh. onRefresh
 * resets pageNum to 1, load-more reuses the current value, and both call getData. getData asks the
 * host's model for page pageNum, replaces the list on page 1 or appends on later pages, records
 * the lastPage flag and advances pageNum. The host activity must be a NewDrugQualiActivity, since
 * initView casts it.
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
import com.mz.djt.bean.DrugStoreRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DrugArchiveFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshControl;
    private DrugListAdapter adapter;
    /**
     * Next page to request; set to 1 by onRefresh and raised by one after each page with a list,
     * e.g. a refresh loads 1, then load-more loads 2.
     */
    private int pageNum;
    /**
     * Copied from the response's lastPage node; once true, load-more sends no more requests.
     */
    private boolean isLastPage = false;
    private NewDrugQualiActivity ndqa;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ndqa = (NewDrugQualiActivity) getBaseActivity();
        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new DrugListAdapter();
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        View headView = inflater.inflate(R.layout.head_drug_quali_list, null);
        adapter.setHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts a refresh at once, which goes through onRefresh and loads the first page.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(isLastPage){
            // No request is sent; the spinner is just closed after 300 ms.
            mRefreshControl.finishLoadmore(300);
        }else{
            getData();
        }
    }

    @Override
    public void refresh(){
        mRefreshControl.autoRefresh();
    }

    private void getData(){
        ndqa.getDrugKeepRecordModel().queryDrugStore(pageNum, ndqa.getEntryId(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A response without a list node changes neither the data, pageNum nor isLastPage;
                // it only stops the spinner.
                if(GsonUtil.parseJsonGetNode(response,"list")!=null){
                    List<DrugStoreRecordBean> list = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response,"list").getAsJsonArray().toString(),DrugStoreRecordBean.class);
                    // Page 1 replaces the adapter data; the spinner is stopped first, and the
                    // replacement is posted to run on the UI thread.
                    if(pageNum==1){
                        if(mRefreshControl.isRefreshing()){
                            mRefreshControl.finishRefresh(0);
                        }else if(mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // The new Handler belongs to the current thread's looper, so even a zero
                        // delay defers the replacement to a later message.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //加载仓库记录通知主线程更新UI界面
                                getBaseActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        adapter.setNewData(list);
                                    }
                                });
                            }
                        }, 0);
                    }else{
                        // Later pages are appended to what is already shown.
                        adapter.addData(list);
                        if(mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(response,"lastPage").getAsBoolean();
                    // Advanced only after a page with a list, so a failed load-more asks for the
                    // same page again.
                    pageNum++;
                }else{
                    if(mRefreshControl.isRefreshing()){
                        mRefreshControl.finishRefresh();
                    }else if(mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // Failure only stops the spinner and shows the error; pageNum and the shown data
                // stay as they were.
                if(mRefreshControl.isRefreshing()){
                    mRefreshControl.finishRefresh();
                }else if(mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: "+error);
            }
        });
    }
}
