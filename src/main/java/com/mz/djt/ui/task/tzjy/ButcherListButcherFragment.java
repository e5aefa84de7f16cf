/*
 * Shows one page of butcher records for the current slaughterhouse, filtered by a status list
 * given to newInstance, with pull-to-refresh and load-more. The fragment must live inside
 * ButcherListButcherActivity, whose shared model it calls with the butcher id from
 * ImApplication.butcherManagerBean. Lazy loading and the host's refresh both call autoRefresh,
 * whose onRefresh resets pageNum and calls getData. Load-more calls getData again until the server
 * reports the last page. Each success replaces or appends rows, records lastPage and advances
 * pageNum.
 */
package com.mz.djt.ui.task.tzjy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.bean.ButcherManagerBean;
import com.mz.djt.constants.ButcherStatusEnum;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ButcherListButcherFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private ButcherListButcherActivity mActivity;
    private ButcherListButcherAdapter mAdapter;
    /**
     * Next page to request, counted from 1. onRefresh resets it, and it is incremented after each
     * response that contains a list.
     */
    private int pageNum = 1;
    private static final String STATUSES = "statuses";
    private List<Integer> mStatus;
    private SmartRefreshLayout srl_butcherlistfragment;
    private RecyclerView rv_butcherlistfragment;
    /**
     * Taken from the response's lastPage flag; while true, load-more only closes its indicator.
     * onRefresh does not clear it, but the page-1 response overwrites it.
     */
    private boolean isLastPage = false;
    /**
     * Stores the status list in the arguments bundle, so it comes back with the fragment when the
     * system recreates it.
     */
    public static ButcherListButcherFragment newInstance(ArrayList<Integer> statuses) {
        ButcherListButcherFragment f = new ButcherListButcherFragment();

        Bundle args = new Bundle();
        args.putIntegerArrayList(STATUSES, statuses);
        f.setArguments(args);

        return f;
    }
    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_butcherlistfragment = (SmartRefreshLayout)view.findViewById(R.id.refresh_control);
        rv_butcherlistfragment = (RecyclerView)view.findViewById(R.id.recycler_view);
        // The cast requires ButcherListButcherActivity as host, because getData uses its model,
        // toast and finish.
        mActivity = (ButcherListButcherActivity) getActivity();
        srl_butcherlistfragment.setOnRefreshListener(this);
        srl_butcherlistfragment.setOnLoadmoreListener(this);
        rv_butcherlistfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_butcherlistfragment.setHasFixedSize(true);
        mAdapter = new ButcherListButcherAdapter(getBaseActivity());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_butcherlistfragment.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Without arguments the status list is empty rather than null, and the empty list is sent
        // with every request.
        Bundle args = getArguments();
        if (args != null) {
            mStatus = args.getIntegerArrayList(STATUSES);
        } else {
            mStatus = new ArrayList<>();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
    }

    @Override
    public void refresh() {
        // The layout is bound in initView; until then, refresh calls from the host are ignored.
        if(srl_butcherlistfragment!=null)
            srl_butcherlistfragment.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }
    private void getData(){
        // Without slaughterhouse data no request can be built, so the host activity is closed
        // after a toast.
        if(ImApplication.butcherManagerBean==null){
            mActivity.showToast("屠宰场信息获取失败");
            mActivity.finishActivity();
            return;
        }
        ButcherManagerBean manageBean = ImApplication.butcherManagerBean;
        if(manageBean==null){
            mActivity.showToast("屠宰场信息获取失败");
            mActivity.finishActivity();
            return;
        }
        // Sends the page number, this slaughterhouse's id and this page's status list.
        mActivity.getModel().getButcherListForButcher(pageNum, manageBean.getButcherId(), mStatus, new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                // A response without a list node changes neither the rows nor pageNum; it only
                // closes the active indicator.
                if(GsonUtil.parseJsonGetNode(success, "list")!=null){
                    final List<ButcherBean> beans = GsonUtil.parseList(GsonUtil.parseJsonGetNode(success, "list").getAsJsonArray().toString(), ButcherBean.class);
                    // Page 1 follows a refresh: the active indicator is closed first and the rows
                    // are replaced. Later pages are appended instead.
                    if(pageNum==1){
                        if(srl_butcherlistfragment.isRefreshing())
                            srl_butcherlistfragment.finishRefresh(0);
                        else if(srl_butcherlistfragment.isLoading())
                            srl_butcherlistfragment.finishLoadmore(0);
                        // Posting defers the replacement to a later message, after the indicator
                        // has been told to close. runOnUiThread keeps the adapter change on the UI
                        // thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.setNewData(beans);
                                    }
                                });
                            }
                        },0L);
                    }else{
                        mAdapter.addData(beans);
                        if(srl_butcherlistfragment.isLoading())
                            srl_butcherlistfragment.finishLoadmore(0);
                    }
                    // Example: a refresh whose response says lastPage is false leaves pageNum at
                    // 2. The load-more that fetches page 2 gets lastPage true and sets pageNum to
                    // 3, so further load-more requests are skipped.
                    isLastPage = GsonUtil.parseJsonGetNode(success, "lastPage").getAsBoolean();
                    pageNum++;
                }else if(srl_butcherlistfragment.isRefreshing()){
                    srl_butcherlistfragment.finishRefresh(0);
                }else if(srl_butcherlistfragment.isLoading()){
                    srl_butcherlistfragment.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String failure) {
                // A failed request leaves pageNum and isLastPage unchanged, so the next load-more
                // asks for the same page.
                if(srl_butcherlistfragment.isRefreshing()){
                    srl_butcherlistfragment.finishRefresh();
                }else if(srl_butcherlistfragment.isLoading()) {
                    srl_butcherlistfragment.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + failure);
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page has loaded the request is skipped, but the indicator is still closed.
        if(!isLastPage){
            getData();
        }else{
            refreshlayout.finishLoadmore(0);
        }
    }
    /**
     * Binds each ButcherBean into item_butcher_list_butcher. A tap opens ButcherDetailsActivity
     * for that record's id.
     */
    class ButcherListButcherAdapter extends BaseQuickAdapter<ButcherBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

        private Context mContext;
        ButcherListButcherAdapter(Context mContext) {
            super(R.layout.item_butcher_list_butcher);
            this.mContext = mContext;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ButcherBean item) {
            // A null number is shown as an empty string.
            helper.setText(R.id.item_number, item.getNumber()==null ? "":item.getNumber());
            int status = item.getStatus();
            // Green is the default, and DISAPPROVE, UNCOMMITTED and STAY_APPROVE override it. The
            // color is set on every bind, so a recycled row never keeps the previous row's color.
            int color = Color.parseColor("#3AD286");
            if(status==ButcherStatusEnum.DISAPPROVE.getValue()) {
                color = Color.GRAY;
            }else if(status==ButcherStatusEnum.UNCOMMITTED.getValue()){
                color = Color.RED;
            }else if(status==ButcherStatusEnum.STAY_APPROVE.getValue()){
                color = Color.parseColor("#FDB32C");
            }
            ((TextView) helper.getView(R.id.item_status)).setTextColor(color);
            helper.setText(R.id.item_status, MapConstants.getButcherStatus(status));
            // Concatenating with an empty string converts the quantity to its text form before
            // binding.
            helper.setText(R.id.item_quantity, item.getQuantity() + "");
            helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getApplyDate()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the tapped record by id, passing true as the third argument.
            ButcherDetailsActivity.actionStart(mContext, ((ButcherBean)adapter.getItem(position)).getId(), true);
        }
    }
}
