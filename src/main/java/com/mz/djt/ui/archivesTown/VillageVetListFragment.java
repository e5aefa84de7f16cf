/*
 * Shows a paged, two-column table of vaccination workload: a left list of numbered names and a
 * right list of per-disease counts that scroll together. The role code stored in preferences, or a
 * townShow argument, chooses between per-vaccinator rows (VILLAGE) and per-area rows (TOWN). That
 * choice sets the header labels and decides which EpidemicTownModel request is sent.
 * Pull-to-refresh and load-more both go through getData, and handleResult parses each reply, keeps
 * the two adapters' rows aligned and advances pageNum. Tapping an area row opens
 * VillageVetListActivity, which hosts this fragment again in town mode.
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
import com.mz.djt.bean.EpidemicVillageListItemBean;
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

/**
 * 防疫员
 * 1、防疫小组长登录进来时显示防疫小组下防疫员工作量
 * 2、点击单个防疫小组则显示该防疫小组下的防疫员列表
 * 3、市级则显示各区县的防疫员总工作量
 */
public class VillageVetListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Argument keys. The host activities write these same literal strings into the Bundle.
     */
    public static final String TOWN_SHOW = "townShow";
    public static final String TOWN_ID = "townId";
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.refresh_control2)
    SmartRefreshLayout refreshControl2;
    @BindView(R.id.item_h)
    TextView itemH;
    @BindView(R.id.item_v)
    TextView itemV;
    Unbinder unbinder;
    private VillageVetListAdapter mAdapter;
    private NameAdapter mNameAdapter;
    /**
     * Next page to request. A refresh resets it to 1 and each parsed reply increments it, so page
     * 1 is the only page that replaces the lists instead of appending to them.
     */
    private int pageNum = 1;
    /**
     * VILLAGE or TOWN. getData sets it before each request, and the value is read back when the
     * reply is parsed and when a row is tapped.
     */
    private int type;
    private static final int VILLAGE = 1;
    private static final int TOWN = 2;
    /**
     * True when the fragment was opened for one area. It forces village mode whatever the role and
     * makes the request send user id 0.
     */
    private boolean townShow = false;
    private boolean lastPage;
    private long townId;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        unbinder = ButterKnife.bind(this, view);

        // getArguments is not null-checked, so the fragment must be created with a Bundle, as both
        // host activities do.
        Bundle bundle = getArguments();
        townShow = bundle.getBoolean(TOWN_SHOW, false);
        townId = bundle.getLong(TOWN_ID, 0);

        rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRight.setLayoutManager(new LinearLayoutManager(mActivity));

        mNameAdapter = new NameAdapter();
        mAdapter = new VillageVetListAdapter();
        rvLeft.setAdapter(mNameAdapter);
        rvRight.setAdapter(mAdapter);

        // keep the name column and the data column scrolling together
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a list that is itself scrolling (state not idle) passes its movement on,
                // which keeps the two listeners from bouncing each other's scrollBy back and
                // forth.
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
        rvRight.addItemDecoration(new RecyclerViewItemDecoration(mActivity, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        refreshControl2.setOnRefreshListener(this);
        refreshControl2.setOnLoadmoreListener(this);

        PreferencesUtil userPf = new PreferencesUtil(ImApplication.mAppContext);
        // Reads the role code that is saved as a string in preferences. The same test is repeated
        // in getData, so these header labels match the kind of rows that will load.
        int role = Integer.valueOf(userPf.get("approleCode"));
        if (role == RoleEnum.TOWN_WATCHER.getRoleCode() || townShow) {
            itemH.setText("病种");
            itemV.setText("防疫员");
        } else if (role == RoleEnum.CITY_WATCHER.getRoleCode()){
            itemH.setText("病种");
            itemV.setText("区域");
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh fires the refresh listener registered above, so the first page loads through
        // onRefresh when the fragment becomes visible.
        refreshControl2.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the server has reported the last page, the load-more spinner is closed right away
        // and no request is sent.
        if (lastPage) {
            refreshlayout.finishLoadmore(0);
            return;
        }
        getData();
    }

    private void getData() {
        PreferencesUtil userPf = new PreferencesUtil(ImApplication.mAppContext);
        int role = Integer.valueOf(userPf.get("approleCode"));
        // Sets type before the request because handleResult uses it to pick which name field fills
        // the left column. A role that is neither watcher type, without townShow, sends no
        // request.
        if (role == RoleEnum.TOWN_WATCHER.getRoleCode() || townShow) {
            type = VILLAGE;
            getVillageVetList();
        } else if (role == RoleEnum.CITY_WATCHER.getRoleCode()){
            type = TOWN;
            getTownImmuneList();
        }
    }

    //防疫员疫苗接种工作量
    private void getVillageVetList(){
        // Page size is fixed at 32. In town mode the user id is sent as 0 and townId picks the
        // area. Otherwise the logged-in user's id is sent, together with a townId that is 0 unless
        // an argument supplied one.
        EpidemicTownModel.getInstance().getVillageVetList(
                pageNum, 32,
                townShow ? 0 : ImApplication.getLoginInfo().getUserId(),
                townId,
                s -> handleResult(s),
                s -> handleError(s));
    }

    //获取区县下各个防疫小组疫苗接种工作量
    private void getTownImmuneList(){
        // Area rows are requested only by the logged-in user's id. townId is not used on this
        // path.
        EpidemicTownModel.getInstance().getTownImmuneList(
                pageNum, 32,
                ImApplication.getLoginInfo().getUserId(),
                s -> handleResult(s),
                s -> handleError(s));
    }

    private void handleResult(String s) {
        // The views are set to null by unbind in onDestroyView, so a reply that arrives after that
        // is dropped here.
        if (refreshControl2 == null) {
            return;
        }
        if (refreshControl2.isRefreshing()) {
            refreshControl2.finishRefresh(0);
        }
        if (refreshControl2.isLoading()) {
            refreshControl2.finishLoadmore(0);
        }

        EpidemicVillageListItemBean result = GsonUtil.json2Obj(s, EpidemicVillageListItemBean.class);
        // A reply that lacks paging or totals is dropped without advancing pageNum, so the next
        // load-more asks for the same page again.
        if (result == null || result.getPaging() == null || result.getTotalMap() == null) {
            return;
        }

        List<EpidemicVillageListItemBean.PagingBean.ListBean> listBeans;
        if (result.getPaging().getList() == null) {
            listBeans = new ArrayList<>();
        } else {
            listBeans = result.getPaging().getList();
        }

        lastPage = result.getPaging().isLastPage();

        List<String> names = new ArrayList<>();
        // Inserting at index 0 in reverse order puts sumTotal first, vacUserTotal second and
        // farmTotal third. For example, a first page of 5 rows becomes 8 rows, and the summaries
        // take the names numbered 1 to 3.
        if (pageNum == 1) {
            // summary rows go on top of the first page
            EpidemicVillageListItemBean.PagingBean.ListBean totalNumber = result.getTotalMap().getSumTotal();
            EpidemicVillageListItemBean.PagingBean.ListBean personNumber = result.getTotalMap().getVacUserTotal();
            listBeans.add(0, result.getTotalMap().getFarmTotal());
            listBeans.add(0, personNumber);
            listBeans.add(0, totalNumber);
        }


        // Names are taken from the same list, summary rows included, so row i of the left column
        // lines up with row i of the right.
        for (EpidemicVillageListItemBean.PagingBean.ListBean itemBean : listBeans) {
            if (type == VILLAGE) {
                names.add(itemBean.getVacUserName());
            } else if (type == TOWN) {
                names.add(itemBean.getTown());
            }
        }


        // Page 1 replaces both adapters' data, and later pages append to both, so the two lists
        // stay the same length.
        if (pageNum == 1) {
            mNameAdapter.setNewData(names);
            mAdapter.setNewData(listBeans);

        } else {
            mNameAdapter.addData(names);
            mAdapter.addData(listBeans);
        }
        pageNum++;
    }

    /**
     * Stops the refresh or load-more spinner and shows the error text. pageNum is left unchanged.
     */
    private void handleError(String error) {
        if (refreshControl2 == null) {
            return;
        }
        if (refreshControl2.isRefreshing()) {
            refreshControl2.finishRefresh(0);
        }
        if (refreshControl2.isLoading()) {
            refreshControl2.finishLoadmore(0);
        }

        mActivity.showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_village_vet_list;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. handleResult and handleError check refreshControl2 for
        // null because of this.
        unbinder.unbind();
    }

    class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        NameAdapter() {
            super(R.layout.item_village_vet_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The number is the adapter position plus 1, so the third row reads "3、name". Names
            // passed through MyTextUtil.checkText before display.
            helper.setText(R.id.tv_name, (helper.getAdapterPosition() + 1)
                    + "、" + MyTextUtil.checkText(item));
        }
    }

    class VillageVetListAdapter extends BaseQuickAdapter<EpidemicVillageListItemBean.PagingBean.ListBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {
        VillageVetListAdapter() {
            super(R.layout.item_village_vet_list);
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, EpidemicVillageListItemBean.PagingBean.ListBean item) {
            // The empty-string prefix turns each count into text for setText. Column 8 shows
            // getVacType10, not a type 8 value.
            helper.setText(R.id.item1, "" + item.getVacType1());
            helper.setText(R.id.item2, "" + item.getVacType2());
            helper.setText(R.id.item3, "" + item.getVacType3());
            helper.setText(R.id.item4, "" + item.getVacType4());
            helper.setText(R.id.item5, "" + item.getVacType5());
            helper.setText(R.id.item6, "" + item.getVacType6());
            helper.setText(R.id.item7, "" + item.getVacType7());
            helper.setText(R.id.item8, "" + item.getVacType10());

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only area rows with a nonzero townId open a drill-down. Vaccinator rows and rows
            // with townId 0 ignore taps.
            if (type == TOWN && ((EpidemicVillageListItemBean.PagingBean.ListBean)adapter.getItem(position)).getTownId() != 0){
                Intent intent = new Intent(mContext, VillageVetListActivity.class);
                intent.putExtra("townId", ((EpidemicVillageListItemBean.PagingBean.ListBean)adapter.getItem(position)).getTownId());
                intent.putExtra("title",((EpidemicVillageListItemBean.PagingBean.ListBean)adapter.getItem(position)).getTown());
                startActivity(intent);
            }
        }
    }

}
