/*
 * Shows a filtered quarantine report in three parts: a paged detail list, a totals list and one
 * summary row of quantity, qualified and unqualified counts. All three are fetched through one
 * ProduceAreaFormModel with the same startTime, endTime and stationIds. These filters start at
 * today's midnight up to now with no stations, and are replaced by the ScreenActivity result. The
 * detail list pages through pageNum and isLastPage, driven by the SmartRefreshLayout refresh and
 * load-more callbacks, while totals and summary are one-shot reloads. Results from the model
 * callbacks are posted and then applied on the UI thread.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.ProduceAllBean;
import com.mz.djt.bean.ProduceAreaBean;
import com.mz.djt.bean.ProduceTotalBean;
import com.mz.djt.model.ProduceAreaFormModel;
import com.mz.djt.model.ProduceAreaFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.ProduceFormListDetailAdapter;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.ProduceFormListTotalAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProduceAreaFormActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private SmartRefreshLayout srl_produce_total;
    private RecyclerView rlv_produce_total;
    private SmartRefreshLayout srl_produce_detail;
    private RecyclerView rlv_produce_detail;

    //时间戳
    private long startTime;
    /**
     * Epoch milliseconds bounding the query; every request on this screen sends the same startTime
     * and endTime pair.
     */
    private long endTime;
    //当前页码
    private int pageNum = 1;
    private ProduceFormListDetailAdapter adapterDetail;
    private ProduceFormListTotalAdapter adapterTotal;
    /**
     * Station filter sent with every request; it starts empty and is replaced by the
     * declareStationIds list returned from ScreenActivity.
     */
    private List<Integer> stationIds;
    private ProduceAreaFormModel model;
    /**
     * Set from the response's lastPage flag after each non-empty detail page, and read by
     * onLoadmore to stop requesting; a refresh resets pageNum but leaves this flag until the next
     * page arrives.
     */
    private boolean isLastPage;
    private TextView tv_produce_all_num;
    private TextView tv_produce_all_qualify;
    private TextView tv_produce_all_notQualify;
    private TextView tv_supervise_name;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_produce_area_form;
    }

    @Override
    public void initView() {
        setChildTitle("产地检疫日报表");
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        // The filter button opens ScreenActivity for a result with this title and type 1; the
        // chosen filters come back through onActivityResult under REQUESTCODE.
        setRightButton(new BaseRightClickListener() {

            @Override
            public void RightButtonClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "产地检疫日报表");
                bundle.putInt("type", 1);
                startActivityForResult(ScreenActivity.class, bundle, REQUESTCODE);
            }
        });
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        stationIds = new ArrayList<>();
        //设置默认开始时间
        startTime = DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00");
        // The default range runs from midnight today to now; for example, opened at 15:30 it
        // covers 00:00 to 15:30 of the same day.
        endTime = System.currentTimeMillis();
        tv_supervise_name = (TextView) findViewById(R.id.tv_supervise_name);
        rlv_produce_total = (RecyclerView) findViewById(R.id.rlv_produce_total);
        rlv_produce_total.setLayoutManager(new LinearLayoutManager(this));
        rlv_produce_total.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, 0));
        rlv_produce_total.setHasFixedSize(true);
        srl_produce_detail = (SmartRefreshLayout) findViewById(R.id.srl_produce_detail);
        // This activity is both the refresh and the load-more listener, so pulling down calls
        // onRefresh and pulling up calls onLoadmore.
        srl_produce_detail.setOnRefreshListener(this);
        srl_produce_detail.setOnLoadmoreListener(this);
        rlv_produce_detail = (RecyclerView) findViewById(R.id.rlv_produce_detail);
        adapterDetail = new ProduceFormListDetailAdapter(this, R.layout.layout_form_content_item5);
        rlv_produce_detail.setLayoutManager(new LinearLayoutManager(this));
        rlv_produce_detail.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, 0));
        rlv_produce_detail.setHasFixedSize(true);
        rlv_produce_detail.setAdapter(adapterDetail);

        adapterTotal = new ProduceFormListTotalAdapter(this, R.layout.layout_form_total_item5);
        rlv_produce_total.setAdapter(adapterTotal);

        tv_produce_all_num = (TextView) findViewById(R.id.tv_produce_all_num);
        tv_produce_all_qualify = (TextView) findViewById(R.id.tv_produce_all_qualify);
        tv_produce_all_notQualify = (TextView) findViewById(R.id.tv_produce_all_notQualify);

        // Each of the three requests updates only its own views, so none of them depends on
        // another's result.
        model = new ProduceAreaFormModellmp();
        getDetail();
        getTotal();
        getAll();
    }

    /**
     * Requests page pageNum of the detail list. A page 1 result replaces the list and ends
     * whichever indicator is running, while a later page is appended and ends load-more. Only a
     * non-empty response advances pageNum, so successful loads ask for 1, 2, 3 in turn, and a
     * failure leaves pageNum unchanged so the same page is asked for again.
     */
    public void getDetail() {
        model.getProduceAreaDetail(pageNum, startTime, endTime, stationIds, response -> {
            // On an empty array or object this returns before pageNum or isLastPage change; the
            // indicator is finished and a first page empties the list.
            if (response == null || response.equals("[]") || response.equals("{}")) {
                if (srl_produce_detail.isRefreshing()) {
                    srl_produce_detail.finishRefresh(0);
                } else if (srl_produce_detail.isLoading()) {
                    srl_produce_detail.finishLoadmore(0);
                }
                if (pageNum == 1) {
                    adapterDetail.setNewData(new ArrayList<ProduceAreaBean>());
                }
                return;
            }
            // A non-empty response is an object whose list node holds the rows and whose lastPage
            // node holds the paging flag.
            final List<ProduceAreaBean> beanList = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(), ProduceAreaBean.class);
            if (pageNum == 1) {
                if (srl_produce_detail.isRefreshing()) {
                    srl_produce_detail.finishRefresh(0);
                } else if (srl_produce_detail.isLoading()) {
                    srl_produce_detail.finishLoadmore(0);
                }
                // The replacement list is applied on the UI thread through a zero-delay Handler
                // post.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty first page clears the rows already shown.
                                adapterDetail.setNewData(beanList != null ? beanList : new ArrayList<ProduceAreaBean>());
                            }
                        });
                    }
                }, 0);
            } else {
                // Later pages are appended without clearing, so rows from earlier pages stay ahead
                // of the new ones.
                adapterDetail.addData(beanList);
                if (srl_produce_detail.isLoading()) {
                    srl_produce_detail.finishLoadmore(0);
                }
            }
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            // Because pageNum only advances here, a refresh or filter change must set it back to 1
            // before calling getDetail, as onRefresh and onActivityResult do.
            pageNum++;
        }, message -> {
            if (srl_produce_detail.isRefreshing()) {
                srl_produce_detail.finishRefresh();
            } else if (srl_produce_detail.isLoading()) {
                srl_produce_detail.finishLoadmore(0);
            }
            showToast("请求失败: " + message);
        });
    }

    /**
     * Reloads the totals list for the current filters. It is not paged, so each call replaces the
     * whole list, and an empty array or object clears it.
     */
    public void getTotal() {
        model.getProduceTotal(startTime, endTime, stationIds, response -> {
            if (response == null || response.equals("[]") || response.equals("{}")) {
                runOnUiThread(() -> adapterTotal.setNewData(new ArrayList<ProduceTotalBean>()));
                return;
            }
            // Unlike the detail response, the totals response is parsed directly as a JSON array
            // of rows.
            final List<ProduceTotalBean> beanList = GsonUtil.parseList(response, ProduceTotalBean.class);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapterTotal.setNewData(beanList != null ? beanList : new ArrayList<ProduceTotalBean>());
                        }
                    });
                }
            }, 0);
        }, message -> showToast("请求失败: " + message));
    }

    /**
     * Loads the single summary object. On an empty response, including the literal text null, the
     * three summary views keep the numbers they already show.
     */
    public void getAll() {
        model.getProduceAllForm(startTime, endTime, stationIds, response -> {

            if (response == null || response.equals("[]") || response.equals("{}") || response.equals("null")) {
                return;
            }
            final ProduceAllBean bean = GsonUtil.json2Obj(response, ProduceAllBean.class);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                tv_produce_all_num.setText(String.valueOf(bean.getQuantity()));
                                tv_produce_all_qualify.setText(String.valueOf(bean.getQualified_quantity()));
                                tv_produce_all_notQualify.setText(String.valueOf(bean.getUnqualified_quantity()));
                            }
                        }
                    });
                }
            }, 0);
        }, message -> showToast("请求失败: " + message));
    }

    /**
     * When the last page is already loaded, the load-more indicator is just closed and no request
     * is sent.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getDetail();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting from page 1 makes getDetail replace the list instead of appending to it.
        pageNum = 1;
        getDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the filter request that carries data is applied; a cancel
        // leaves the filters and lists as they were.
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    stationIds = data.getIntegerArrayListExtra("declareStationIds");
                    // Missing dates fall back to the same midnight-to-now range used at start.
                    startTime = data.getLongExtra("fromDate", DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00"));
                    endTime = data.getLongExtra("toDate", System.currentTimeMillis());
                    pageNum = 1;
                    getTotal();
                    getAll();
                    // The detail list reloads through autoRefresh, which runs onRefresh and so
                    // resets pageNum and calls getDetail; totals and summary reload directly
                    // above.
                    srl_produce_detail.autoRefresh(0);
                }
            }
        }
    }

    /**
     * Request code shared by the filter launch and onActivityResult, so both sides must use this
     * value.
     */
    public static final int REQUESTCODE = 11;

}
