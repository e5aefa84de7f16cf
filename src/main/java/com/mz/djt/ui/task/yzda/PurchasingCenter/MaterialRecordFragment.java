/*
 * Shows a paged list of material purchase records for the current farm, merging local LitePal rows
 * of type 1 with pages fetched through the host PurchasingCenterActivity's model. A pull, lazyLoad
 * or the "RefreshMaterialRecord" broadcast resets pageNum to 1 and calls getData, and load-more
 * calls it for the next page until the server reports lastPage. The success handler closes the
 * running indicator, replaces the adapter data on page 1 and appends on later pages; the failure
 * handler falls back to local rows when no page has loaded. The inner adapter groups rows under
 * day headers and opens the add screen on tap.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddMaterialActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaterialRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_material;
    private RecyclerView rv_material;
    /**
     * The cast requires the host to be a PurchasingCenterActivity; it provides the request model
     * and the status filter sent with each request.
     */
    private PurchasingCenterActivity pca;
    /**
     * Next page to request, reset by onRefresh and raised only after a response carrying a "list"
     * node, so failures retry the same page.
     */
    private int pageNum = 1;
    /**
     * Mirrors the server's "lastPage" flag and stops load-more from sending further requests once
     * true.
     */
    private boolean isLastPage = false;
    private MaterialRecordAdapter materialRecordAdapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pca = (PurchasingCenterActivity) getActivity();
        srl_material = (SmartRefreshLayout) view.findViewById(R.id.srl_material);
        rv_material = (RecyclerView) view.findViewById(R.id.rv_material);
        srl_material.setOnRefreshListener(this);
        srl_material.setOnLoadmoreListener(this);
        srl_material.setEnableHeaderTranslationContent(false);//下拉时内容不跟随头部偏移
        rv_material.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_material.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_material.setHasFixedSize(true);
        materialRecordAdapter = new MaterialRecordAdapter(getBaseActivity(), R.layout.view_other_item);
        materialRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_material.setAdapter(materialRecordAdapter);
        materialRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // Any broadcast under this name reloads from page 1; onDestroy removes the receiver under
        // the same name.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshMaterialRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshMaterialRecord");
    }

    public void RefreshData() {
        if (srl_material != null) {
            // autoRefresh calls back onRefresh, so pageNum is reset in one place; the null check
            // covers calls made before initView.
            srl_material.autoRefresh(0);
        }
    }

    private void getData() {
        // With no current breed manager nothing is requested and only the open indicator is
        // closed.
        if (ImApplication.breedManagerBean != null) {
            // The third argument is 1, the same type value local rows must have to be listed,
            // alongside the farm id, status and page number.
            pca.getPurchasingCenterModel().getOtherRecord(ImApplication.breedManagerBean.getFarmsId(), pca.getStatus(), 1, pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // A response without a "list" node leaves pageNum and isLastPage untouched.
                    if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                        String list = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                        List<PurchasingBean> istAll = new ArrayList<>();
                        List<PurchasingBean> findAll = DataSupport.findAll(PurchasingBean.class);
                        List<PurchasingBean> localBeans = new ArrayList<>();
                        for (PurchasingBean materialBean : findAll
                                ) {
                            // Local rows are kept only when they belong to the current farm and
                            // their type is 1.
                            if (ImApplication.breedManagerBean != null && materialBean.getType() == 1 && ImApplication.breedManagerBean.getFarmsId() == materialBean.getFarm_id()) {
                                localBeans.add(materialBean);
                            }
                        }
                        // Local rows are added only for page 1, so a refresh shows them once and
                        // later pages contain server rows only.
                        if (pageNum == 1) {
                            istAll.addAll(localBeans);
                        }
                        // On page 1 local rows come first, then this page's rows from the server.
                        istAll.addAll(GsonUtil.parseList(list, PurchasingBean.class));
                        // Page 1 may arrive through a load-more if no refresh has succeeded, so
                        // both indicators are checked.
                        if (pageNum == 1) {
                            if (srl_material.isRefreshing()) {
                                srl_material.finishRefresh(0);
                            } else if (srl_material.isLoading()) {
                                srl_material.finishLoadmore(0);
                            }
                            // Posting to the main thread then calling setNewData replaces every
                            // row, dropping pages loaded before the refresh.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //实现实时加载数据（更新UI）
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            materialRecordAdapter.setNewData(istAll);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Later pages append after the rows already shown.
                            materialRecordAdapter.addData(istAll);
                            if (srl_material.isLoading()) {
                                srl_material.finishLoadmore(0);
                            }
                        }
                        // Counter moves on after both branches, so the next load-more asks for
                        // pageNum + 1.
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        pageNum++;
                    } else if (srl_material.isRefreshing()) {
                        srl_material.finishRefresh(0);
                    } else if (srl_material.isLoading()) {
                        srl_material.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String msg) {
                    if (srl_material.isRefreshing()) {
                        // pageNum is not advanced on failure, so the next load-more requests the
                        // same page.
                        srl_material.finishRefresh();
                    } else if (srl_material.isLoading()) {
                        srl_material.finishLoadmore(0);
                    }
                    // On a failed page 1 the adapter shows local rows only, a failed load-more keeps
                    // the loaded rows, and the toast repeats the message passed to onError.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //实现实时加载数据（更新UI）
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<PurchasingBean> istAll = new ArrayList<>();
                                    List<PurchasingBean> findAll = DataSupport.findAll(PurchasingBean.class);
                                    List<PurchasingBean> localBeans = new ArrayList<>();
                                    for (PurchasingBean materialBean : findAll
                                            ) {
                                        if (ImApplication.breedManagerBean != null && materialBean.getType() == 1 && ImApplication.breedManagerBean.getFarmsId() == materialBean.getFarm_id()) {
                                            localBeans.add(materialBean);
                                        }
                                    }
                                    istAll.addAll(localBeans);
                                    // pageNum is still 1 only when no page has loaded since the
                                    // last refresh, so a failed later page leaves the loaded rows
                                    // in place.
                                    if (pageNum == 1) {
                                        materialRecordAdapter.setNewData(istAll);
                                    }
                                }
                            });
                        }
                    }, 0);
                    getBaseActivity().showToast("请求失败: " + msg);
                }
            });
        } else if (srl_material.isRefreshing()) {
            srl_material.finishRefresh(0);
        } else if (srl_material.isLoading()) {
            srl_material.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the current pageNum while more pages exist; after the last page the indicator
        // is closed right away.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the success handler replace the list rather than append to it.
        pageNum = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain srl_material and rv_material, looked up in initView.
        return R.layout.view_material;
    }

    /**
     * Renders PurchasingBean rows and registers itself as its own item click listener in the
     * constructor.
     */
    class MaterialRecordAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements OnItemClickListener {
        private Context context;

        public MaterialRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, PurchasingBean item) {
            // The stored product name is passed through MapConstants.getMaterial before display.
            holder.setText(R.id.tv_other_item_mc, MapConstants.getMaterial(item.getProduct_name()));
            holder.setText(R.id.tv_other_item_sl, "" + item.getQuantity());
            holder.setText(R.id.tv_other_item_gmrq, DateUtil.getYYYY_MM_DD(item.getDate()));

            String dq = DateUtil.getYYYY_MM_DD(item.getDate());
            // The previous row's day comes from the item's position in the adapter data; the first
            // row compares against an empty string and so always shows its header.
            String sc = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";
            // A header appears only at a change of day: if rows 0 and 1 share a day and row 2 does
            // not, rows 0 and 2 show headers and row 1 hides it.
            if (!sc.equals(dq)) {
                holder.setText(R.id.tv_other_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                holder.getView(R.id.tv_other_date).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_other_date).setVisibility(View.GONE);
            }
            // Status 1 rows use the c666666 color and status 0 rows use ce67e72.
            if (item.getStatus() == 1) {
                ((TextView) holder.getView(R.id.tv_other_item_mc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) holder.getView(R.id.tv_other_item_sl)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) holder.getView(R.id.tv_other_item_gmrq)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (item.getStatus() == 0) {
                ((TextView) holder.getView(R.id.tv_other_item_mc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) holder.getView(R.id.tv_other_item_sl)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) holder.getView(R.id.tv_other_item_gmrq)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PurchasingBean recordBean = (PurchasingBean) adapter.getData().get(position);
            // Status 1 passes the record as "RecordBean_Look", every other status as
            // "RecordBean_Look_Storage", both to AddMaterialActivity.
            if (recordBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddMaterialActivity.class);
                intent.putExtra("RecordBean_Look", recordBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddMaterialActivity.class);
                intent.putExtra("RecordBean_Look_Storage", recordBean);
                startActivity(intent);
            }
        }
    }
}
