/*
 * Shows a paged list of pollution-treatment records for the farm held in
 * ImApplication.breedManagerBean, plus running totals of dry manure and biogas liquid used. A
 * pull-to-refresh resets pageNum to 1 and calls getData, and a load-more calls getData unless the
 * last response set lastPage. getData sends the farm id, the status filter and the page to
 * governCenterModel; on page 1 it puts that farm's locally stored GoverBean rows ahead of the
 * server rows, and it advances pageNum after each page. If the request fails, the list falls back
 * to the local rows alone. The "RefreshPollRecord" broadcast, registered in initView and removed
 * in onDestroy, reloads both the totals and the list; an activity result reloads only the list.
 */
package com.mz.djt.ui.task.yzda.GovernCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseBean;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.GovernCenterModel;
import com.mz.djt.model.GovernCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.mz.djt.utils.ui.dialog.ChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GovernCenterActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private RecyclerView rv_govern;
    private SmartRefreshLayout srl_govern;
    private TextView tv_govern_seach;
    private TextView tv_govern_gf;
    private TextView tv_govern_zy;
    private GovernCenterAdater governCenterAdater;
    private GovernCenterModel governCenterModel;
    /**
     * Filter sent as-is to getGovern: "" asks for every record, otherwise it holds the chosen
     * dialog id as text ("0" or "1").
     */
    private String status = "";
    /**
     * One-based page to request next; onRefresh resets it to 1 and each successful response with a
     * "list" node adds one.
     */
    private int pageNum = 1;
    /**
     * Copied from the server's "lastPage" flag on each successful page; while true, a load-more
     * ends without any request.
     */
    private boolean lastPage = false;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_govern;
    }

    @Override
    public void initView() {
        setChildTitle("治污中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                startActivity(AddGovenActivity.class, null);
            }
        });
        // Tapping this container only reloads the list, while the inner tv_govern_seach label
        // opens the filter dialog; both clicks arrive in onClick.
        findViewById(R.id.rl_govern_seach).setOnClickListener(this);
        tv_govern_seach = findViewById(R.id.tv_govern_seach);
        tv_govern_gf = findViewById(R.id.tv_govern_gf);
        tv_govern_zy = findViewById(R.id.tv_govern_zy);
        srl_govern = findViewById(R.id.srl_govern);
        rv_govern = findViewById(R.id.rv_govern);
        tv_govern_seach.setOnClickListener(this);
        // Must exist before autoRefresh below, because the refresh callback reaches getData, which
        // calls this model.
        governCenterModel = new GovernCenterModelImp();
        rv_govern.setLayoutManager(new LinearLayoutManager(this));
        rv_govern.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_govern.setHasFixedSize(true);
        srl_govern.setOnRefreshListener(this);
        srl_govern.setOnLoadmoreListener(this);
        // The refresh header draws over the list instead of pushing the list content down.
        srl_govern.setEnableHeaderTranslationContent(false);
        // 设置列表
        governCenterAdater = new GovernCenterAdater(this, R.layout.view_other_item);
        governCenterAdater.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_govern.setAdapter(governCenterAdater);
        // Shown whenever the adapter holds no rows, for example when a request fails and no local
        // rows exist for the farm.
        governCenterAdater.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        // The totals are fetched once here, and autoRefresh(0) starts onRefresh at once, which
        // loads page 1 of the list.
        getPollutionAnalysis();
        srl_govern.autoRefresh(0);
        // 添加通知
        BroadcastManager.getInstance(this).addAction("RefreshPollRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getPollutionAnalysis();
                if (srl_govern != null) {
                    srl_govern.autoRefresh(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver by the same action name it was registered under in initView.
        BroadcastManager.getInstance(this).destroy("RefreshPollRecord");
    }

    // 获取污染记录
    private void getData() {
        // With no farm selected, nothing is requested and only the spinner that is running is
        // stopped.
        if (ImApplication.breedManagerBean != null) {
            governCenterModel.getGovern(ImApplication.breedManagerBean.getFarmsId(), status, pageNum
                    , new SuccessListener() {
                        @Override
                        public void onSuccess(String result) {
                            // A response without a "list" node only stops the spinner; pageNum and
                            // lastPage keep their values.
                            if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                                String jsonArray = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString();
                                final List<GoverBean> gbs = new ArrayList<>();
                                // Rows stored locally for the current farm go first in the first
                                // page's batch, followed by the rows the server returned for this page.
                                List<GoverBean> goverBeanList = DataSupport.findAll(GoverBean.class);
                                // Local rows are filtered by comparing the farm id with each row's
                                // farm_id, and they are added only for page 1 so later pages do
                                // not repeat them.
                                if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                                    for (GoverBean goverBean : goverBeanList) {
                                        if (ImApplication.breedManagerBean.getFarmsId() == goverBean.getFarm_id()) {
                                            gbs.add(goverBean);
                                        }
                                    }
                                }
                                // Server rows come after the local ones, so a page 1 with two
                                // local rows and ten server rows shows twelve rows, with the local
                                // ones on top.
                                gbs.addAll(GsonUtil.parseList(jsonArray, GoverBean.class));
                                // Page 1 replaces the whole list (a load-more after a failed
                                // refresh also asks for page 1); any later page is appended.
                                if (pageNum == 1) {
                                    if (srl_govern.isRefreshing()) {
                                        srl_govern.finishRefresh(0);
                                    } else if (srl_govern.isLoading()) {
                                        srl_govern.finishLoadmore(0);
                                    }
                                    // The new list is posted rather than set inline, so it is
                                    // applied after the spinner has been finished above.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    governCenterAdater.setNewData(gbs);
                                                }
                                            });//需要在主线程中执行的代码
                                        }
                                    }, 0);//在这里写延迟执行的时间
                                } else {
                                    // Later pages are appended to the end of the rows already
                                    // shown.
                                    governCenterAdater.addData(gbs);
                                    if (srl_govern.isLoading()) {
                                        srl_govern.finishLoadmore(0);
                                    }
                                }
                                // Example: a refresh sets 1, a successful reply makes it 2, and
                                // the next load-more asks for page 2.
                                pageNum++;
                                lastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                            } else if (srl_govern.isRefreshing()) {
                                srl_govern.finishRefresh(0);
                            } else if (srl_govern.isLoading()) {
                                srl_govern.finishLoadmore(0);
                            }
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String result) {
                            // Both the refresh and the load-more end here, so the spinner never
                            // stays open after a failed request.
                            if (srl_govern.isRefreshing()) {
                                srl_govern.finishRefresh();
                            } else if (srl_govern.isLoading()) {
                                srl_govern.finishLoadmore(0);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The fallback list holds only this farm's local rows,
                                            // and it replaces the list even if the failed request
                                            // was for a later page.
                                            List<GoverBean> gbs = new ArrayList<>();
                                            List<GoverBean> goverBeanList = DataSupport.findAll(GoverBean.class);
                                            if (ImApplication.breedManagerBean != null) {
                                                for (GoverBean goverBean : goverBeanList) {
                                                    if (ImApplication.breedManagerBean.getFarmsId() == goverBean.getFarm_id()) {
                                                        gbs.add(goverBean);
                                                    }
                                                }
                                            }
                                            governCenterAdater.setNewData(gbs);
                                        }
                                    });//需要在主线程中执行的代码
                                }
                            }, 0);//在这里写延迟执行的时间
                            showToast("请求失败: " + result);
                        }
                    });
        } else if (srl_govern.isRefreshing()) {
            srl_govern.finishRefresh(0);
        } else if (srl_govern.isLoading()) {
            srl_govern.finishLoadmore(0);
        }
    }

    // 获取占总数
    private void getPollutionAnalysis() {
        // Asks for the farm's usage totals; nothing is requested until a farm is selected.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            governCenterModel.getPollutionAnalysis(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    // The JSON nodes are joined into the text as they are, so a node that is
                    // missing shows up as "null".
                    tv_govern_gf.setText("干粪利用总量：" + GsonUtil.parseJsonGetNode(result, "drgUsedQuantity") + "kg");
                    tv_govern_zy.setText("沼液利用总量：" + GsonUtil.parseJsonGetNode(result, "liquidUsedQuantity") + "T");
                }
            }, new FailureListener() {
                @Override
                public void onError(String result) {
                    showToast("请求失败: " + result);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The row container and the filter label share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.rl_govern_seach:
                srl_govern.autoRefresh(0);
                break;
            case R.id.tv_govern_seach:
                //筛选框
                List<ChooseBean> chooseBeans = new ArrayList<>();
                // Preselects the option that matches the current filter: "" selects 全部 (id 2), "0"
                // selects 未提交 (id 0), and any other value selects 已生效 (id 1).
                if (status.equals("")) {
                    chooseBeans.add(new ChooseBean(true, "全部", 2));
                    chooseBeans.add(new ChooseBean(false, "未提交", 0));
                    chooseBeans.add(new ChooseBean(false, "已生效", 1));
                } else if (status.equals("0")) {
                    chooseBeans.add(new ChooseBean(false, "全部", 2));
                    chooseBeans.add(new ChooseBean(true, "未提交", 0));
                    chooseBeans.add(new ChooseBean(false, "已生效", 1));
                } else {
                    chooseBeans.add(new ChooseBean(false, "全部", 2));
                    chooseBeans.add(new ChooseBean(false, "未提交", 0));
                    chooseBeans.add(new ChooseBean(true, "已生效", 1));
                }
                new ChooseDialog<>(this, "记录筛选", chooseBeans,
                        new ChooseDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(List bis) {
                                if (bis != null && bis.size() > 0) {
                                    for (int i = 0; i < bis.size(); i++) {
                                        ChooseBean chooseBean = (ChooseBean) bis.get(i);
                                        tv_govern_seach.setText(chooseBean.getTypename());
                                        if (chooseBean.getId() == 2) {
                                            status = "";
                                        } else {
                                            // The new status is read only when getData next runs,
                                            // for example after a pull, a tap on rl_govern_seach
                                            // or a broadcast.
                                            status = String.valueOf(chooseBean.getId());
                                        }
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The server already reported the final page, so the footer is closed without a request.
        if (lastPage) {
            refreshlayout.finishLoadmore();
        } else {
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the page makes getData treat the reply as page 1, which replaces the list and
        // brings back the local rows.
        pageNum = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (srl_govern != null) {
            srl_govern.autoRefresh(0);
        }
    }

    /**
     * Binds each GoverBean to a row, shows a date header at the start of each day, and opens the
     * record when a row is tapped.
     */
    class GovernCenterAdater extends BaseQuickAdapter<GoverBean, BaseViewHolder> implements BaseQuickAdapter
            .OnItemClickListener {
        private Context context;

        public GovernCenterAdater(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoverBean item) {
            // run_status is turned into display text by MapConstants; a code with no mapping shows
            // an empty string.
            helper.setText(R.id.tv_other_item_mc, MapConstants.getRunStates(item.getRun_status()) != null ? MapConstants.getRunStates(item.getRun_status()) : "");
            helper.setText(R.id.tv_other_item_sl, String.valueOf(item.getDry_used_quantity()) != null ? String.valueOf(item.getDry_used_quantity()) : "");
            helper.setText(R.id.tv_other_item_gmrq, String.valueOf(item.getLiquid_used_quantity()) != null ? String.valueOf(item.getLiquid_used_quantity()) : "");
            // The header appears only when this row's day differs from the row before it. For
            // example, three rows where the first two share a day show headers on rows one and
            // three.
            String thisTime = DateUtil.getYYYY_MM_DD(item.getDate());
            String lastTime = "";
            // indexOf finds the first element equal to the item; for the first row it gives 0, so
            // the check fails and lastTime stays "", which forces a header.
            if ((getData().indexOf(item) - 1) >= 0) {
                lastTime = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate());
            }
            if (!lastTime.equals(thisTime)) {
                helper.setText(R.id.tv_other_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_other_date).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_other_date).setVisibility(View.GONE);
            }

            // Status 1 rows use colour c666666 and status 0 rows use ce67e72, matching the 已生效 and
            // 未提交 filter values.
            if (item.getStatus() == 1) {
                ((TextView) helper.getView(R.id.tv_other_item_mc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_other_item_sl)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_other_item_gmrq)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (item.getStatus() == 0) {
                ((TextView) helper.getView(R.id.tv_other_item_mc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_other_item_sl)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_other_item_gmrq)).setTextColor(getResources().getColor(R.color.ce67e72));
            }

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the bean from the adapter's current data at the tapped position, after any
            // page has been appended.
            GoverBean goverBean = (GoverBean) adapter.getData().get(position);
            // Both branches open AddGovenActivity with the bean as an extra. Status 1 uses the
            // "RecordBean_Look" key and any other status uses "RecordBean_Look_Storage", so the
            // target screen can tell which case it is.
            if (goverBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddGovenActivity.class);
                intent.putExtra("RecordBean_Look", goverBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddGovenActivity.class);
                intent.putExtra("RecordBean_Look_Storage", goverBean);
                startActivity(intent);
            }
        }
    }
}
