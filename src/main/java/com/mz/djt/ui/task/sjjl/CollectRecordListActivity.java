/*
 * Shows a paged list of collection records, and the stored role code decides both the toolbar and
 * the request used. A collection-point user gets an add button and a status chooser, and records
 * are fetched for the bound collection point. Other roles get a filter button that opens
 * CollectFilterActivity for a date range and station. Every reload goes through the refresh
 * layout: onRefresh resets pageNum to 1, and getListData either replaces the adapter data or
 * appends a page. On success it advances pageNum and isLastPage. A broadcast receiver registered
 * in initView and released in onDestroy also triggers a reload.
 */
package com.mz.djt.ui.task.sjjl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.mz.djt.bean.ChooseBean;
import com.mz.djt.bean.CollectionBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CollectionModel;
import com.mz.djt.model.CollectionModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.ChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 收集记录列表页面
 */

public class CollectRecordListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout sl_collectionRecord;
    private RecyclerView rv_collectionRecord;
    /**
     * Next page to request. onRefresh resets it to 1 and each successful response increments it,
     * so a refresh loads page 1 and leaves it at 2 for the next load-more.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage flag. Once it is true, load-more finishes without a
     * request.
     */
    private boolean isLastPage = false;
    private CollectionListAdapter collectionListAdapter;

    /**
     * Both date strings stay null until the filter screen returns. After that they hold the
     * filter's dates, formatted by DateUtil.
     */
    private String fromDate;
    private String toDate;
    private int role;//  当前登陆用户角色id
    private TextView tv_search;
    /**
     * Sent only by the collection-point request; the government request does not pass it.
     */
    private String status = "";//记录状态 0:未提交、1:已生效、空则查询所有
    private CollectionModel model;
    /**
     * Starts at -1 and is replaced by the filter's station id. That id is 0 when the filter was
     * confirmed without picking a station.
     */
    private int stationId=-1;   //兼容监管端查看的收集点id



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 666:
                   // The filter screen returns its values under "backMap" as a HashMap of two Date
                   // objects and a boxed int.
                   HashMap<String,Object> map = (HashMap<String, Object>) data.getSerializableExtra("backMap");
                   if(map!=null){
                       Date fromDate=(Date)map.get("fromDate");
                       Date toDate=(Date)map.get("toDate");
                       // The unboxing cast needs the key to be present with an Integer value, and
                       // CollectFilterActivity puts it on every confirm.
                       stationId=(int)map.get("collectStationId");
                       this.fromDate=DateUtil.getYYYY_MM_DD(fromDate.getTime());
                       this.toDate=DateUtil.getYYYY_MM_DD(toDate.getTime());
                   }
                    break;
            }
        }
        // Runs after every result, including a cancelled filter, so the list reloads from page 1
        // with whatever filter is current.
        sl_collectionRecord.autoRefresh(0);
    }

    @Override
    public void initView() {
        setChildTitle("收集记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        // The stored role code must be numeric text; Integer.valueOf throws NumberFormatException
        // on null or any other text.
        role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // Only the collection-point role gets the add button and the status search bar.
        if (role == RoleEnum.COLLECTION_POINT.getRoleCode()) {
            setRightButtonBackground(R.drawable.add);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> {
                Intent intent = new Intent(this, CollectRecordDetailActivity.class);
                startActivity(intent);
            });
            tv_search = findViewById(R.id.tv_collectList_search);
            tv_search.setOnClickListener(this);
            findViewById(R.id.rl_collectList_search).setOnClickListener(this);
        } else {//  政府端登陆时隐藏搜索
            // Every other role gets the date and station filter. The government request in
            // getListData, however, is taken only for the official-vet role; other roles use the
            // collection-point request.
            findViewById(R.id.lt_collectList_search).setVisibility(View.GONE);
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> {
                Intent intent=new Intent(this, CollectFilterActivity.class);
                // Setting this to true makes the filter screen load collection points instead of
                // logistics points.
                intent.putExtra(CollectFilterActivity.FROM_COLLECT,true);
                startActivityForResult(intent, 666);
            });
        }

        model = new CollectionModelImp();
        sl_collectionRecord = findViewById(R.id.sl_collectList);
        rv_collectionRecord = findViewById(R.id.rv_collectList);
        sl_collectionRecord.setOnRefreshListener(this);
        sl_collectionRecord.setOnLoadmoreListener(this);
        sl_collectionRecord.setEnableHeaderTranslationContent(false);
        // 开始刷新
        sl_collectionRecord.autoRefresh(0);

        rv_collectionRecord.setLayoutManager(new LinearLayoutManager(this));
        rv_collectionRecord.setHasFixedSize(true);
        // CollectionListAdapter binds each row and also opens the detail screen when a row is
        // tapped.
        collectionListAdapter = new CollectionListAdapter(this, R.layout.view_collection_item);
        collectionListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        collectionListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        collectionListAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.view_collectionlist_title, null));
        rv_collectionRecord.setAdapter(collectionListAdapter);
        if (sl_collectionRecord != null) {
            sl_collectionRecord.autoRefresh(0);
        }


        // A broadcast of the "RefreshCollectRecord" action reloads the list from page 1; onDestroy
        // removes this receiver.
        BroadcastManager.getInstance(this).addAction("RefreshCollectRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (sl_collectionRecord != null) {
                    sl_collectionRecord.autoRefresh(0);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView, so it does not outlive the activity.
        BroadcastManager.getInstance(this).destroy("RefreshCollectRecord");
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_collect_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_collectList_search:
                // Reloads with the current status. Choosing a status below does not trigger a
                // reload by itself.
                sl_collectionRecord.autoRefresh(0);
                break;
            case R.id.tv_collectList_search:
                List<ChooseBean> chooseBeans = new ArrayList<>();

                // Id 2 maps to an empty status, which queries all records; ids 0 and 1 are sent as
                // "0" and "1".
                ChooseBean bean_all = new ChooseBean(true, "全部", 2);
                ChooseBean bean_0 = new ChooseBean(false, "未提交", 0);
                ChooseBean bean_1 = new ChooseBean(false, "已生效", 1);

                chooseBeans.add(bean_all);
                chooseBeans.add(bean_0);
                chooseBeans.add(bean_1);

                new ChooseDialog<ChooseBean>(this, "记录筛选", chooseBeans, resultList -> {
                    if (resultList == null || resultList.size() <= 0) {
                        return;
                    }

                    // If several entries come back, the last one decides both the label and the
                    // status.
                    for (int i = 0; i < resultList.size(); i++) {
                        ChooseBean selectBean = (ChooseBean) resultList.get(i);

                        tv_search.setText(selectBean.getTypename());
                        if (selectBean.getId() == 2) {
                            status = "";
                        } else {
                            status = selectBean.getId() + "";
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getListData();
        } else {
            // Ends the load-more animation at once when the last response said there are no more
            // pages.
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 tells the response handler to replace the adapter data instead of appending to
        // it.
        pageNum = 1;
        getListData();
    }
    private void getListDataForGov(){
        // stationId and the date strings are passed as they are, so before any filter the request
        // carries -1 and null dates.
        model.getCollectionListForGov(stationId, pageNum, this.fromDate, this.toDate,
                s -> {
                    // A response that is not a JSON object only stops whichever indicator is
                    // running. The list, page number and last-page flag stay unchanged.
                    if (GsonUtil.getJsonObject(s) == null) {
                        if (sl_collectionRecord.isRefreshing()) {
                            sl_collectionRecord.finishRefresh();
                        } else if (sl_collectionRecord.isLoading()) {
                            sl_collectionRecord.finishLoadmore(0);
                        }
                        return;
                    }
                    // The records are read from the response's "list" node as a JSON array of
                    // CollectionBean.
                    List<CollectionBean> collectionBeanList = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString(), CollectionBean.class);
                    // On the first page the indicator is finished before the data is swapped.
                    // setNewData is posted to the message queue, so it runs after this callback
                    // returns.
                    if (pageNum == 1) {
                        if (sl_collectionRecord.isRefreshing()) {
                            sl_collectionRecord.finishRefresh(0);
                        } else if (sl_collectionRecord.isLoading()) {
                            sl_collectionRecord.finishLoadmore(0);
                        }
                        new Handler().postDelayed(() -> runOnUiThread(() -> {
                            collectionListAdapter.setNewData(collectionBeanList);
                        }), 0);
                    } else {
                        // Later pages are appended below the rows already shown.
                        collectionListAdapter.addData(collectionBeanList);
                        if (sl_collectionRecord.isLoading()) {
                            sl_collectionRecord.finishLoadmore(0);
                        }
                    }
                    // pageNum moves on only after a page is parsed, so a failed page is requested
                    // again by the next load-more.
                    isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
                    pageNum++;
                }, error -> {
                    // On failure the indicator is stopped and pageNum and isLastPage are left as
                    // they were.
                    if (sl_collectionRecord.isRefreshing()) {
                        sl_collectionRecord.finishRefresh();
                    } else if (sl_collectionRecord.isLoading()) {
                        sl_collectionRecord.finishLoadmore(0);
                    }
                    showToast("请求失败：" + error);
                });
    }
    private void getListData() {
        // The role is read from preferences on every call. Only the official-vet role takes the
        // government request; every other role falls through to the collection-point request.
        if(Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"))==RoleEnum.OFFICIAL_VET.getRoleCode()){
            getListDataForGov();
            return;
        }
        // A bound collection point is required. Without one no request is made, the indicator is
        // stopped and the user is told none is bound.
        if (ImApplication.collectManagerBean != null) {
            long collectId=ImApplication.collectManagerBean.getCollectId();
            // The status string narrows the records: "" for all, "0" or "1" for a single state.
            model.getCollectionList(collectId, pageNum, status,
                    s -> {
                if (GsonUtil.getJsonObject(s) == null) {
                    if (sl_collectionRecord.isRefreshing()) {
                        sl_collectionRecord.finishRefresh();
                    } else if (sl_collectionRecord.isLoading()) {
                        sl_collectionRecord.finishLoadmore(0);
                    }
                    return;
                }
                List<CollectionBean> collectionBeanList = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString(), CollectionBean.class);

                // Same page handling as getListDataForGov: page 1 replaces the data and later
                // pages are appended.
                if (pageNum == 1) {
                    if (sl_collectionRecord.isRefreshing()) {
                        sl_collectionRecord.finishRefresh(0);
                    } else if (sl_collectionRecord.isLoading()) {
                        sl_collectionRecord.finishLoadmore(0);
                    }
                    new Handler().postDelayed(() -> runOnUiThread(() -> {
                        collectionListAdapter.setNewData(collectionBeanList);
                    }), 0);
                } else {
                    collectionListAdapter.addData(collectionBeanList);
                    if (sl_collectionRecord.isLoading()) {
                        sl_collectionRecord.finishLoadmore(0);
                    }
                }
                isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
                pageNum++;
            }, error -> {
                if (sl_collectionRecord.isRefreshing()) {
                    sl_collectionRecord.finishRefresh();
                } else if (sl_collectionRecord.isLoading()) {
                    sl_collectionRecord.finishLoadmore(0);
                }
                showToast("请求失败：" + error);
            });
        } else {
            if (sl_collectionRecord.isRefreshing()) {
                sl_collectionRecord.finishRefresh();
            } else if (sl_collectionRecord.isLoading()) {
                sl_collectionRecord.finishLoadmore(0);
            }
            showToast("未绑定收集点");
        }
    }
}
