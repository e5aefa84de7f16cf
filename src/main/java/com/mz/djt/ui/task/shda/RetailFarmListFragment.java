/*
 * Shows a paged, searchable list of retail farms plus a side drawer of stock and immunization
 * totals, reading rows from the local LitePal database in offline mode and from RetailModel
 * otherwise. A pull-to-refresh, a search or a RETAIL_FARM_LIST_REFRESH event ends in onRefresh,
 * which resets pageNum to 1 and calls getRetailFarmList and getTotalData; load-more calls
 * getRetailFarmList again with the advanced pageNum unless isLastPage is set. pageNum, isLastPage
 * and name are state shared across these calls, and the inner adapter opens account screens or
 * toggles a farm's enabled status per row.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailModel;
import com.mz.djt.model.RetailModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.shda.account.NewRetailFarmAccountActivity;
import com.mz.djt.ui.task.shda.account.RetailFarmAccountActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Implements both refresh callbacks itself, so the SmartRefreshLayout drives all paging through
 * onRefresh and onLoadmore.
 */
public class RetailFarmListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * The seven immunization total views are filled by RetailFarmListFragment_ViewBinding and
     * nulled again on unbind; getTotalData checks immunePig for null before writing to any of
     * them.
     */
    @BindView(R.id.immune_pig)
    TextView immunePig;
    @BindView(R.id.immune_cow)
    TextView immuneCow;
    @BindView(R.id.immune_sheep)
    TextView immuneSheep;
    @BindView(R.id.immune_chicken)
    TextView immuneChicken;
    @BindView(R.id.immune_duck)
    TextView immuneDuck;
    @BindView(R.id.immune_goose)
    TextView immuneGoose;
    @BindView(R.id.immune_other)
    TextView immuneOther;
    Unbinder unbinder;
    /**
     * Holds the ButterKnife binding from initView; it is set to null after unbinding so
     * onDestroyView and onDestroy don't unbind twice.
     */
    private Unbinder mUnbinder;
    private static final int CREATE_NEW_DATE = 110;
    private EditText mNameEditor;
    private ImageButton mSearchButton;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshControl;
    private RetailFarmListAdapter mAdapter;
    /**
     * 1-based page to fetch next; each successful load increments it, so after page 1 loads it is
     * 2 and load-more asks for page 2. Offline it also sets the row offset, e.g. page 3 skips (3 -
     * 1) * 16 = 32 rows.
     */
    private int pageNum = 1;
    /**
     * Set only from the server's lastPage field; offline loads leave it unchanged.
     */
    private boolean isLastPage = false;
    private RetailModel mModel;
    private int status = 0;
    /**
     * Search text, copied from the editor only when the search button is pressed; empty means no
     * linkman filter offline, and it is sent unchanged to the server online.
     */
    private String name = "";
    private int villageId = 0;

    /**
     * Toggles the start drawer, and does nothing before initView has found drawerLayout.
     */
    public void openDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }


    private ActionBarDrawerToggle drawerbar;
    private DrawerLayout drawerLayout;
    private TextView pigStockView;
    private TextView cowStockView;
    private TextView sheepStockView;
    private TextView chickenStockView;
    private TextView duckStockView;
    private TextView gooseStockView;
    private TextView otherStockView;

    /**
     * Installs a drawer toggle whose open callback reloads the stock and immunization totals, so
     * the drawer shows fresh numbers each time it opens.
     */
    private void initEvent() {
        drawerbar = new ActionBarDrawerToggle(getBaseActivity(), drawerLayout, R.mipmap.icon, R.string.adorn_sign,
                R.string.adorn_sign) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getTotalData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerbar);
    }

    /**
     * Binds views, registers for EventBus events, sets up the list adapter and starts the first
     * refresh.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, rootView);
        // Registering here is what lets refreshCall receive list-refresh events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mNameEditor = rootView.findViewById(R.id.filter);
        mSearchButton = rootView.findViewById(R.id.search_button);


        mRecyclerView = rootView.findViewById(R.id.retail_farm_list);
        mRefreshControl = rootView.findViewById(R.id.refresh_control);
        drawerLayout = rootView.findViewById(R.id.drawer);
        pigStockView = rootView.findViewById(R.id.stock_pig);
        cowStockView = rootView.findViewById(R.id.stock_cow);
        sheepStockView = rootView.findViewById(R.id.stock_sheep);
        chickenStockView = rootView.findViewById(R.id.stock_chicken);
        duckStockView = rootView.findViewById(R.id.stock_duck);
        gooseStockView = rootView.findViewById(R.id.stock_goose);
        otherStockView = rootView.findViewById(R.id.stock_other);

        mModel = new RetailModelImp();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new RetailFarmListAdapter();
        // The empty view is shown whenever the adapter holds no rows, for example after a search
        // that matches nothing.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        mRecyclerView.setAdapter(mAdapter);


        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // 00 is an octal literal equal to 0, so the refresh starts with no delay and triggers
        // onRefresh, which loads page 1 and the totals.
        mRefreshControl.autoRefresh(00);
        mSearchButton.setOnClickListener(v -> {
            name = mNameEditor.getText().toString();
            // Offline search loads the first page of local rows filtered by linkman; online search
            // keeps the text in name and restarts at page 1.
            if (ImApplication.offlineMode) {
                // Setting pageNum to 2 makes the next load-more use offset 16 with the same name
                // filter in getRetailFarmList.
                List<RetailsFarmListItemBean> list = DataSupport.where("linkman like ?", "%" + name + "%").order("id desc").limit(16).find(RetailsFarmListItemBean.class);
                mAdapter.setNewData(list);
                pageNum = 2;
            } else {
                if (mRefreshControl != null) {
                    // Online search goes through onRefresh, which resets pageNum to 1 before
                    // asking the server with the new name.
                    mRefreshControl.autoRefresh(0);
                }
            }
        });
        // Returning true for Enter consumes that key, so it neither inserts a newline nor starts a
        // search; every other key is passed on.
        mNameEditor.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * MAIN delivers the event on the UI thread, which autoRefresh needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCall(MessageEvent message) {
        // Only what == RETAIL_FARM_LIST_REFRESH reloads the list; any other event is ignored.
        if (message.what == EventTag.RETAIL_FARM_LIST_REFRESH) {
            mRefreshControl.autoRefresh(0);
        }
    }

    /**
     * Unregisters from EventBus to match the register call in initView; the null check covers
     * onDestroyView having already released the binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    /**
     * Reloads the list by starting a pull-to-refresh.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
        getStock();
    }


    /**
     * The null check covers calls made before initView has found the refresh layout.
     */
    @Override
    public void refresh() {
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }


    /**
     * Resetting pageNum to 1 makes getRetailFarmList replace the adapter data instead of appending
     * to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
        getTotalData();

    }

    /**
     * Once the server has reported the last page, the load-more spinner is stopped at once without
     * a request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }


    private void getData() {
        getRetailFarmList();
    }

    /*  获取零售户列表  */
    private void getRetailFarmList() {
        // Offline reads 16 rows per page, newest id first, filtered by linkman only when name is
        // non-empty; e.g. pageNum 2 gives offset 16.
        if (ImApplication.offlineMode) {
            List<RetailsFarmListItemBean> list = (name.isEmpty() ? DataSupport.order("id desc") : DataSupport.where("linkman like ?", "%" + name + "%").order("id desc")).limit(16).offset((pageNum - 1) * 16).find(RetailsFarmListItemBean.class);
            // The query is synchronous, so both spinners are stopped right away, since either a
            // refresh or a load-more may have started this call.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }

            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                // Page 1 replaces the adapter data in a posted task that runs only while the
                // fragment still has an activity; later pages are appended directly.
                new Handler().postDelayed(() -> { if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    mAdapter.setNewData(list);
                }); }, 0);
            } else {
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // Advances to the next page after each offline query, whatever the row count.
            pageNum++;
        } else {
            // Asks the model for page pageNum with 16 rows and the current name; the success
            // callback parses the response's list node.
            mModel.getRetailFarmList(pageNum, 16, name, result -> {
                JsonElement listElement = GsonUtil.parseJsonGetNode(result, "list");
                // A response without a list node stops both spinners and leaves pageNum,
                // isLastPage and the adapter untouched.
                if (listElement == null) {
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    }
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    return;
                }
                List<RetailsFarmListItemBean> list = GsonUtil.parseJsonArrayList(listElement.getAsJsonArray(), RetailsFarmListItemBean.class);
                // On page 1 only one spinner is stopped: the refresh one if it is active,
                // otherwise the load-more one.
                if (pageNum == 1) {
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    } else if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    new Handler().postDelayed(() -> { if (getActivity() != null) getActivity().runOnUiThread(() -> {
                        mAdapter.setNewData(list);
                    }); }, 0);
                } else {
                    mAdapter.addData(list);
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }

                }
                // The response's lastPage flag decides whether onLoadmore will request again;
                // pageNum then advances so the next load asks for the following page.
                isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                pageNum++;
            }, error -> {
                // The error path shows a toast and stops any spinner without advancing pageNum, so
                // a retry asks for the same page; the message depends on offlineMode as read when
                // the error arrives.
                if (!ImApplication.offlineMode)
                    getBaseActivity().showToast("数据获取失败,error:" + error);
                else
                    getBaseActivity().showToast("当前无网络，加载缓存数据");
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            });
        }
    }

    /*  获取头部存栏，免疫总量  */
    private void getTotalData() {
        mModel.getRetailTotalQuantity(result -> {
            if (result != null) {
                final RetailTotalData stockData = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "cunlan").toString(), RetailTotalData.class);
                final RetailTotalData immuneData = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "mianyi").toString(), RetailTotalData.class);
                // The update runs only if the fragment still has an activity and immunePig is
                // non-null, meaning the binding is still in place; each group of seven views is
                // skipped if its node parsed to null.
                new Handler().postDelayed(() -> { if (getActivity() != null && immunePig != null) getActivity().runOnUiThread(() -> {
                    if (stockData != null) {
                        // Concatenating with an empty string turns the count into its decimal
                        // text, e.g. 12 becomes 12 as text; passing the int to setText directly
                        // would treat it as a resource id.
                        pigStockView.setText("" + stockData.getPig());
                        cowStockView.setText("" + stockData.getOx());
                        sheepStockView.setText("" + stockData.getSheep());
                        chickenStockView.setText("" + stockData.getChicken());
                        duckStockView.setText("" + stockData.getDuck());
                        gooseStockView.setText("" + stockData.getGoose());
                        otherStockView.setText("" + stockData.getOther());
                    }
                    if (immuneData != null) {
                        immunePig.setText("" + immuneData.getPig());
                        immuneCow.setText("" + immuneData.getOx());
                        immuneSheep.setText("" + immuneData.getSheep());
                        immuneChicken.setText("" + immuneData.getChicken());
                        immuneDuck.setText("" + immuneData.getDuck());
                        immuneGoose.setText("" + immuneData.getGoose());
                        immuneOther.setText("" + immuneData.getOther());
                    }
                }); }, 0);
            }
        }, error -> {
            // Errors are shown only outside offline mode; offline, the totals keep their previous
            // text.
            if (!ImApplication.offlineMode) {
                getBaseActivity().showToast("数据获取失败,error:" + error);
            }
        });
    }

    /**
     * Binds each RetailsFarmListItemBean to item_retail_farm_list and handles its own row clicks,
     * which open RetailFarmAccountActivity with the row's bean as the retailFarmBean extra.
     */
    class RetailFarmListAdapter extends BaseQuickAdapter<RetailsFarmListItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        RetailFarmListAdapter() {
            super(R.layout.item_retail_farm_list);
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final RetailsFarmListItemBean item) {
            // The row number is the adapter position plus 1, e.g. position 0 shows 1 and three
            // spaces before the linkman.
            helper.setText(R.id.owner, (helper.getAdapterPosition() + 1) + "   " + item.getLinkman())
                    .setText(R.id.phone, item.getPhone())
            ;
            // Status 1 shows black enabled text and status 2 red disabled text; any other value
            // leaves the text and color as the view last had them.
            if (item.getStatus() == 1) {
                helper.setText(R.id.retail_enable_text, "已启用");
                ((TextView) helper.getView(R.id.retail_enable_text)).setTextColor(Color.BLACK);
            } else if (item.getStatus() == 2) {
                helper.setText(R.id.retail_enable_text, "停用");
                ((TextView) helper.getView(R.id.retail_enable_text)).setTextColor(Color.RED);
            }
            ImageView has_immuni = helper.getView(R.id.has_immune);
            // Immune 0 selects the no-immunization icon; any other value selects the
            // has-immunization icon.
            if (item.getImmune() == 0) {
                has_immuni.setImageDrawable(getResources().getDrawable(R.drawable.retail_no_immi));
            } else {
                has_immuni.setImageDrawable(getResources().getDrawable(R.drawable.retail_has_immi));
            }
            // Tapping the phone number opens NewRetailFarmAccountActivity with the item itself as
            // the retailFarmId extra, separate from the row click.
            helper.getView(R.id.phone).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewRetailFarmAccountActivity.class);
                intent.putExtra("retailFarmId", item);
                startActivity(intent);
            });
            final TextView retail_enable_text = helper.getView(R.id.retail_enable_text);


            // Tapping the status text requests the opposite status, 1 to 2 or 2 to 1, with the
            // position read at tap time; other status values do nothing.
            retail_enable_text.setOnClickListener(v -> {

                if (item.getStatus() == 1) {
                    updateFarmStatus(2, item.getFarmsId(), helper.getAdapterPosition(), item);

                } else if (item.getStatus() == 2) {
                    updateFarmStatus(1, item.getFarmsId(), helper.getAdapterPosition(), item);

                }

            });


        }

        /**
         * On success the item's status is changed in place and only that row is rebound, so its
         * text and color flip without reloading the list; on failure the error is shown and the
         * item stays unchanged.
         */
        private void updateFarmStatus(int status, long farmsId, final int adapterPosition, final RetailsFarmListItemBean item) {

            mModel.updateFarmStatus(status, farmsId, result -> {
                getBaseActivity().showToast("修改成功");
                item.setStatus(status);
                notifyItemChanged(adapterPosition, item);
            }, error -> {
                getBaseActivity().showToast(error);
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, RetailFarmAccountActivity.class);
            intent.putExtra("retailFarmBean", (RetailsFarmListItemBean) adapter.getItem(position));
            startActivity(intent);
        }
    }

    private void getStock() {

    }

    /**
     * One set of seven per-species counts, filled by Gson from either the cunlan or the mianyi
     * node by field name; ox feeds the cow views.
     */
    public class RetailTotalData {

        private int chicken;
        private int duck;
        private int goose;
        private int other;
        private int ox;
        private int pig;
        private int sheep;

        public int getChicken() {
            return chicken;
        }

        public void setChicken(int chicken) {
            this.chicken = chicken;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }

        public int getDuck() {
            return duck;
        }

        public void setDuck(int duck) {
            this.duck = duck;
        }

        public int getGoose() {
            return goose;
        }

        public void setGoose(int goose) {
            this.goose = goose;
        }

        public int getOx() {
            return ox;
        }

        public void setOx(int ox) {
            this.ox = ox;
        }

        public int getSheep() {
            return sheep;
        }

        public void setSheep(int sheep) {
            this.sheep = sheep;
        }

        public int getPig() {
            return pig;
        }

        public void setPig(int pig) {
            this.pig = pig;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_retail_farm_list;
    }

    /**
     * Releases the binding when the view goes away, which nulls the immunization views; pending
     * getTotalData updates then skip because immunePig is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
