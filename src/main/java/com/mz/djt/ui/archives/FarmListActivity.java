/*
 * Shows a paged, searchable list of farms, grouped by village, under a header of stock totals per
 * animal type. initView wires the refresh layout, both adapters and the search input. It then
 * fetches the totals once and starts an immediate refresh. onRefresh resets pageNum to 1, and
 * onLoadmore fetches further pages until lastPage is set. Both go through getData, which requests
 * 16 farms matching name. Those three fields are shared state: a successful reply replaces the
 * data on page 1 or appends it later, then records lastPage and advances pageNum. Tapping a farm
 * returns it as the result, opens ArchiveGovActivity or opens FarmDetailsActivity, depending on
 * the starting intent's extras.
 */
package com.mz.djt.ui.archives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.FarmModel;
import com.mz.djt.model.FarmModelIml;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 养殖户列表。分页。
 */

public class FarmListActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener {
    /**
     * Boolean extra; when true, a tapped farm is sent back under FARM with RESULT_OK and the
     * screen closes.
     */
    public static final String FOR_CHOOSE="forChoose";
    public static final String FARM = "farm";
    private SmartRefreshLayout mRefreshControl;
    private EditText mFilter;
    private ImageButton mSearchButton;
    private RecyclerView mFarmList;
    private FarmListAdapter mAdapter;
    private HeadListAdapter headListAdapter;
    private FarmModel mModel;
    @Override
    public void initView() {
        setChildTitle("养殖列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mRefreshControl = findViewById(R.id.refresh_control);
        mFilter = findViewById(R.id.filter);
        mSearchButton = findViewById(R.id.search_button);
        mFarmList = findViewById(R.id.farm_list);
        mAdapter = new FarmListAdapter(this);
        mModel = new FarmModelIml();
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mFarmList.setLayoutManager(new LinearLayoutManager(this));
        mFarmList.setAdapter(mAdapter);
        mFarmList.setHasFixedSize(true);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty,null));
        View view = LayoutInflater.from(this).inflate(R.layout.head_gov_breed_list,null);
        RecyclerView totalByTypeList = view.findViewById(R.id.total_by_type);
        // Two spans with horizontal orientation fill two rows and scroll sideways; five totals,
        // for example, take three columns.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        totalByTypeList.setLayoutManager(manager);
        headListAdapter = new HeadListAdapter();
        totalByTypeList.setAdapter(headListAdapter);
        // The totals list sits in the farm adapter's header, so it scrolls away with the farms.
        mAdapter.setHeaderView(view);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty,null));
        mSearchButton.setOnClickListener(v -> {
            search();
        });
        // Only the keyboard's search action is consumed; other actions return false so default
        // handling continues.
        mFilter.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                search();
                return true;
            }else{
                return false;
            }
        });
        // Totals are loaded once, apart from paging. autoRefresh(0) fires onRefresh without delay,
        // which loads page 1.
        getStock();
        mRefreshControl.autoRefresh(0);
    }

    /**
     * Shape of one element in the totals JSON. Its fields are filled by GsonUtil.parseList in
     * getStock, not by the setters.
     */
    class ProductTypeAndStock implements Serializable {
        private int animalCode;
        private int stock;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getAnimalCode() {
            return animalCode;
        }

        public void setAnimalCode(int animalCode) {
            this.animalCode = animalCode;
        }
    }

    /**
     * The name is read before refreshing, so the getData call triggered through onRefresh filters
     * by the new text from page 1.
     */
    private void search(){
        fillName();
        refreshData();
    }
    private void refreshData(){
        // Skips the refresh if the layout has not been looked up yet.
        if(mRefreshControl!=null){
            mRefreshControl.autoRefresh();
        }
    }
    /**
     * Paging state written by getData's success callback and read by onLoadmore; no lock is used,
     * so it relies on callbacks arriving one at a time.
     */
    private boolean lastPage = false;
    private int pageNum = 1;
    private String name = "";

    private void fillName(){
        String s = mFilter.getText().toString();
        // TextUtils.isEmpty treats null and "" alike, so name is never null when sent to the
        // model.
        name = TextUtils.isEmpty(s)?"":s;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_list_temp;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes both pull-to-refresh and search start again from the first page.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(!lastPage){
            getData();
        }else{
            // On the last page no request is made, but the footer is still closed at once so its
            // spinner stops.
            mRefreshControl.finishLoadmore(0);
        }
    }
    private void getData(){
        // The page size is fixed at 16; pageNum is the page requested and name is the filter.
        mModel.getFarmsByLikeName(pageNum, 16, name, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                List<BreedManagerBean> farmsBeans = GsonUtil.parseJsonArrayList(
                        GsonUtil.parseJsonGetNode(result,"list").getAsJsonArray(),BreedManagerBean.class);
                // Page 1 replaces the adapter data, whether it came from a refresh or a load-more;
                // later pages are appended.
                if (pageNum == 1) {
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    }
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    // setNewData is posted to run after this callback returns, on the UI thread
                    // via runOnUiThread, following the finished refresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(farmsBeans);
                                }
                            });
                        }
                    }, 0);

                } else {
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    mAdapter.addData(farmsBeans);
                }
                // pageNum moves on only after a success. After page 1 succeeds, for example, it is
                // 2 and the next load-more asks for page 2. A failed request leaves it unchanged,
                // so a retry asks for the same page.
                lastPage = GsonUtil.parseJsonGetNode(result,"lastPage").getAsBoolean();
                pageNum ++;
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // Only one indicator is closed: refresh takes priority over load-more.
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }else if(mRefreshControl.isLoading()){
                    mRefreshControl.finishLoadmore(0);
                }
                // Only a failed page-1 request empties the list; a failed load-more keeps the
                // pages already shown.
                if (pageNum == 1) {
                    mAdapter.setNewData(new ArrayList<>());
                }
                showToast("请求失败，"+"error:"+error);
            }
        });
    }

    private void getStock(){
        showWaitProgress("获取数据...");
        new ProductionCentreModelImp().getProductionTotalDataForGov(0L,0,new SuccessListener() {
            @Override
            public void onSuccess(String json) {
                hideWaitProgress();
                // Each element becomes "type:stock" text, with the type name from
                // MapConstants.getAnimalSecondType; code c with stock 120 gives that name plus
                // ":120".
                List<ProductTypeAndStock> list = GsonUtil.parseList(json,ProductTypeAndStock.class);
                List<String> stocks = new ArrayList<>();
                for(ProductTypeAndStock item:list){
                    int type = item.getAnimalCode();
                    int stock = item.getStock();
                    stocks.add(MapConstants.getAnimalSecondType(type)+":"+stock);
                }
                // Replaces the header contents only on success; a failure leaves whatever was
                // shown before.
                headListAdapter.setNewData(stocks);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("获取存栏数失败，"+"error:"+error);
            }
        });
    }

    /**
     * Binds each prepared "type:stock" string into one header cell after passing it through
     * MyTextUtil.checkText.
     */
    class HeadListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        HeadListAdapter(){
            super(R.layout.item_total_quantity);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.type_quantity, MyTextUtil.checkText(item));
        }
    }
    /**
     * The adapter is also its own row click listener; it reads the enclosing activity's intent to
     * choose what a tap does.
     */
    class FarmListAdapter extends BaseQuickAdapter<BreedManagerBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        FarmListAdapter(Context context) {
            super(R.layout.item_farm);
            mContext = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, BreedManagerBean item) {
            String name = item.getFarmsName();
            String owner = item.getLinkman();
            String mobile = item.getPhone();
            int stock = item.getStockScale();
            // Null name, owner or phone is shown as empty text rather than "null".
            helper.setText(R.id.item_farm_name, name == null ? "" : name);
            helper.setText(R.id.item_owner, owner == null ? "" : owner);
            helper.setText(R.id.item_mobile, mobile == null ? "" : mobile);
            helper.setText(R.id.item_stock, ""+stock);
            String village = item.getVillage();
            // A village header is shown only when this farm's village differs from the previous
            // farm's village. The first farm is compared with "", so it always gets one. Villages
            // A, A, B, for example, show headers on the first and third rows only. indexOf finds
            // the first equal item in the data.
            List<BreedManagerBean> farmsBeans = getData();
            int i = farmsBeans.indexOf(item);
            String lastVillage = "";
            if(i!=0){
                lastVillage = farmsBeans.get(i-1).getVillage();
            }
            // Every farm with a null village shows the "其它" header, even when the farm before it
            // also has none.
            if(village==null){
                helper.getView(R.id.group_container).setVisibility(View.VISIBLE);
                helper.setText(R.id.group,"其它");
            }else{
                if(village.equals(lastVillage)){
                    helper.getView(R.id.group_container).setVisibility(View.GONE);

                }else{
                    helper.getView(R.id.group_container).setVisibility(View.VISIBLE);
                    helper.setText(R.id.group,village);
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = getIntent();
            // A missing extra is treated as false, so plain launches never return a result.
            boolean choose = intent.hasExtra(FOR_CHOOSE)?intent.getBooleanExtra(FOR_CHOOSE,false):false;
            if(choose){
               Intent result = new Intent();
               // The farm is put as a Parcelable extra; the caller reads it back under FARM from
               // onActivityResult.
               result.putExtra(FARM,(Parcelable) adapter.getItem(position));
               setResult(Activity.RESULT_OK,result);
               finishActivity();
           }else{
               // When "order" is present, only the value 1 opens ArchiveGovActivity with the farm
               // id. Any other value makes the tap do nothing.
               if(intent.hasExtra("order")){
                   if(intent.getIntExtra("order",0)==1){
                       Intent intent1 = new Intent(mContext,ArchiveGovActivity.class);
                       intent1.putExtra("farmId",((BreedManagerBean)adapter.getItem(position)).getFarmsId());
                       startActivity(intent1);
                   }
               }else{
                   // Without "order" the tapped farm is handed to FarmDetailsActivity, which reads
                   // it from the FARMS_BEAN extra.
                   FarmDetailsActivity.actionStart(mContext,getData().get(position));
               }
           }
        }
    }
}
