/*
 * Shows a paged list of retail breed files for one farm. Pull-to-refresh resets to page 1, and
 * load-more requests the next page until the response marks the last one. getData sends pageNum
 * and farmId to the model: on success it parses the "list" and "lastPage" nodes, replaces or
 * appends rows, and advances pageNum. On failure it stops the spinners and either shows the error
 * or, in offline mode, loads the farm's locally stored rows. Refreshes start from filter, onResume
 * and lazyLoad, and tapping a row opens FeedFileDetailsActivity with that row's bean.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseFragment;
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

import org.litepal.crud.DataSupport;

/**
 * Serves as both the refresh listener and the load-more listener for its own SmartRefreshLayout.
 */
public class CFeedFileFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;

    private FeedFileAdapter mAdapter;
    private RetailBreedFileModel mModel;

    //页数
    private int pageNum = 1;
    /**
     * pageNum is the next page to request: onRefresh resets it to 1 and each parsed response adds
     * one. isLastPage comes from the response's lastPage node and stops load-more from sending
     * another request.
     */
    private boolean isLastPage = false;
    private Date fromDate;
    private Date toDate;
    private int animalType;
    private int villageId;
    /**
     * Stays 0 unless the host activity's intent carries "retailFarmId". It is sent with every page
     * request and is also used for the offline query.
     */
    private long farmId;

    // 调用这个函数传入查询参数
    public void filter(Date fromDate, Date toDate, int animalType, int villageId) {
        // Before initView has run, mRefreshControl is null, so this call only stores the values.
        // Once the view exists, it starts a refresh at once.
        this.fromDate = fromDate;
        this.toDate = toDate;

        this.animalType = animalType;
        this.villageId = villageId;

        // 查询数据
        if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mAdapter = new FeedFileAdapter();
        mModel = new RetailBreedFileModelImp();

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        // Shown by the adapter whenever it holds no rows.
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        // The extra is a RetailsFarmListItemBean parcelable, and only its farm id is kept.
        if (getActivity().getIntent().hasExtra("retailFarmId")){
            farmId = ((RetailsFarmListItemBean)getActivity().getIntent().getParcelableExtra("retailFarmId")).getFarmsId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1; the null check covers a resume that happens before the
        // view exists.
        if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // There is no null check here, so this depends on initView having run first.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset before fetching so the response takes the first-page branch and replaces the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            // On the last page the spinner is closed at once and no request is made.
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // Integer.valueOf throws NumberFormatException when the stored role code is missing or not
        // a number, so a role code must be saved before any load.
        String approleCodeStr = new PreferencesUtil(ImApplication.mAppContext).get("approleCode");
        int approleCode = Integer.valueOf(approleCodeStr);
        if (approleCode != RoleEnum.VILLAGE_VET.getRoleCode()) {
        }

        // 服务器数据
        mModel.getBreedFileList(pageNum,farmId, data -> {
            // Without a list node, the spinners are stopped and pageNum, isLastPage and the shown
            // rows all stay unchanged.
            JsonElement listElement = GsonUtil.parseJsonGetNode(data, "list");
            if (listElement == null) {
                if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                return;
            }
            // 解析list节点
            List<RetailBreedFileBean> list = GsonUtil.parseJsonArrayList(listElement.getAsJsonArray(), RetailBreedFileBean.class);

            // First page: stop whichever spinner is running, then replace the data in a message
            // posted to a Handler with no delay. That way the replacement runs after this callback
            // returns rather than inside it.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                else if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);

                new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() ->
                        mAdapter.setNewData(list)), 0);
            } else {
                // Later pages are appended to the rows already shown.
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
            }

            // The lastPage node must be present whenever list is: a missing node leaves
            // lastPageNode null, and getAsBoolean would then throw.
            JsonElement lastPageNode = GsonUtil.parseJsonGetNode(data, "lastPage");
            isLastPage = lastPageNode.getAsBoolean();
            // Trace: a refresh sets pageNum to 1, page 1 arrives and pageNum becomes 2, so the
            // next load-more asks for page 2.
            pageNum++;
        }, error -> {
            // On failure both spinners are stopped and pageNum is left as it was, so a retry asks
            // for the same page.
            if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
            if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);

            // Online, the error is shown in a toast; in offline mode, local rows are loaded
            // instead.
            if (!ImApplication.offlineMode) {
                Toast.makeText(mActivity, "获取数据失败,error:" + error, Toast.LENGTH_SHORT).show();
            }
            // 获取本地数据
            else {
                getBaseActivity().showToast("当前无网络，加载离线数据");
                // LitePal query on the farmsId column, with farmId passed as a string. All
                // matching rows replace the list at once, with no paging, and isLastPage is left
                // untouched.
                List<RetailBreedFileBean> list = DataSupport.where("farmsId = ?", String.valueOf(farmId)).find(RetailBreedFileBean.class);
                if (list != null) {
                    new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() ->
                            mAdapter.setNewData(list)), 0);
                }

            }
        });
    }

    /**
     * Declared as an inner class so that a row click can call the fragment's startActivity.
     */
    class FeedFileAdapter extends BaseQuickAdapter<RetailBreedFileBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


        public FeedFileAdapter() {
            super(R.layout.item_retail_feed_file_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailBreedFileBean item) {
            helper.setText(R.id.number, MyTextUtil.checkText(item.getNumber()));

            // Each label is a string resource with the scale value appended; for example, a pig
            // scale of 12 shows the pig label followed by 12.
            String pig = ImApplication.getSourceString(R.string.pig);
            String cow = ImApplication.getSourceString(R.string.cow);
            String sheep = ImApplication.getSourceString(R.string.sheep);
            String chicken = ImApplication.getSourceString(R.string.chicken);
            String duck = ImApplication.getSourceString(R.string.duck);
            String goose = ImApplication.getSourceString(R.string.goose);
            String other = ImApplication.getSourceString(R.string.other);

            helper.setText(R.id.number, item.getNumber())
                    .setText(R.id.pig, pig + item.getPigScale())
                    .setText(R.id.cow, cow + item.getOxScale())
                    .setText(R.id.sheep, sheep + item.getSheepScale())
                    .setText(R.id.chicken, chicken + item.getChickenScale())
                    .setText(R.id.duck, duck + item.getDuckScale())
                    .setText(R.id.goose, goose + item.getGooseScale())
                    .setText(R.id.other, other + item.getOtherScale())
            ;

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            Intent intent = new Intent(mContext, FeedFileDetailsActivity.class);
            // The whole row bean, not an id, is passed under the feedFileId key.
            intent.putExtra("feedFileId", (RetailBreedFileBean) adapter.getItem(i));
            startActivity(intent);
        }
    }
}
