/*
 * Shows a slaughter-quarantine report screen filled by three independent server requests: getTotal
 * fills a summary list, getDetail fills a paged detail list, and getAll fills five aggregate
 * counts. All three read the shared filter fields startTime, endTime and butcherFactoryIds.
 * initView sets these to today's midnight through now with an empty factory list, and
 * onActivityResult replaces them with what the filter screen returns. Detail paging is driven by
 * pageNum and isLastPage: a refresh or new filter sets pageNum back to 1, each parsed reply
 * advances it, and onLoadmore only asks for more while the last reply did not mark the end.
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
import com.mz.djt.bean.QuarantineWorkFormAllBean;
import com.mz.djt.bean.QuarantineWorkFormDetailBean;
import com.mz.djt.bean.QuarantineWorkFormTotalBean;
import com.mz.djt.model.QuarantineWorkFormModel;
import com.mz.djt.model.QuarantineWorkFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.QuarantineWorkFormDetailAdapter;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.QuarantineWorkFormTotalAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍:废弃的页面
 */
@Deprecated
public class QuarantineWorkFormActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView rlv_quarantine_detail;
    private SmartRefreshLayout srl_quarantine_detail;
    private RecyclerView rlv_quarantine_total;
    private SmartRefreshLayout srl_quarantine_total;
    private TextView tv_supervise_name;//屠宰监督员
    private QuarantineWorkFormTotalAdapter adapterTotal;
    private QuarantineWorkFormDetailAdapter adapterDetail;
    private TextView tv_quarantine_all_num;//总数量
    private TextView tv_quarantine_all_butcher_qualify;//屠宰前合格数量
    private TextView tv_quarantine_all_butcher_notQualify;//屠宰前不合格数量
    private TextView tv_quarantine_all_synchronize_qualify;//同步检疫合格数量
    private TextView tv_quarantine_all_synchronize_notQualify;//同步检疫不合格数量
    private QuarantineWorkFormModel model;
    /**
     * Next detail page to request. It starts at 1, is set back to 1 by onRefresh and by a new
     * filter, and is incremented by getDetail after each reply that parses.
     */
    private int pageNum = 1;
    /**
     * Read from the lastPage node of each parsed detail reply; while it is true, onLoadmore only
     * closes the indicator.
     */
    private boolean isLastPage = false;//服务器返回是否是最后一页
    //筛选条件
    private long startTime;//筛选开始时间
    private long endTime;//筛选结束时间
    /**
     * Sent with every request. It starts empty and is then replaced by the list the filter screen
     * returns, which is null when that extra is absent.
     */
    private ArrayList<Integer> butcherFactoryIds;
    /**
     * onActivityResult matches on this code so it only reacts to the filter screen's reply.
     */
    public final static int REQUESTCODE = 12;//筛选请求码

    /**
     * The filter fields are set before the three requests at the end, because each request reads
     * them when it is called.
     */
    @Override
    public void initView() {
        setChildTitle("屠宰检疫日报表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });

        //筛选
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        // Opens the filter screen with a title and type 2, and waits for a result under
        // REQUESTCODE.
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("title","屠宰检疫日报表");
                bundle.putInt("type", 2);//屠宰检疫
                startActivityForResult(ScreenActivity.class,bundle,REQUESTCODE);
            }
        });

        //初始化筛选条件时间为当天零点到当前时间
        startTime = DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00");
        endTime = System.currentTimeMillis();
        //屠宰场筛选条件
        butcherFactoryIds = new ArrayList<>();

        tv_supervise_name = (TextView) findViewById(R.id.tv_supervise_name);

        //检疫列表
        srl_quarantine_total = (SmartRefreshLayout) findViewById(R.id.srl_quarantine_total);
        rlv_quarantine_total = (RecyclerView) findViewById(R.id.rlv_quarantine_total);
        rlv_quarantine_total.setLayoutManager(new LinearLayoutManager(this));
        rlv_quarantine_total.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rlv_quarantine_total.setHasFixedSize(true);

        //检疫详情
        srl_quarantine_detail = (SmartRefreshLayout) findViewById(R.id.srl_quarantine_detail);
        // Only the detail layout gets refresh and load-more listeners; the summary layout is only
        // looked up.
        srl_quarantine_detail.setOnRefreshListener(this);
        srl_quarantine_detail.setOnLoadmoreListener(this);
        rlv_quarantine_detail = (RecyclerView) findViewById(R.id.rlv_quarantine_detail);
        rlv_quarantine_detail.setLayoutManager(new LinearLayoutManager(this));
        rlv_quarantine_detail.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rlv_quarantine_detail.setHasFixedSize(true);

        // Detail rows and summary rows use separate adapters and item layouts, so each request
        // updates only its own list.
        adapterDetail = new QuarantineWorkFormDetailAdapter(this, R.layout.layout_form_content_item5);
        rlv_quarantine_detail.setAdapter(adapterDetail);
        adapterTotal = new QuarantineWorkFormTotalAdapter(this, R.layout.layout_quarantine_detital_item);
        rlv_quarantine_total.setAdapter(adapterTotal);
        model = new QuarantineWorkFormModellmp();
        tv_quarantine_all_num = (TextView) findViewById(R.id.tv_quarantine_all_num);
        tv_quarantine_all_butcher_qualify = (TextView) findViewById(R.id.tv_quarantine_all_butcher_qualify);
        tv_quarantine_all_butcher_notQualify = (TextView) findViewById(R.id.tv_quarantine_all_butcher_notQualify);
        tv_quarantine_all_synchronize_qualify = (TextView) findViewById(R.id.tv_quarantine_all_synchronize_qualify);
        tv_quarantine_all_synchronize_notQualify = (TextView) findViewById(R.id.tv_quarantine_all_synchronize_notQualify);
        // Each request updates its own views, so no call here depends on another's reply.
        getTotal();
        getDetail();
        getAll();
    }

    /**
     * Requests page pageNum of detail rows for the current filter. For example, with pageNum 1 and
     * a reply whose lastPage is false, page 1's rows are shown, pageNum becomes 2, and the next
     * load-more asks for page 2.
     */
    public void getDetail() {
        model.getQuarantineWorkFormListDetail(pageNum, startTime, endTime, butcherFactoryIds, result -> {
            // A null, "{}" or "[]" reply keeps pageNum and isLastPage as they were; it finishes the
            // indicator and a first page empties the rows.
            if (null != result && !result.equals("{}") && !result.equals("[]")) {
                // Rows come from the reply's list node, and lastPage below is read from the same
                // reply object.
                List beanList = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray(), QuarantineWorkFormDetailBean.class);
                // The page number before the increment decides whether the rows replace or extend
                // the list.
                if (pageNum == 1) {
                    // Page 1 can arrive from a pull-to-refresh or from a load-more when no page
                    // has parsed yet, so whichever indicator is running is closed.
                    if (srl_quarantine_detail.isRefreshing())
                        srl_quarantine_detail.finishRefresh(0);
                    else if (srl_quarantine_detail.isLoading())
                        srl_quarantine_detail.finishLoadmore(0);
                    // The rows are swapped on the UI thread after the refresh indicator closes. An
                    // empty first page clears the rows already shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != beanList) {
                                        adapterDetail.setNewData(beanList);
                                    }
                                }
                            });
                        }
                    }, 0);
                } else {
                    // Later pages are appended directly in the callback, and the load-more
                    // indicator is closed after that.
                    adapterDetail.addData(beanList);
                    if (srl_quarantine_detail.isLoading())
                        srl_quarantine_detail.finishLoadmore(0);
                }
                isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                // A failed request never reaches this step, so the next load-more asks for the
                // same page again.
                pageNum++;
            } else {
                if (srl_quarantine_detail.isRefreshing())
                    srl_quarantine_detail.finishRefresh(0);
                else if (srl_quarantine_detail.isLoading())
                    srl_quarantine_detail.finishLoadmore(0);
                if (pageNum == 1)
                    adapterDetail.setNewData(new ArrayList<>());
            }
        }, string -> {
            // On failure, the running indicator is closed and the message is shown; rows, pageNum
            // and isLastPage keep their values.
            if (srl_quarantine_detail.isRefreshing())
                srl_quarantine_detail.finishRefresh();
            else if (srl_quarantine_detail.isLoading())
                srl_quarantine_detail.finishLoadmore(0);
            showToast("请求失败: " + string);
        });
    }

    /**
     * Summary rows for the filter, unpaged and independent of pageNum. An empty reply clears the
     * previous rows.
     */
    public void getTotal() {
        model.getQuarantineWorkFormTotal(startTime,endTime, butcherFactoryIds, result -> {
            if (null != result && !result.equals("{}") && !result.equals("[]")) {
                // The summary reply is parsed as a top-level array, unlike the detail reply, whose
                // rows sit under a list node.
                List beanList = GsonUtil.parseList(result, QuarantineWorkFormTotalBean.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != beanList) {
                                    adapterTotal.setNewData(beanList);
                                }
                            }
                        });
                    }
                }, 0);
            } else {
                // The summary list is cleared directly in the callback rather than through a
                // posted runnable.
                adapterTotal.setNewData(new ArrayList<>());
            }
        }, string -> showToast("请求失败: " + string));
    }

    /**
     * Fills the five aggregate count views from a single object reply. An empty reply or a failure
     * leaves the previous counts on screen, while getTotal and getDetail clear their rows on an
     * empty reply.
     */
    public void getAll() {
        model.getQuarantineWorkFormAll(startTime, endTime, butcherFactoryIds, result -> {
            if (null != result && !result.equals("{}") && !result.equals("[]")) {
                QuarantineWorkFormAllBean bean = GsonUtil.json2Obj(result, QuarantineWorkFormAllBean.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bean) {
                                    tv_quarantine_all_num.setText(String.valueOf(bean.getQuantity()));
                                    tv_quarantine_all_butcher_qualify.setText(String.valueOf(bean.getBefore_slaughter_qualified_quantity()));
                                    tv_quarantine_all_butcher_notQualify.setText(String.valueOf(bean.getBefore_slaughter_unqualified_quantity()));
                                    tv_quarantine_all_synchronize_qualify.setText(String.valueOf(bean.getSync_qualified_quantity()));
                                    tv_quarantine_all_synchronize_notQualify.setText(String.valueOf(bean.getSync_unqualified_quantity()));
                                }
                            }
                        });
                    }
                }, 0);
            }
        }, string -> showToast("请求失败: " + string));
    }

    /**
     * While the last reply marked the end, the indicator is closed at once and no request is made.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {//数据未加载结束
            getDetail();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    /**
     * Setting pageNum to 1 before getDetail makes the reply replace the detail rows instead of
     * appending to them.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getDetail();
    }


    /**
     * Applies the filter only for an OK result that carries data; otherwise the current filter and
     * the data on screen stay. Missing time extras fall back to today's midnight and the current
     * time, the same defaults initView uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            if (data != null) {
                //初始化筛选条件
                startTime = data.getLongExtra("fromDate", DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00"));
                endTime = data.getLongExtra("toDate", System.currentTimeMillis());
                butcherFactoryIds = data.getIntegerArrayListExtra("butcherFactoryIds");
                // pageNum is also reset in onRefresh, which the autoRefresh below reaches.
                pageNum = 1;
                //请求新条件下数据并刷新
                getTotal();
                getAll();
                // autoRefresh shows the refresh indicator and triggers onRefresh, which calls
                // getDetail, while the summary and counts are requested directly above.
                srl_quarantine_detail.autoRefresh(0);
            }
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_work_form;
    }
}
