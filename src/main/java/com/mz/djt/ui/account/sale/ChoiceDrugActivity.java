/*
 * Shows a list of drugs for the current enterprise, queried by the "drugName" intent extra, and
 * returns the tapped one to the caller. initView binds the views, sets up the adapter with empty
 * and header views, registers the activity for pull-to-refresh and load-more, and starts an
 * immediate refresh. Both gestures lead to getData. Its success callback replaces or appends the
 * adapter data and stops the animation; its failure callback stops the animation and shows a
 * toast. Tapping an item puts its ChoiceListBean in the result intent under "choiceListBean" with
 * RESULT_OK and closes the screen.
 */
package com.mz.djt.ui.account.sale;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.ChoiceListBean;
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

public class ChoiceDrugActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

  private Unbinder unbinder;
  private DrugKeepRecordModel drugKeepRecordModel;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refresh_control) SmartRefreshLayout refreshControl;

  private ChoiceDrugAdapter adapter;
  /**
   * onRefresh resets this to 1; while it is 1, a successful result replaces the list instead of
   * appending to it.
   */
  private int pageNum = 1;//当前页
  /**
   * Set only when a request returns no data. onLoadmore then closes the footer without querying
   * until the next refresh clears the flag.
   */
  private boolean isLastPage = false;


  @Override public void initView() {
    setChildTitle("选择药品");
    setLeftButtonBackground(R.drawable.back);
    setLeftButtonVisibility(View.VISIBLE);
    setLeftButton(view -> {
      finishActivity();
    });
    // Binding must come before the uses of recyclerView and refreshControl below, which are null
    // until bind assigns them.
    unbinder=ButterKnife.bind(this);
    drugKeepRecordModel=new DrugKeepRecordModelImpl();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter=new ChoiceDrugAdapter();
    LayoutInflater inflater = LayoutInflater.from(this);
    // With a null parent, the layout_* attributes on the root of view_empty are not applied, since
    // inflate has no parent to build layout params from.
    View emptyView = inflater.inflate(R.layout.view_empty,null) ;
    adapter.setEmptyView(emptyView);
    adapter.setHeaderView(inflater.inflate(R.layout.head_choice_drug_list,null));
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver,LinearLayoutManager.VERTICAL));
    refreshControl.setOnRefreshListener(this);
    refreshControl.setOnLoadmoreListener(this);
    // Calls onRefresh at once, so the first load needs no user gesture.
    refreshControl.autoRefresh(0);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding only ChoiceListBean items.
        ChoiceListBean listBean = (ChoiceListBean) adapter.getItem(position);
        Intent i = new Intent();
        i.putExtra("choiceListBean",listBean);
        setResult(RESULT_OK, i);
        finishActivity();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    pageNum = 1;
    isLastPage = false;
    getData();
  }

  @Override public void onLoadmore(RefreshLayout refreshLayout) {
    // With isLastPage set, the load-more animation closes after 300 ms and no request is sent.
    if (isLastPage) {
      refreshControl.finishLoadmore(300);
    } else {
      getData();
    }
  }

  private void getData() {
    // The query sends only the drug name extra and the enterprise id from ImApplication.
    drugKeepRecordModel.queryChoiceDrug(getIntent().getStringExtra("drugName"),
        ImApplication.getEnterpryInfo().getEnterpriseId(),
        new SuccessListener() {
          @Override public void onSuccess(String result) {
            Log.i("tester1", "result = " + result);
            // refreshControl is null once the activity has been unbound in onDestroy, so a late
            // response is ignored instead of throwing.
            if (refreshControl == null) {
              return;
            }
            // Null, "", " " and a result that trims to "[]" count as no data; any other string is
            // parsed as a JSON list of ChoiceListBean.
            if (result != null && !result.equals("") && !result.equals(" ")
                && !result.trim().equals("[]")) {
              List<ChoiceListBean> hbs = GsonUtil.parseList(result, ChoiceListBean.class);
              // On the first page the animation is stopped first, and setNewData is deferred
              // through a zero-delay Handler post and then runOnUiThread.
              if (pageNum == 1) {
                if (refreshControl.isRefreshing()) {
                  refreshControl.finishRefresh(0);
                } else if (refreshControl.isLoading()) {
                  refreshControl.finishLoadmore(0);
                }
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    ChoiceDrugActivity.this.runOnUiThread(new Runnable() {
                      @Override public void run() {
                        adapter.setNewData(hbs);
                      }
                    });
                  }
                }, 0);
              } else {
                adapter.addData(hbs);
                if (refreshControl.isLoading()) {
                  refreshControl.finishLoadmore(0);
                }
              }
            } else {
              // No data marks the list as exhausted, on both refresh and load more; a refresh that
              // gets no data leaves the adapter's previous items in place.
              isLastPage = true;
              if (refreshControl.isRefreshing()) {
                refreshControl.finishRefresh(0);
              } else if (refreshControl.isLoading()) {
                refreshControl.finishLoadmore(0);
              }
            }
          }
        }, new FailureListener() {
          @Override public void onError(String error) {
            if (refreshControl == null) {
              return;
            }
            if (refreshControl.isRefreshing()){
              // This finishRefresh uses the library's default delay, unlike the zero-delay calls
              // in the success path.
              refreshControl.finishRefresh();
            } else if (refreshControl.isLoading()) {
              refreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + error);
          }
        });
  }

  @Override public int getChildLayoutId() {
    return R.layout.base_list_layout;
  }
}
