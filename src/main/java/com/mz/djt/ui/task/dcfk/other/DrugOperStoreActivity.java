/*
 * A drug stock screen with a search field, a header row and a refreshable list, whose views are
 * bound by ButterKnife in initView and unbound in onDestroy. At startup it triggers a refresh; a
 * background thread waits one second, builds a list of integers and hands it to the adapter on the
 * UI thread, which also ends the refresh. onRefresh resets pageNum and calls getData.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DrugOperStoreActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {


    private DrugStoreAdapter adapter;
    /**
     * Returned by ButterKnife.bind and released in onDestroy, which sets the bound view fields
     * back to null.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.filter)
    EditText filter;
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.farm_list)
    RecyclerView farmList;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    private int pageNum;


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_drug_store_list;
    }


    @Override
    public void initView() {
        // Must run before any use of filter, searchButton, farmList or refreshControl, since
        // binding is what assigns them.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("药品库存");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> {
            finishActivity();
        });


        farmList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrugStoreAdapter();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The empty view is shown when the adapter holds no data rows.
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        // Column header row placed above the list items.
        adapter.setHeaderView(inflater.inflate(R.layout.head_drug_operator_store_list, null));


        farmList.setAdapter(adapter);
        farmList.setHasFixedSize(true);

        farmList.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);


        refreshControl.autoRefresh(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {


            }
        });


        // Fills the list with placeholder items after a short delay
        new Thread(() -> {
            try {
                // Runs off the UI thread, so sleeping here does not block the screen.
                Thread.sleep(1000);
                List<Object> data = new ArrayList<Object>();
                // Math.random() * 100 lies in [0, 100) and intValue truncates it, so num ranges
                // from 0 to 99; with 0 the list stays empty and the empty view shows.
                int num = Double.valueOf(Math.random() * 100).intValue();

                for (int index = 0; index < num; index++) {
                    // Each item is simply its index, for example 0, 1, 2 when num is 3.
                    data.add(index);
                }

                runOnUiThread(() -> {
                    // After onDestroy has unbound the views, refreshControl is null, so the update
                    // is skipped when the activity closes before the thread finishes.
                    if (refreshControl == null) {
                        return;
                    }
                    adapter.setNewData(data);
                    // Ends the refresh that autoRefresh(0) started in initView.
                    refreshControl.finishRefresh(0);
                });


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }).start();


    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy clears the view fields that the background thread
        // checks.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    private void getData() {


    }


}
