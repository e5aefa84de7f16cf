/*
 * Shows a paged list of enterprise records fetched through RegulatoryModel.queryOperList, and
 * opens a per-enterprise menu when a row is tapped. initView wires the adapter, header, empty view
 * and refresh layout. lazyLoad, onRefresh and onLoadmore all lead to getData, which requests the
 * page held in pageNum. Its success callback replaces the adapter data on page 1 and appends it on
 * later pages, then stores the server's lastPage flag and advances pageNum. isLastPage blocks
 * further load-more requests until a later successful response clears it.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.druggovqual.adapter.DrugGovAdapter;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class QualiFragment extends BaseFragment implements  OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srlInspection;
    private RecyclerView rvInspection;
    private DrugGovAdapter inspectionAdapter;

    /**
     * Starts at 1 and is incremented only after a response that carries a "list" node; onRefresh
     * puts it back to 1.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's "lastPage" field; while true, onLoadmore makes no request and
     * only closes the spinner.
     */
    private boolean isLastPage = false;
    private RegulatoryModel regulatoryModel;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srlInspection = view.findViewById(R.id.srl_quali);
        rvInspection = view.findViewById(R.id.rv_quali);

        regulatoryModel = new RegulatoryModelImpl();


        // Header and empty views are set on the adapter before it is attached to the RecyclerView
        // at the end of initView.
        inspectionAdapter = new DrugGovAdapter(getBaseActivity(),R.layout.item_operator_gov_see_list);
        rvInspection.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        inspectionAdapter.setEmptyView(inflater.inflate(R.layout.view_empty,null));
        inspectionAdapter.setHeaderView(inflater.inflate(R.layout.head_operator_gov_see_list,null));
        srlInspection.setOnRefreshListener(this);
        srlInspection.setOnLoadmoreListener(this);
        srlInspection.setEnableHeaderTranslationContent(false);
        inspectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The tapped EnterpryBensinesBean goes to QualiListActivity under the key
        // "enterpryBensinesBean", and QualiListActivity reads it back under that same key; the
        // request code is 666.
        inspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpryBensinesBean enterpryBensinesBean = (EnterpryBensinesBean) adapter.getItem(position);
                Intent intent = new Intent(getBaseActivity(), QualiListActivity.class);
                intent.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                startActivityForResult(intent,666);
            }
        });
        rvInspection.setHasFixedSize(true);
        rvInspection.setAdapter(inspectionAdapter);
    }



    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(!isLastPage){
            getData();
        }else{
            // The spinner started by the load gesture still has to be closed here, 300 ms later,
            // even though no request is made.
            srlInspection.finishLoadmore(300);
        }
    }

    @Override
    protected void lazyLoad() {
        // The first page is requested from lazyLoad rather than from initView, while pageNum is
        // still 1.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before getData makes the request ask for page 1 and makes the success branch
        // replace the rows instead of appending.
        pageNum = 1;
        getData();
    }

    private void getData(){


        regulatoryModel.queryOperList(pageNum, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                // A response without a "list" node changes no data: pageNum stays the same and
                // only the running spinner is closed.
                if(GsonUtil.parseJsonGetNode(result,"list") != null) {
                    final List<EnterpryBensinesBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), EnterpryBensinesBean.class);

                    // On page 1 the active spinner is closed first, then setNewData is posted
                    // through a Handler and runOnUiThread so the replacement runs on a later pass.
                    // Example: after a pull, the server returns 20 rows with lastPage false; the
                    // list shows those 20 rows, pageNum becomes 2, and the next load-more appends
                    // page 2.
                    if(pageNum == 1){
                        if (srlInspection.isRefreshing()) {
                            srlInspection.finishRefresh(0);
                        } else if (srlInspection.isLoading()) {
                            srlInspection.finishLoadmore(0);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inspectionAdapter.setNewData(hbs);
                                    }
                                });
                            }
                        }, 0);
                    }else{
                        inspectionAdapter.addData(hbs);
                        if (srlInspection.isLoading()) {
                            srlInspection.finishLoadmore(0);
                        }
                    }

                    // Both updates run only after the rows are applied, so a response without a
                    // "list" node, or a failure, leaves the next page number unchanged.
                    isLastPage = GsonUtil.parseJsonGetNode(result,"lastPage").getAsBoolean();
                    pageNum++;
                } else if (srlInspection.isRefreshing()) {
                    srlInspection.finishRefresh(0);
                } else if (srlInspection.isLoading()) {
                    srlInspection.finishLoadmore(0);
                }
            }

        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                // Only the spinner that is running is closed and the paging fields are untouched,
                // so the next pull or load asks for the same page again; the toast shows a fixed
                // prefix followed by errorMsg.
                if (srlInspection.isRefreshing()) {
                    srlInspection.finishRefresh();
                } else if (srlInspection.isLoading()) {
                    srlInspection.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: "+errorMsg );
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_quali;
    }
}
