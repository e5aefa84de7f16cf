/*
 * Shows the immune records as a paged, pull-to-refresh list of rows grouped by day. Refresh resets
 * to page one, and load-more asks for the next page only while the last reply said more pages
 * exist. Each request carries the current filter values: the date range, farmId and breed type.
 * farmId can come from the fragment arguments, and all four can come from a broadcast that also
 * starts a refresh. Data is fetched through the model owned by the hosting
 * VaccineCenterGovActivity. Tapping a row loads the full record by id and opens it in
 * AddImmuneActivity.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.gov;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.ImmuneListBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddImmuneActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 免疫记录
 */
public class ImmuneListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private ImmuneListAdapter mAdapter;
    /**
     * Page to request next; onRefresh sets it back to 1 and each successful reply adds one, so
     * after a refresh loads page 1 the next load-more asks for page 2.
     */
    private int pageNum = 1;
    private VaccineCenterGovActivity mActivity;
    /**
     * Filter values sent with every request; they stay 0 until the arguments or a filter broadcast
     * set them.
     */
    private long fromDate, toDate, farmId;
    private int breedSecondType;
    /**
     * Taken from the "lastPage" field of the latest reply; while true, load-more stops the spinner
     * without asking for more.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View currentView, Bundle savedInstanceState) {
        mRefreshControl = currentView.findViewById(R.id.refresh_control);
        mRecyclerView = currentView.findViewById(R.id.recycler_view);
        // The cast throws ClassCastException unless the host is VaccineCenterGovActivity, and
        // getData depends on that host's getModel().
        mActivity = (VaccineCenterGovActivity) getActivity();
        mAdapter = new ImmuneListAdapter();
        //判断farmId是否传入
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the key is missing the default is 0, which getData sends to the model
            // unchanged.
            farmId = bundle.getLong("farmId", 0);
        }
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        // Added as an adapter header, so it sits above the rows and is not part of the adapter's
        // data list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_immune_list_gov, null);
        mAdapter.setHeaderView(headerView);

        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Registered under the key "govBreedFileFilter", and onDestroy passes that same key to
        // destroy.
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        JsonElement fd = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement td = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement fi = GsonUtil.parseJsonGetNode(result, "farmId");
                        JsonElement bt = GsonUtil.parseJsonGetNode(result, "animalSecondType");
                        // Only keys found in the JSON overwrite a field, so filters missing from
                        // this broadcast keep their earlier values; the "animalSecondType" key
                        // feeds breedSecondType.
                        if (fd != null) fromDate = fd.getAsLong();
                        if (td != null) toDate = td.getAsLong();
                        if (fi != null) farmId = fi.getAsLong();
                        if (bt != null) breedSecondType = bt.getAsInt();

                        // autoRefresh goes through onRefresh, so a new filter always reloads from
                        // page 1 instead of adding to the old pages.
                        if (mRefreshControl != null)
                            mRefreshControl.autoRefresh(0);
                    }
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the first load through the same refresh path. The null check covers a call made
        // before initView has set mRefreshControl.
        if (mRefreshControl != null)
            mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Without this guard, a load-more after the final page would request a page past the end.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }


    private void getData() {
        // The reply callback does the paging bookkeeping, so pageNum and isLastPage change only
        // after a successful reply.
        mActivity.getModel().getImmuneListForGov(
                pageNum,
                fromDate,
                toDate,
                farmId,
                breedSecondType,
                result -> {
                    JsonElement jsonElement = GsonUtil.parseJsonGetNode(result, "list");
                    // When the reply has no "list" node, a first-page request clears the rows so
                    // the empty view shows, both spinners stop, and pageNum stays the same.
                    if (jsonElement == null) {
                        if (pageNum == 1) mAdapter.setNewData(null);
                        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                        return;
                    }
                    List<ImmuneListBean> list = GsonUtil.parseJsonArrayList(jsonElement.getAsJsonArray(), ImmuneListBean.class);
                    if (pageNum == 1) {
                        // The else means only one spinner is stopped here, even if both report
                        // active.
                        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                        else if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                        // new Handler() is tied to the looper of the thread running this callback.
                        // The posted task then hands setNewData to the UI thread, so page 1
                        // replaces the rows after the spinner calls above.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            getBaseActivity().runOnUiThread(
                                    () -> {
                                        mAdapter.setNewData(list);
                                    }
                            );

                        }, 0);
                    } else {
                        // Later pages are appended to the rows already shown, not used to replace
                        // them.
                        mAdapter.addData(list);
                        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                    }
                    JsonElement last = GsonUtil.parseJsonGetNode(result, "lastPage");
                    isLastPage = last.getAsBoolean();
                    // Runs only after a parsed page, so a failed or empty reply retries the same
                    // page next time.
                    pageNum++;
                },
                error -> {
                    // On failure pageNum and isLastPage stay as they were; only the spinners are
                    // stopped.
                    mActivity.showToast("获取数据失败,error:" + error);
                    if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                    if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                }
        );
    }

    /**
     * Binds each ImmuneListBean to a row and also acts as its own click listener.
     */
    class ImmuneListAdapter extends BaseQuickAdapter<ImmuneListBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {
        ImmuneListAdapter() {
            super(R.layout.item_immune_list_gov);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImmuneListBean item) {
            View group = helper.getView(R.id.group_container);
            TextView tv_group = helper.getView(R.id.group);
            // indexOf returns the first entry equal to item, and that index is used to look up the
            // item before it.
            int position = getData().indexOf(item);
            String current = DateUtil.getYYYY_MM_DD(item.getDate());
            // A day header shows on the first row and on any row whose yyyy-MM-dd date differs
            // from the row above. For example, with dates 03-01, 03-01, 03-02, the headers show on
            // rows 0 and 2 and are hidden on row 1.
            if (position == 0) {
                group.setVisibility(View.VISIBLE);
                tv_group.setText(current);
            } else {
                String last = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());
                if (current.equals(last)) {
                    group.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                    tv_group.setText(current);
                }
            }

            helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));

            if (item != null) {
                // The type and method codes become display text through MapConstants lookups, and
                // MyTextUtil.checkText wraps each value before it is set.
                helper.setText(R.id.immune_name, MyTextUtil.checkText(MapConstants.getImmuneType(item.getType())));
                helper.setText(R.id.time, MyTextUtil.checkText(String.valueOf(item.getTimes())));
                helper.setText(R.id.method, MyTextUtil.checkText(MapConstants.getUseMethod(item.getMethod())));
                helper.setText(R.id.quantity, item.getQuantity() == 0 ? "0" : item.getQuantity() + "");
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The click position goes to getItem, so the bean comes from the adapter's own data.
            ImmuneListBean listBean = (ImmuneListBean) adapter.getItem(position);
            AntiepidemicCenterModelImp imp = new AntiepidemicCenterModelImp();
            // The list row is not opened directly: the full record is fetched by id with a
            // separate model instance. The reply is parsed into ImmuneRecordBean and passed under
            // "RecordBean_Look". On failure a short toast is shown.
            imp.getExisitingImmuneDataById(listBean.getId(),
                    result -> {
                        ImmuneRecordBean recordBean = GsonUtil.json2Obj(result, ImmuneRecordBean.class);
                        Intent intent = new Intent(mContext, AddImmuneActivity.class);
                        intent.putExtra("RecordBean_Look", recordBean);
                        startActivity(intent);
                    },
                    error -> {
                        Toast.makeText(getContext(), "打开失败", Toast.LENGTH_SHORT).show();
                    }
            );

        }
    }
}
