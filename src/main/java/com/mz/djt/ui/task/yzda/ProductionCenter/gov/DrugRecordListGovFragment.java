/*
 * Shows a paged list of veterinary drug use records for government users, fetched through the
 * hosting activity's model and grouped under day headings. A refresh from a pull, from lazyLoad or
 * from a filter broadcast resets the page counter to 1, and getData then replaces the list; a
 * load-more keeps the counter and appends. The filter fields and paging state are shared by the
 * broadcast receiver, the refresh callbacks and the request callbacks. Tapping a row opens the
 * record in AddVeterinaryDrugs.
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
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddVeterinaryDrugs;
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

public class DrugRecordListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

  /**
   * Set in initView by casting the host activity, so this fragment must sit in a
   * ProductionListGovActivity; that activity's model issues every request.
   */
  private ProductionListGovActivity mActivity;

  private SmartRefreshLayout mRefreshControl;
  private RecyclerView mRecyclerView;
  private DrugListAdapter mAdapter;


  /**
   * Page number for the next request: reset to 1 on refresh and raised by one after each response
   * that carried a list.
   */
  private int pageNum = 1;
  /**
   * Copied from the server's lastPage flag after each response; once true, load-more ends without
   * a request.
   */
  private boolean isLastPage = false;

  /**
   * Filters sent with every request; each stays 0 until the arguments (farmId only) or a filter
   * broadcast sets it.
   */
  private long fromDate;
  private long toDate;
  private long farmId;
  private int breedSecondType;

  @Override
  public void initView(View rootView, Bundle savedInstanceState) {
    mRefreshControl = rootView.findViewById(R.id.refresh_control);
    mRecyclerView = rootView.findViewById(R.id.recycler_view);

    mAdapter = new DrugListAdapter();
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

    View header = LayoutInflater.from(getContext()).inflate(R.layout.head_drug_list_gov, null);
    mAdapter.setHeaderView(header);
    View view2 = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
    mAdapter.setEmptyView(view2);

    // Each filter broadcast overwrites only the fields present in its JSON result and keeps
    // earlier values for absent ones, then triggers a refresh so the list restarts at page 1 with
    // the new filters.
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
              DrugRecordListGovFragment.this.fromDate = fromDate.getAsLong();
            }
            if (toDate != null) {
              DrugRecordListGovFragment.this.toDate = toDate.getAsLong();
            }
            if (farmId != null) {
              DrugRecordListGovFragment.this.farmId = farmId.getAsLong();
            }
            if (animalSecondType != null) {
              DrugRecordListGovFragment.this.breedSecondType = animalSecondType.getAsInt();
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
    // Removes the action registered in initView under the same name.
    BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // The null check covers a call made before the layout is bound; autoRefresh drives onRefresh,
    // which loads page 1.
    if (mRefreshControl != null) {
      mRefreshControl.autoRefresh(0);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.base_list_layout;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    pageNum = 1;
    getData();
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    // On the last page only the load-more spinner is stopped, so no request goes past the end.
    if (!isLastPage) {
      getData();
    } else {
      refreshLayout.finishLoadmore(0);
    }
  }

  /**
   * Requests pageNum with the current filters; page 1 replaces the adapter data and later pages
   * are appended. For example, a refresh loads page 1 and leaves pageNum at 2, so the next
   * load-more fetches page 2. On failure or with no list node pageNum is not advanced, so the next
   * attempt asks for the same page.
   */
  private void getData() {
    mActivity.getModel().getDrugListForGov(pageNum, fromDate, toDate
        , farmId, breedSecondType, result -> {
      JsonElement listJson = GsonUtil.parseJsonGetNode(result, "list");
      if (listJson == null) {
        // Without a list node the spinners are stopped and pageNum and isLastPage stay as they
        // were.
        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
        return;
      }
      List<DrugRecordBean> drugListList = GsonUtil.parseJsonArrayList(listJson.getAsJsonArray(), DrugRecordBean.class);
      if (pageNum == 1) {
        if (mRefreshControl.isRefreshing()) {
          mRefreshControl.finishRefresh(0);
        } else if (mRefreshControl.isLoading()) {
          mRefreshControl.finishLoadmore(0);
        }
        // The replacement is posted to a Handler with zero delay and then run on the UI thread, so
        // it happens after this callback returns rather than inside it.
        new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> {
          mAdapter.setNewData(drugListList);
        }), 0);
      } else {
        mAdapter.addData(drugListList);
        if (mRefreshControl.isLoading()) {
          mRefreshControl.finishLoadmore(0);
        }
      }
      // Paging state is updated only on this success path, after the rows are applied.
      isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
      pageNum++;
    }, e -> {
      // Errors are shown as a toast; any running spinner is stopped and paging state is left
      // unchanged.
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
   * Binds each DrugRecordBean to item_drug_list_gov and handles row taps itself.
   */
  class DrugListAdapter extends BaseQuickAdapter<DrugRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    DrugListAdapter() {
      super(R.layout.item_drug_list_gov);
      setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugRecordBean item) {
      View view = helper.getView(R.id.group_container);
      TextView group = helper.getView(R.id.group);
      String dateStr = DateUtil.getYYYY_MM_DD(item.getDate());
      // The day heading is shown on the first record, or when this record's day differs from the
      // previous record's; with records on days A, A, B the headings appear on the first and third
      // rows only.
      int index = getData().indexOf(item);
      if (index == 0) {
        view.setVisibility(View.VISIBLE);
        group.setText(dateStr);
      } else {
        String lastItem = DateUtil.getYYYY_MM_DD(getData().get(index - 1).getDate());
        if (dateStr.equals(lastItem)) {
          view.setVisibility(View.GONE);
        } else {
          view.setVisibility(View.VISIBLE);
          group.setText(dateStr);
        }
      }
      helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
      helper.setText(R.id.product_name, MyTextUtil.checkText(item.getDrug_name()));
      helper.setText(R.id.produce_factory, MyTextUtil.checkText(item.getManufacturer()));
      // The use-method code is shown as the text MapConstants maps it to.
      helper.setText(R.id.drug_type, MapConstants.getUseMethod(item.getUse_method()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent = new Intent(mContext, AddVeterinaryDrugs.class);
      // The record is passed as a Serializable extra under RecordBean_Look for AddVeterinaryDrugs
      // to display.
      intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
      startActivity(intent);
    }
  }

}
