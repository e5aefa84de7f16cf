/*
 * Lists feed usage records for government users page by page, requesting them through the hosting
 * ProductionListGovActivity's model with date, farm and breed filters. Refreshes come from a pull
 * gesture, from lazyLoad or from a govBreedFileFilter broadcast that updates the filters; each
 * refresh restarts at page 1 and replaces the list, while load-more appends the next page. Records
 * are grouped under a day heading by comparing each one with the record before it. Tapping a row
 * opens it in AddFeedActivity.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.gov;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddFeedActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

public class FeedRecordGovFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener{

  /**
   * Cast from the host activity in initView; requests go through its getModel(), so the fragment
   * only works inside ProductionListGovActivity.
   */
  private ProductionListGovActivity mActivity;

  private SmartRefreshLayout mRefreshControl;
  private RecyclerView mRecyclerView;
  private FeedRecordAdapter mAdapter;

  /**
   * Next page to request; 1 after a refresh, raised by one after every response that carried a
   * list array.
   */
  private int pageNum = 1;
  /**
   * Mirrors the server's lastPage flag and stops further load-more requests once true.
   */
  private boolean isLastPage = false;

  /**
   * Request filters, all 0 by default; farmId may come from the fragment arguments and any of them
   * from a filter broadcast.
   */
  private long fromDate;
  private long toDate;
  private long farmId;
  private int breedSecondType;

  @Override
  public int getLayoutId() {
    return R.layout.base_list_layout;
  }

  @Override
  public void initView(View rootView, Bundle savedInstanceState) {
    mRefreshControl = rootView.findViewById(R.id.refresh_control);
    mRecyclerView = rootView.findViewById(R.id.recycler_view);

    mAdapter = new FeedRecordAdapter();
    mActivity = (ProductionListGovActivity) getActivity();

    Bundle bundle = getArguments();
    if (bundle != null) {
      farmId = bundle.getLong("farmId", 0);
    }

    mRefreshControl.setOnRefreshListener(this);
    mRefreshControl.setOnLoadmoreListener(this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

    View header = LayoutInflater.from(getContext()).inflate(R.layout.head_feed_record_gov, null);
    mAdapter.setHeaderView(header);
    View view2= LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
    mAdapter.setEmptyView(view2);

    // Takes filter results as a JSON string; absent keys leave the current filter untouched, and
    // the refresh that follows reloads from page 1.
    BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent data) {
        if (data.hasExtra("result")) {
          String result = data.getStringExtra("result");
          if (result != null) {
            JsonElement fromDate = GsonUtil.parseJsonGetNode(result, "fromDate");
            JsonElement toDate = GsonUtil.parseJsonGetNode(result, "toDate");
            JsonElement farmId = GsonUtil.parseJsonGetNode(result, "farmId");
            JsonElement animalSecondType = GsonUtil.parseJsonGetNode(result, "animalSecondType");
            if (fromDate != null) {
              FeedRecordGovFragment.this.fromDate = fromDate.getAsLong();
            }
            if (toDate != null) {
              FeedRecordGovFragment.this.toDate = toDate.getAsLong();
            }
            if (farmId != null) {
              FeedRecordGovFragment.this.farmId = farmId.getAsLong();
            }
            if (animalSecondType != null) {
              FeedRecordGovFragment.this.breedSecondType = animalSecondType.getAsInt();
            }
            if (mRefreshControl != null) {
              mRefreshControl.autoRefresh(0);
            }

          }
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the govBreedFileFilter action registered in initView.
    BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // autoRefresh goes through onRefresh, so the first load starts at page 1; the null check
    // covers a call made before the layout is bound.
    if (mRefreshControl != null) {
      mRefreshControl.autoRefresh(0);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Restarts paging; getData replaces rather than appends because pageNum is 1.
    pageNum = 1;
    getData();
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    // Once the last page is loaded, the load-more gesture ends at once with no network call.
    if (!isLastPage) {
      getData();
    } else {
      refreshLayout.finishLoadmore(0);
    }
  }

  /**
   * Fetches page pageNum with the current filters and merges it: page 1 replaces the list and
   * later pages are appended. Only a response with a list array raises pageNum and updates
   * isLastPage; for example, after a refresh pageNum becomes 2, so a load-more asks for page 2 and
   * then 3.
   */
  private void getData() {
    mActivity.getModel().getFeedListForGov(pageNum, fromDate, toDate
        , farmId, breedSecondType, result -> {
      JsonElement listJson = GsonUtil.parseJsonGetNode(result, "list");
      // No list node means no data from this call: the spinners stop and paging state stays as it
      // is.
      if (listJson == null) {
        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
        return;
      }
      JsonArray list = listJson.getAsJsonArray();
      // If the array is null the callback ends here, leaving the adapter, pageNum and isLastPage
      // unchanged.
      if (list == null) {
        return;
      }
      List<FeedRecordBean> feedRecordBeans = GsonUtil.parseJsonArrayList(list, FeedRecordBean.class);
      if (pageNum == 1) {
        if (mRefreshControl.isRefreshing()) {
          mRefreshControl.finishRefresh(0);
        } else if (mRefreshControl.isLoading()) {
          mRefreshControl.finishLoadmore(0);
        }
        // Replacing the data is deferred through a zero-delay Handler post and then run on the UI
        // thread, rather than done inside the response callback.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            getBaseActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mAdapter.setNewData(feedRecordBeans);
              }
            });
          }
        }, 0);
      } else {
        // Later pages go after the rows already shown, so their day headings continue from the
        // last existing row.
        mAdapter.addData(feedRecordBeans);
        if (mRefreshControl.isLoading()) {
          mRefreshControl.finishLoadmore(0);
        }
      }
      // lastPage is read and pageNum raised only after the rows are applied.
      isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
      pageNum++;
    }, e -> {
      // On failure the error is shown as a toast and any running spinner is stopped; pageNum is
      // not advanced, so a load-more retries the same page.
      mActivity.showToast("获取数据失败,error:" + e);
      if (mRefreshControl.isRefreshing()) {
        mRefreshControl.finishRefresh(0);
      }
      if (mRefreshControl.isLoading()) {
        mRefreshControl.finishLoadmore(0);
      }
    });
  }

  /**
   * Binds FeedRecordBean rows to item_feed_record_gov and opens the tapped record.
   */
  class FeedRecordAdapter extends BaseQuickAdapter<FeedRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    FeedRecordAdapter() {
      super(R.layout.item_feed_record_gov);
      setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedRecordBean item) {
      helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
      // String concatenation turns the numeric used quantity into text for setText.
      helper.setText(R.id.feed_quantity, item.getUsed_quantity()+"");
      // The feed type code is shown as the name MapConstants maps it to.
      helper.setText(R.id.feed_type, MapConstants.getFeedNameByType(item.getFeed_type()));
      helper.setText(R.id.source, item.getManufacturer());
      View group_container = helper.getView(R.id.group_container);
      TextView group = helper.getView(R.id.group);
      String dateStr = DateUtil.getYYYY_MM_DD(item.getDate());
      // Finds this record in the adapter's data list: index 0 always shows its heading, and any
      // other record shows it only if its day differs from the previous record's. Records on days
      // A, B, B get headings on rows one and two only.
      int index = getData().indexOf(item);
      if (index == 0) {
        group_container.setVisibility(View.VISIBLE);
        group.setText(dateStr);
      } else {
        String lastItem = DateUtil.getYYYY_MM_DD(getData().get(index - 1).getDate());
        if (dateStr.equals(lastItem)) {
          group_container.setVisibility(View.GONE);
        } else {
          group_container.setVisibility(View.VISIBLE);
          group.setText(dateStr);
        }
      }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent = new Intent(mContext, AddFeedActivity.class);
      // The whole record goes to AddFeedActivity as a Serializable extra under RecordBean_Look.
      intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
      startActivity(intent);
    }
  }

}
