/*
 * Shows a pull-to-refresh list of supervision records filtered by the status codes given to
 * newInstance, loaded through the host SupervisionListGovActivity's model. newInstance stores the
 * codes in the arguments, initView reads them into mStatus, and getData sends them as JSON
 * together with the page number. Page 1 is loaded on a pull, on refresh, from lazyLoad through
 * refresh, and on every onResume. Load-more continues from pageNum until a response reports the
 * last page.
 */
package com.mz.djt.ui.task.dcfk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 督查反馈 记录列表
 */
public class SuperviseListGovFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener {
    /**
     * Argument key under which newInstance stores the status list and initView reads it back.
     */
    private static final String STATUSES = "statuses";

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshControl;
    private SupervisionListGovAdapter mAdapter;

    /**
     * Stays null when the fragment was created without arguments.
     */
    private List<Integer> mStatus;
    private SupervisionListGovActivity mActivity;
    private SuperviseRecordModel mModel;

    private int pageNum = 1;
    private boolean isLastPage = false;


    public SuperviseListGovFragment() {
        // Required empty public constructor
    }

    public static SuperviseListGovFragment newInstance(ArrayList<Integer> status) {
        SuperviseListGovFragment fragment = new SuperviseListGovFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(STATUSES, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        // The host must be a SupervisionListGovActivity, or the cast throws; its model serves
        // every request made here.
        mModel = ((SupervisionListGovActivity) getActivity()).getModel();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SupervisionListGovAdapter(getContext());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); // 淡入动画
        View emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // 获取创建Fragment时传来的参数
        Bundle bundle = getArguments();
        // Without arguments there is no filter to load, so the user is told and the host activity
        // is finished.
        if (bundle != null) {
            mStatus = bundle.getIntegerArrayList(STATUSES);
        } else {
            getBaseActivity().showToast("数据异常");
            getBaseActivity().finishActivity();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Null until initView has run, so a refresh requested before the view exists does nothing.
        if(mRefreshControl!=null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    /**
     * 返回到此界面时刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Loads page 1 directly without showing the refresh header; the result still goes through
        // the page-1 branch of getData, which replaces the rows.
        pageNum = 1;
        getData();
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

    /**
     * 获取数据
     */
    @SuppressWarnings({"ConstantConditions", "CodeBlock2Expr"})
    private void getData() {
        // The requested page is captured, so the callback chooses between replace and append and
        // sets the next page from what this request asked for, even if pageNum is reset to 1 while
        // it is in flight.
        final int page = pageNum;
        mModel.getSupervisionRecord_gov(page, GsonUtil.obj2Json(mStatus), response -> {
            // 将返回的 JsonArray -> List
            List<SuperviseRecordBean> list = GsonUtil
                    .parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(),
                            SuperviseRecordBean.class);

            if (page == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // 更新界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                }, 0);
            } else {
                // 更新界面
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }

            // When true, onLoadmore closes the footer instead of fetching.
            isLastPage = GsonUtil.parseJsonGetNode(response,"lastPage").getAsBoolean();
            // Example: a successful load-more for page 3 sets pageNum to 4; a failure leaves it at
            // 3 for the next attempt.
            pageNum = page + 1;
        }, error -> {
            // Closes whichever spinner was running and shows the error in a toast, without
            // touching the paging state.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            getBaseActivity().showToast("请求失败: " + error);
        });
    }
}
