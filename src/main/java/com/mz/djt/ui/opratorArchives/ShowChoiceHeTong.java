/*
 * Lets the user pick a contract from the enterprise's drug keep records in a paged,
 * pull-to-refresh list. Tapping a row returns that record's number and enterprise full name to the
 * caller as a RESULT_OK intent and closes the screen. A refresh resets pageNum to 1, and loading
 * more reuses the current pageNum; both go through getData, which queries the model for the
 * logged-in enterprise. On success the "list" node either replaces the adapter data (page 1) or is
 * appended, and then lastPage and pageNum are updated for the next load.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugKeepRecordBean;
import com.mz.djt.model.DrugKeepRecordModel;
import com.mz.djt.model.DrugKeepRecordModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ShowChoiceHeTong extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;

    private Unbinder unbinder;
    private ShowDrugRecordAdapter adapter;

    private DrugKeepRecordModel drugKeepRecordModel;

    /**
     * The next page to request: it starts at 1, is reset by a refresh and is advanced only after a
     * response that has a list. Example: the first refresh loads page 1 and leaves pageNum at 2,
     * so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Copied from the lastPage flag of each response that has a list; while it is true, onLoadmore
     * sends no request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView() {
        setChildTitle("选择合同");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        unbinder = ButterKnife.bind(this);
        drugKeepRecordModel = new DrugKeepRecordModelImpl();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowDrugRecordAdapter();
        LayoutInflater inflater = LayoutInflater.from(this);
        View empty = inflater.inflate(R.layout.view_empty, null);
        // The adapter shows the empty view while it has no data rows; the header stays above the
        // records.
        adapter.setEmptyView(empty);
        View head = inflater.inflate(R.layout.head_drug_record_list, null);
        adapter.setHeaderView(head);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // autoRefresh(0) triggers onRefresh at once, so the first page loads as soon as the screen
        // opens.
        refreshControl.autoRefresh(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DrugKeepRecordBean drugKeepRecordBean = (DrugKeepRecordBean) adapter.getItem(position);
                Intent intent = new Intent();
                // The caller receives the record's number and enterprise full name under the keys
                // "number" and "name".
                intent.putExtra("number", drugKeepRecordBean.getNumber());
                intent.putExtra("name", drugKeepRecordBean.getEnterpriseFullName());
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is set in initView, so this check covers a destroy before initView has run;
        // unbinding clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //主题业务逻辑
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With no more pages, the loading indicator is still closed, after 300 ms, so the footer
        // does not keep spinning.
        if (isLastPage) {
            refreshControl.finishLoadmore(300);
            return;
        } else {
            getData();
        }
    }

    private void getData() {
        drugKeepRecordModel.queryDrugKeepRecord(pageNum, ImApplication.getEnterpryInfo().getEnterpriseId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                // A response without a "list" node changes no data. pageNum stays the same and only
                // the active indicator is closed.
                if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                    List<DrugKeepRecordBean> hbs = GsonUtil.parseList(
                            GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), DrugKeepRecordBean.class);
                    // Page 1 covers both a pull refresh and the automatic first refresh, and
                    // whichever indicator is active is closed first.
                    if (pageNum == 1) {
                        if (refreshControl.isRefreshing()) {
                            refreshControl.finishRefresh(0);
                        } else if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                        // The new list is applied in a message posted with no delay, after the
                        // indicator has been told to close, rather than inline.
                        new Handler().postDelayed(new Runnable() {

                            @Override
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
                        // Later pages are appended to the rows already shown.
                        adapter.addData(hbs);
                        if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    // A failure never reaches this line, so a retry after an error requests the
                    // same page again.
                    pageNum++;
                } else if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh(0);
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // On failure, whichever indicator is running is closed and the error text is shown
                // in a toast; pageNum and isLastPage keep their values.
                if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh();
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }
                showToast("请求失败: " + error);
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }


}
