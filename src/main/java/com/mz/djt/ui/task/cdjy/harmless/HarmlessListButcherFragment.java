/*
 * Paged, pull-to-refresh list of slaughterhouse harmless-treatment records, filtered by the status
 * codes given to newInstance. initView turns the argument list into JSON text once, takes the
 * model from the host HarmlessListButcherActivity and starts an automatic refresh. onRefresh
 * resets pageNum to 1, and onLoadmore asks for the next page unless the last response said
 * lastPage. Both go through getData, which sends butcherId, statuses and pageNum and, on success,
 * updates pageNum and isLastPage. The nested adapter draws each row and opens the details screen
 * when a row is tapped.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.HarmlessCenterModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 屠宰场无害化处理列表
 */
public class HarmlessListButcherFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Bundle key under which newInstance stores the status codes and initView reads them back.
     */
    private static final String STATUSES = "statuses";

    private SmartRefreshLayout mRefreshControl;

    private RecyclerView mRecyclerView;

    private HarmlessListButcherAdapter mAdapter;

    /**
     * Page counter starting at 1. onRefresh resets it, each successful response moves it forward,
     * and a failure leaves it as it was.
     */
    private int pageNum = 1;

    /**
     * Set from the response's "lastPage". While it is true, onLoadmore closes the footer and sends
     * no request.
     */
    private boolean isLastPage = false;

    private HarmlessCenterModel mModel;

    /**
     * Status filter as JSON text from GsonUtil.obj2Json. It is "[]" when the arguments hold no
     * list.
     */
    private String statuses;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    /**
     * The status list travels in the arguments Bundle, which Android keeps when it rebuilds the
     * fragment.
     */
    public static HarmlessListButcherFragment newInstance(ArrayList<Integer> statuses) {
        HarmlessListButcherFragment fragment = new HarmlessListButcherFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(STATUSES, statuses);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        mAdapter = new HarmlessListButcherAdapter(getContext());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).
                inflate(R.layout.view_empty, null));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The host must be a HarmlessListButcherActivity, and its model must already exist when
        // this runs.
        mModel = ((HarmlessListButcherActivity) getActivity()).getModel();

        ArrayList<Integer> statuses = getArguments().getIntegerArrayList(STATUSES);
        if (null != statuses) {
            this.statuses = GsonUtil.obj2Json(statuses);
        } else {
            this.statuses = "[]";
        }

        // Starts the first load as soon as the views exist, which goes through onRefresh.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh and lazyLoad can be called before initView has set the layout. The null check
        // skips the load in that case.
        if (null != mRefreshControl) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (null != mRefreshControl) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // With no slaughterhouse bean the user gets a toast, the host activity closes and no
        // request is sent.
        if (null == ImApplication.butcherManagerBean) {
            BaseActivity baseActivity = getBaseActivity();
            baseActivity.showToast("屠宰场信息获取失败");
            baseActivity.finishActivity();
            return;
        }

        // Sends the slaughterhouse id, the JSON status filter and the current page. Two lambdas
        // handle success and failure.
        mModel.getHarmlessDataForButcher(ImApplication.butcherManagerBean.getButcherId(), statuses,
                pageNum, result -> {
                    // parseJsonArrayList maps the "list" array straight to HarmlessBean objects.
                    final List<HarmlessBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(
                            result, "list").getAsJsonArray(), HarmlessBean.class);
                    // Page 1 replaces the rows and closes whichever indicator is running; later
                    // pages are appended and close the footer.
                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // setNewData is posted with zero delay and then sent through
                        // runOnUiThread, so the rows change in a later UI-thread message, after
                        // the indicator has finished.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //数据保存
                                        mAdapter.setNewData(list);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        mAdapter.addData(list);
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }
                    // Read before pageNum++, so onLoadmore checks the flag of the page just added.
                    // If page 2 returns lastPage true, pageNum becomes 3 and loading stops.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum++;
                }, error -> {
                    // A failure leaves pageNum and isLastPage as they were, so a retry asks for
                    // the same page.
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh();
                    } else if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    getBaseActivity().showToast("请求失败: " + error);
                });
    }

    /**
     * An inner class of the fragment, bound to the item_harmless_list_butcher layout. It sets
     * itself as its own click listener.
     */
    class HarmlessListButcherAdapter extends BaseQuickAdapter<HarmlessBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        private Context mContext;

        HarmlessListButcherAdapter(Context context) {
            super(R.layout.item_harmless_list_butcher);
            mContext = context;
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HarmlessBean item) {
            helper.setText(R.id.item_number, (item.getNumber() == null ? "" : item.getNumber()));
            // The status code is looked up in the MapConstants map. A code with no entry shows as
            // an empty label.
            String status = MapConstants.getHarmlessStatus().get(item.getStatus());
            helper.setText(R.id.item_status, (status == null ? "" : status));
            String productType = item.getAnimalTypeName();
            // Report type 6 shows the product type instead of the animal type name. A null or
            // empty value shows as "".
            if (item.getReportType() == 6) {
                productType = item.getProductType();
            }
            helper.setText(R.id.item_product_type, (TextUtils.isEmpty(productType) ? "" : productType));
            helper.setText(R.id.item_butcher, (item.getButcherFarmsName() == null ? "" : item.getButcherFarmsName()));
            helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Takes the bean at the tapped position and opens the details screen with its id.
            HarmlessBean bean = (HarmlessBean) adapter.getItem(position);
            HarmlessDetailsActivity.startAction(mContext, bean.getId());
        }
    }
}
