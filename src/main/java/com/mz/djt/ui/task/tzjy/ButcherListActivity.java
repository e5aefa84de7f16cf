/*
 * Shows a paged, pull-to-refresh list of butcher quarantine declarations whose status filter comes
 * from the integer extra the activity was started with. initView wires up the refresh layout and
 * adapter, turns the extra into a status list and starts a refresh. onResume starts another
 * refresh each time the screen comes back. Both refresh and load-more go through getData, which
 * asks ButcherModel for page pageNum, replaces or appends the adapter's rows and then advances
 * pageNum. Tapping a row opens ButcherDetailsActivity for that record's id.
 */
package com.mz.djt.ui.task.tzjy;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.constants.ButcherStatusEnum;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.ButcherModel;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ButcherListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private static final String TITLE = "title";
    private static final String ID = "id";

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mButcherList;
    private ButcherListAdapter mAdapter;

    private ButcherModel mModel;
    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and incremented after each
     * successful response.
     */
    private int pageNum = 1;

    /**
     * Status codes sent with every request. The list is filled once in initView from the id extra
     * and stays empty for any id other than 2 to 5.
     */
    private List<Integer> list = new ArrayList<>();

    /**
     * Builds the explicit intent for this screen. title replaces the default heading, and id
     * selects which statuses are requested through the switch in initView.
     */
    public static void actionStart(Context mContext, @NonNull String title, int id) {
        Intent intent = new Intent(mContext, ButcherListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setChildTitle("屠宰检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mModel = new ButcherModelImp();
        mAdapter = new ButcherListAdapter(this);
        mRefreshControl = findViewById(R.id.refresh_control);
        mButcherList = findViewById(R.id.butcher_list);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mButcherList.setLayoutManager(new LinearLayoutManager(this));
        mButcherList.setHasFixedSize(true);
        // The adapter shows this view while it holds no rows.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mButcherList.setAdapter(mAdapter);

        Intent intent = getIntent();
        if (intent.hasExtra(TITLE)) {
            setChildTitle(intent.getStringExtra(TITLE));
        }
        if (intent.hasExtra(ID)) {
            // Maps the id extra to status codes; for example, id 5 gives [4, 5]. Only id 2 also
            // shows the add button, which opens ButcherDetailsActivity with no extras.
            switch (intent.getIntExtra("id", 0)) {
                case 2:
                    list.add(1);
                    setRightButtonVisibility(View.VISIBLE);
                    setRightButtonBackground(R.drawable.add);
                    setRightButton(v -> startActivity(ButcherDetailsActivity.class, null));
                    break;
                case 3:
                    list.add(2);
                    break;
                case 4:
                    list.add(3);
                    break;
                case 5:
                    list.add(4);
                    list.add(5);
                    break;
                default:
                    break;
            }
        }
        // Runs after the status list is filled, so the first request already carries the filter.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the activity resumes.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting pageNum makes the next success replace the rows instead of appending to them.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests pageNum as the last success left it. For example, after page 1 loads pageNum is
        // 2, so this call fetches page 2.
        getData();
    }

    private void getData() {
        mModel.getButcherQuarantineGovList(pageNum, list, (success) -> {
            // Parses the response's list node into beans. Inside this callback, this local list
            // shadows the status-list field.
            List<ButcherBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(success, "list").getAsJsonArray(), ButcherBean.class);
            // pageNum is 1 only for the first page after a refresh. Whichever indicator is running
            // is closed before the rows are replaced.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The replacement is posted rather than done inline, so it runs in a later
                // message, after finishRefresh or finishLoadmore has returned. runOnUiThread keeps
                // the adapter change on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                },0L);
            } else {
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // Advanced only on success, so a failed load-more asks for the same page next time.
            pageNum++;
        }, (failure) -> {
            // On failure pageNum is left unchanged; the running indicator is closed and the error
            // text is shown in a toast.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + failure);
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_butcher_list;
    }

    /**
     * Binds each ButcherBean into item_butcher_list and opens the record's details when its row is
     * tapped.
     */
    class ButcherListAdapter extends BaseQuickAdapter<ButcherBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
        private Context mContext;

        ButcherListAdapter(Context mContext) {
            super(R.layout.item_butcher_list);
            setOnItemClickListener(this);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, ButcherBean item) {
            helper.setText(R.id.item_number, item.getNumber());
            // Owner and applicant labels are left blank when the value is empty, so no bare prefix
            // is shown.
            helper.setText(R.id.item_owner, TextUtils.isEmpty(item.getOwner()) ? "" : "货主：" + item.getOwner());
            helper.setText(R.id.item_status, MapConstants.getButcherStatus(item.getStatus()));
            TextView statusView = helper.getView(R.id.item_status);
            // The first bind of a view stores its layout-defined text colors in a tag. Later binds
            // of the recycled view can then restore them after a STAY_APPROVE row turned it red.
            if (statusView.getTag(R.id.item_status) == null) {
                statusView.setTag(R.id.item_status, statusView.getTextColors());
            }
            // Only STAY_APPROVE rows are shown in red; every other status gets the stored original
            // colors back.
            if (item.getStatus() == ButcherStatusEnum.STAY_APPROVE.getValue()) {
                statusView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            } else {
                statusView.setTextColor((ColorStateList) statusView.getTag(R.id.item_status));
            }

            String butcherUserName = item.getButcherUserName();
            helper.setText(R.id.user_name, TextUtils.isEmpty(butcherUserName) ? "" : "申报人：" + butcherUserName);
            helper.setText(R.id.date, DateUtil.getYYYY_MM_DD(item.getApplyDate()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the tapped row's record by its id, passing false as the third argument. The
            // cast assumes every row is a ButcherBean.
            ButcherDetailsActivity.actionStart(mContext, ((ButcherBean) adapter.getItem(position)).getId(), false);
        }
    }
}
