/*
 * Shows a pull-to-refresh list of ear marks for the farm in ImApplication.breedManagerBean, loaded
 * in pages of 32 through the hosting MarkManagementActivity's mark model with the filter "[2]".
 * Both refresh() and lazyLoad() go through autoRefresh, which fires onRefresh; onRefresh resets
 * pageNum to 1, and onLoadmore asks for the next page. getData's success callback replaces the
 * adapter data for page 1 or appends for later pages. It then stores the response's lastPage flag
 * and advances pageNum, which onLoadmore reads on the next scroll.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MarkManagementWoreFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mMarkList;
    private MarkManagementFragmentAdapter mAdapter;
    /**
     * Number of the next page to request; onRefresh sets it back to 1 and each successful response
     * adds one.
     */
    private int pageNum=1;
    /**
     * Copied from the last response's lastPage field; once true, load-more closes the footer
     * without a request.
     */
    private boolean isLastPage=false;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.title_all).setVisibility(View.GONE);
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mMarkList = view.findViewById(R.id.mark_list);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mMarkList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMarkList.setHasFixedSize(true);
        mAdapter = new MarkManagementFragmentAdapter();
        mMarkList.setAdapter(mAdapter);
    }
    @Override
    public void refresh() {
        dataRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        dataRefresh();
    }

    private void dataRefresh() {
        // Guards calls that arrive before initView has set the refresh layout.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mark_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(!isLastPage){
            getData();
        }else{
            // Closes the footer at once so the loading indicator does not stay open when there is
            // nothing left to fetch.
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData(){
        // Requires the host to be MarkManagementActivity; the same reference is used later in the
        // callbacks for toasts and runOnUiThread.
        MarkManagementActivity activity=(MarkManagementActivity) getActivity();
        // Without the farm bean there is no farm id to query, so the else branch toasts and closes
        // the activity.
        if(ImApplication.breedManagerBean!=null){
            activity.getMarkModel().getMarksForSelect(pageNum, 32, ImApplication.breedManagerBean.getFarmsId(), "[2]", new SuccessListener() {
                @Override
                public void onSuccess(String s) {

                   // Starts empty so that a missing "list" node, or a parse error caught below,
                   // gives an empty page instead of an exception.
                   JsonArray jsonArray=new JsonArray();
                    try {
                        JsonElement jsonElement=GsonUtil.parseJsonGetNode(s,"list");
                        if(jsonElement!=null){
                            jsonArray=jsonElement.getAsJsonArray();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<EarMarkBean> earMarkBeans= GsonUtil.parseJsonArrayList(jsonArray,EarMarkBean.class);
                    // Page 1 answers a refresh, so whichever indicator is running is finished and
                    // the list is replaced rather than appended.
                    if(pageNum==1){
                        if(mRefreshControl.isRefreshing()){
                            mRefreshControl.finishRefresh(0);
                        }else if(mRefreshControl.isLoading()){
                            mRefreshControl.finishLoadmore(0);
                        }
                        // The zero-delay post defers setNewData until after the current message
                        // has finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.setNewData(earMarkBeans);
                                    }
                                });
                            }
                        },0);
                    }else {
                        if(mRefreshControl.isLoading()){
                            mRefreshControl.finishLoadmore(0);
                        }
                        mAdapter.addData(earMarkBeans);
                    }
                    // Unlike "list", this node is read without a null check or try block.
                    isLastPage=GsonUtil.parseJsonGetNode(s,"lastPage").getAsBoolean();
                    // Example: a refresh sets pageNum to 1 and requests page 1; after this line it
                    // is 2, so the next load-more requests page 2.
                    pageNum++;
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // On failure pageNum is left unchanged, so a retry requests the same page
                    // again.
                    if(mRefreshControl.isRefreshing()){
                        mRefreshControl.finishRefresh(0);
                    }else if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                    activity.showToast("请求失败，error:"+error);
                }
            });
        }else{
            Toast.makeText(activity,"获取养殖场信息失败",Toast.LENGTH_SHORT).show();
            activity.finishActivity();
        }


    }
}
