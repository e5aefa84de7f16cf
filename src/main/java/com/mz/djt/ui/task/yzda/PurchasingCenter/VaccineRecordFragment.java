/*
 * Shows the current farm's vaccine purchase records (type 3) in a list with pull-to-refresh and
 * load-more paging. Every load goes through getData, which asks the host activity's shared model
 * for one page, using the activity's status filter. On page 1 it puts the farm's locally stored
 * type-3 records ahead of the server page. pageNum and isLastPage carry the paging state between
 * calls: a refresh resets pageNum to 1, and each successful page advances it. Refreshes start from
 * RefreshData, which the activity's refresh row, lazyLoad and the "RefreshVaccineRecord" broadcast
 * all call.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddVaccineActivity;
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

public class VaccineRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView rv_vaccine;
    private VaccineRecordAdapter vaccineRecordAdapter;
    private SmartRefreshLayout srl_vaccine;
    /**
     * Page number the next request asks for. A value of 1 means the list is replaced rather than
     * appended to.
     */
    private int pageNum = 1;
    /**
     * Set from the server's lastPage flag after each successful page. While it is true, load-more
     * closes without sending a request.
     */
    private boolean isLastPage = false;
    /**
     * The host activity. The cast in initView means this fragment only works inside
     * PurchasingCenterActivity, from which it takes the model and the status filter.
     */
    private PurchasingCenterActivity pca;

    @Override
    public int getLayoutId() {
        return R.layout.view_vaccine;
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        pca = (PurchasingCenterActivity) getActivity();

        srl_vaccine = (SmartRefreshLayout) rootView.findViewById(R.id.srl_vaccine);
        rv_vaccine = (RecyclerView) rootView.findViewById(R.id.rv_vaccine);

        srl_vaccine.setOnRefreshListener(this);
        srl_vaccine.setOnLoadmoreListener(this);
        // Pulling down the header does not shift the list content.
        srl_vaccine.setEnableHeaderTranslationContent(false);

        rv_vaccine.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_vaccine.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_vaccine.setHasFixedSize(true);
        vaccineRecordAdapter = new VaccineRecordAdapter(getBaseActivity(),
                R.layout.view_other_item);
        vaccineRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_vaccine.setAdapter(vaccineRecordAdapter);
        // The adapter shows this view whenever its data list is empty, for example after a page-1
        // load that finds no local or server records.
        vaccineRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Registers under this action name, and onDestroy removes the receiver by the same name,
        // so the two strings must stay equal.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshVaccineRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshVaccineRecord");
    }

    /**
     * Starts the layout's refresh with no delay, which calls onRefresh and so getData from page 1.
     * The null check ignores calls made before initView has bound the layout.
     */
    public void RefreshData() {
        if (srl_vaccine != null) {
            srl_vaccine.autoRefresh(0);
        }
    }

    private void getData() {
        // Without a current farm no request is sent; only the open refresh or load-more indicator
        // is closed.
        if (ImApplication.breedManagerBean != null) {
            // Type 3 selects vaccine purchases, matching the type filtered locally below. The
            // status is read from the activity at call time.
            pca.getPurchasingCenterModel()
                    .getOtherRecord(ImApplication.breedManagerBean.getFarmsId(),
                            pca.getStatus(), 3, pageNum, new SuccessListener() {

                        @Override
                        public void onSuccess(String response) {
                            // A response without a "list" node changes nothing except closing the
                            // open indicator. pageNum and isLastPage keep their values.
                            if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                                String list = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();

                                List<PurchasingBean> dataBases = new ArrayList<>();

                                // Local type-3 records for the current farm are placed before the
                                // server records on page 1 only.
                                List<PurchasingBean> purchasingBeanAll = DataSupport.findAll(PurchasingBean.class);
                                List<PurchasingBean> commitList = new ArrayList<>();
                                for (PurchasingBean purchasingBean : purchasingBeanAll) {
                                    if (ImApplication.breedManagerBean != null) {
                                        if (purchasingBean.getType() == 3 && ImApplication.breedManagerBean.getFarmsId() == purchasingBean.getFarm_id()) {
                                            commitList.add(purchasingBean);
                                        }
                                    }
                                }
                                if (pageNum == 1) {
                                    dataBases.addAll(commitList);
                                }

                                List<PurchasingBean> serverBeans = GsonUtil.parseList(list, PurchasingBean.class);
                                dataBases.addAll(serverBeans);

                                // Page 1 replaces the adapter contents after the open indicator
                                // is closed. Later pages are appended, and then the load-more
                                // indicator is closed.
                                if (pageNum == 1) {
                                    if (srl_vaccine.isRefreshing()) {
                                        srl_vaccine.finishRefresh(0);
                                    } else if (srl_vaccine.isLoading()) {
                                        srl_vaccine.finishLoadmore(0);
                                    }
                                    // The Handler posts to the looper of the thread running this
                                    // callback, and runOnUiThread then swaps in the new data on
                                    // the UI thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBaseActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    vaccineRecordAdapter.setNewData(dataBases);
                                                }
                                            });
                                        }
                                    }, 0);
                                } else {
                                    vaccineRecordAdapter.addData(dataBases);
                                    if (srl_vaccine.isLoading()) {
                                        srl_vaccine.finishLoadmore(0);
                                    }
                                }
                                // For example, a refresh sets pageNum to 1, and once page 1
                                // arrives it becomes 2, so the next load-more asks for page 2.
                                // Local records are added only on page 1, so later pages do not
                                // repeat them.
                                isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                                pageNum++;
                            } else if (srl_vaccine.isRefreshing()) {
                                srl_vaccine.finishRefresh(0);
                            } else if (srl_vaccine.isLoading()) {
                                srl_vaccine.finishLoadmore(0);
                            }
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(final String errorMsg) {
                            // On failure the open indicator is closed, and on a refresh the list is
                            // replaced by the local records only.
                            if (srl_vaccine.isRefreshing()) {
                                srl_vaccine.finishRefresh();
                            } else if (srl_vaccine.isLoading()) {
                                srl_vaccine.finishLoadmore(0);
                            }
                            // The local list is rebuilt the same way as on success. On a later
                            // page nothing is added, and pageNum is not advanced, so a retry asks
                            // for the same page.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<PurchasingBean> dataBases = new ArrayList<>();
                                            List<PurchasingBean> purchasingBeanAll = DataSupport.findAll(PurchasingBean.class);
                                            List<PurchasingBean> commitList = new ArrayList<>();
                                            for (PurchasingBean purchasingBean : purchasingBeanAll) {
                                                if (ImApplication.breedManagerBean != null) {
                                                    if (purchasingBean.getType() == 3 && ImApplication.breedManagerBean.getFarmsId() == purchasingBean.getFarm_id()) {
                                                        commitList.add(purchasingBean);
                                                    }
                                                }
                                            }
                                            dataBases.addAll(commitList);
                                            if (pageNum == 1) {
                                                vaccineRecordAdapter.setNewData(dataBases);
                                            }
                                        }
                                    });
                                }
                            }, 0);
                            getBaseActivity().showToast("请求失败: " + errorMsg);
                        }
                    });
        } else if (srl_vaccine.isRefreshing()) {
            srl_vaccine.finishRefresh(0);
        } else if (srl_vaccine.isLoading()) {
            srl_vaccine.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page is reached, the load-more indicator closes at once without a request.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes getData put the local records first and replace the adapter
        // contents.
        pageNum = 1;
        getData();
    }


    class VaccineRecordAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        /**
         * Used to build the intents for the vaccine screen when a row is tapped.
         */
        private Context context;

        public VaccineRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasingBean item) {
            // The stored product name is shown through MapConstants' vaccine mapping rather than
            // as raw text.
            helper.setText(R.id.tv_other_item_mc, MapConstants.getAnimalVaccineValue(item.getProduct_name()));
            helper.setText(R.id.tv_other_item_sl, String.valueOf(item.getQuantity()) != null ? String.valueOf(item.getQuantity()) : "");
            helper.setText(R.id.tv_other_item_gmrq, DateUtil.getYYYY_MM_DD(item.getDate()));

            // Show the date header only on the first item of each day
            String currentDate = DateUtil.getYYYY_MM_DD(item.getDate());
            // indexOf finds the first element equal to this item, and that element's predecessor's
            // day is compared with this one. The first row always shows the header because its
            // previous value is empty. For example, two rows from one day followed by one from the
            // next day show headers on rows 0 and 2.
            int position = getData().indexOf(item);
            String previous = position - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate()) : "";
            if (!previous.equals(currentDate)) {
                helper.setText(R.id.tv_other_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_other_date).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_other_date).setVisibility(View.GONE);
            }
            // Statuses 1 and 0 are the same ids offered by the activity's filter dialog. Each gets
            // its own text color across all three fields.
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
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PurchasingBean purchasingBean = (PurchasingBean) adapter.getData().get(position);
            // Both branches open AddVaccineActivity with the tapped record. The extra key tells it
            // whether the record has status 1 ("RecordBean_Look") or any other status
            // ("RecordBean_Look_Storage").
            if (purchasingBean.getStatus() == 1) {
                Intent intentNew = new Intent(context, AddVaccineActivity.class);
                intentNew.putExtra("RecordBean_Look", purchasingBean);
                startActivity(intentNew);
            } else {
                Intent intentNew = new Intent(context, AddVaccineActivity.class);
                intentNew.putExtra("RecordBean_Look_Storage", purchasingBean);
                startActivity(intentNew);
            }
        }
    }


}
