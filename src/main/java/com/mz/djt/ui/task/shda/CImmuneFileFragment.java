/*
 * Lists a farm's retail immune records page by page, with pull-to-refresh and load-more, and opens
 * CImmuneDetailsActivity for a tapped record. Every reload path (lazyLoad, filter, a
 * REFRESH_RETAIL_IMMUNE event) calls autoRefresh. Its onRefresh resets pageNum to 1 and calls
 * getData, while onLoadmore calls getData only until the server reports the last page. The
 * callbacks and the response handlers share pageNum, isLastPage and farmId. When a request fails
 * in offline mode, the list is filled from records stored locally for the same farm.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailImmuneModel;
import com.mz.djt.model.RetailImmuneModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 免疫档案
 */
public class CImmuneFileFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * The page to request next. A value of 1 means the response replaces the list, while higher
     * values append to it. It advances only after a response that contains a list.
     */
    private int pageNum = 1;
    /**
     * Set from each successful response's lastPage flag. onRefresh does not reset it; it changes
     * only with the next successful response.
     */
    private boolean isLastPage = false;
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private ImmuneFileAdapter mAdapter;

    private RetailImmuneModel mModel;

    private Date fromDate;
    private Date toDate;
    private int animalType;
    private int villageId;
    private long farmId;
    /**
     * 过滤筛选
     */
    public void filter(Date fromDate, Date toDate, int animalType, int villageId) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.animalType = animalType;
        this.villageId = villageId;
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBusUtil.register(this);
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mAdapter = new ImmuneFileAdapter();
        mModel = new RetailImmuneModelImp();

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        // The adapter shows view_empty whenever it holds no items, for example after a page 1
        // response with an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        if (getActivity().getIntent().hasExtra("retailFarmId")) {
            RetailsFarmListItemBean farmListItemBean = getActivity().getIntent().getParcelableExtra("retailFarmId");
            // farmId stays 0 unless the activity was started with a "retailFarmId" extra. It narrows
            // both the online list and the offline lookup to that farm.
            farmId = farmListItemBean.getFarmsId();
        }
    }

    /**
     * Delivered on the main thread, where autoRefresh may touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(MessageEvent event) {
        // Only events with what == REFRESH_RETAIL_IMMUNE cause a reload; other MessageEvents are ignored.
        if (event.what == EventTag.REFRESH_RETAIL_IMMUNE) {
            if (mRefreshControl != null) {
                mRefreshControl.autoRefresh(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    class ImmuneFileAdapter extends BaseQuickAdapter<RetailImmuneBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        ImmuneFileAdapter() {
            super(R.layout.item_retail_immune_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailImmuneBean item) {
            helper.setText(R.id.number, "编号：" + item.getNumber());
            helper.setText(R.id.illness, "免疫类型：" + MyTextUtil.checkText(MapConstants.getImmuneTypeMap().get(item.getImmType())));
            helper.setText(R.id.vaccine, "免疫日期：" + DateUtil.getYYYY_MM_DD(item.getCreatedAt()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The extra named farmsId carries the tapped record itself, not a farm id.
            Intent intent = new Intent(mContext, CImmuneDetailsActivity.class);
            RetailImmuneBean bean = (RetailImmuneBean) adapter.getItem(position);
            intent.putExtra("farmsId", bean);
            startActivity(intent);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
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

    private void getData() {

        int approleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        int roleCode = RoleEnum.VILLAGE_VET.getRoleCode();
        // Requests 16 records per page for farmId, which is 0 when no farm extra was given.
        // Example: a refresh sets pageNum to 1, the reply replaces the list, and pageNum becomes
        // 2. A load-more then asks for page 2, appends it and moves pageNum to 3.
        mModel.getRetailImmuneFileList(pageNum, 16, farmId, response -> {
            JsonElement list = GsonUtil.parseJsonGetNode(response, "list");
            // Without a "list" node the callback closes the indicators and returns early; pageNum
            // is not advanced.
            if (list == null) {
                if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                return;
            }
            List<RetailImmuneBean> data = GsonUtil.parseJsonArrayList(list.getAsJsonArray(), RetailImmuneBean.class);
            // Page 1 may arrive from either gesture, so whichever indicator is active is closed.
            // The list swap is posted so it runs on the UI thread after this callback returns.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                new Handler().postDelayed(() -> {
                    getBaseActivity().runOnUiThread(() -> {
                        mAdapter.setNewData(data);
                    });
                }, 0);
            } else {
                // Later pages are appended after the items already shown.
                mAdapter.addData(data);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // Read after the list has been handled. Once it is true, onLoadmore stops sending
            // requests.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // On failure both indicators are closed and pageNum stays as it was, so the next
            // load-more asks for the same page again.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            if(!ImApplication.offlineMode){
                Toast.makeText(mActivity, "获取数据失败,error:" + error, Toast.LENGTH_SHORT).show();
            }else {
                //如果是离线模式 从本地获取离线下载的数据
                getBaseActivity().showToast("当前无网络，加载离线数据");
                // Loads every locally saved record whose farmsId column matches farmId, all at
                // once without paging. The result replaces the whole list.
                List<RetailImmuneBean> data = DataSupport.where("farmsId = ?", String.valueOf(farmId)).find(RetailImmuneBean.class);
                if(data != null) {
                    new Handler().postDelayed(() -> {
                        getBaseActivity().runOnUiThread(() -> {

                            mAdapter.setNewData(data);
                        });
                    }, 0);
                }

            }

        });

    }

}
