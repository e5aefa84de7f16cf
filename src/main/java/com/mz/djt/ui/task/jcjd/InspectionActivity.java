/*
 * Lists inspection and supervision records in a paged, pull-to-refresh list and opens
 * InspectionDetailActivity either to show a tapped record or to add a new one. initView builds the
 * adapter and sends the first request directly. onRefresh resets pageNum to 1, onLoadmore fetches
 * the next page unless isLastPage is set, and getData's callback replaces or appends rows and
 * advances pageNum. When the add screen (request code 666) returns RESULT_OK, autoRefresh reloads
 * the list from page 1. The id field is passed to every query and is never assigned here, so it
 * stays null.
 */
package com.mz.djt.ui.task.jcjd;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DruInspectionAndSupervisionBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.jcjd.adapter.InspactionAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InspectionActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srlInspection;
    private RecyclerView rvInspection;
    private InspactionAdapter inspectionAdapter;
    /**
     * Starts at 1 because initView calls getData directly instead of going through onRefresh.
     */
    private int pageNum = 1;
    private Long id = null;
    /**
     * Copied from the server's "lastPage" flag after each page that contains a "list" node.
     */
    private boolean isLastPage = false;
    private RegulatoryModel regulatoryModel;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    public void initView() {
        setChildTitle("检查监督列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.add);
        setRightButton(view -> {
            // Request code 666 is the code onActivityResult checks before reloading.
            startActivityForResult(new Intent(this, InspectionDetailActivity.class), 666);
        });
        regulatoryModel = new RegulatoryModelImpl();
        srlInspection = (SmartRefreshLayout) findViewById(R.id.srl_inspection);
        rvInspection = (RecyclerView) findViewById(R.id.rv_inspection);
        inspectionAdapter = new InspactionAdapter(this, R.layout.item_drug_buy_list);
        rvInspection.setLayoutManager(new LinearLayoutManager(this));
        rvInspection.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        inspectionAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_inspect_list, null));
        srlInspection.setOnRefreshListener(this);
        srlInspection.setOnLoadmoreListener(this);
        // While the user pulls, the refresh header slides in over the list rather than pushing the
        // list down.
        srlInspection.setEnableHeaderTranslationContent(false);
        inspectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //item单击事件
        inspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DruInspectionAndSupervisionBean druInspectionAndSupervisionBean = (DruInspectionAndSupervisionBean) adapter.getItem(position);
                Intent intent = new Intent(InspectionActivity.this, InspectionDetailActivity.class);
                // The tapped record is sent under "druInspectionAndSupervisionBean". The screen is
                // opened with startActivity, so returning from it does not reload this list.
                intent.putExtra("druInspectionAndSupervisionBean", druInspectionAndSupervisionBean);
                startActivity(intent);
            }
        });
        rvInspection.setHasFixedSize(true);
        rvInspection.setAdapter(inspectionAdapter);
        // No indicator is active during this first call, so the page-1 branch only sets the data.
        getData(id);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData(id);
        } else {
            // The load-more spinner stops after a 300 ms delay without calling the server.
            srlInspection.finishLoadmore(300);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            // autoRefresh goes through onRefresh, which resets pageNum to 1, so a newly added
            // record shows up in a fresh first page.
            srlInspection.autoRefresh();
        }
    }

    private void getData(Long id) {
        regulatoryModel.queryInseptList(pageNum, id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("InspectionList","result = " + result);

                // A "list" node that is missing or JSON null is treated like an empty reply: only
                // the active indicator is stopped, and pageNum is not advanced.
                if (GsonUtil.parseJsonGetNode(result, "list") != null && !(GsonUtil.parseJsonGetNode(result, "list") instanceof JsonNull)) {
                    List<DruInspectionAndSupervisionBean> druInspectionAndSupervisionBeans = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), DruInspectionAndSupervisionBean.class);
                    // For example, a refresh after three pages have loaded replaces all rows with
                    // page 1 and leaves pageNum at 2. Later pages are appended instead.
                    if (pageNum == 1) {
                        if (srlInspection.isRefreshing()) {
                            srlInspection.finishRefresh(0);
                        } else if (srlInspection.isLoading()) {
                            srlInspection.finishLoadmore(0);
                        }
                        // The replacement runs in a queued zero-delay message through
                        // runOnUiThread, after the indicator has been stopped and this callback
                        // has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inspectionAdapter.setNewData(druInspectionAndSupervisionBeans);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        inspectionAdapter.addData(druInspectionAndSupervisionBeans);
                        if (srlInspection.isLoading()) {
                            srlInspection.finishLoadmore(0);
                        }
                    }
                    // After this, pageNum points to the page the next load-more will request.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum++;
                } else if (srlInspection.isRefreshing()) {
                    srlInspection.finishRefresh();
                } else if (srlInspection.isLoading()) {
                    srlInspection.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // On failure the running indicator is stopped and the error text is shown; pageNum
                // is unchanged, so a retry asks for the same page.
                if (srlInspection.isRefreshing()) {
                    srlInspection.finishRefresh();
                } else if (srlInspection.isLoading()) {
                    srlInspection.finishLoadmore(0);
                }
                showToast("请求失败: " + error);
            }
        });
    }
}
