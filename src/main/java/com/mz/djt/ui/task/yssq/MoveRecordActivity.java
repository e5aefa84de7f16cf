/*
 * Shows a paged move-record list with pull-to-refresh and load-more, backed by MoveRecordModel and
 * shown through MoveRecordAdapter. Every reload goes through autoRefresh, which calls onRefresh;
 * that resets pageNum to 1 and calls getListData. Load-more calls getListData with the already
 * advanced pageNum until isLastPage is set. Returning from the add or filter screen, or receiving
 * a RefreshMoveListEvent on the EventBus, also triggers autoRefresh. The bus registration made in
 * initView is undone in onDestroy. Farm manager and farm staff roles also get a statistics line
 * above the list.
 */
package com.mz.djt.ui.task.yssq;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MoveRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.MoveRecordModel;
import com.mz.djt.model.MoveRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.sjjl.CollectFilterActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private TextView tv_moverecord_tj;
    private SmartRefreshLayout srl_moverecord;
    private RecyclerView rv_moverecord;
    private MoveRecordAdapter moveRecordAdapter;
    private MoveRecordModel moveRecordModel;
    private int role;

    //加载页数
    private int pageNum = 1;
    /**
     * Taken from the response's "lastPage" node after each page that has a list; while true,
     * onLoadmore only closes the indicator and sends no request.
     */
    private boolean isLastPage = false;

    /**
     * Sent with every list request; stays -1 until the filter result or a manager bean in
     * getListData sets it.
     */
    private long stationId = -1;
    /**
     * Stays as set here until a filter result replaces it with a date formatted by
     * DateUtil.getYYYY_MM_DD.
     */
    private String fromDate = "";
    private String toDate = "";

    /**
     * Handles two results. The filter screen (request 666, RESULT_OK) stores its station and
     * dates, then refreshes even when backMap is absent. The add screen (request 1) refreshes only
     * when it returns result code 1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 666) {
            //处理筛选
            HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("backMap");
            if (map != null) {
                Date d1 = (Date) map.get("fromDate");
                Date d2 = (Date) map.get("toDate");
                stationId = (int) map.get("collectStationId");
                fromDate = DateUtil.getYYYY_MM_DD(d1.getTime());
                toDate = DateUtil.getYYYY_MM_DD(d2.getTime());
            }
            // autoRefresh ends in onRefresh, which resets pageNum, so the filtered list is rebuilt
            // from page 1 instead of being appended.
            srl_moverecord.autoRefresh(0);

        } else if (requestCode == 1 && resultCode == 1) {
            if(srl_moverecord!=null){
                srl_moverecord.autoRefresh(0);
            }
        }
    }

    @Override
    public void initView() {

        EventBus.getDefault().register(this);

        setChildTitle("移送记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // The role is parsed from the stored "approleCode" string. It decides which right button
        // is shown and whether the statistics row is shown.
        role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        setLeftButton(view -> finishActivity());

        // The collection point, farm manager and farm staff roles get an add button launched with
        // request 1. All other roles get the filter screen with request 666. Each request code
        // matches one branch of onActivityResult.
        if (role == RoleEnum.COLLECTION_POINT.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
            setRightButtonBackground(R.drawable.add);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(view -> {
                Intent intent = new Intent(MoveRecordActivity.this, MoveRecordMainActivity.class);
                startActivityForResult(intent, 1);
            });
        } else {
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(view -> {
                Intent intent = new Intent(MoveRecordActivity.this, CollectFilterActivity.class);
                intent.putExtra("fromCollect", false);
                startActivityForResult(intent, 666);
            });
        }

        moveRecordModel = new MoveRecordModelImp();

        tv_moverecord_tj = (TextView) this.findViewById(R.id.tv_moverecord_tj);
        srl_moverecord = (SmartRefreshLayout) this.findViewById(R.id.srl_moverecord);
        rv_moverecord = (RecyclerView) this.findViewById(R.id.rv_moverecord);
        srl_moverecord.setOnRefreshListener(this);
        srl_moverecord.setOnLoadmoreListener(this);
        srl_moverecord.setEnableHeaderTranslationContent(false);

        rv_moverecord.setLayoutManager(new LinearLayoutManager(this));
        rv_moverecord.setHasFixedSize(true);
        moveRecordAdapter = new MoveRecordAdapter(this, R.layout.view_moverecord_item);
        moveRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_moverecord.setAdapter(moveRecordAdapter);

        // The adapter shows this view in place of rows while its data is empty.
        View EmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        moveRecordAdapter.setEmptyView(EmptyView);

        // Only farm manager and farm staff load statistics; a collection point gets the add button
        // but its statistics text is hidden.
        if (role != RoleEnum.FARM_MANAGER.getRoleCode() && role != RoleEnum.FARM_STAFF.getRoleCode()) {
            tv_moverecord_tj.setVisibility(View.GONE);
        } else {
            getStatisticsData();
        }

        // The first page is loaded through the same refresh path as a pull-down, so pageNum starts
        // at 1.
        RefreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, where RefreshData can touch the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshMoveListEvent event) {
        RefreshData();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_moverecord;
    }


    public void RefreshData() {
        // Guards calls that arrive before initView has assigned the layout.
        if(srl_moverecord!=null){
            srl_moverecord.autoRefresh(0);
        }
    }

    /**
     * Requests page pageNum with the current dates, station and the fixed "[1,2]" argument. Page 1
     * replaces the adapter data, and later pages are appended. pageNum then advances. Example: a
     * refresh loads page 1 and leaves pageNum at 2, and the next load-more appends page 2.
     */
    private void getListData() {
        // When a collect or breed manager bean is set, its id becomes the station sent with the
        // request; otherwise the current stationId is kept.
        if (ImApplication.collectManagerBean != null) {
            stationId = ImApplication.collectManagerBean.getCollectId();
        } else if (ImApplication.breedManagerBean != null) {
            stationId = ImApplication.breedManagerBean.getFarmsId();
        }

        moveRecordModel.getMoveListForFarm(fromDate, toDate, stationId, "[1,2]", pageNum, response -> {
            // A response without a list node leaves the data and the page counter unchanged and
            // only finishes the active indicator.
            if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                List<MoveRecordBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), MoveRecordBean.class);
                // For page 1, the refresh indicator is finished first. The new data is then posted
                // as a message, so it is applied after this callback returns.
                if (pageNum == 1) {
                    if (srl_moverecord.isRefreshing()) {
                        srl_moverecord.finishRefresh(0);
                    } else if (srl_moverecord.isLoading()) {
                        srl_moverecord.finishLoadmore(0);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    moveRecordAdapter.setNewData(hbs);
                                }
                            });
                        }
                    }, 0);
                } else {
                    moveRecordAdapter.addData(hbs);
                    if (srl_moverecord.isLoading()) {
                        srl_moverecord.finishLoadmore(0);
                    }
                }
                // pageNum advances only after a page with a list arrives, so a failed load-more
                // asks for the same page again.
                isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                pageNum++;
            } else if (srl_moverecord.isRefreshing()) {
                srl_moverecord.finishRefresh(0);
            } else if (srl_moverecord.isLoading()) {
                srl_moverecord.finishLoadmore(0);
            }
        }, error -> {
            // On failure, whichever indicator is active is closed and the error text is shown in a
            // toast. The page counter is not changed.
            if (srl_moverecord.isRefreshing()) {
                srl_moverecord.finishRefresh();
            } else if (srl_moverecord.isLoading()) {
                srl_moverecord.finishLoadmore(0);
            }
            showToast("请求失败：" + error);
        });
    }

    private void getStatisticsData() {
        // The wait dialog is hidden in both the success and the error callback.
        showWaitProgress("");
        if (ImApplication.breedManagerBean != null) {
            moveRecordModel.getCorpseStatistics(ImApplication.breedManagerBean.getFarmsId(), response -> {
                int inQuantity = GsonUtil.parseJsonGetNode(response, "inQuantity").getAsInt();
                int outQuantity = GsonUtil.parseJsonGetNode(response, "outQuantity").getAsInt();
                // Both numbers use one unit, looked up from the breed bean's animal two type.
                // Example: inQuantity 5 and outQuantity 2 give "库存:5" and "出库:2", each followed by
                // that unit.
                tv_moverecord_tj.setText("库存:" + inQuantity + MapConstants.getUnitValue(MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType())) +
                        "  出库:" + outQuantity + MapConstants.getUnitValue(MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType())));
                hideWaitProgress();
            }, error -> {
                showToast("请求失败：" + error);
                hideWaitProgress();
            });
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the last page has arrived, no request is sent and the indicator is closed at once.
        if (!isLastPage) {
            getListData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getListData replace the list rather than append to it.
        pageNum = 1;
        getListData();
    }
}
