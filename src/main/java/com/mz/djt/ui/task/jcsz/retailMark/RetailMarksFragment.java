/*
 * Shows a paged list of ear marks limited to the status string it receives in its arguments.
 * SmartRefreshLayout drives loading: a refresh resets to page 1 and replaces the rows, and
 * load-more appends the next page until the server reports the last page. pageNum and isLastPage
 * carry this paging state between requests. Refreshes are started on lazy load, on a filter change
 * and on the "retailMark" broadcast sent after marks are submitted.
 */
package com.mz.djt.ui.task.jcsz.retailMark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.MarkModel;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RetailMarksFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshControl;

    /**
     * Next page to request; reset to 1 on refresh and increased after each successful response.
     */
    private int pageNum = 1;
    /**
     * Taken from the "lastPage" field of the most recent response.
     */
    private boolean isLastPage = false;
    private String statusList;

    private RetailMarkAdapter mAdapter;
    private MarkModel mModel;
    private String farmName;

    /**
     * Stores the text and starts a refresh; before initView the refresh control is null, so only
     * the field changes.
     */
    public void filter(String farmName){
        this.farmName = farmName;

        if(mRefreshControl != null){
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mModel = new MarkModelImp();

        Bundle bundle = getArguments();
        // The arguments are set by the managing screen before the fragment is shown; a missing
        // bundle would fail here.
        statusList = bundle.getString("statusList");

        mAdapter = new RetailMarkAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        mAdapter.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.head_retail_mark, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        mRecyclerView.setAdapter(mAdapter);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        mRefreshControl.setEnableFooterTranslationContent(true);

        // Adds a receiver under "retailMark" that refreshes this list; the managing screen
        // destroys these receivers by that action name.
        BroadcastManager.getInstance(getBaseActivity()).addAction("retailMark" , new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mRefreshControl.autoRefresh(0);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Does nothing if the view has not been built yet.
        if(mRefreshControl != null){
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again from page 1 makes the response replace the rows instead of appending to
        // them.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // At the last page the spinner is closed at once and no request is sent.
        if(!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData(){
        // The query sends null, the page number, 0 and the status string; the success callback
        // reads "list" and "lastPage" from the reply.
        mModel.getMarksByFarm(null, pageNum, 0l, statusList,
                (data)->{
                    List<EarMarkBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(data, "list").getAsJsonArray(), EarMarkBean.class);
                    // Page 1 ends whichever indicator is running and replaces the data. The
                    // replacement is posted with a zero delay and skipped if the fragment has lost
                    // its activity.
                    if(pageNum == 1){
                       if(mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                       else if(mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.setNewData(list);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        // Later pages are appended under the existing rows.
                        if(mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                        mAdapter.addData(list);
                    }

                    isLastPage = GsonUtil.parseJsonGetNode(data, "lastPage").getAsBoolean();
                    // The page number only advances on success, so after an error the next load
                    // asks for the same page.
                    pageNum++;
                }, (error)->{
                    // Either indicator may be active, so both are checked and closed before the
                    // error toast.
                    if(mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                    if(mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                    getBaseActivity().showToast("获取数据失败,error:"+error);
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    class RetailMarkAdapter extends BaseQuickAdapter<EarMarkBean, BaseViewHolder> {

        RetailMarkAdapter() {
            super(R.layout.item_retail_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, EarMarkBean item) {
            helper.setText(R.id.mark_number, MyTextUtil.checkText(item.getMarkNumber()));
            helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarmsName()));
            // The stored mark type code is turned into an animal type label through MapConstants.
            helper.setText(R.id.animal_type, MapConstants.getAnimalSecondType(item.getMarkType()));
        }
    }
}
