/*
 * Shows a slaughter harmless-treatment report as three views fed by the same filter: a totals
 * list, a paged detail list and three summary counts. initView sets the default range from today's
 * midnight to now, with an empty id list, and fires all three requests. A result from the filter
 * screen replaces startTime, endTime and butchIds and runs them again. The detail list keeps its
 * position in pageNum and isLastPage: getDetail advances them on each parsed reply, onRefresh
 * resets the page to 1, and onLoadmore checks isLastPage before asking for more. Replies reach the
 * adapters and text views through runOnUiThread.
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
import com.mz.djt.bean.HarmlessFormAllBean;
import com.mz.djt.bean.HarmlessFormDetailBean;
import com.mz.djt.bean.HarmlessFormTotalBean;
import com.mz.djt.model.HarmlessFormModel;
import com.mz.djt.model.HarmlessFormModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.HarmlessFormDetailAdapter;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter.HarmlessFormTotalAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 屠宰无害化
 */
public class HarmlessFormActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private SmartRefreshLayout srl_harmless_total;
    private RecyclerView rlv_harmless_total;
    private SmartRefreshLayout srl_harmless_detail;
    private RecyclerView rlv_harmless_detail;
    private TextView tv_harmless_total_unit;
    private TextView tv_harmless_total_in;
    private TextView tv_harmless_total_butcher;
    private TextView tv_harmless_total_synchronize;
    private HarmlessFormTotalAdapter adapterTotal;
    private HarmlessFormDetailAdapter adapterDetail;
    private HarmlessFormModel model;
    /**
     * Request code used to open the filter screen and to recognise its result in onActivityResult.
     */
    public static final int REQUESTCODE = 13;
    /**
     * Next detail page to request. It starts at 1, is reset to 1 on refresh or a new filter, and
     * is incremented after each reply that is parsed.
     */
    private int pageNum = 1;
    /**
     * Read from the reply's lastPage field. While true, onLoadmore only closes the loading
     * indicator.
     */
    private boolean isLastPage = false;
    /**
     * Ids sent with all three requests. The list is empty by default and is replaced from the
     * "butcherFactoryIds" extra of the filter result.
     */
    private List<Integer> butchIds;
    /**
     * Range start in epoch milliseconds, sent with all three requests.
     */
    private long startTime;
    private long endTime;
    private TextView tv_supervise_name;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_form;
    }

    @Override
    public void initView() {

        setChildTitle("屠宰无害化报表");
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "屠宰无害化报表");
                // The filter screen receives type 3 and this title, and its answer comes back to
                // onActivityResult under REQUESTCODE.
                bundle.putInt("type", 3); // action类型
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


        // The default start is midnight today: the current time is formatted to a day string, "
        // 00:00" is appended and the result is parsed back into a timestamp. onActivityResult uses
        // the same expression when the filter returns no start date.
        startTime = DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00");
        endTime = System.currentTimeMillis();

        butchIds = new ArrayList<>();


        tv_supervise_name = findViewById(R.id.tv_supervise_name);


        // 屠宰无害化合计统计
        srl_harmless_total = findViewById(R.id.srl_harmless_total);


        rlv_harmless_total = findViewById(R.id.rlv_harmless_total);
        rlv_harmless_total.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use the same divider drawable and vertical orientation.
        rlv_harmless_total.addItemDecoration(new RecyclerViewItemDecoration(this,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        rlv_harmless_total.setHasFixedSize(true);

        // 屠宰无害化明细
        srl_harmless_detail = findViewById(R.id.srl_harmless_detail);
        // Only the detail list is paged and refreshable; the totals layout gets no listeners.
        srl_harmless_detail.setOnRefreshListener(this);//刷新
        srl_harmless_detail.setOnLoadmoreListener(this);//加载更多

        rlv_harmless_detail = findViewById(R.id.rlv_harmless_detail);
        rlv_harmless_detail.setLayoutManager(new LinearLayoutManager(this));
        rlv_harmless_detail.addItemDecoration(new RecyclerViewItemDecoration(this,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        rlv_harmless_detail.setHasFixedSize(true);



        //合计单位
        tv_harmless_total_unit = findViewById(R.id.tv_harmless_total_unit);
        tv_harmless_total_in = findViewById(R.id.tv_harmless_total_in);
        tv_harmless_total_butcher = findViewById(R.id.tv_harmless_total_butcher);
        tv_harmless_total_synchronize = findViewById(R.id.tv_harmless_total_synchronize);

        adapterTotal = new HarmlessFormTotalAdapter(this, R.layout.layout_form_total_item5);
        rlv_harmless_total.setAdapter(adapterTotal);

        adapterDetail = new HarmlessFormDetailAdapter(this, R.layout.layout_form_total_item6);
        rlv_harmless_detail.setAdapter(adapterDetail);

        model = new HarmlessFormModellmp();

        // All three requests use the same startTime, endTime and butchIds, and each callback
        // touches only its own views.
        getDetail();
        getTotal();

        getAll(); // 合计


    }

    /**
     * Requests page pageNum of the detail rows. Page 1 replaces the adapter data and later pages
     * are appended. isLastPage is then read from the reply and pageNum is incremented, so after
     * the first page succeeds pageNum is 2 and the next load-more asks for page 2. A failed
     * request leaves pageNum unchanged, so a retry asks for the same page.
     */
    public void getDetail() {
        model.getHarmlessFormDetail(pageNum, startTime, endTime, butchIds, s -> {

            // A null, "[]" or "{}" reply skips everything below. pageNum and isLastPage keep their
            // current state; the indicator is finished and a first page empties the list.
            if (s==null||s.equals("[]")||s.equals("{}")){
                if (srl_harmless_detail.isRefreshing()) {
                    srl_harmless_detail.finishRefresh(0);//加载完毕
                } else if (srl_harmless_detail.isLoading()) {
                    srl_harmless_detail.finishLoadmore(0);//加载完毕
                }
                if (pageNum == 1) {
                    adapterDetail.setNewData(new ArrayList<>());
                }
                return;
            }
            // The reply is expected to be a JSON object holding a "list" array of rows and a
            // "lastPage" boolean.
            List<HarmlessFormDetailBean> beanList = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray(), HarmlessFormDetailBean.class);

            // Page 1 comes from the first load or from a refresh. Whichever indicator is running
            // is closed before the data is swapped.
            if (pageNum == 1) {
                if (srl_harmless_detail.isRefreshing()) {
                    srl_harmless_detail.finishRefresh(0);//加载完毕
                } else if (srl_harmless_detail.isLoading()) {
                    srl_harmless_detail.finishLoadmore(0);//加载完毕
                }
                // The zero-delay post runs the swap after this callback returns, and runOnUiThread
                // puts the adapter change on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A first page with no rows empties the list.
                                adapterDetail.setNewData(beanList != null ? beanList : new ArrayList<>());
                            }
                        });
                    }
                }, 0);
            } else {
                // Later pages are appended below the rows already shown, and only the load-more
                // indicator is closed.
                adapterDetail.addData(beanList);
                if (srl_harmless_detail.isLoading()) {
                    srl_harmless_detail.finishLoadmore(0);//加载完毕
                }

            }

            //是否是最后一页
            isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();

            // Runs only after a parsed reply, so an empty or failed reply never skips a page.
            pageNum++;
        }, (s) -> {
            // The failure path closes whichever indicator is running and shows the message.
            // pageNum and isLastPage stay as they were.
            if (srl_harmless_detail.isRefreshing()) {
                srl_harmless_detail.finishRefresh();//加载完毕
            } else if (srl_harmless_detail.isLoading()) {
                srl_harmless_detail.finishLoadmore(0);//加载完毕
            }
            showToast("请求失败: " + s);
        });
    }

    /**
     * Fetches the per-row totals for the current filter as a JSON array and replaces the totals
     * list with them. This list has no paging, so each call shows the whole result.
     */
    public void getTotal() {
        model.getHarmlessFormTotal(
                startTime,
                endTime,
                butchIds,
                s -> {

                    if (s==null||s.equals("[]")||s.equals("{}")){
                        // An empty reply clears any totals left from an earlier filter.
                        runOnUiThread(() -> adapterTotal.setNewData(new ArrayList<>()));
                        return;
                    }
                    // The whole reply is parsed as a list, unlike the detail reply, which holds
                    // its rows under "list".
                    List<HarmlessFormTotalBean> beanList = GsonUtil.parseList(s, HarmlessFormTotalBean.class);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    adapterTotal.setNewData(beanList != null ? beanList : new ArrayList<>());
                                }
                            });
                        }
                    }, 0);

                },
                (s) -> {
                    showToast("请求失败: " + s);
                });
    }

    /**
     * Fetches one summary object for the current filter and writes its three counts into the
     * summary text views.
     */
    public void getAll() {
        model.getHarmlessFormAll(startTime,
                endTime,
                butchIds,
                s -> {

                    if (s==null||s.equals("[]")||s.equals("{}")){
                        // On an empty reply the summary views keep whatever text they showed
                        // before.
                        return;
                    }
                    HarmlessFormAllBean bean = GsonUtil.json2Obj(s, HarmlessFormAllBean.class);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (bean != null) {
                                        // The unqualified quantity goes to the "in" view, the
                                        // before-slaughter count to the "butcher" view and the
                                        // sync count to the "synchronize" view.
                                        tv_harmless_total_in.setText(String.valueOf(bean.getUnqualifiedQuantity()));
                                        tv_harmless_total_butcher.setText(String.valueOf(bean.getBeforeSlaughterUnqualifiedQuantity()));
                                        tv_harmless_total_synchronize.setText(String.valueOf(bean.getSync_unqualified_quantity()));
                                    }

                                }
                            });
                        }
                    }, 0);
                },
                (s) -> {
                    showToast("请求失败: " + s);
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // While more pages remain, the next page is fetched with the current pageNum. After the
        // last page the indicator is just closed.
        if (!isLastPage) {
            getDetail();
        } else {
            srl_harmless_detail.finishLoadmore(0);//加载完毕
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads only the detail list; the totals and summary are not requested
        // again.
        this.pageNum = 1;
        getDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE) {
            if (RESULT_OK == resultCode && data != null) {
                butchIds = data.getIntegerArrayListExtra("butcherFactoryIds");
                // If the filter leaves out either date, the range falls back to midnight today or
                // to the current time.
                startTime = data.getLongExtra("fromDate", DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00"));
                endTime = data.getLongExtra("toDate", System.currentTimeMillis());
                // All three views are reloaded under the new filter. autoRefresh opens the refresh
                // indicator and triggers onRefresh, which requests page 1 of the details.
                this.pageNum = 1;
                getTotal();
                getAll();
                srl_harmless_detail.autoRefresh(0);

            }
        }
    }


}
