/*
 * Sets up an inspection-archive list screen with a title bar, header, empty view and dividers, and
 * fills it from a background thread with integer rows. initView builds the views and calls
 * autoRefresh. A worker thread then sleeps one second, builds a list of 0 to 99 integers, and on
 * the UI thread sets it on ShowDuchaGovAdapter and closes the refresh spinner. onRefresh resets
 * pageNum and calls getData, whose body is empty, and onLoadmore has an empty body.
 */
package com.mz.djt.ui.druggovqual;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShowDuchaActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private int pageNum;
    private ShowDuchaGovAdapter adapter;
    private Unbinder mUnibnder;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }


    @Override
    public void initView() {
        setChildTitle("督查档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mRefreshControl = findViewById(R.id.refresh_control);
        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowDuchaGovAdapter();

        LayoutInflater inflater = LayoutInflater.from(this);
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty,null));
        View headerView = inflater.inflate(R.layout.head_show_ducha,null);
        adapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.autoRefresh(0);

        // Fills the list with a random number of dummy rows after a short delay
        new Thread(()->{
            try {
                Thread.sleep(1000);
                List<Integer> list = new ArrayList<>();
                // Math.random() is in [0, 1), so size ranges from 0 to 99. Example: 0.537 gives
                // 53.7, which truncates to 53 rows holding 0 to 52. A size of 0 leaves the empty
                // view showing.
                Double temp = Math.random()*100;
                int size = temp.intValue();
                for(int i = 0;i < size;i++){
                    list.add(i);
                }
                // The adapter and refresh layout are changed only on the UI thread, since the
                // worker thread must not touch views.
                runOnUiThread(()->{
                    adapter.setNewData(list);
                    mRefreshControl.finishRefresh(0);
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
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind is called only when a binder reference is present.
        if(mUnibnder != null){
            mUnibnder.unbind();
        }
    }

    private void getData() {
    }
}
