/*
 * Shows the enterprise's drug stock as a paged, pull-to-refresh list that can be narrowed through
 * a filter screen. Pull-down, load-more and a returned filter all go through getData. getData asks
 * DrugStockModel for page pageNum of the current type, producer and drug name. It replaces the
 * adapter's rows for page 1 and appends them otherwise. pageNum and isLastPage are shared by all
 * three paths and change only on successful replies.
 */
package com.mz.djt.ui.account.store;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;
import com.mz.djt.model.DrugStockModel;
import com.mz.djt.model.DrugStockModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StoreListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The next page to request. It is reset to 1 before a fresh load and raised by one after each
     * reply that carries a list.
     */
    private int pageNum = 1;
    /**
     * Taken from the latest reply's lastPage flag; while it is true, load-more sends no request.
     */
    private boolean isLastPage = false;
    /**
     * Changes with each new filter; replies to requests made under an earlier filter are dropped.
     */
    private int queryGeneration = 0;

    private StoreAdapter adapter;
    private DrugStockModel drugStockModel;
    private Unbinder mUnibnder;

    private int type;   //查询类型，默认 3
    private String producer;    //生产厂商名称
    private String drugsName;    //药品名称




    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        mUnibnder = ButterKnife.bind(this);
        drugStockModel = new DrugStockModelImpl();
        setChildTitle("药品库存");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        

        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.filter);
        // The filter screen answers through onActivityResult with request code 666.
        setRightButton(view -> {
            Intent intent = new Intent(StoreListActivity.this, SearchStoreListActivity.class);
            startActivityForResult(intent, 666);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_operator_store_list, null));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts the first load at once by going through onRefresh.
        mRefreshControl.autoRefresh(0);

        type = 3;
        producer = null;
        drugsName = null;

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down keeps the current filter and restarts from page 1 without changing
        // queryGeneration.
        pageNum = 1;
        getData(type, producer, drugsName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            // Missing extras give null names and type 3, the same as the unfiltered query.
            producer = data.getStringExtra("cpName");
            drugsName = data.getStringExtra("drugName");
            type = data.getIntExtra("searchType", 3);
            pageNum = 1;
            // Any reply still in flight for the old filter is now dropped in getData.
            queryGeneration++;
            // getData is called directly, with no refresh spinner, so the reply replaces the rows
            // and there is no spinner to close.
            getData(type, producer, drugsName);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isLastPage) {
            // No request is sent; the spinner just closes after 300 ms.
            mRefreshControl.finishLoadmore(300);
        } else {
            getData(type, producer, drugsName);
        }
    }


    private void getData(int type, String producer, String drugsName) {
        // Records which filter this request was made under, so onSuccess can tell whether the
        // filter changed while it waited.
        final int generation = queryGeneration;

        drugStockModel.queryStockList(pageNum, type, ImApplication.getEnterpryInfo().getEnterpriseId(), producer, drugsName, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devuser", "result = " + result);
                // After onDestroy unbinds the views this field is null, so a late reply is
                // ignored.
                if (mRefreshControl == null) {
                    return;
                }
                // A stale reply changes neither the rows nor pageNum; it only closes a load-more
                // spinner that may still be open.
                if (generation != queryGeneration) {
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    return;
                }
                // A response without "list" leaves the data and pageNum as they are and only
                // closes the open spinner.
                if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                    List<DrugStockBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), DrugStockBean.class);
                    // For example, after a refresh pageNum is 1, so the reply sets the rows and
                    // pageNum becomes 2. The next load-more then fetches page 2 and appends it.
                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }

                        // new Handler() binds to the calling thread's Looper, so the rows are
                        // swapped in a later message, after the spinner has been told to finish.
                        // runOnUiThread keeps the adapter change on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setNewData(hbs);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        adapter.addData(hbs);
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }

                    // lastPage is read before pageNum is raised, so once the final page arrives
                    // onLoadmore stops requesting.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum += 1;
                } else if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                if (mRefreshControl == null) {
                    return;
                }

                // Whichever spinner is open is closed. pageNum and isLastPage stay as they were,
                // so the next load-more asks for the same page again.
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh();
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                showToast("请求失败: " + errorMsg);
            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnibnder != null) {
            // Unbinding nulls the view fields, so later replies stop at the null check on
            // mRefreshControl.
            mUnibnder.unbind();
        }
    }
}
