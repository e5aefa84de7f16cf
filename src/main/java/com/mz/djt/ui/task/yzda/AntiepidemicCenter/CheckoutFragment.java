/*
 * Shows the current farm's checkout records in a paged list with pull-to-refresh and load-more,
 * fetched through the host activity's model with its status filter. pageNum and isLastPage carry
 * the paging state: a refresh resets to page 1, and each response carrying a "list" node advances
 * the page and reads "lastPage". Load-more then stops once the last page has been reached. Page 1
 * puts this farm's locally stored LitePal records ahead of the server rows, and falls back to
 * those local rows alone when the request fails. The row colour and the item-click extra both
 * depend on whether a record has status 1.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddCheckoutActivity;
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

public class CheckoutFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView rv_checkout;
    private SmartRefreshLayout srl_checkout;
    /**
     * Next page to request; 1 means the response replaces the list instead of extending it.
     */
    private int pageNum = 1;
    /**
     * Set from the server's "lastPage" node; once true, load-more just closes its indicator.
     */
    private boolean isLastPage = false;
    private CheckoutAdapter checkoutAdapter;
    private long farmId;
    /**
     * Cast in initView, so this fragment only works inside AntiepidemicCenterActivity; it supplies
     * both the model and the status filter.
     */
    private AntiepidemicCenterActivity aca;

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        aca = (AntiepidemicCenterActivity) getActivity();
        srl_checkout = (SmartRefreshLayout) v.findViewById(R.id.srl_checkout);
        rv_checkout = (RecyclerView) v.findViewById(R.id.rv_checkout);
        srl_checkout.setOnRefreshListener(this);
        srl_checkout.setOnLoadmoreListener(this);
        srl_checkout.setEnableHeaderTranslationContent(false);
        rv_checkout.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_checkout.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_checkout.setHasFixedSize(true);
        checkoutAdapter = new CheckoutAdapter(getBaseActivity(), R.layout.view_checkout_item);
        checkoutAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_checkout.setAdapter(checkoutAdapter);
        checkoutAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_checkout;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from the add or view screen shows current data.
        super.onResume();
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the BroadcastManager entry named "RefreshCheckoutRecord" when the fragment is
        // destroyed.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshCheckoutRecord");
    }

    public void RefreshData(){
        // autoRefresh fires the onRefresh listener, which resets to page 1 and fetches. The null
        // check covers calls from the activity before initView has built the views.
        if(srl_checkout != null) {
            srl_checkout.autoRefresh(0);
        }
    }

    private void getData() {
        // Without a current farm, no request is made and only the running refresh or load-more
        // indicator is closed.
        if (ImApplication.breedManagerBean != null) {
            aca.getAntiepidemicCenterModel().getCheckoutRecord(ImApplication.breedManagerBean.getFarmsId(),aca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String json) {
                    // A response without a "list" node changes no data: the page number and
                    // last-page flag keep their previous values.
                    if (GsonUtil.parseJsonGetNode(json, "list") != null) {
                        String data_json = GsonUtil.parseJsonGetNode(json, "list").getAsJsonArray().toString();
                        List<CheckoutBean> gcr = new ArrayList<>();
                        // Records stored locally through LitePal for this farm are placed ahead of
                        // the server rows in the first page's response.
                        List<CheckoutBean> lcrb = DataSupport.findAll(CheckoutBean.class);
                        // Local rows join only on page 1, so they are not repeated when later
                        // pages append; e.g. 2 local rows plus 10 server rows give 12 rows on page
                        // 1.
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (CheckoutBean crb : lcrb) {
                                if (ImApplication.breedManagerBean.getFarmsId() == crb.getFarm_id()) {
                                    gcr.add(crb);
                                }
                            }
                        }
                        gcr.addAll(GsonUtil.parseList(data_json, CheckoutBean.class));
                        // Page 1 replaces the adapter contents after closing whichever indicator
                        // is running; later pages append and close load-more.
                        if (pageNum == 1) {
                            if (srl_checkout.isRefreshing()) {
                                srl_checkout.finishRefresh(0);
                            } else if (srl_checkout.isLoading()) {
                                srl_checkout.finishLoadmore(0);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkoutAdapter.setNewData(gcr);
                                        }
                                    });
                                }
                            }, 0);

                        } else {
                            checkoutAdapter.addData(gcr);
                            if (srl_checkout.isLoading()) {
                                srl_checkout.finishLoadmore(0);
                            }
                        }
                        // The "lastPage" node is read without a check, so any response that has
                        // "list" must also carry it.
                        isLastPage = GsonUtil.parseJsonGetNode(json, "lastPage").getAsBoolean();
                        // e.g. a refresh sets 1, its success moves to 2, the next load-more asks
                        // for page 2 and then moves to 3.
                        pageNum++;
                    } else if (srl_checkout.isRefreshing()) {
                        srl_checkout.finishRefresh(0);
                    } else if (srl_checkout.isLoading()) {
                        srl_checkout.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String json) {
                    if (srl_checkout.isRefreshing()) {
                        srl_checkout.finishRefresh();
                    } else if (srl_checkout.isLoading()) {
                        srl_checkout.finishLoadmore(0);
                    }
                    // When page 1 fails the list is replaced by the locally stored records for this
                    // farm alone; a failed later page keeps the list as it is.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<CheckoutBean> gcr = new ArrayList<>();
                                    List<CheckoutBean> lcrb = DataSupport.findAll(CheckoutBean.class);
                                    if (ImApplication.breedManagerBean != null) {
                                        for (CheckoutBean crb : lcrb) {
                                            if (ImApplication.breedManagerBean.getFarmsId() == crb.getFarm_id()) {
                                                gcr.add(crb);
                                            }
                                        }
                                    }
                                    if (pageNum == 1) {
                                        checkoutAdapter.setNewData(gcr);
                                    }
                                }
                            });
                        }
                    }, 0);
                    // Shows the raw error text from the failure callback.
                    getBaseActivity().showToast("请求失败: "+json);
                }
            });
        } else if (srl_checkout.isRefreshing()) {
            srl_checkout.finishRefresh(0);
        } else if (srl_checkout.isLoading()) {
            srl_checkout.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        // Triggers a refresh when the base fragment calls its lazy-load hook.
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Fetches the page in pageNum unless the last page is already loaded.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the fetch makes the response replace the list and bring back the local
        // rows.
        pageNum = 1;
       getData();
    }

    /**
     * Binds each record row and opens the record form when a row is tapped.
     */
    class CheckoutAdapter extends BaseQuickAdapter<CheckoutBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context context;

        public CheckoutAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckoutBean item) {
            helper.setText(R.id.tv_checkout_item_cysl, TvUtil.getText(String.valueOf(item.getQuantity())));
            helper.setText(R.id.tv_checkout_item_jcxm,MapConstants.getImmuneType(item.getType() ));
            // A result of 1 shows "qualified" (合格); any other value shows "unqualified" (不合格).
            helper.setText(R.id.tv_checkout_item_hgl, item.getResult() == 1 ? "合格" : "不合格");
            String date_big = DateUtil.getYYYY_MM_DD(item.getDate());
            String date_cur = "";
            // Compares with the previous row's yyyy-mm-dd date so a date header appears only where
            // the day changes; e.g. rows dated 3rd, 3rd, 4th show headers on the first and third
            // rows. The first row compares with an empty string.
            int index = getData().indexOf(item) - 1;
            if (index >= 0)
                date_cur = DateUtil.getYYYY_MM_DD(getData().get(index).getDate());
            if (!date_cur.equals(date_big)) {
                helper.setText(R.id.tv_checkout_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_checkout_date).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_checkout_date).setVisibility(View.GONE);
            }
            // Status 1 rows get grey text and status 0 rows the accent colour; any other value
            // keeps whatever colour the recycled view already had.
            if (item.getStatus() == 1) {
                ((TextView) helper.getView(R.id.tv_checkout_item_cysl)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_checkout_item_jcxm)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView) helper.getView(R.id.tv_checkout_item_hgl)).setTextColor(getResources().getColor(R.color.c666666));
            } else if (item.getStatus() == 0) {
                ((TextView) helper.getView(R.id.tv_checkout_item_cysl)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_checkout_item_jcxm)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView) helper.getView(R.id.tv_checkout_item_hgl)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            CheckoutBean item = (CheckoutBean) adapter.getData().get(position);
            // Both cases open AddCheckoutActivity with the record; status 1 sends it as
            // "RecordBean_Look" and any other status as "RecordBean_Look_Storage".
            if (item.getStatus() == 1) {
                Intent intent = new Intent(context, AddCheckoutActivity.class);
                intent.putExtra("RecordBean_Look", item);
                startActivity(intent);
            } else{
                Intent intent = new Intent(context, AddCheckoutActivity.class);
                intent.putExtra("RecordBean_Look_Storage",item);
                startActivity(intent);
            }
        }
    }
}
