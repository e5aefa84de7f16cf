/*
 * Paged list of ear marks held in store, filtered by an animal type chosen in a spinner, with a
 * header showing total and unused counts. Pull-to-refresh resets the page to 1 and loads it;
 * load-more requests the next page until the server reports the last page. Requests are sent only
 * for the village vet and farm epidemic roles; for other role codes getData sends nothing. Page 1
 * replaces the list and later pages append. An EventBus subscription, registered in initView and
 * removed in onDestroy, reloads the list and totals after a submit elsewhere.
 */
package com.mz.djt.ui.material.earMark.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.mz.djt.bean.RetailMarkBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseFragment;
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

public class EarMarkStoreFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Found by id in initView rather than bound by ButterKnife.
     */
    SmartRefreshLayout mRefreshControl;

    RecyclerView mRecyclerView;

    TextView totalView;
    TextView unuseView;

    private EarMarkStoreAdapter adapter;
    private RetailMarkModel mModel;

    /**
     * Animal type sent with every list and total request; it equals the spinner position plus 1
     * and starts at 1.
     */
    private int type = 1;
    /**
     * Next page to request; reset to 1 on refresh and incremented after each parsed result.
     */
    private int pageNum;
    /**
     * Taken from the "lastPage" node of the latest result; when true, load-more finishes without a
     * request.
     */
    private boolean isLastPage;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        EventBusUtil.register(this);

        mRefreshControl = rootView.findViewById(R.id.refresh_control);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mModel = new RetailMarkModel();

        // The header holds the totals and the spinner and is attached as the adapter header, so it
        // scrolls with the list.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.head_mark_store, null);

        totalView = head.findViewById(R.id.total);
        unuseView = head.findViewById(R.id.left);

        AppCompatSpinner spinner = head.findViewById(R.id.animal_type);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: position 0 gives type 1. A type change reloads page 1 and fetches new
                // totals.
                type = position + 1;
                refresh();
                getTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapter = new EarMarkStoreAdapter();
        adapter.setHeaderView(head);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(),
                R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resush(MessageEvent event) {

        // Event REFRESH_RETAIL_EARMK is posted by EarMarkInputActivity after a successful submit.
        if (event.what == EventTag.REFRESH_RETAIL_EARMK) {
            if (mRefreshControl != null) {
                // autoRefresh goes through onRefresh, which resets pageNum to 1 before loading.
                mRefreshControl.autoRefresh();

                getTotal();
            }
        }
    }

    class EarMarkStoreAdapter extends BaseQuickAdapter<RetailMarkBean, BaseViewHolder> {

        EarMarkStoreAdapter() {
            super(R.layout.item_mark_access);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailMarkBean item) {

            helper.setText(R.id.mark, MyTextUtil.checkText(item.getEarmarkNumber()));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (null != mRefreshControl) {
            // Triggers onRefresh through the listener set in initView; the null check covers calls
            // made before the views are found.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (isLastPage) {
            // Stops the load-more indicator at once when no pages remain.
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {

        String roleCode = new PreferencesUtil(ImApplication.mAppContext).get("approleCode");
        // The role code is stored as a string; a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        int code = Integer.valueOf(roleCode);

        if (RoleEnum.VILLAGE_VET.getRoleCode() == code
                || RoleEnum.FARM_EPIDEMIC.getRoleCode() == code) {
            getMarkStoreForVillageVet();
        } else if (RoleEnum.TOWN_WATCHER.getRoleCode() == code) {
        } else if (RoleEnum.CITY_WATCHER.getRoleCode() == code) {
        }

    }

    private void getMarkStoreForVillageVet() {

        // Requests pages of 32 marks for the current type.
        mModel.getMarkStorePaging(pageNum, 32, type,
                result -> handleResult(result),
                error -> handleError(error));
    }

    private void getMarkStoreForGov() {

        mModel.getMarkStoreForGov(pageNum, 32,
                ImApplication.userLocalBean.getLocalId(), type,
                result -> handleResult(result),
                error -> handleError(error));
    }

    private void handleResult(String result) {
        // Starts empty, so a missing or JSON-null "list" node, or a parse exception, gives an
        // empty page instead of a crash.
        JsonArray arrayElement = new JsonArray();

        try {
            JsonElement element = GsonUtil.parseJsonGetNode(result, "list");

            if (null != element && !(element instanceof JsonNull)) {
                arrayElement = element.getAsJsonArray();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<RetailMarkBean> earMarkBeans = GsonUtil.parseJsonArrayList(arrayElement, RetailMarkBean.class);

        // On page 1, the active indicator is stopped and the data replaced. The replacement is
        // queued with zero delay and then run on the activity's UI thread, so it happens after
        // this callback returns.
        if (pageNum == 1) {
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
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
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            // Later pages are appended to what is already shown.
            adapter.addData(earMarkBeans);
        }

        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
        // Example: after page 1 is parsed pageNum becomes 2, so the next load-more asks for page
        // 2.
        pageNum++;
    }

    private void handleError(String error) {

        // Stops whichever indicator is active. pageNum is left unchanged, so a retry requests the
        // same page.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        } else if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }

        mActivity.showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events no longer reach this fragment once it is
        // destroyed.
        EventBusUtil.unregister(this);
    }

    private void getTotal() {

        mModel.getMarkStoreTotal(type, result -> {
            // Parsing into a raw HashMap makes Gson return JSON numbers as Double, hence the
            // casts. Example: "total": 120 arrives as 120.0 and is shown as 120.
            Map<String, Object> map = GsonUtil.json2Obj(result, HashMap.class);
            int total = ((Double) map.get("total")).intValue();
            int unuse = ((Double) map.get("unuse")).intValue();
            totalView.setText("总数：" + total);
            unuseView.setText("剩余数：" + unuse);
        }, error -> {
            mActivity.showToast(error);
        });
    }

}
