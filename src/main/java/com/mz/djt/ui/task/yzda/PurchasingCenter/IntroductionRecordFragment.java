/*
 * Shows a paged list of introduction records for the current farm in a pull-to-refresh list,
 * merging rows saved in the local LitePal database with pages fetched through the host
 * PurchasingCenterActivity's model. A refresh, started by pulling, by lazyLoad or by the
 * "RefreshIntroductionRecord" broadcast, resets pageNum to 1 and calls getData, while load-more
 * calls getData for the next page until the server reports lastPage. getData's callbacks close
 * whichever indicator is running, replace the adapter data on page 1 and append on later pages.
 * The inner adapter draws each record with a day header when its day differs from the row above,
 * and opens the add screen on tap.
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
import com.mz.djt.bean.IntroductionRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddIntroductionActivity;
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

public class IntroductionRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_introduction;
    private RecyclerView rv_introduction;
    /**
     * Next page to request: reset to 1 by onRefresh and raised by one only after a response that
     * carries a "list" node, so a failed request retries the same page.
     */
    private int pageNum = 1;
    /**
     * Taken from the server's "lastPage" flag; once true, load-more closes its indicator at once
     * instead of asking for more.
     */
    private boolean isLastPage = false;
    private IntroductionRecordAdapter introductionRecordAdapter;
    /**
     * The cast requires the host activity to be a PurchasingCenterActivity; it supplies both the
     * model that sends requests and the status filter sent with them.
     */
    private PurchasingCenterActivity pca;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pca = (PurchasingCenterActivity) getActivity();
        srl_introduction = (SmartRefreshLayout) view.findViewById(R.id.srl_introduction);
        rv_introduction = (RecyclerView) view.findViewById(R.id.rv_introduction);
        srl_introduction.setOnRefreshListener(this);
        srl_introduction.setOnLoadmoreListener(this);
        srl_introduction.setEnableHeaderTranslationContent(false);//下拉时内容不跟随头部偏移
        rv_introduction.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_introduction.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_introduction.setHasFixedSize(true);
        introductionRecordAdapter = new IntroductionRecordAdapter(getBaseActivity(), R.layout.view_introduce_item);
        introductionRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_introduction.setAdapter(introductionRecordAdapter);
        introductionRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // Any broadcast under this action name restarts the list from page 1; onDestroy removes
        // the receiver under the same name.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshIntroductionRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshIntroductionRecord");
    }

    public void RefreshData() {
        if (srl_introduction != null) {
            // autoRefresh starts the layout's refresh with no delay, which calls back onRefresh,
            // so page reset and loading go through one path; the null check covers calls made
            // before initView has run.
            srl_introduction.autoRefresh(0);
        }
    }

    private void getData() {
        // Without a current breed manager no request is sent and the running indicator is just
        // closed, so the list keeps what it showed.
        if (ImApplication.breedManagerBean != null) {
            // The farm id, the host's current status and pageNum select which server page is
            // returned.
            pca.getPurchasingCenterModel().getIntroduce(ImApplication.breedManagerBean.getFarmsId(), pca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // A response without a "list" node changes neither pageNum nor isLastPage and
                    // only closes the indicator.
                    if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                        String list = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                        List<IntroductionRecordBean> istAll = new ArrayList<>();
                        List<IntroductionRecordBean> findAll = DataSupport.findAll(IntroductionRecordBean.class);
                        // Local rows are read and filtered only for page 1, so each refresh shows
                        // them once and later pages hold server rows alone.
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (IntroductionRecordBean recordBean : findAll) {
                                if (ImApplication.breedManagerBean.getFarmsId() == recordBean.getFarm_id()) {
                                    istAll.add(recordBean);
                                }
                            }
                        }
                        // On page 1 local rows come first, followed by this page's rows in the
                        // order the server sent them.
                        istAll.addAll(GsonUtil.parseList(list, IntroductionRecordBean.class));
                        // Page 1 can arrive through a load-more when no refresh has succeeded yet,
                        // so either indicator may be the one to close.
                        if (pageNum == 1) {
                            if (srl_introduction.isRefreshing()) {
                                srl_introduction.finishRefresh(0);
                            } else if (srl_introduction.isLoading()) {
                                srl_introduction.finishLoadmore(0);
                            }
                            // The new list is posted to the main thread; setNewData swaps out all
                            // rows, including those left from earlier pages.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //实现实时加载数据（更新UI）
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            introductionRecordAdapter.setNewData(istAll);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Later pages are appended after the rows already shown, so one
                            // refresh and two load-mores show pages 1, 2 and 3 in order.
                            introductionRecordAdapter.addData(istAll);
                            if (srl_introduction.isLoading()) {
                                srl_introduction.finishLoadmore(0);
                            }
                        }
                        // The page counter advances after both branches, so the next load-more
                        // asks for pageNum + 1.
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        pageNum++;
                    } else if (srl_introduction.isRefreshing()) {
                        srl_introduction.finishRefresh(0);
                    } else if (srl_introduction.isLoading()) {
                        srl_introduction.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String msg) {
                    // pageNum is left unchanged here, so a later load-more asks for the same page
                    // again.
                    if (srl_introduction.isRefreshing()) {
                        srl_introduction.finishRefresh();
                    } else if (srl_introduction.isLoading()) {
                        srl_introduction.finishLoadmore(0);
                    }
                    // On a failed page 1 the adapter is replaced by local rows only; a failed
                    // load-more keeps the loaded rows. The toast shows the message passed to
                    // onError.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //实现实时加载数据（更新UI）
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    List<IntroductionRecordBean> istAll = new ArrayList<>();
                                    List<IntroductionRecordBean> findAll = DataSupport.findAll(IntroductionRecordBean.class);
                                    if (ImApplication.breedManagerBean != null) {
                                        for (IntroductionRecordBean recordBean : findAll) {
                                            if (ImApplication.breedManagerBean.getFarmsId() == recordBean.getFarm_id()) {
                                                istAll.add(recordBean);
                                            }
                                        }
                                    }
                                    // pageNum is still 1 only when no page has loaded since the
                                    // last refresh, so rows from earlier pages are not thrown away
                                    // by a failed later page.
                                    if (pageNum == 1) {
                                        introductionRecordAdapter.setNewData(istAll);
                                    }
                                }
                            });
                        }
                    }, 0);
                    getBaseActivity().showToast("请求失败: " + msg);
                }
            });
        } else if (srl_introduction.isRefreshing()) {
            srl_introduction.finishRefresh(0);
        } else if (srl_introduction.isLoading()) {
            srl_introduction.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // While the server has not reported the last page, the current pageNum is requested;
        // otherwise the load-more indicator is closed straight away.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting over from page 1 makes the success handler replace the whole list rather than
        // append.
        pageNum = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain srl_introduction and rv_introduction, which initView looks up.
        return R.layout.view_introduction;
    }


    /**
     * Renders IntroductionRecordBean rows and handles their taps itself, since the constructor
     * registers the adapter as its own item click listener.
     */
    class IntroductionRecordAdapter extends BaseQuickAdapter<IntroductionRecordBean, BaseViewHolder> implements OnItemClickListener {
        private Context context;

        public IntroductionRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, IntroductionRecordBean item) {
            holder.setText(R.id.tv_introduce_item_mc, item.getProduct_name() != null ? item.getProduct_name() : "");
            holder.setText(R.id.tv_introduce_item_sl, String.valueOf(item.getQuantity()) != null ? String.valueOf(item.getQuantity()) : "");
            holder.setText(R.id.tv_introduce_item_jkzk, item.getHealth_status() != null ? item.getHealth_status() : "");
            holder.setText(R.id.tv_introduce_item_gmrq, String.valueOf(item.getDate()) != null ? DateUtil.getYYYY_MM_DD(item.getDate(), "yyyy-MM-dd") : "");

            String dq = DateUtil.getYYYY_MM_DD(item.getDate());
            // The previous row's day is looked up by the item's position in the adapter data; the
            // first row compares against an empty string, so its header is always shown.
            String sc = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";

            // A day header shows only where the day changes: for three rows where rows 0 and 1
            // share a day and row 2 does not, rows 0 and 2 show headers and row 1 hides it.
            if (!sc.equals(dq)) {
                holder.setText(R.id.tv_introduce_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                holder.getView(R.id.tv_introduce_date).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_introduce_date).setVisibility(View.GONE);
            }
            // Status 1 rows are drawn in the c666666 color and status 0 rows in ce67e72.
            if (item.getStatus() == 1) {
                ((TextView) holder.getView(R.id.tv_introduce_item_mc)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) holder.getView(R.id.tv_introduce_item_sl)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) holder.getView(R.id.tv_introduce_item_jkzk)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) holder.getView(R.id.tv_introduce_item_gmrq)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (item.getStatus() == 0) {
                ((TextView) holder.getView(R.id.tv_introduce_item_mc)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) holder.getView(R.id.tv_introduce_item_sl)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) holder.getView(R.id.tv_introduce_item_jkzk)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) holder.getView(R.id.tv_introduce_item_gmrq)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            IntroductionRecordBean recordBean = (IntroductionRecordBean) adapter.getData().get(position);
            // Status 1 sends the record under "RecordBean_Look"; any other status sends it under
            // "RecordBean_Look_Storage", so the add screen can tell the two apart.
            if (recordBean.getStatus() == 1) {
                Intent intent = new Intent(context, AddIntroductionActivity.class);
                intent.putExtra("RecordBean_Look", recordBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddIntroductionActivity.class);
                intent.putExtra("RecordBean_Look_Storage", recordBean);
                startActivity(intent);
            }
        }
    }
}
