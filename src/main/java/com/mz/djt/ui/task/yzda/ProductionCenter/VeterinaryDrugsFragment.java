/*
 * Shows a farm's veterinary drug records in a paged list with pull-to-refresh and load-more. A
 * refresh resets pageNum to 1 and calls getData, which asks the host activity's model for one page
 * and joins it with locally stored drug records of the same farm. Each page that succeeds advances
 * pageNum and reads the server's lastPage flag, and load-more stops asking once it is true. The
 * nested adapter draws name, manufacturer and use method, shows a date heading only where the day
 * changes, colours by status, and opens the drug record screen on tap.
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
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.constants.MapConstants;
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

public class VeterinaryDrugsFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_veterinarydrugs;
    private RecyclerView rv_veterinarydrugs;
    /**
     * Nested adapter that binds drug records to the row layout and handles row taps.
     */
    private VeterinaryDruosAdapter veterinaryDruosAdapter;
    /**
     * Host activity cast in initView; it supplies the model that makes the drug requests and the
     * status filter sent with each page, so the fragment must sit in a ProductionCenterActivity or
     * the cast throws.
     */
    private ProductionCenterActivity pca;
    /**
     * Next page to request: set to 1 by onRefresh and raised by one after each page that succeeds.
     */
    private int pageNum = 1;
    /**
     * Taken from the server's lastPage flag; while it is true, onLoadmore closes the footer
     * without a request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle bundle) {
        srl_veterinarydrugs = (SmartRefreshLayout) view.findViewById(R.id.srl_veterinarydrugs);
        rv_veterinarydrugs = (RecyclerView) view.findViewById(R.id.rv_veterinarydrugs);
        pca = (ProductionCenterActivity) getActivity();
        srl_veterinarydrugs.setOnRefreshListener(this);
        srl_veterinarydrugs.setOnLoadmoreListener(this);
        // Keeps the list in place while the refresh header is shown.
        srl_veterinarydrugs.setEnableHeaderTranslationContent(false);
        rv_veterinarydrugs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_veterinarydrugs.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        veterinaryDruosAdapter = new VeterinaryDruosAdapter(getBaseActivity(), R.layout.view_veterinarydrugs_item);
        veterinaryDruosAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_veterinarydrugs.setHasFixedSize(true);
        rv_veterinarydrugs.setAdapter(veterinaryDruosAdapter);
        // Shown by the adapter whenever its data is empty, such as a failed first page with no
        // local records for the farm.
        veterinaryDruosAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    public void onResume() {
        // Each resume reloads from page 1 through the refresh layout.
        super.onResume();
        RefreshData();
    }

    /**
     * Loads page pageNum for the current farm and status, then replaces the list (page 1) or
     * appends to it, and closes the open indicator. Without a farm, no request is made.
     */
    private void getData() {
        if (ImApplication.breedManagerBean != null)
            pca.getProductionCenterModel().getDrugsRecord(ImApplication.breedManagerBean.getFarmsId(), pca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String s) {
                    if (GsonUtil.parseJsonGetNode(s, "list") != null) {
                        String listJson = GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString();
                        final List<DrugRecordBean> drb = new ArrayList<>();
                        // Local records for this farm are put ahead of the first server page only.
                        List<DrugRecordBean> list = DataSupport.findAll(DrugRecordBean.class);
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (DrugRecordBean drugRecordBean : list) {
                                if (ImApplication.breedManagerBean.getFarmsId() == drugRecordBean.getFarm_id()) {
                                    drb.add(drugRecordBean);
                                }
                            }
                        }
                        drb.addAll(GsonUtil.parseList(listJson, DrugRecordBean.class));
                        // A first page can come from either gesture, so the open indicator is
                        // closed before the list is replaced.
                        if (pageNum == 1) {
                            if (srl_veterinarydrugs.isRefreshing()) {
                                srl_veterinarydrugs.finishRefresh(0);
                            } else if (srl_veterinarydrugs.isLoading()) {
                                srl_veterinarydrugs.finishLoadmore(0);
                            }
                            // The replacement list is swapped in from a posted runnable, so it
                            // runs after this callback returns.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            veterinaryDruosAdapter.setNewData(drb);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Later pages are appended after the rows already shown and carry no
                            // local records.
                            veterinaryDruosAdapter.addData(drb);
                            if (srl_veterinarydrugs.isLoading()) {
                                srl_veterinarydrugs.finishLoadmore(0);
                            }
                        }
                        // Page 1 that succeeds leaves pageNum at 2, so the next load-more asks for
                        // page 2.
                        isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
                        pageNum = pageNum + 1;
                    } else if (srl_veterinarydrugs.isRefreshing()) {
                        srl_veterinarydrugs.finishRefresh(0);
                    } else if (srl_veterinarydrugs.isLoading()) {
                        srl_veterinarydrugs.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    if (srl_veterinarydrugs.isRefreshing()) {
                        srl_veterinarydrugs.finishRefresh();
                    } else if (srl_veterinarydrugs.isLoading()) {
                        srl_veterinarydrugs.finishLoadmore(0);
                    }
                    // A failure on page 1 replaces the list with local records for the farm only,
                    // and the data swap is posted in the same way as on success. A failed
                    // load-more keeps the rows already shown.
                    if (pageNum == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<DrugRecordBean> drb = new ArrayList<>();
                                        List<DrugRecordBean> list = DataSupport.findAll(DrugRecordBean.class);
                                        if (ImApplication.breedManagerBean != null) {
                                            for (DrugRecordBean drugRecordBean : list) {
                                                if (ImApplication.breedManagerBean.getFarmsId() == drugRecordBean.getFarm_id()) {
                                                    drb.add(drugRecordBean);
                                                }
                                            }
                                        }
                                        veterinaryDruosAdapter.setNewData(drb);
                                    }
                                });
                            }
                        }, 0);
                    }
                    // In offline mode no toast is shown, so a failed first page shows only the
                    // local rows.
                    if (!ImApplication.offlineMode)
                        getBaseActivity().showToast("请求失败: " + error);
                }
            });
        else if (srl_veterinarydrugs.isRefreshing())
            srl_veterinarydrugs.finishRefresh(0);
        else if (srl_veterinarydrugs.isLoading())
            srl_veterinarydrugs.finishLoadmore(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    /**
     * Starts the layout's refresh at once, which calls onRefresh; before initView the layout is
     * null and nothing happens.
     */
    public void RefreshData() {
        if (srl_veterinarydrugs != null) {
            srl_veterinarydrugs.autoRefresh(0);
        }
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
        pageNum = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_veterinarydrugs;
    }

    /**
     * Binds drug records to rows and is its own click listener.
     */
    class VeterinaryDruosAdapter extends BaseQuickAdapter<DrugRecordBean, BaseViewHolder> implements OnItemClickListener {
        /**
         * Used only to build the Intent when a row is tapped.
         */
        private Context context;

        public VeterinaryDruosAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DrugRecordBean drugRecordBean) {
            baseViewHolder.setText(R.id.tv_vd_item_cpmc, drugRecordBean.getDrug_name() != null ? drugRecordBean.getDrug_name() : "");
            baseViewHolder.setText(R.id.tv_vd_item_sccj, drugRecordBean.getManufacturer() != null ? drugRecordBean.getManufacturer() : "");
            baseViewHolder.setText(R.id.tv_vd_item_gyfs, MapConstants.getUseMethod(drugRecordBean.getUse_method()) != null ? MapConstants.getUseMethod(drugRecordBean.getUse_method()) : "");
            // The heading shows only when this row's day differs from the day of the row before it
            // in the adapter data. The first row has no row before it and shows its heading, and a
            // second row of the same day hides it.
            String currentTime = DateUtil.getYYYY_MM_DD(drugRecordBean.getDate());
            String lastTime = "";
            if (getData().indexOf(drugRecordBean) - 1 >= 0) {
                lastTime = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(drugRecordBean) - 1).getDate());
            }
            if (!lastTime.equals(currentTime)) {
                baseViewHolder.setText(R.id.tv_vd_item_date, DateUtil.getYYYY_MM_DD(drugRecordBean.getDate()));
                baseViewHolder.getView(R.id.tv_vd_item_date).setVisibility(View.VISIBLE);
            } else {// 与上一个时间相等，就隐藏
                baseViewHolder.getView(R.id.tv_vd_item_date).setVisibility(View.GONE);
            }
            // Status 1 gives grey text and status 0 gives the other colour; any other status sets
            // no colour here.
            if (drugRecordBean.getStatus() == 1) {
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_cpmc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_sccj)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_gyfs)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (drugRecordBean.getStatus() == 0) {
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_cpmc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_sccj)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) baseViewHolder.getView(R.id.tv_vd_item_gyfs)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            DrugRecordBean drugRecordBean = (DrugRecordBean) adapter.getData().get(position);
            if (drugRecordBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddVeterinaryDrugs.class);
                intent.putExtra("RecordBean_Look", drugRecordBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddVeterinaryDrugs.class);
                intent.putExtra("RecordBean_Look_Storage", drugRecordBean);
                startActivity(intent);
            }
        }
    }
}
