/*
 * Shows the treatment records of the current farm as a paged, pull-to-refresh list inside
 * AntiepidemicCenterActivity, whose model fetches pages for the farm id held in
 * ImApplication.breedManagerBean and the activity's status. onRefresh resets pageNum to 1 and
 * calls getData, and onLoadmore calls getData for the following page until a response has reported
 * lastPage. Both success and failure callbacks also read records stored with LitePal, so the first
 * page can show local entries alongside or instead of server ones. The inner adapter groups rows
 * under a day label, colours them by status and opens AddTreatmentActivity with a status-dependent
 * extra on click.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter;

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
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddTreatmentActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements both SmartRefreshLayout listeners itself; pageNum and isLastPage are the paging state
 * shared by onRefresh, onLoadmore and the getData callbacks.
 */
public class TreatmentRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Host activity cast in initView; getData takes the model and the status filter from it.
     */
    private AntiepidemicCenterActivity aca;
    private TreatmentRecordAdapter treatmentRecordAdapter;
    private SmartRefreshLayout srl_treatment;
    private RecyclerView rv_treatment;
    /**
     * Next page to request; onRefresh resets it to 1, and it is advanced only after a successful
     * response that contains a list.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's lastPage flag; while true, onLoadmore closes the indicator without
     * sending a request.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.view_treatment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        aca = (AntiepidemicCenterActivity) getActivity();
        srl_treatment = (SmartRefreshLayout) rootView.findViewById(R.id.srl_treatment);
        rv_treatment = (RecyclerView) rootView.findViewById(R.id.rv_treatment);
        srl_treatment.setOnRefreshListener(this);
        srl_treatment.setOnLoadmoreListener(this);
        // The list stays in place while the refresh header is pulled instead of sliding down with
        // it.
        srl_treatment.setEnableHeaderTranslationContent(false);
        rv_treatment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_treatment.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_treatment.setHasFixedSize(true);
        treatmentRecordAdapter = new TreatmentRecordAdapter(getBaseActivity(), R.layout.view_treamentrecord_item);
        treatmentRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_treatment.setAdapter(treatmentRecordAdapter);
        // Shown by the adapter whenever its data list is empty, for example after page 1 returns
        // no records and no local record matches the farm.
        treatmentRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including on return from
        // AddTreatmentActivity.
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshTreamentRecord");
    }

    /**
     * autoRefresh starts the refresh animation and fires onRefresh, which resets pageNum and calls
     * getData; the null check skips calls made before initView has found the view.
     */
    public void RefreshData() {
        if (srl_treatment != null) {
            srl_treatment.autoRefresh(0);
        }
    }


    private void getData() {
        // Without a current breed manager, no request is sent and the refresh or load-more
        // indicator is closed here.
        if (ImApplication.breedManagerBean != null)
            aca.getAntiepidemicCenterModel().getTreatmentRecord(ImApplication.breedManagerBean.getFarmsId(), aca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // A response without a "list" node only closes the open indicator: no data update,
                    // no page advance.
                    if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                        // The array is turned back into JSON text because parseList below takes a
                        // string.
                        JsonArray ObjectArray = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray();
                        String ObjectString = ObjectArray.toString();
                        List<TreatmentRecordBean> records = new ArrayList<>();
                        // Local records are matched by farm_id against the current farm and placed
                        // ahead of the server records. This happens for page 1 only.
                        List<TreatmentRecordBean> allRecords = DataSupport.findAll(TreatmentRecordBean.class);
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (TreatmentRecordBean record : allRecords) {
                                if (ImApplication.breedManagerBean.getFarmsId() == record.getFarm_id()) {
                                    records.add(record);
                                }
                            }
                        }
                        // Server records are appended after any local matches, keeping the
                        // server's order.
                        records.addAll(GsonUtil.parseList(ObjectString, TreatmentRecordBean.class));
                        if (pageNum == 1) {

                            // Page 1 is normally reached through onRefresh, but whichever
                            // indicator is open is closed.
                            if (srl_treatment.isRefreshing()) {
                                srl_treatment.finishRefresh(0);
                            } else if (srl_treatment.isLoading()) {
                                srl_treatment.finishLoadmore(0);
                            }
                            // new Handler() binds to the looper of the thread running this
                            // callback; the zero-delay post defers setNewData to a later message,
                            // and runOnUiThread makes sure the adapter is changed on the main
                            // thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            treatmentRecordAdapter.setNewData(records);
                                        }
                                    });
                                }
                            }, 0);


                        } else {
                            // Later pages are appended to what is shown, and no local records are
                            // merged into them.
                            treatmentRecordAdapter.addData(records);
                            if (srl_treatment.isLoading())
                                srl_treatment.finishLoadmore(0);
                        }
                        // The flag is stored before pageNum++, so a successful page 3 that reports
                        // lastPage leaves pageNum at 4 and isLastPage true, which stops further
                        // loads.
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        pageNum++;

                    } else if (srl_treatment.isRefreshing()) {
                        srl_treatment.finishRefresh(0);
                    } else if (srl_treatment.isLoading()) {
                        srl_treatment.finishLoadmore(0);
                    }

                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // When page 1 fails the list is replaced by local records for the farm only;
                    // a failed later page keeps the list as it is.
                    if (srl_treatment.isRefreshing()) {
                        srl_treatment.finishRefresh();
                    } else if (srl_treatment.isLoading()) {
                        srl_treatment.finishLoadmore(0);
                    }
                    // The deferred block reads pageNum when it runs, not when the failure arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<TreatmentRecordBean> records = new ArrayList<>();
                                    List<TreatmentRecordBean> allRecords = DataSupport.findAll(TreatmentRecordBean.class);
                                    if (ImApplication.breedManagerBean != null) {
                                        for (TreatmentRecordBean record : allRecords) {
                                            if (ImApplication.breedManagerBean.getFarmsId() == record.getFarm_id()) {
                                                records.add(record);
                                            }
                                        }
                                    }
                                    if (pageNum == 1) {
                                        treatmentRecordAdapter.setNewData(records);
                                    }
                                }
                            });
                        }
                    }, 0);


                    // The toast appears on every failure, including later pages where the list is
                    // left unchanged.
                    getBaseActivity().showToast("请求失败: " + error);
                }

            });
        else if (srl_treatment.isRefreshing())
            srl_treatment.finishRefresh(0);
        else if (srl_treatment.isLoading())
            srl_treatment.finishLoadmore(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the same refresh as onResume once BaseFragment decides to load lazily.
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after page 2 reports lastPage true, pageNum is 3 and isLastPage is true, so a
        // further pull only closes the load-more indicator.
        if (!isLastPage) {
            getData();
        } else {
            if (srl_treatment.isLoading())
                srl_treatment.finishLoadmore(0);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before getData makes the success handler take the page-1 branch and replace
        // the list instead of appending.
        pageNum = 1;
        getData();
    }


    /**
     * Binds each record to a row with a day label, four text fields and a status colour, and
     * handles its own item clicks.
     */
    class TreatmentRecordAdapter extends BaseQuickAdapter<TreatmentRecordBean, BaseViewHolder> implements OnItemClickListener {
        /**
         * Used only to build the click Intent; the Intent is started through the enclosing
         * fragment's startActivity.
         */
        private Context context;

        public TreatmentRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(final BaseViewHolder helper, TreatmentRecordBean item) {
            helper.setText(R.id.tv_treamentrecord_item_by, TvUtil.getText(item.getIllness_reason()));
            helper.setText(R.id.tv_treamentrecord_item_fbs, TvUtil.getText(item.getCases()));
            helper.setText(R.id.tv_treamentrecord_item_yymc, TvUtil.getText(item.getDrug_name()));
            helper.setText(R.id.tv_treamentrecord_item_zljg, String.valueOf(item.getRemark()) != null ? item.getRemark() : "");
            // The day label is hidden when the previous item in the data list falls on the same
            // day, so consecutive records share one label; the first item is compared with an
            // empty string, and indexOf finds the first element equal to item.
            String currentDate = DateUtil.getYYYY_MM_DD(item.getDate());
            String preDate = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";
            if (preDate.equals(currentDate)) {
                helper.getView(R.id.tv_treamentrecord_date).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_treamentrecord_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_treamentrecord_date).setVisibility(View.VISIBLE);
            }
            // Status 1 and status 0 rows get different colours; any other status value leaves the
            // colours the reused view already had.
            if (item.getStatus() == 1) {
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_by)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_fbs)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_yymc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_zljg)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (item.getStatus() == 0) {
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_by)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_fbs)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_yymc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_treamentrecord_item_zljg)).setTextColor(getResources().getColor(R.color.ce67e72));
            }

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position given by BaseQuickAdapter indexes the data list.
            TreatmentRecordBean recordBean = (TreatmentRecordBean) adapter.getData().get(position);
            // Status picks the extra key AddTreatmentActivity receives: RecordBean_Look for status
            // 1, RecordBean_Look_Storage for any other value.
            if (recordBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddTreatmentActivity.class);
                intent.putExtra("RecordBean_Look", recordBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddTreatmentActivity.class);
                intent.putExtra("RecordBean_Look_Storage", recordBean);
                startActivity(intent);
            }

        }
    }

}
