/*
 * Lists one farm's purchase records of type 4 in a paged pull-to-refresh list, merging rows saved
 * locally through LitePal with rows fetched through the host activity's model. A pulled refresh,
 * lazyLoad or a broadcast all go through onRefresh, which restarts at page 1 and calls getData;
 * load-more calls getData for the page the last success left in pageNum. Each successful response
 * replaces or extends the adapter data and advances the page, and a failed refresh shows only the
 * local rows. The inner adapter formats rows, adds a date header per new day and opens
 * AddOtherActivity when a row is tapped.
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
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddOtherActivity;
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
 * 其他
 */

public class OtherRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Refresh container that reports pulls and load-mores to this fragment; getData inspects it to
     * close whichever indicator is running.
     */
    private SmartRefreshLayout srl_other;
    private RecyclerView rv_other;
    /**
     * Adapter created once in initView; getData either replaces its data on page 1 or appends to
     * it on later pages.
     */
    private OtherRecordAdapter otherRecordAdapter;
    /**
     * Host activity obtained by a cast in initView; it provides the request model and the status
     * filter, and any other host activity makes the cast throw.
     */
    private PurchasingCenterActivity pca;

    /**
     * Page to ask for next. It is reset to 1 by onRefresh and increased by one after each
     * successful response with a list; pages 1, 2 and 3 loaded in turn leave it at 4.
     */
    private int pageNum = 1;
    /**
     * Taken from the lastPage node of each successful response with a list; once true, load-more
     * stops without requesting anything.
     */
    private boolean isLastPage = false;


    @Override
    public int getLayoutId() {
        return R.layout.view_other;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pca = (PurchasingCenterActivity) getActivity();
        srl_other = view.findViewById(R.id.srl_other);
        rv_other = view.findViewById(R.id.rv_other);

        srl_other.setOnRefreshListener(this);
        srl_other.setOnLoadmoreListener(this);
        // The refresh header draws over the list instead of dragging the list content down with
        // it.
        srl_other.setEnableHeaderTranslationContent(false);

        rv_other.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_other.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayout.VERTICAL));
        rv_other.setHasFixedSize(true);
        otherRecordAdapter = new OtherRecordAdapter(getBaseActivity(), R.layout.view_other_item);
        otherRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
        rv_other.setAdapter(otherRecordAdapter);
        // Displayed by the adapter whenever it holds no rows, such as after a refresh that yields
        // no local or server records.
        otherRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Sending this action name through BroadcastManager triggers a reload from page 1;
        // onDestroy removes the receiver by the same name.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshOtherRecord", new BroadcastReceiver() {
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
        // Unregisters the receiver added in initView so a later broadcast cannot reach this
        // fragment after it is destroyed.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshOtherRecord");
    }

    public void RefreshData() {
        // The layout answers autoRefresh by calling onRefresh, so the request goes through the
        // page-1 path; the null check guards calls made before initView.
        if (srl_other != null) srl_other.autoRefresh(0);
    }


    /**
     * With no current farm no request is made and any open indicator is closed.
     */
    private void getData() {
        //获取列表数据
        if (ImApplication.breedManagerBean != null) {
            // Type 4 here matches the type used to filter local rows below, and pageNum picks the
            // server page; both callbacks update the adapter and the indicators.
            pca.getPurchasingCenterModel().getOtherRecord(
                    ImApplication.breedManagerBean.getFarmsId(),
                    pca.getStatus(),
                    4,
                    pageNum,
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String responseStr) {
                            // Without a list node the response only closes the running indicator;
                            // the page counter, isLastPage and the rows stay unchanged.
                            if (GsonUtil.parseJsonGetNode(responseStr, "list") != null) {
                                JsonArray jsonArrays = GsonUtil.parseJsonGetNode(responseStr, "list").getAsJsonArray();
                                String jsonGson = jsonArrays.toString();
                                final List<PurchasingBean> mlist = new ArrayList<>();
                                // Local records of type 4 belonging to the current farm are placed
                                // ahead of the server rows on page 1.
                                List<PurchasingBean> tempList = DataSupport.findAll(PurchasingBean.class);
                                List<PurchasingBean> lookList = new ArrayList<>();
                                for (PurchasingBean pb : tempList) {
                                    // The current farm is re-read when the response arrives, since
                                    // it is no longer checked from the moment the request was
                                    // sent.
                                    if (ImApplication.breedManagerBean != null && pb.getType() == 4 && ImApplication.breedManagerBean.getFarmsId() == pb.getFarm_id()) {
                                        lookList.add(pb);
                                    }
                                }
                                if (pageNum == 1) {
                                    mlist.addAll(lookList);
                                }
                                // Server rows are appended after the local rows: 2 local and 10
                                // server rows give 12 on page 1, and page 2 then adds only its 10
                                // server rows.
                                mlist.addAll(GsonUtil.parseList(jsonGson, PurchasingBean.class));
                                // Both a pull and a load-more that ran while pageNum was 1 can
                                // land here, so whichever indicator is open is closed first.
                                if (pageNum == 1) {
                                    if (srl_other.isRefreshing()) {
                                        srl_other.finishRefresh(0);
                                    } else if (srl_other.isLoading()) {
                                        srl_other.finishLoadmore(0);
                                    }
                                    // The replacement list is set in a later main-thread message,
                                    // after the indicator has been asked to finish, and it
                                    // discards every row shown earlier.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBaseActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    otherRecordAdapter.setNewData(mlist);
                                                }
                                            });
                                        }
                                    }, 0);
                                } else {
                                    // Pages after the first extend the shown rows rather than
                                    // replacing them.
                                    otherRecordAdapter.addData(mlist);
                                    if (srl_other.isLoading()) {
                                        srl_other.finishLoadmore(0);
                                    }
                                }
                                //是否最后一页
                                isLastPage = GsonUtil.parseJsonGetNode(responseStr, "lastPage").getAsBoolean();
                                // Advanced only after a usable list, so a load-more that fails is
                                // retried with the same page.
                                pageNum++;
                            } else if (srl_other.isRefreshing()) {
                                srl_other.finishRefresh(0);
                            } else if (srl_other.isLoading()) {
                                srl_other.finishLoadmore(0);
                            }
                        }
                    },
                    new FailureListener() {
                        @Override
                        public void onError(String msg) {
                            if (srl_other.isRefreshing()) {
                                // This branch closes the refresh indicator with the layout's
                                // default delay, while the others pass 0.
                                srl_other.finishRefresh();
                            } else if (srl_other.isLoading()) {
                                srl_other.finishLoadmore(0);
                            }

                            // A failed refresh replaces the list with the local records alone; a
                            // failed load-more keeps the loaded rows.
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
                                                if (ImApplication.breedManagerBean != null && pb.getType() == 4 && ImApplication.breedManagerBean.getFarmsId() == pb.getFarm_id()) {
                                                    lookList.add(pb);
                                                }
                                            }
                                            mlist.addAll(lookList);
                                            // pageNum is read when the posted task runs; after a
                                            // refresh it is still 1, because only successes move
                                            // it on.
                                            if (pageNum == 1) {
                                                otherRecordAdapter.setNewData(mlist);
                                            }
                                        }
                                    });
                                }
                            }, 0);
                            // The error toast is shown immediately, while the local-only list is
                            // applied afterwards from the posted task.
                            getBaseActivity().showToast("请求失败: " + msg);
                        }
                    }
            );
        } else if (srl_other.isRefreshing()) {
            srl_other.finishRefresh(0);
        } else if (srl_other.isLoading()) {
            srl_other.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Fills the list through the same refresh path when the base class requests lazy loading.
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // A refresh does not reset isLastPage; only the next successful response updates it.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the next success replace the rows with the local records
        // followed by the first server page.
        pageNum = 1;
        getData();
    }

    /**
     * Renders each PurchasingBean with the view_other_item layout and registers itself as the row
     * click listener, sending the tapped record to AddOtherActivity.
     */
    class OtherRecordAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public OtherRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasingBean item) {
            // TvUtil.getText supplies the name text shown in the row.
            helper.setText(R.id.tv_other_item_mc, TvUtil.getText(item.getOther_name()));
            helper.setText(R.id.tv_other_item_sl, item.getQuantity() + "");
            helper.setText(R.id.tv_other_item_gmrq, DateUtil.getYYYY_MM_DD(item.getDate()) != null ? DateUtil.getYYYY_MM_DD(item.getDate()) : "");
            //时间相同则不显示
            String time_2 = DateUtil.getYYYY_MM_DD(item.getDate());
            // The day header is shown only when this row's formatted date differs from the row
            // before it, located through the item's index in the data. Rows on day A, day B, day B
            // show headers on the first two rows only. The first row is compared with an empty
            // string.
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
            // Status 1 rows use colour c666666 and status 0 rows use ce67e72 on all three texts;
            // any other status keeps the colours as they were.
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
            // Each branch opens AddOtherActivity with the same record; status 1 passes it under
            // RecordBean_Look, and any other status under RecordBean_Look_Storage.
            if (record_look.getStatus() == 1) {
                //跳到添加页面
                Intent intent1 = new Intent(context, AddOtherActivity.class);
                // putExtra only accepts the bean as a Serializable or Parcelable value, so
                // PurchasingBean must be one of these.
                intent1.putExtra("RecordBean_Look", record_look);
                startActivity(intent1);
            } else {
                //跳到查看页面
                Intent intent_look = new Intent(context, AddOtherActivity.class);
                intent_look.putExtra("RecordBean_Look_Storage", record_look);
                startActivity(intent_look);
            }
        }
    }
}
