/*
 * Shows one farm's purchase records of type 2 in a paged pull-to-refresh list that mixes rows
 * stored locally through LitePal with rows fetched through the host activity's model. A refresh
 * can come from a pull, from lazyLoad or from a broadcast. It resets the page counter to 1 and
 * calls getData. A load-more calls getData with the counter the last successful response left. A
 * successful response replaces or extends the adapter data and advances the counter, while a
 * failed refresh falls back to the local rows alone. The inner adapter draws each row, puts a date
 * header over each new day and opens AddMedicineActivity on a tap.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddMedicineActivity;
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

/**
 * 兽药
 */

public class MedicineRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Pull-to-refresh container whose refresh and load-more callbacks are this fragment; getData
     * reads its state to decide which indicator to close.
     */
    private SmartRefreshLayout srl_medicine;
    private RecyclerView rv_medicine;
    /**
     * Host activity, cast in initView, that supplies the request model and the status filter;
     * attaching this fragment to any other activity makes that cast throw ClassCastException.
     */
    private PurchasingCenterActivity pca;
    private MedicineRecordAdapter medicineRecordAdapter;

    /**
     * Next page to request, starting at 1. onRefresh sets it back to 1 and each successful
     * response carrying a list adds one, so a refresh followed by two load-mores, all succeeding,
     * leaves it at 4.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage node on each successful response with a list; while it
     * is true, onLoadmore closes the indicator without sending a request.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.view_medicine;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pca = (PurchasingCenterActivity) getActivity();
        srl_medicine = view.findViewById(R.id.srl_medicine);
        rv_medicine = view.findViewById(R.id.rv_medicine);

        srl_medicine.setOnRefreshListener(this);
        srl_medicine.setOnLoadmoreListener(this);
        // The refresh header slides in over the list instead of pushing the list content down with
        // it.
        srl_medicine.setEnableHeaderTranslationContent(false);

        rv_medicine.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_medicine.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayout.VERTICAL));
        rv_medicine.setHasFixedSize(true);
        medicineRecordAdapter = new MedicineRecordAdapter(getBaseActivity(), R.layout.view_other_item);
        medicineRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
        rv_medicine.setAdapter(medicineRecordAdapter);
        // The adapter shows this layout whenever its data is empty, for example after a refresh
        // that finds neither local nor server rows.
        medicineRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // A broadcast sent through BroadcastManager under this action name reloads the list from
        // page 1; onDestroy removes the receiver by the same name.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshMedicineRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //获取数据刷新
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the receiver registered in initView so later broadcasts no longer call into this
        // destroyed fragment.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshMedicineRecord");
    }

    /**
     * autoRefresh makes the layout call onRefresh, which resets the page and calls getData; the
     * null check covers calls that arrive before initView has found the layout.
     */
    public void RefreshData() {
        if (srl_medicine != null) srl_medicine.autoRefresh(0);
    }

    /**
     * Without a current farm nothing is requested and an open refresh or load-more indicator is
     * closed here.
     */
    private void getData() {
        //获取列表数据
        if (ImApplication.breedManagerBean != null) {
            // The constant 2 is the same type value used below to pick local rows; pageNum chooses
            // the server page, and both callbacks change the adapter and the indicators.
            pca.getPurchasingCenterModel().getOtherRecord(
                    ImApplication.breedManagerBean.getFarmsId(),
                    pca.getStatus(),
                    2,
                    pageNum,
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String responseStr) {
                            // A response without a list node only closes the open indicator,
                            // leaving pageNum, isLastPage and the shown rows as they were.
                            if (GsonUtil.parseJsonGetNode(responseStr, "list") != null) {
                                JsonArray jsonArrays = GsonUtil.parseJsonGetNode(responseStr, "list").getAsJsonArray();
                                String jsonGson = jsonArrays.toString();
                                final List<PurchasingBean> mlist = new ArrayList<>();
                                // Locally stored records of type 2 for the current farm go ahead
                                // of the server rows on page 1.
                                List<PurchasingBean> tempList = DataSupport.findAll(PurchasingBean.class);
                                List<PurchasingBean> lookList = new ArrayList<>();
                                for (PurchasingBean pb : tempList) {
                                    // The current farm is checked again here because this runs
                                    // when the response arrives, not when the request was sent.
                                    if (ImApplication.breedManagerBean != null && pb.getType() == 2 && ImApplication.breedManagerBean.getFarmsId() == pb.getFarm_id()) {
                                        lookList.add(pb);
                                    }
                                }
                                if (pageNum == 1) {
                                    mlist.addAll(lookList);
                                }
                                // Server rows come after the local ones: with 3 local rows and 10
                                // server rows, page 1 shows 13, and page 2 then appends only its
                                // own 10.
                                mlist.addAll(GsonUtil.parseList(jsonGson, PurchasingBean.class));
                                if (pageNum == 1) {
                                    // Either a pulled refresh or a load-more that ran while
                                    // pageNum was 1 can reach this branch, so whichever indicator
                                    // is open gets closed before the rows are swapped.
                                    if (srl_medicine.isRefreshing()) {
                                        srl_medicine.finishRefresh(0);
                                    } else if (srl_medicine.isLoading()) {
                                        srl_medicine.finishLoadmore(0);
                                    }
                                    // The new rows are set in a later message on the main thread,
                                    // after the indicator has been told to finish, and they
                                    // replace every row shown before.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBaseActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    medicineRecordAdapter.setNewData(mlist);
                                                }
                                            });
                                        }
                                    }, 0);
                                } else {
                                    // Later pages are appended to the rows already shown rather
                                    // than replacing them.
                                    medicineRecordAdapter.addData(mlist);
                                    if (srl_medicine.isLoading()) {
                                        srl_medicine.finishLoadmore(0);
                                    }
                                }
                                //是否最后一页
                                isLastPage = GsonUtil.parseJsonGetNode(responseStr, "lastPage").getAsBoolean();
                                // The counter moves on only after a usable list, so a failed
                                // load-more asks for the same page again next time.
                                pageNum++;
                            } else if (srl_medicine.isRefreshing()) {
                                srl_medicine.finishRefresh(0);
                            } else if (srl_medicine.isLoading()) {
                                srl_medicine.finishLoadmore(0);
                            }
                        }
                    },
                    new FailureListener() {
                        @Override
                        public void onError(String msg) {
                            if (srl_medicine.isRefreshing()) {
                                // Unlike the other branches, this closes the refresh indicator
                                // with the layout's default delay.
                                srl_medicine.finishRefresh();
                            } else if (srl_medicine.isLoading()) {
                                srl_medicine.finishLoadmore(0);
                            }
                            // A failed refresh replaces the whole list by the local records
                            // only; a failed load-more keeps the loaded rows.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final List<PurchasingBean> mlist = new ArrayList<>();
                                            List<PurchasingBean> tempList = DataSupport.findAll(PurchasingBean.class);
                                            List<PurchasingBean> lookList = new ArrayList<>();
                                            for (PurchasingBean pb : tempList) {
                                                if (ImApplication.breedManagerBean != null && pb.getType() == 2 && ImApplication.breedManagerBean.getFarmsId() == pb.getFarm_id()) {
                                                    lookList.add(pb);
                                                }
                                            }
                                            mlist.addAll(lookList);
                                            // pageNum is read when the posted task runs; after a
                                            // refresh it is still 1, because only a success
                                            // advances it.
                                            if (pageNum == 1) {
                                                medicineRecordAdapter.setNewData(mlist);
                                            }
                                        }
                                    });
                                }
                            }, 0);
                            // The toast appears at once, while the local fallback rows are applied
                            // later from the posted task.
                            getBaseActivity().showToast("请求失败: " + msg);
                        }
                    }
            );
        } else if (srl_medicine.isRefreshing()) {
            srl_medicine.finishRefresh(0);
        } else if (srl_medicine.isLoading()) {
            srl_medicine.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // When the base class asks for lazy loading, the list is filled through the same refresh
        // path as a pull.
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // onRefresh does not clear isLastPage; it changes only when the next successful response
        // is handled.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next success replace all rows with the local records plus
        // the first server page.
        pageNum = 1;
        getData();
    }

    /**
     * Binds each PurchasingBean to the view_other_item layout and listens for taps on its own
     * rows, handing the tapped record to AddMedicineActivity.
     */
    class MedicineRecordAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public MedicineRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasingBean item) {
            helper.setText(R.id.tv_other_item_mc, String.valueOf(item.getOther_name()) != null ? String.valueOf(item.getOther_name()) : "");
            helper.setText(R.id.tv_other_item_sl, item.getQuantity() + "");
            helper.setText(R.id.tv_other_item_gmrq, DateUtil.getYYYY_MM_DD(item.getDate()) != null ? DateUtil.getYYYY_MM_DD(item.getDate()) : "");
            //时间相同则不显示
            String time_2 = DateUtil.getYYYY_MM_DD(item.getDate());
            // The date header is shown only when this row's day differs from the row above, found
            // by looking up the item's position in the data. Rows dated day A, day A, day B get a
            // header on the first and third rows. The first row is compared with an empty string.
            int beforPosition_2 = this.getData().indexOf(item) - 1;
            String beforeTime_2 = "";
            if (beforPosition_2 >= 0) {
                beforeTime_2 = DateUtil.getYYYY_MM_DD(getData().get(this.getData().indexOf(item) - 1).getDate());
            }
            if (!beforeTime_2.equals(time_2)) {
                helper.setText(R.id.tv_other_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_other_date).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_other_date).setVisibility(View.GONE);
            }
            // Status 1 rows use colour c666666 and status 0 rows use ce67e72 for name, quantity
            // and date; other status values leave the colours as they were.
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
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            PurchasingBean record_look = (PurchasingBean) baseQuickAdapter.getData().get(position);
            // Both branches open AddMedicineActivity with the same record; only the extra key
            // differs: RecordBean_Look for status 1, RecordBean_Look_Storage for every other
            // status.
            if (record_look.getStatus() == 1) {
                //跳到添加页面
                Intent intent1 = new Intent(context, AddMedicineActivity.class);
                // putExtra only accepts the bean as a Serializable or Parcelable value, so
                // PurchasingBean has to be one of these.
                intent1.putExtra("RecordBean_Look", record_look);
                startActivity(intent1);
            } else {
                //跳到查看页面
                Intent intent_look = new Intent(context, AddMedicineActivity.class);
                intent_look.putExtra("RecordBean_Look_Storage", record_look);
                startActivity(intent_look);
            }
        }
    }
}
