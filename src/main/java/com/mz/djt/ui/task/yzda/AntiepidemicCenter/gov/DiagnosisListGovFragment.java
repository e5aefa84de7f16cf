/*
 * Lists treatment records in VaccineCenterGovActivity as a paged, pull-to-refresh list under a
 * fixed header view. The filters are a farm id, a date range and an animal second type. The
 * fragment arguments can set only the farm id, and a "govBreedFileFilter" broadcast can replace
 * any of the four before it triggers a refresh. onRefresh resets pageNum to 1, getData sends that
 * page with the current filters through the activity's model, and onLoadmore asks for the next
 * page until lastPage is reported. Rows are grouped under day labels and open AddTreatmentActivity
 * on click.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddTreatmentActivity;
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
 * 疾病诊断列表
 */
public class DiagnosisListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    /**
     * Host activity cast in initView; supplies getModel for requests and showToast for errors.
     */
    private VaccineCenterGovActivity mActivity;
    private DiagnosisListGovAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mActivity = (VaccineCenterGovActivity) getActivity();
        mAdapter = new DiagnosisListGovAdapter();

        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing key gives 0, the same value farmId has when there are no arguments.
            farmId = bundle.getLong("farmId", 0);
        }

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.head_diagnosis_gov_list, null);

        // The header sits above all rows; it does not shift the data positions used in
        // onItemClick.
        mAdapter.setHeaderView(view);

        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Registered under the action name that onDestroy later destroys; each filter key found in
        // the JSON result overwrites its field, absent keys keep their previous value, and the
        // list is then refreshed.
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String resultStr = intent.getStringExtra("result");
                    if (resultStr != null) {
                        // A node missing from the result comes back as null and its field is left
                        // unchanged below.
                        JsonElement fromDateNode = GsonUtil.parseJsonGetNode(resultStr, "fromDate");
                        JsonElement toDateNode = GsonUtil.parseJsonGetNode(resultStr, "toDate");
                        JsonElement farmIdNode = GsonUtil.parseJsonGetNode(resultStr, "farmId");
                        JsonElement animalSecondTypeNode = GsonUtil.parseJsonGetNode(resultStr, "animalSecondType");

                        if(fromDateNode != null) {
                            fromDate = fromDateNode.getAsLong();
                        }

                        if(toDateNode != null) {
                            toDate = toDateNode.getAsLong();
                        }

                        if(farmIdNode != null) {
                            farmId = farmIdNode.getAsLong();
                        }

                        if(animalSecondTypeNode != null) {
                            breedSecondType = animalSecondTypeNode.getAsInt();
                        }

                        // autoRefresh fires onRefresh, which resets pageNum so the new filters
                        // apply from the first page.
                        if (mRefreshControl != null) {
                            mRefreshControl.autoRefresh(0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView so filter broadcasts stop reaching this
        // fragment.
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    /**
     * Next page to request; reset by onRefresh and advanced only after a response that contains a
     * list.
     */
    private int pageNum = 1;
    private boolean isLastPage = false;
    /**
     * Filter values sent with every request; each is zero until set by the arguments or the
     * broadcast.
     */
    private long farmId;
    private long fromDate;
    private long toDate;
    private int breedSecondType;

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The view is null until initView has run, so an earlier call does nothing.
        if(mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(!isLastPage) {
            getData();
        } else {
            // At the last page the indicator is closed without a request.
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The filter fields are read when the request is built, so a broadcast that arrives during
        // a load affects only later requests.
        mActivity.getModel().getDiagnosisListForGov(pageNum, fromDate, toDate, farmId, breedSecondType,  response -> {
            JsonElement element = GsonUtil.parseJsonGetNode(response, "list");
            // A response without "list" returns early: indicators are closed and pageNum is not
            // advanced.
            if(element == null) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                return;
            }
            List<TreatmentRecordBean> list = GsonUtil.parseJsonArrayList(element.getAsJsonArray(), TreatmentRecordBean.class);
            //刷新列表
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // As in the other fragment: a zero-delay post on this thread's looper, then
                // runOnUiThread, so setNewData runs on the main thread in a later message.
                new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> mAdapter.setNewData(list)), 0);

            } else { //加载更多

                // Later pages are appended after the rows already shown.
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // Reached only with a non-null list; pageNum then moves on, for example from 1 to 2
            // after a refresh.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // Both indicators are checked because a failure may come from either a refresh or a
            // load-more.
            mActivity.showToast("获取数据失败,error:" + error);
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        });
    }
    
    class DiagnosisListGovAdapter extends BaseQuickAdapter<TreatmentRecordBean, BaseViewHolder> 
    implements OnItemClickListener{
        
        DiagnosisListGovAdapter() {
            super(R.layout.item_diagnosis_gov_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TreatmentRecordBean item) {
            View groupRl = helper.getView(R.id.group_container);
            TextView group = helper.getView(R.id.group);
            String date = DateUtil.getYYYY_MM_DD(item.getDate());
            int index = getData().indexOf(item);
            // Index 0 always shows its label; later rows show it only when their day differs from
            // the row before, so rows on days A, A, B show labels on rows 0 and 2.
            if (index == 0) {
                groupRl.setVisibility(View.VISIBLE);
                group.setText(date);
            } else {
                String firstDate = DateUtil.getYYYY_MM_DD(getData().get(index - 1).getDate());
                if (date.equals(firstDate)) {
                    groupRl.setVisibility(View.GONE);
                } else {
                    groupRl.setVisibility(View.VISIBLE);
                    group.setText(date);
                }
            }

            helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
            helper.setText(R.id.drug_name, MyTextUtil.checkText(item.getIllness_reason()));
            // Concatenation turns the case count into text for setText.
            helper.setText(R.id.use_quantity, item.getCases() + "");
            helper.setText(R.id.method, MyTextUtil.checkText(item.getDrug_name()));
            helper.setText(R.id.well_quantity, item.getRemark() == null ? "" : item.getRemark());

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Every row opens with the RecordBean_Look extra whatever its status; getItem uses the
            // data position that BaseQuickAdapter passes, which excludes the header.
            Intent intent = new Intent(mContext, AddTreatmentActivity.class);
            intent.putExtra("RecordBean_Look", getItem(position));
            startActivity(intent);
        }
    }
}
