/*
 * Shows a paged list of ear-mark loss records, with a header row holding the totals and an
 * animal-type spinner, and picks the request by the user's role as stored in preferences.
 * refresh() resets the page and starts the refresh layout. Its onRefresh callback calls getData,
 * which picks the endpoint, and getTotal. handleResult then replaces or appends rows, records
 * whether the last page was reached and advances pageNum, which load-more reuses. The fragment
 * listens on EventBus from initView until onDestroyView, and a REFRESH_MARK_LOSS event reloads the
 * list.
 */
package com.mz.djt.ui.material.earMark.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailMarkLossBean;
import com.mz.djt.model.RetailMarkModel;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耳标报损列表
 */
public class EarMarkLossFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    SmartRefreshLayout mRefreshControl;

    RecyclerView mRecyclerView;

    private RetailMarkModel mModel;
    private EarMarkLossAdapter adapter;
    /**
     * Next page to request: set to 1 on every refresh and incremented after each successful
     * response, so load-more asks for the page after the last one shown.
     */
    private int pageNum;

    private TextView mTotalText;
    /**
     * Animal-type filter sent with every paging request; it stays 0 until the spinner reports a
     * selection.
     */
    private int type;
    /**
     * Taken from the "lastPage" field of the latest response; while true, load-more finishes
     * without a request.
     */
    private boolean isLastPage;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so refresh events arrive only while the
        // view exists.
        EventBusUtil.register(this);
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mModel = new RetailMarkModel();


        // Inflated without a parent and handed to the adapter as its header, so the totals and
        // spinner scroll as the list's first row.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.head_mark_loss, null);
        mTotalText = header.findViewById(R.id.total);
        // 防疫员隐藏地区选项
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        int approleCode = Integer.valueOf(preferencesUtil.get("approleCode"));
        // Village vet and farm epidemic roles see only their own records, so the region column
        // header is hidden for them; convert hides the matching cell in each row.
        if (approleCode == RoleEnum.VILLAGE_VET.getRoleCode() || approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            header.findViewById(R.id.region).setVisibility(View.GONE);
        }
        // 动物类别选择事件
        AppCompatSpinner animalType = header.findViewById(R.id.animal_type);
        animalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Spinner positions are 0-based but the filter starts at 1, e.g. the second entry
                // (pos 1) sends type 2; any change reloads from page 1.
                type = pos + 1;
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        adapter = new EarMarkLossAdapter();
        adapter.setHeaderView(header);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayout.VERTICAL));
        // The fragment itself handles both the pull-to-refresh and the load-more callbacks.
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }

    /**
     * 接收消息通知
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCall(MessageEvent msg) {
        // Only event code REFRESH_MARK_LOSS reloads this list; other MessageEvents are ignored.
        if(msg.what == EventTag.REFRESH_MARK_LOSS){
            refresh();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads the first page when the fragment first becomes visible.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // mRefreshControl is null until initView runs, so an early call only resets the page;
        // otherwise autoRefresh(0) shows the refresh state at once and leads to onRefresh.
        pageNum = 1;
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset again because a user pull reaches onRefresh without going through refresh().
        pageNum = 1;
        getData();
        // Totals are fetched only on refresh, not on load-more.
        getTotal();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isLastPage) {
            refreshlayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getTotal() {
        mModel.getMarkLossTotal(result -> {
            // Gson turns JSON numbers in a raw HashMap into Double, hence the casts, e.g. 12.0
            // becomes 12; a missing earmarkCount is shown as 0.
            Map map = GsonUtil.json2Obj(result, HashMap.class);
            if (map != null) {
                int total = ((Double)map.get("total")).intValue();
                int mark = map.get("earmarkCount") != null ? ((Double)map.get("earmarkCount")).intValue() : 0;
                mTotalText.setText("总条数：" + total + "    耳标数：" + mark);
            }
        }, code -> mActivity.showToast(code));
    }

    /**
     * The role decides the endpoint: village roles use their own paging, a town watcher pages by
     * the user's local id, and a city watcher pages with id 0. Any other role sends no request.
     */
    private void getData() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        int approleCode = Integer.valueOf(preferencesUtil.get("approleCode"));

        // 防疫员/饲养员
        if (approleCode == RoleEnum.VILLAGE_VET.getRoleCode() || approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            getVillagePaging();
        } else if (approleCode == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            getPagingForGov(ImApplication.userLocalBean.getLocalId());
        } else if (approleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            getPagingForGov(0);
        }
    }

    /**
     * 获取饲养员、防疫员的耳标报损数据
     */
    private void getVillagePaging() {
        // Pages hold 32 records.
        mModel.getMarkLossPaging(pageNum, 32, type, result -> {
            handleResult(result);
        }, code -> {
            handleError(code);
        });
    }


    /**
     * 获取领导角色页的耳标报损数据
     * @param id
     */
    private void getPagingForGov(long id) {
        mModel.getMarkLossGovPaging(pageNum, 32, id, type, result -> {
            handleResult(result);
        }, code -> {
            handleError(code);
        });
    }

    private void handleResult(String result) {
        // The indicator is stopped first, whatever the response contains.
        stopRefreshControl();
        // Starts as an empty array, so a missing or JSON-null "list" node, or a parse exception
        // (printed only), yields an empty page.
        JsonArray list = new JsonArray();
        try {
            JsonElement jsonElement = GsonUtil.parseJsonGetNode(result, "list");
            if (jsonElement != null && !(jsonElement instanceof JsonNull)) {
                list = jsonElement.getAsJsonArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<RetailMarkLossBean> earMarkBeans = GsonUtil.parseJsonArrayList(list, RetailMarkLossBean.class);

        // Page 1 replaces the list, which clears rows from an earlier filter or session; later
        // pages are appended.
        if (pageNum == 1) {
            // The replacement is posted to run after the current message and then applied on the
            // activity's UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(earMarkBeans);
                        }
                    });
                }
            }, 0);
        } else {
            adapter.addData(earMarkBeans);
        }

        JsonElement lastPageEl = GsonUtil.parseJsonGetNode(result, "lastPage");
        isLastPage = lastPageEl.getAsBoolean();

        // Advancing here keeps the page in step with the data, e.g. a refresh requests 1 and
        // leaves 2, so the next load-more requests 2.
        pageNum++;
    }

    private void handleError(String errorCode) {
        stopRefreshControl();
        mActivity.showToast(errorCode);
    }

    /**
     * Only the active indicator is finished, since a response belongs to either a refresh or a
     * load-more.
     */
    private void stopRefreshControl() {
        //结束刷新
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        } else if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        EventBusUtil.unregister(this);
    }

    /**
     * Binds each RetailMarkLossBean to an item_mark_loss row and opens its details when tapped.
     */
    class EarMarkLossAdapter extends BaseQuickAdapter<RetailMarkLossBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        EarMarkLossAdapter() {
            super(R.layout.item_mark_loss);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailMarkLossBean item) {
            // 防疫员/饲养员隐藏地区文本
            PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
            // The role is read again for every bound row.
            int approleCode = Integer.valueOf(preferencesUtil.get("approleCode"));
            if (approleCode == RoleEnum.VILLAGE_VET.getRoleCode() || approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
                // Only the visibility changes for these roles; the region text is still set below.
                helper.getView(R.id.region).setVisibility(View.GONE);
            }
            helper.setText(R.id.region, MyTextUtil.checkText(item.getLocalName()));
            helper.setText(R.id.operator, MyTextUtil.checkText(item.getFarmsName()));
            // Appended to an empty string so the count is passed as text.
            helper.setText(R.id.quantity, item.getEarmarkNumberCount() + "");
            helper.setText(R.id.date, DateUtil.getYYYY_MM_DD(item.getLossDate()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent detailsIntent = new Intent(mContext, EarMarkLossDetailsActivity.class);
            // The tapped bean goes to the details screen under the key "passMarkLossBean";
            // putExtra accepts it only as a Serializable or Parcelable.
            detailsIntent.putExtra("passMarkLossBean", (RetailMarkLossBean) adapter.getItem(position));
            mContext.startActivity(detailsIntent);
        }
    }
}
