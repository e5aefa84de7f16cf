/*
 * Shows one farm's input records (drug and feed use) as a paged list with pull-to-refresh and
 * load-more. initView wires the views and takes farmId from the host activity's intent. onResume,
 * lazyLoad and filter each call autoRefresh, which leads to onRefresh, a reset to page 1 and
 * getData. getData asks RetailInputFileModel for pageNum: page 1 replaces the adapter's rows,
 * later pages append them, and the response's "lastPage" flag decides whether load-more sends
 * another request. Tapping a row opens InputDetailsActivity with that record.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.RetailInputFIleFeed;
import com.mz.djt.bean.RetailInputFileBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.RetailInputFileModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public class InputFileFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;

    /**
     * Next page to request: set to 1 by onRefresh and raised by one after each response that has a
     * "list", so after page 1 loads a load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Taken from the "lastPage" field of the latest response that had a list; while true,
     * load-more closes its indicator without a request.
     */
    private boolean isLastPage = false;
    private InputAdapter mAdapter;

    private RetailInputFileModel mModel;
    /**
     * These filter values are only written by filter; the request in getData passes only pageNum
     * and farmId.
     */
    private Date fromDate, toDate;
    /**
     * Stays 0 unless the host intent carries RetailBreedFileListActivity.RETAIL_FARM.
     */
    private long farmId;
    private int villageId;
    private int animalType;

    /**
     * Extra key under which a tapped record is passed to InputDetailsActivity.
     */
    public static final String INPUT_FILE = "inputFile";

    public InputFileFragment() {
        mModel = new RetailInputFileModel();
    }

    /**
     * 日期筛选
     */
    public void filter(Date fromDate, Date toDate, int animalType, int villageId) {
        InputFileFragment.this.fromDate = fromDate;
        InputFileFragment.this.toDate = toDate;
        InputFileFragment.this.animalType = animalType;
        InputFileFragment.this.villageId = villageId;

        // Before initView runs the refresh layout is null, so filter then only stores the values
        // and starts no load.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = rootView.findViewById(R.id.refresh_control);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new InputAdapter();

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, RecyclerView.VERTICAL));
        // RetailBreedFileListActivity.actionStart puts the farm bean under this same key.
        if (getActivity().getIntent().hasExtra(RetailBreedFileListActivity.RETAIL_FARM)) {
            RetailsFarmListItemBean retailsFarmListItemBean = getActivity().getIntent().getParcelableExtra(RetailBreedFileListActivity.RETAIL_FARM);

            farmId = retailsFarmListItemBean.getFarmsId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is fetched again when the user comes back
        // from a detail screen.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset must come before getData so the request asks for page 1 and the reply goes
        // through the replace branch, not the append branch.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The success lambda gets the raw response; the error lambda gets a message that is shown
        // as a toast.
        mModel.getInputPaging(pageNum,farmId, (data) -> {
            JsonElement node = GsonUtil.parseJsonGetNode(data, "list");
            // Without a "list" node the indicators are closed and nothing else changes, pageNum
            // included.
            if (node == null) {
                if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                return;
            }
            List<RetailInputFileBean>
                    list = GsonUtil.parseJsonArrayList(node.getAsJsonArray(), RetailInputFileBean.class);
            // Page 1 means a refresh, so whichever indicator is open is closed and the old rows
            // are replaced, not kept.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }

                // The replace is posted through a Handler with zero delay and then run on the UI
                // thread, so it happens after this callback returns, not inline.
                new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> mAdapter.setNewData(list)), 0);
            } else {
                // Later pages go after the rows already shown, in response order.
                mAdapter.addData(list);

                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            isLastPage = GsonUtil.parseJsonGetNode(data, "lastPage").getAsBoolean();
            // A list with data or an empty list both advance the page, e.g. 2 becomes 3.
            pageNum++;
        }, (error) -> {
            // On error pageNum stays as it was, so the next refresh or load-more asks for the same
            // page again.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }

            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
        });
    }

    class InputAdapter extends BaseQuickAdapter<RetailInputFileBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


        public InputAdapter() {
            // Starts with no data, so the empty view set in initView shows until the first page
            // arrives.
            super(R.layout.item_retail_input_file_list, null);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailInputFileBean item) {
            helper.setText(R.id.number, item.getNumber());
            // Only the first drug entry is shown, and these views are set only when the drug list
            // is non-null and non-empty.
            if (item.getDrugsList()!=null&&item.getDrugsList().size()>0){
                helper.setText(R.id.drug, "兽药：" + item.getDrugsList().get(0).getDrugsName());
                // Quantity text is the number followed by the unit label that
                // MapConstants.getUnitValue gives for the unit code.
                helper.setText(R.id.drug_quantity, "用量：" + item.getDrugsList().get(0).getQuantity() + MapConstants.getUnitValue(item.getDrugsList().get(0).getUnit()));
            }
            //饲料
            if (item.getFeedList()!=null&&item.getFeedList().size()>0){
                // As with drugs, only the first feed entry of the record is shown.
                RetailInputFIleFeed inputFIleFeed = item.getFeedList().get(0);
                helper.setText(R.id.feed_type, "饲料：" + inputFIleFeed.getFeedName());
                helper.setText(R.id.feed_quantity, "用量：" + inputFIleFeed.getQuantity() + MapConstants.getUnitValue(inputFIleFeed.getUnit()));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            //跳转到详情界面
            Intent intent = new Intent(mContext, InputDetailsActivity.class);
            // The cast needs the record to implement Parcelable at runtime; it is what lets the
            // details screen read it back as a Parcelable extra.
            intent.putExtra(INPUT_FILE, (Parcelable) adapter.getItem(position));
            mContext.startActivity(intent);
        }
    }
}
