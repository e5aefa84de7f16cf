/*
 * Shows a paged, two-pane table of livestock stock counts, with row names in a left list and
 * per-species counts in a right list whose scrolling is kept in step. The stored role code, or the
 * townShow argument, decides whether it requests vaccinator rows within a town or town rows, and
 * also sets the column headers. Pull-to-refresh restarts at page 1; load-more asks for the next
 * page until the server reports the last one. handleResult parses each response, puts three total
 * rows in front on page 1, and feeds both adapters the same number of rows so that left row i
 * matches right row i. In town mode, tapping a row opens that town's village stock list.
 */
package com.mz.djt.ui.archivesTown;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailStockListBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.EpidemicTownModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StockListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Values for type, which tells handleResult which name to show: VILLAGE takes getVacUserName,
     * TOWN takes getTown.
     */
    private static final int VILLAGE = 1;//村避疫员
    private static final int TOWN = 2;//镇避疫员
    /**
     * Argument keys read in initView; a caller can set TOWN_SHOW to force the vaccinator view for
     * the town given by TOWN_ID.
     */
    public static final String TOWN_SHOW = "townShow";//是否展示村的数据（镇兽医）
    public static final String TOWN_ID ="townId" ;//镇的id
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.refresh_control2)
    SmartRefreshLayout refreshControl2;
    Unbinder unbinder;
    @BindView(R.id.item_h)
    TextView itemH;
    @BindView(R.id.item_v)
    TextView itemV;
    private NameAdapter mNameAdapter;
    private VillageVetListAdapter mAdapter;
    private int type;//村避疫员 和 镇避疫员
    /**
     * Page to request next; onRefresh resets it to 1 and each accepted response advances it by
     * one.
     */
    private int pageNum = 1;
    /**
     * Set from the last accepted response; onLoadmore stops requesting once it is true.
     */
    private boolean lastPage;
    private boolean townShow = false;//是否展示村的数据（镇兽医）
    private long townId;//镇的id


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Without arguments townShow stays false and townId stays 0, so the role code alone picks
        // the mode.
        if (arguments != null){
            townShow = arguments.getBoolean(TOWN_SHOW,false);
            townId = arguments.getLong(TOWN_ID,0);
        }
        rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRight.setLayoutManager(new LinearLayoutManager(mActivity));

        mNameAdapter = new NameAdapter();
        mAdapter = new VillageVetListAdapter();
        rvLeft.setAdapter(mNameAdapter);
        rvRight.setAdapter(mAdapter);

        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a list that is actually moving forwards its scroll. scrollBy leaves the
                // other list idle, so that list's listener does not echo the offset back and start
                // a loop.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvRight.scrollBy(dx, dy);
                }

            }
        });
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvLeft.scrollBy(dx, dy);
                }
            }
        });
        rvLeft.addItemDecoration(new RecyclerViewItemDecoration(mActivity, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rvRight.addItemDecoration(new RecyclerViewItemDecoration(mActivity,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        refreshControl2.setOnRefreshListener(this);
        refreshControl2.setOnLoadmoreListener(this);

        // Integer.valueOf throws NumberFormatException if the stored role code is not a number.
        int roleCode = Integer.valueOf((new PreferencesUtil(ImApplication.mAppContext)).get("approleCode"));
        // Mirrors the branch in getData; for any other role the headers keep their layout text and
        // getData requests nothing.
        if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || townShow){
            itemH.setText("畜种");
            itemV.setText("防疫员");
        }else if (roleCode == RoleEnum.CITY_WATCHER.getRoleCode()){
            itemH.setText("畜种");
            itemV.setText("区域");
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh with no delay triggers onRefresh, so the first page loads once the fragment
        // is lazily shown.
        refreshControl2.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With no further page the load-more spinner is closed at once and no request is sent.
        if (lastPage)
            refreshLayout.finishLoadmore(0);
        else
            getData();
    }

    private void getData() {
        int roleCode = Integer.valueOf((new PreferencesUtil(ImApplication.mAppContext)).get("approleCode"));
        if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || townShow) {//镇兽医获取村存栏信息
            type = VILLAGE;
            getVillageStockList();
        } else if (roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {//市级人员获取镇存栏信息
            type = TOWN;
            getTownStockList();
        }
    }

    /**
     * 镇兽医获取村存栏信息
     */
    private void getVillageStockList() {
        // Pages hold 32 rows; in townShow mode the user id is sent as 0 and the town comes from
        // the arguments, otherwise the logged-in user's id is sent.
        EpidemicTownModel.getInstance().getVillageStockList(pageNum, 32, townShow?0:ImApplication.getLoginInfo().getUserId(),townId, s -> handleResult(s), s -> handleError(s));
    }

    /**
     * 市级人员获取镇存栏信息
     */
    private void getTownStockList() {
        EpidemicTownModel.getInstance().getTownStockList(pageNum, 32, ImApplication.getLoginInfo().getUserId(), s -> handleResult(s), s -> handleError(s));
    }

    private void handleResult(String response) {
        // Both indicators are closed before parsing, so they stop even when the response is
        // rejected below.
        if (refreshControl2.isRefreshing())
            refreshControl2.finishRefresh(0);
        if (refreshControl2.isLoading())
            refreshControl2.finishLoadmore(0);

        RetailStockListBean retailStockListBean = GsonUtil.json2Obj(response, RetailStockListBean.class);
        // A response missing paging or totals changes nothing and leaves pageNum as it is, so the
        // next load-more asks for the same page again.
        if (retailStockListBean == null || retailStockListBean.getPaging() == null || retailStockListBean.getTotalMap() == null)
            return;

        List<RetailStockListBean.PagingBean.ListBean> list;
        // A null list counts as empty, so page 1 can still show its total rows.
        if (retailStockListBean.getPaging().getList() == null) {
            list = new ArrayList<>();
        } else {
            list = retailStockListBean.getPaging().getList();
        }

        lastPage = retailStockListBean.getPaging().isLastPage();
        List<String> stringList = new ArrayList<>();
        if (pageNum == 1) {
            RetailStockListBean.PagingBean.ListBean sumTotal = retailStockListBean.getTotalMap().getSumTotal();
            RetailStockListBean.PagingBean.ListBean vacUserTotal = retailStockListBean.getTotalMap().getVacUserTotal();
            RetailStockListBean.PagingBean.ListBean farmTotal = retailStockListBean.getTotalMap().getFarmTotal();
            // Each insert goes to index 0, so the final order is sumTotal, vacUserTotal,
            // farmTotal, then the page rows.
            list.add(0, farmTotal);
            list.add(0, vacUserTotal);
            list.add(0, sumTotal);
        }
        // One name is added per row, totals included, which keeps the left and right lists the
        // same length.
        for (RetailStockListBean.PagingBean.ListBean bean : list) {
            if (type == VILLAGE)
                stringList.add(bean.getVacUserName());
            else if (type == TOWN)
                stringList.add(bean.getTown());
        }


        // Page 1 replaces both lists; later pages append to both, keeping rows aligned.
        if (pageNum == 1) {
            mNameAdapter.setNewData(stringList);
            mAdapter.setNewData(list);
        } else {
            mNameAdapter.addData(stringList);
            mAdapter.addData(list);
        }
        //下一次加载更多请求下一页
        pageNum++;
    }

    private void handleError(String error) {
        if (refreshControl2.isRefreshing())
            refreshControl2.finishRefresh(0);
        if (refreshControl2.isLoading())
            refreshControl2.finishLoadmore(0);
        // pageNum is left unchanged, so a retry requests the same page.
        mActivity.showToast(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields once the view is gone.
        unbinder.unbind();
    }

    class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        NameAdapter() {
            super(R.layout.item_village_vet_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Rows are numbered from their adapter position, so the first total row reads "1、"
            // followed by its name.
            helper.setText(R.id.tv_name, helper.getAdapterPosition()+1+"、"+ MyTextUtil.checkText(item));
        }

    }

    class VillageVetListAdapter extends BaseQuickAdapter<RetailStockListBean.PagingBean.ListBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener{
        VillageVetListAdapter() {
            super(R.layout.item_village_vet_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailStockListBean.PagingBean.ListBean item) {
            // The counts are joined to an empty string so setText receives text; an int argument
            // would be read as a string resource id.
            helper.setText(R.id.item1, "" + item.getPigScale());
            helper.setText(R.id.item2, "" + item.getOxScale());
            helper.setText(R.id.item3, "" + item.getSheepScale());
            helper.setText(R.id.item4, "" + item.getChickenScale());
            helper.setText(R.id.item5, "" + item.getDuckScale());
            helper.setText(R.id.item6, "" + item.getGooseScale());
            helper.setText(R.id.item7, "" + item.getOtherScale());
            // Only seven count columns are used, so the eighth cell is hidden.
            helper.getView(R.id.item8).setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only town mode opens details, and only for rows with a non-zero townId; the town
            // name is passed along as the page title.
            if (type == TOWN && ((RetailStockListBean.PagingBean.ListBean) adapter.getItem(position)).getTownId()!= 0){
                Intent intent = new Intent(mContext, VillageStockListActivity.class);
                intent.putExtra("townId",((RetailStockListBean.PagingBean.ListBean) adapter.getItem(position)).getTownId());
                intent.putExtra("title",((RetailStockListBean.PagingBean.ListBean) adapter.getItem(position)).getTown());
                startActivity(intent);
            }
        }
    }
}
