/*
 * Lists butcher quarantine records page by page inside a pull-to-refresh layout and opens the
 * detail screen for a tapped record. initView builds the list and starts an automatic refresh.
 * Refresh resets pageNum to 1 and calls getData; load-more calls getData with the current pageNum.
 * getData sends the page and the filter list to ButcherModel, then replaces the adapter data for
 * page 1 or appends it for later pages, and advances pageNum. The nested adapter renders each
 * record's number, owner, status, applicant and date.
 */
package com.mz.djt.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonNull;
import com.mz.djt.R;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.constants.ButcherStatusEnum;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.ButcherModel;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.tzjy.ButcherDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ButcherListFragment extends BaseFragment implements
        OnRefreshListener, OnLoadmoreListener {

    private static final String TITLE = "title";
    private static final String ID = "id";

    private ButcherListAdapter mAdapter;
    private RecyclerView mButcherList;
    private SmartRefreshLayout mRefreshControl;
    private ButcherModel mModel;
    /**
     * The next page to request; onRefresh sets it to 1 and each successful parse increments it.
     */
    private int pageNum = 1; // 当前页
    /**
     * Filter values sent with every list request; initView adds the single value 1.
     */
    private List<Integer> list = new ArrayList<>();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mModel = new ButcherModelImp();
        mAdapter = new ButcherListAdapter(mActivity);

        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mButcherList = (RecyclerView) view.findViewById(R.id.butcher_list);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mButcherList.setLayoutManager(new LinearLayoutManager(getContext()));
        mButcherList.setHasFixedSize(true);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(
                R.layout.view_empty, null));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mButcherList.setAdapter(mAdapter);
        list.add(1);
        // autoRefresh(0) triggers onRefresh at once, which loads the first page.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The null check makes refresh a no-op if it is called before initView has built the
        // layout.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;

        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getData();
    }

    private void getData() {
        mModel.getButcherQuarantineGovList(pageNum, list, s -> {
            // Both indicators are closed first, whatever the body holds, so an empty or null-list
            // response still stops the spinner.
            mRefreshControl.finishRefresh(0);
            mRefreshControl.finishLoadmore(0);

            // Parsing needs a non-empty body whose "list" node is not JSON null; otherwise nothing
            // changes and pageNum stays where it was. Inside this block, the local list hides the
            // filter field of the same name.
            if (!TextUtils.isEmpty(s) && !(GsonUtil.parseJsonGetNode(s, "list") instanceof JsonNull)) {
                List<ButcherBean> list = GsonUtil.parseJsonArrayList(
                        GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray(),
                        ButcherBean.class);

                // Page 1 replaces the data and later pages append. Example: the first refresh
                // shows page 1 and sets pageNum to 2, so the next load-more fetches page 2.
                if (pageNum == 1) {
                    // Replace the list data in a posted task, after the refresh has been finished
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may no longer have an activity when the posted task
                            // runs; in that case the task exits without touching the adapter.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(list);
                                }
                            });
                        }
                    }, 0);
                } else {
                    mAdapter.addData(list);
                }

                pageNum++;

                return;
            }
        }, s -> {
            // The failure path ends only the indicator that is running, then shows the error text.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            Toast.makeText(mActivity, "请求失败: " + s, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_butcher_list;
    }

    /**
     * Renders ButcherBean rows and handles their clicks itself by registering as its own
     * item-click listener.
     */
    class ButcherListAdapter extends BaseQuickAdapter<ButcherBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context mContext;

        ButcherListAdapter(Context context) {
            super(R.layout.item_butcher_list);
            setOnItemClickListener(this);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ButcherBean item) {
            helper.setText(R.id.item_number, item.getNumber());
            // The owner and applicant lines get their label prefix only when a value is present;
            // otherwise the field is set to empty text, so a recycled row shows no stale value.
            helper.setText(R.id.item_owner, TextUtils.isEmpty(item.getOwner()) ? "" : "货主：" + item.getOwner());

            helper.setText(R.id.item_status, MapConstants.getButcherStatus(item.getStatus()));
            // Awaiting acceptance is drawn in red; other statuses keep the layout's original color.
            TextView statusView = helper.getView(R.id.item_status);
            // The first time a view is bound, its layout colors are saved in a tag keyed by the
            // view id. A recycled view that was once painted red can then get its original color
            // back.
            if (statusView.getTag(R.id.item_status) == null) {
                statusView.setTag(R.id.item_status, statusView.getTextColors());
            }
            if (item.getStatus() == ButcherStatusEnum.STAY_APPROVE.getValue()) {
                statusView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                statusView.setTextColor((ColorStateList) statusView.getTag(R.id.item_status));
            }
            String butcherUserName = item.getButcherUserName();
            helper.setText(R.id.user_name, TextUtils.isEmpty(butcherUserName) ? "" : "申报人：" + butcherUserName);
            helper.setText(R.id.date, DateUtil.getYYYY_MM_DD(item.getApplyDate()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the details by record id; the false flag is passed as is to
            // ButcherDetailsActivity.actionStart.
            ButcherBean item = (ButcherBean) adapter.getItem(position);
            ButcherDetailsActivity.actionStart(mContext, item.getId(),
                    false);
        }
    }
}
