/*
 * Shows one farm's immunization file records as a paged list. Pull-to-refresh and load-more both
 * go through getData, which asks RetailImmuneModel for pages of 16. The fields pageNum and
 * isLastPage carry the paging state between calls: a refresh resets pageNum to 1, and each
 * successful response advances it and stores the server's lastPage flag. The first page replaces
 * the adapter's rows and later pages are appended. The nested adapter draws each record from its
 * last vaccine entry and adds a date header when that date differs from the previous record's.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.bean.RetailImmuneFileBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailImmuneModel;
import com.mz.djt.model.RetailImmuneModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

@Deprecated
public class ImmuneFileFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private RetailImmuneModel mModel;
    private ImmuneFileAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, onRefresh resets it, and it goes up by one only after
     * a successful response that has a list.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's "lastPage" node. While true, load-more ends the spinner without
     * sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Stays 0 unless the activity intent carries "retailFarmId". Every list request sends it.
     */
    private long farmId;

    private Date fromDate;
    private Date toDate;
    private int animalType;
    private int villageId;
    public ImmuneFileFragment() {
    }

    /**
     * Stores the filter values and then starts a refresh. The null check covers calls made before
     * initView has created the refresh layout.
     */
    public void filter(Date fromDate, Date toDate, int animalType, int villageId) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.animalType = animalType;
        this.villageId = villageId;
        if (mRefreshControl != null)
            mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mAdapter = new ImmuneFileAdapter();
        mModel = new RetailImmuneModelImp();
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        // The adapter shows this view when it has no rows.
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Reuses the breed-file list header layout and relabels its four columns for the
        // immunization fields the adapter fills in.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_retail_breed_file_list, null);
        ((TextView) headView.findViewById(R.id.stock)).setText("期次");
        ((TextView) headView.findViewById(R.id.feed_food)).setText("病种");
        ((TextView) headView.findViewById(R.id.feed_quantity)).setText("数量");
        ((TextView) headView.findViewById(R.id.animal_type)).setText("耳标");
        mAdapter.setHeaderView(headView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        // The extra holds a serialized RetailFarmBean under the key "retailFarmId". Only its farm
        // id is kept, for later requests.
        if (getActivity().getIntent().hasExtra("retailFarmId")) {
            RetailFarmBean retailFarmBean = (RetailFarmBean) getActivity().getIntent().getSerializableExtra("retailFarmId");
            farmId = retailFarmBean.getFarmsId();
        }
    }

    @Override
    public void onResume() {
        // Reloads from page 1 each time the fragment resumes, so changes made on the details
        // screen show up. The null guard skips this if the layout is not yet built.
        super.onResume();
        if (mRefreshControl != null)
            mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the first load through the same auto-refresh path as a pull gesture, which calls
        // onRefresh.
        mRefreshControl.autoRefresh(0);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the request makes getData fetch page 1 and take the branch that
        // replaces the rows.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            // The load-more spinner must still be finished here, or it would keep spinning when no
            // request is sent.
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        PreferencesUtil preferences = new PreferencesUtil(ImApplication.mAppContext);
        String str = preferences.get("approleCode");
        int  userRollNum = Integer.valueOf(str) ;
        int selfRollNum = RoleEnum.VILLAGE_VET.getRoleCode();
        // Asks for page pageNum with a size of 16. One success callback handles both refresh and
        // load-more, choosing the branch by pageNum.
        mModel.getRetailImmuneFileList(pageNum, 16, farmId, response -> {
            // When the response has no "list" node, the spinners are stopped and pageNum and
            // isLastPage are left as they were, so the next gesture asks for the same page again.
            if (GsonUtil.parseJsonGetNode(response, "list") == null) {
                if (mRefreshControl.isRefreshing())
                    mRefreshControl.finishRefresh(0);
                if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
                return;
            }
            List<RetailImmuneFileBean> list = null;
            list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(), RetailImmuneFileBean.class);

            // Page 1 replaces the adapter contents. Finishing the spinner before setNewData lets
            // the refresh animation end first.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing())
                    mRefreshControl.finishRefresh(0);
                else if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
                List<RetailImmuneFileBean> finalList = list;
                new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> {
                    mAdapter.setNewData(finalList);
                }), 0);

            } else {
                // Later pages are appended below the existing rows.
                mAdapter.addData(list);
                if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
            }
            // After a successful page 1, pageNum becomes 2, so the next load-more asks for page 2.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            if (mRefreshControl.isRefreshing())
                mRefreshControl.finishRefresh(0);
            if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);


            // A failed request stops both spinners and shows the error text. pageNum is not
            // advanced.
            Toast.makeText(mActivity, "获取数据失败,error:" + error, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Binds a RetailImmuneFileBean to each row and opens the record's details screen when a row is
     * tapped.
     */
    class ImmuneFileAdapter extends BaseQuickAdapter<RetailImmuneFileBean, BaseViewHolder> implements OnItemClickListener {

        ImmuneFileAdapter() {
            super(R.layout.item_retail_breed_file_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailImmuneFileBean item) {
            List<RetailImmuneFileBean.VaccinesBean> vaccines = item.getVaccines();
            // If the vaccine list is null or empty, a blank VaccinesBean is used, so the row shows
            // that bean's default values instead of failing.
            RetailImmuneFileBean.VaccinesBean lastItem = new RetailImmuneFileBean.VaccinesBean();
            if (vaccines != null && !vaccines.isEmpty()) {
                lastItem = vaccines.get(vaccines.size() - 1);
            }
            helper.setText(R.id.owner_name, MyTextUtil.checkText(item.getName()));
            helper.setText(R.id.stock, String.valueOf(lastItem.getTimes()));
            helper.setText(R.id.feed_food, MyTextUtil.checkText(lastItem.getVaccine_name()));
            helper.setText(R.id.feed_quantity, String.valueOf(lastItem.getQuantity()));
            // Shows how many ear numbers the record has, or "0" when the list is null.
            helper.setText(R.id.animal_type, item.getEar_number() == null ? "0" : String.valueOf(item.getEar_number().size()));

            // The date header is shown only when it differs from the previous item's date
            View groupContainer = helper.getView(R.id.group_container);
            TextView group = helper.getView(R.id.group);
            String date = DateUtil.getYYYY_MM_DD(lastItem.getDate());
            // The position comes from indexOf on the data list, not from the view holder. It is
            // used to compare this row's date with the previous record's last vaccine date. For
            // example, three records whose dates are day A, day A and day B show a header on the
            // first and third rows only.
            int position = getData().indexOf(item);
            if (position == 0) {
                groupContainer.setVisibility(View.VISIBLE);
                group.setText(date);
            } else {
                // The previous record also falls back to a blank VaccinesBean, so its date string
                // is compared the same way.
                List<RetailImmuneFileBean.VaccinesBean> items = getData().get(position - 1).getVaccines();
                RetailImmuneFileBean.VaccinesBean lastPageItem = new RetailImmuneFileBean.VaccinesBean();
                if (items != null && !items.isEmpty()) {
                    lastPageItem = items.get(items.size() - 1);
                }
                String showTextTemp = DateUtil.getYYYY_MM_DD(lastPageItem.getDate());
                if (date.equals(showTextTemp)) {
                    groupContainer.setVisibility(View.GONE);
                } else {
                    groupContainer.setVisibility(View.VISIBLE);
                    group.setText(date);
                }
            }

            int textColor = Color.BLACK;
            // Records with status 0 are drawn in red. All other statuses are drawn in black.
            if (item.getStatus() == 0) {
                textColor = Color.RED;
            }
            ((TextView) helper.getView(R.id.owner_name)).setTextColor(textColor);
            ((TextView) helper.getView(R.id.stock)).setTextColor(textColor);
            ((TextView) helper.getView(R.id.feed_food)).setTextColor(textColor);
            ((TextView) helper.getView(R.id.feed_quantity)).setTextColor(textColor);
            ((TextView) helper.getView(R.id.animal_type)).setTextColor(textColor);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, ImmuneFileDetailsActivity.class);
            // The record id is cast to int before it is passed as "immuneFileId" to the details
            // activity.
            intent.putExtra("immuneFileId", (int) ((RetailImmuneFileBean) adapter.getItem(position)).getId());
            startActivity(intent);

        }
    }
}
