/*
 * Lists the current farm's stable-exchange records page by page, with pull-to-refresh and
 * load-more. onRefresh resets pageNum to 1, and onLoadmore continues from the current page,
 * stopping once isLastPage is true. Both go through getExchangeList, which replaces the adapter
 * data for page 1 and appends later pages, then stores the server's lastPage flag and advances
 * pageNum. A reload is requested on creation and on every resume, so records added in
 * ExchangeStablesDetailsActivity appear after returning. ExchangeAdapter groups rows under date
 * headers and opens a record's details on tap.
 */
package com.mz.djt.ui.task.jcsz.stable;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.StableExchangeBean;
import com.mz.djt.model.StableExchangeModel;
import com.mz.djt.model.StableExchangeModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExchangeStablesListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private StableExchangeModel mModel;
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mExchangeList;
    private ExchangeAdapter mAdapter;
    /**
     * Taken from ImApplication.breedManagerBean on demand and looked up again on each request
     * while still null.
     */
    private BreedManagerBean mFarmsBean;

    /**
     * Next page to request, starting at 1. It is incremented after each successful response, so
     * after pages 1 and 2 load it holds 3.
     */
    private int pageNum = 1;
    /**
     * Set from the lastPage node of the latest response; once true, load-more requests are
     * skipped.
     */
    private boolean isLastPage = false;

    @Override
    public void initView() {
        setChildTitle("动物转舍");

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                // Opens the details screen without extras, which puts it in create mode.
                startActivity(ExchangeStablesDetailsActivity.class, null);
            }
        });
        mRefreshControl = (SmartRefreshLayout) findViewById(R.id.refresh_control);
        mExchangeList = (RecyclerView) findViewById(R.id.exchange_list);
        mModel = new StableExchangeModelImp();
        mAdapter = new ExchangeAdapter(this);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);

        mExchangeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mExchangeList.setHasFixedSize(true);
        mExchangeList.setAdapter(mAdapter);

        // Starts a refresh through the layout, which shows the header and calls onRefresh.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getExchangeList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getExchangeList();
        } else {
            // Closes the load-more footer at once when no page remains.
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the foreground, including after the
        // details screen closes.
        mRefreshControl.autoRefresh(0);
    }

    private void getExchangeList() {
        if (mFarmsBean == null) mFarmsBean = ImApplication.breedManagerBean;
        if (mFarmsBean != null) {
            showWaitProgress("获取数据...");
            mModel.getExchangeList(pageNum, mFarmsBean.getFarmsId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    hideWaitProgress();
                    // The response carries the page's records under list and the end flag under
                    // lastPage.
                    JsonArray array = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray();
                    final List<StableExchangeBean> list = GsonUtil.parseJsonArrayList(array, StableExchangeBean.class);

                    // Page 1 can be reached by a refresh or by a load-more issued before any page
                    // loaded, so whichever indicator is active is closed.
                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // setNewData is deferred to a later message on this Handler's looper and
                        // then run on the UI thread, after the indicator has been told to finish.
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
                        }, 0);
                    } else {
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // Later pages are appended to the rows already shown.
                        mAdapter.addData(list);
                    }
                    // pageNum advances after page 1 as well, so the next load-more asks for page
                    // 2.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    hideWaitProgress();

                    // On failure pageNum and isLastPage stay unchanged, so the next attempt asks
                    // for the same page.
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    } else if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                }
            });
        } else {
            showToast("获取养殖场信息失败");
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_exchange_stables_list;
    }

    /**
     * Binds each record to a row and shows a date header only where the date differs from the
     * previous row's date.
     */
    class ExchangeAdapter extends BaseQuickAdapter<StableExchangeBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        ExchangeAdapter(Context context) {
            super(R.layout.item_exchange_stables_list);
            setOnItemClickListener(this);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, StableExchangeBean item) {
            holder.setText(R.id.item_from_stable, item.getFromStableName());
            holder.setText(R.id.item_to_stable, item.getToStableName());
            holder.setText(R.id.item_quantity, "" + item.getQuantity());

            // 如果本条记录与上一条记录日期相同，则不显示标头，反之显示标头
            String date = DateUtil.getYYYY_MM_DD(item.getDate());
            // The position is found by searching the data list for the item, so a result of -1
            // means the first row, which has no previous date and always shows its header.
            // Example: dates D, D, E show headers on rows 0 and 2 only.
            int prev = getData().indexOf(item) - 1;
            String prevDate = prev >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";

            if (prevDate.equals(date)) {
                holder.getView(R.id.group_container).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.group_container).setVisibility(View.VISIBLE);
                holder.setText(R.id.group, date);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter data directly; passing the record's id makes the
            // details screen open read-only.
            StableExchangeBean bean = (StableExchangeBean) adapter.getData().get(position);
            ExchangeStablesDetailsActivity.actionStart(mContext, bean.getId());
        }
    }
}
