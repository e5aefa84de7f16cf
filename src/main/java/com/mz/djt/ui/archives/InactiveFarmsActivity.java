/*
 * Lists farms without recent records in a paged, pull-to-refresh list filtered by area. initView
 * binds the views, sets the title from the user's level, attaches InactiveFarmsAdapter, triggers
 * the first refresh and then loads the areas into a spinner. A refresh resets pageNum to 1 so
 * getData replaces the list, and load-more appends the next page until the response reports the
 * last one. Choosing an area stores selectedArea and refreshes again, and callbacks that check
 * mUnbinder return early once onDestroy has cleared it.
 */
package com.mz.djt.ui.archives;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.InactiveFarm;
import com.mz.djt.model.InactiveFarmModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.data.bean.Area;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InactiveFarmsActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    @BindView(R.id.spinner_area_choose)
    AppCompatSpinner spinnerAreaChoose;
    @BindView(R.id.filter_container)
    LinearLayout filterContainer;

    /**
     * Also works as an alive flag: non-null from initView until onDestroy, and the getData
     * callbacks and the getArea success callback return early when it is null.
     */
    private Unbinder mUnbinder;
    private InactiveFarmModel mModel;
    private InactiveFarmsAdapter mAdapter;
    private List<Area> mAreaList;

    /**
     * null means all areas, matching spinner position 0.
     */
    private Area selectedArea;
    /**
     * Page to request next; set to 1 by a refresh and incremented after each page that contains a
     * list.
     */
    private int pageNum = 1;
    private boolean isLastPage;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_inactive_farms;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // Default title, replaced by initTitle for users of level 2 or 3.
        setChildTitle("河南省");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());


        mModel = new InactiveFarmModel();
        initTitle();
        initRecyclerView();
        // autoRefresh starts a refresh, which calls onRefresh and loads page 1.
        refreshControl.autoRefresh();
        getArea();

    }

    private void initTitle() {
        GovUserInfoBean govUserInfo = ImApplication.govUserInfoBean;
        // A null level counts as 0, so the default title stays.
        int userLevel = govUserInfo.getUserLevel() == null ? 0 : govUserInfo.getUserLevel();
        if (userLevel == 2) {
            setChildTitle(govUserInfo.getCity());
        } else if (userLevel == 3) {
            setChildTitle(govUserInfo.getCounty());
        }
    }


    private void initRecyclerView() {
        mAdapter = new InactiveFarmsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the last page has arrived, load-more only ends the loading indicator and sends no
        // request.
        if (isLastPage) {
            refreshLayout.finishLoadmore();
        } else {
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getData replace the list instead of appending to it.
        pageNum = 1;
        getData();
    }


    private void getData() {
        mModel.getInactiveFarms(selectedArea, pageNum, response -> {
            if (mUnbinder == null) {
                return;
            }
            // Both indicators are finished because the same request serves refresh and load-more.
            refreshControl.finishLoadmore();
            refreshControl.finishRefresh();
            JsonElement list = GsonUtil.parseJsonGetNode(response, "list");
            // A missing or JSON-null list clears the adapter and returns before pageNum and
            // isLastPage change.
            if (list == null || list instanceof JsonNull) {
                mAdapter.setNewData(null);
                return;
            }
            List<InactiveFarm> farmList = GsonUtil.parseList(list.toString(), InactiveFarm.class);
            // After a refresh pageNum is 1, so the result replaces the data and pageNum becomes 2;
            // the next load-more asks for page 2 and appends.
            if (pageNum == 1) {
                mAdapter.setNewData(farmList);
            } else {
                mAdapter.addData(farmList);
            }
            pageNum++;
            // Read from the response's lastPage flag; onLoadmore uses it to decide whether to ask
            // for more.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
        }, error -> {
            if (mUnbinder == null) {
                return;
            }
            refreshControl.finishLoadmore();
            refreshControl.finishRefresh();
            showToast(error);
        });
    }


    private void getArea() {
        mModel.getAreaByUserId(response -> {
            if (mUnbinder == null) {
                return;
            }
            mAreaList = GsonUtil.parseList(response, Area.class);
            // One slot longer than the area list because index 0 holds the all-areas entry;
            // spinner position p maps to mAreaList index p - 1, so areas [A, B] give [全部, A, B]
            // and position 2 selects B.
            String[] list = new String[mAreaList.size() + 1];
            list[0] = "全部";
            for (int i = 0; i < mAreaList.size(); i++) {
                list[i + 1] = mAreaList.get(i).getLabel();
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
            spinnerAreaChoose.setAdapter(spinnerAdapter);
            spinnerAreaChoose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        selectedArea = null;
                    } else {
                        selectedArea = mAreaList.get(position - 1);

                    }
                    //重置状态
                    refreshControl.autoRefresh();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }, error -> showToast(error));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, so the reference is cleared after the first call; the
        // null value also makes pending callbacks return.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
