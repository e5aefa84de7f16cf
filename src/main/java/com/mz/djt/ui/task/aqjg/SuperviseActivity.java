/*
 * Shows a paged, pull-to-refresh list of safety supervision records fetched through
 * RegulatoryModel, and opens SuperviseDetailActivity either to view a tapped record or to add a
 * new one. pageNum and isLastPage are shared by the refresh, load-more and response paths. A
 * refresh resets pageNum to 1. Each successful response either replaces or appends to the adapter
 * data, then advances pageNum and stores whether the server reported the last page. Returning from
 * a successful add triggers a refresh so the new record shows.
 */
package com.mz.djt.ui.task.aqjg;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.aqjg.adapter.SuperviseAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SuperviseActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView rvInspection;
    private SmartRefreshLayout srlInspection;
    /**
     * The next page to request, starting at 1; it is incremented only after a response that
     * contains a list.
     */
    private int pageNum = 1;
    private RegulatoryModel regulatoryModel;
    private SuperviseAdapter superviseAdapter;

    /**
     * Set from the response's lastPage flag; while it is true, load-more sends no request.
     */
    private boolean isLastPage = false;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    public void initView() {
        setChildTitle("安全监管列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        // Request code 111 lets onActivityResult recognise the add flow and refresh once the form
        // has been saved.
        setRightButton(v -> {
            startActivityForResult(new Intent(this,SuperviseDetailActivity.class),111);
        });
        regulatoryModel = new RegulatoryModelImpl();
        srlInspection = findViewById(R.id.srl_inspection);
        rvInspection = findViewById(R.id.rv_inspection);
        superviseAdapter = new SuperviseAdapter(this, R.layout.item_drug_buy_list);
        superviseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record travels as the "dssb" extra, and that extra is what makes the detail
                // screen open in read-only view mode instead of add mode.
                DruSecuritySuperviseBean druSecuritySuperviseBean = (DruSecuritySuperviseBean) adapter.getItem(position);
                Intent intent = new Intent(SuperviseActivity.this,SuperviseDetailActivity.class);
                intent.putExtra("dssb",druSecuritySuperviseBean);
                startActivity(intent);
            }
        });
        rvInspection.setLayoutManager(new LinearLayoutManager(this));
        rvInspection.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        superviseAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_safe_list,null));
        srlInspection.setOnRefreshListener(this);
        srlInspection.setOnLoadmoreListener(this);
        srlInspection.setEnableHeaderTranslationContent(false);
        superviseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvInspection.setHasFixedSize(true);
        rvInspection.setAdapter(superviseAdapter);
        // The initial load requests page 1.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=RESULT_OK){
            return;
        }

        switch (requestCode){
            case 111:
                // autoRefresh shows the refresh animation and calls onRefresh, which restarts from
                // page 1.
                srlInspection.autoRefresh();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        }else{
            // There is nothing more to fetch, so the load-more indicator is just closed after 300
            // ms.
            srlInspection.finishLoadmore(300);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before getData makes the response replace the adapter data rather than append
        // to it.
        pageNum = 1;
        getData();
    }

    private void getData(){
        regulatoryModel.querySaveList(pageNum,null, result -> {
            // A missing or JSON-null "list" node counts as no data: only the active indicator is
            // closed, and pageNum stays the same.
            if (GsonUtil.parseJsonGetNode(result,"list")!= null && !(GsonUtil.parseJsonGetNode(result,"list") instanceof JsonNull)){
                final List<DruSecuritySuperviseBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), DruSecuritySuperviseBean.class);
                // pageNum still holds the requested page here, because it is incremented only at
                // the end of this block; page 1 replaces the data and any later page appends.
                if (pageNum==1) {
                    if (srlInspection.isRefreshing()) {
                        srlInspection.finishRefresh(0);
                    } else if (srlInspection.isLoading()) {
                        srlInspection.finishLoadmore(0);
                    }
                    // The replacement is queued through a Handler and runOnUiThread rather than
                    // applied inline, after the indicator has been told to finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    superviseAdapter.setNewData(hbs);
                                }
                            });
                        }
                    }, 0);
                } else {
                    superviseAdapter.addData(hbs);
                    if (srlInspection.isLoading()) {
                        srlInspection.finishLoadmore(0);
                    }
                }
                // Example: the first response with lastPage false leaves pageNum at 2 and allows
                // load-more; once a response reports true, onLoadmore only closes its indicator.
                isLastPage = GsonUtil.parseJsonGetNode(result,"lastPage").getAsBoolean();
                pageNum++;
            } else {
                if (srlInspection.isRefreshing())
                    srlInspection.finishRefresh();
                else if (srlInspection.isLoading())
                    srlInspection.finishLoadmore(0);
            }
        }, error -> {
            // On failure the active indicator is closed and the error is shown; pageNum and
            // isLastPage are unchanged, so the next attempt asks for the same page.
            if (srlInspection.isRefreshing())
                srlInspection.finishRefresh();
            else if (srlInspection.isLoading())
                srlInspection.finishLoadmore(0);
            showToast("请求失败: " + error);
        });
    }
}
