/*
 * Shows a farm's production records in a paged list with pull-to-refresh and load-more, and shows
 * the farm's stock total in a header label. A refresh resets the page counter to 1 and calls
 * getData, which asks the host activity's model for one page and joins it with locally stored
 * records of the same farm. Each page that succeeds advances pageNum and reads lastPage, and
 * load-more stops asking once lastPage is true. The nested adapter draws each row, shows a date
 * heading only where the day changes, colours the row by status, and opens the detail screen on
 * tap.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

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
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.ui.BaseFragment;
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

public class ProductionRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private TextView tv_productionrecord_count;
    private SmartRefreshLayout srl_productionrecord;
    private RecyclerView rv_productionrecord;
    /**
     * Host activity cast in initView; it supplies the model that makes the requests and the status
     * filter sent with every page, so the fragment must sit in a ProductionCenterActivity or the
     * cast throws.
     */
    private ProductionCenterActivity pca;
    private ProductionRecordAdapter productionRecordAdapter;
    /**
     * Next page to request: set to 1 by onRefresh and raised by one after each page that succeeds.
     */
    private int pageNum = 1;
    /**
     * Set from the server's lastPage flag after each page that succeeds; while it is true,
     * onLoadmore makes no request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle bundle) {
        tv_productionrecord_count = (TextView) view.findViewById(R.id.tv_productionrecord_count);
        srl_productionrecord = (SmartRefreshLayout) view.findViewById(R.id.srl_productionrecord);
        rv_productionrecord = (RecyclerView) view.findViewById(R.id.rv_productionrecord);
        pca = (ProductionCenterActivity) getActivity();
        rv_productionrecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_productionrecord.addItemDecoration(new RecyclerViewItemDecoration(getActivity(),
                R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        // The fragment itself handles both gestures, so onRefresh and onLoadmore below are where
        // each gesture lands.
        srl_productionrecord.setOnRefreshListener(this);
        srl_productionrecord.setOnLoadmoreListener(this);
        srl_productionrecord.setEnableHeaderTranslationContent(false);
        productionRecordAdapter = new ProductionRecordAdapter(getBaseActivity(), R.layout.view_productionrecord_item);
        productionRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_productionrecord.setHasFixedSize(true);
        rv_productionrecord.setAdapter(productionRecordAdapter);
        // The adapter shows this view in place of rows whenever its data list is empty, for
        // example after a failed first page when the farm has no local records.
        productionRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        getChageData();
        RefreshData();
    }

    /**
     * Starts the layout's refresh with no delay; the layout then calls onRefresh, which resets
     * pageNum and loads.
     */
    public void RefreshData() {
        // The layout is null until initView has run, so a call that comes earlier does nothing.
        if (srl_productionrecord != null) {
            srl_productionrecord.autoRefresh(0);
        }
    }

    @Override
    protected void lazyLoad() {
        // Does the same two loads as onResume.
        super.lazyLoad();
        getChageData();
        RefreshData();
    }

    /**
     * Loads the page numbered pageNum, then either replaces the list (page 1) or appends to it,
     * and closes whichever indicator is open.
     */
    private void getData() {
        // Without a farm, nothing is requested, pageNum is left as it is and the open indicator
        // is closed.
        if (ImApplication.breedManagerBean != null)
            pca.getProductionCenterModel().getProductionRecord(ImApplication.breedManagerBean.getFarmsId(), pca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String s) {
                    // A response with no "list" node changes no data, so pageNum and isLastPage
                    // stay as they were.
                    if (GsonUtil.parseJsonGetNode(s, "list") != null) {
                        String listJson = GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString();
                        final List<ProductionRecordBean> prb = new ArrayList<>();
                        // Local records are filtered by farm id and put ahead of the server page.
                        // This happens on the first page only.
                        List<ProductionRecordBean> list = DataSupport.findAll(ProductionRecordBean.class);
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (ProductionRecordBean productionRecordBean : list) {
                                if (ImApplication.breedManagerBean.getFarmsId() == productionRecordBean.getFarm_id()) {
                                    prb.add(productionRecordBean);
                                }
                            }
                        }
                        prb.addAll(GsonUtil.parseList(listJson, ProductionRecordBean.class));
                        // Page 1 replaces the adapter's rows and any later page is appended.
                        if (pageNum == 1) {
                            // A first page can be reached by either gesture, so whichever
                            // indicator is open is closed.
                            if (srl_productionrecord.isRefreshing()) {
                                srl_productionrecord.finishRefresh(0);
                            } else if (srl_productionrecord.isLoading()) {
                                srl_productionrecord.finishLoadmore(0);
                            }
                            // The new list is swapped in from a runnable posted to this thread's
                            // handler, so it runs after this callback returns rather than inside
                            // it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            productionRecordAdapter.setNewData(prb);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // The appended rows carry no local records, because those were added
                            // with page 1 only.
                            productionRecordAdapter.addData(prb);
                            if (srl_productionrecord.isLoading()) {
                                srl_productionrecord.finishLoadmore(0);
                            }
                        }
                        // After lastPage is read, pageNum goes up by one; for example, a refresh
                        // loads page 1 and leaves pageNum at 2, and the next load-more asks for
                        // page 2 and leaves it at 3.
                        isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
                        pageNum = pageNum + 1;
                    } else if (srl_productionrecord.isRefreshing()) {
                        srl_productionrecord.finishRefresh(0);
                    } else if (srl_productionrecord.isLoading()) {
                        srl_productionrecord.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // Failure closes the open indicator the same way success does.
                    if (srl_productionrecord.isRefreshing()) {
                        srl_productionrecord.finishRefresh();
                    } else if (srl_productionrecord.isLoading()) {
                        srl_productionrecord.finishLoadmore(0);
                    }
                    // A failure on page 1 replaces the list with local records for the farm only. A
                    // failed load-more keeps the rows already shown.
                    if (pageNum == 1) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<ProductionRecordBean> prb = new ArrayList<>();
                                List<ProductionRecordBean> list = DataSupport.findAll(ProductionRecordBean.class);
                                if (ImApplication.breedManagerBean != null) {
                                    for (ProductionRecordBean productionRecordBean : list) {
                                        if (ImApplication.breedManagerBean.getFarmsId() == productionRecordBean.getFarm_id()) {
                                            prb.add(productionRecordBean);
                                        }
                                    }
                                }
                                productionRecordAdapter.setNewData(prb);
                            }
                        });
                    }
                    // In offline mode the failure is silent, and only the local rows on page 1
                    // remain.
                    if (!ImApplication.offlineMode)
                        getBaseActivity().showToast("请求失败: " + error);
                }
            });
        else if (srl_productionrecord.isRefreshing())
            srl_productionrecord.finishRefresh(0);
        else if (srl_productionrecord.isLoading())
            srl_productionrecord.finishLoadmore(0);
    }

    /**
     * Requests the farm's stock total and writes it into the header label; it runs only when a
     * farm is set.
     */
    private void getChageData() {
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null)
            pca.getProductionCenterModel().getQuantityChange(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
                @Override
                public void onSuccess(String s) {
                    // A null body or the literal text "null" shows 0 as the total.
                    if (s == null || s.equals("null")) {
                        tv_productionrecord_count.setText("合计：0");
                    } else {
                        // Reads the stock node as a long, so a body of {"stock":120} shows 120
                        // after the label prefix.
                        tv_productionrecord_count.setText("合计：" + GsonUtil.parseJsonGetNode(s, "stock").getAsLong());
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // Outside offline mode the error text is shown after a fixed prefix.
                    if (!ImApplication.offlineMode)
                        getBaseActivity().showToast("存栏变动数" + error);
                }
            });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Each refresh starts from the first page, so the reply replaces the list.
        pageNum = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_productionrecord;
    }

    /**
     * Binds production records to the row layout and is its own click listener, so every row opens
     * the record's detail screen.
     */
    class ProductionRecordAdapter extends BaseQuickAdapter<ProductionRecordBean, BaseViewHolder> implements OnItemClickListener {
        /**
         * Used only to build the Intent on a row click.
         */
        private Context context;

        public ProductionRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProductionRecordBean productionRecordBean) {
            baseViewHolder.setText(R.id.tv_pr_item_bds, productionRecordBean.getChange_quantity() + "" != null ? productionRecordBean.getChange_quantity() + "" : "");
            baseViewHolder.setText(R.id.tv_pr_item_cs, productionRecordBean.getBirth_quantity() + "" != null ? productionRecordBean.getBirth_quantity() + "" : "");
            baseViewHolder.setText(R.id.tv_pr_item_dr, productionRecordBean.getIn_quantity() + "" != null ? productionRecordBean.getIn_quantity() + "" : "");
            baseViewHolder.setText(R.id.tv_pr_item_dc, productionRecordBean.getOut_quantity() + "" != null ? productionRecordBean.getOut_quantity() + "" : "");
            // The fifth column shows deaths plus eliminations, for example 2 and 3 show "5".
            baseViewHolder.setText(R.id.tv_pr_item_st, (productionRecordBean.getDeath_quantity() + productionRecordBean.getEliminate_quantity()) + "");
            // The row's day is compared with the day of the row before it in the adapter data,
            // found through indexOf. The first row has no row before it and shows its heading. For
            // example, two rows dated the same day show the heading on the first row only.
            String currentTime = DateUtil.getYYYY_MM_DD(productionRecordBean.getDate());
            String lastTime = "";
            if (getData().indexOf(productionRecordBean) - 1 >= 0) {
                lastTime = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(productionRecordBean) - 1).getDate());
            }
            if (!lastTime.equals(currentTime)) {
                baseViewHolder.setText(R.id.tv_pr_item_date, DateUtil.getYYYY_MM_DD(productionRecordBean.getDate()));
                baseViewHolder.getView(R.id.tv_pr_item_date).setVisibility(View.VISIBLE);
            } else {// 与上一个时间相等，就隐藏
                baseViewHolder.getView(R.id.tv_pr_item_date).setVisibility(View.GONE);
            }
            // Status 1 rows use the grey colour on all five columns, and any other status uses the
            // other colour.
            if (productionRecordBean.getStatus() == 1) {
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_bds)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_cs)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_dr)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_dc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_st)).setTextColor(getResources().getColor(R.color.c666666));
            } else {
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_bds)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_cs)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_dr)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_dc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_pr_item_st)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ProductionRecordBean productionRecordBean = (ProductionRecordBean) adapter.getData().get(position);
            if (productionRecordBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddProductionActivity.class);
                intent.putExtra("RecordBean_Look", productionRecordBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddProductionActivity.class);
                intent.putExtra("RecordBean_Look_Storage", productionRecordBean);
                startActivity(intent);
            }
        }
    }
}
