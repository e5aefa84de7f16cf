/*
 * Shows a paged list of disinfection records for the government view, grouped under date headers
 * and fetched through the host activity's model. A pull-to-refresh, the first lazy load or a
 * filter broadcast resets to page 1 and replaces the list. Load-more appends the next page until
 * the server's lastPage flag stops it. Filter fields are kept between requests and sent with every
 * page query. Tapping a row opens the record in AddDisinfectActivity.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.gov;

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
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddDisinfectActivity;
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

public class DisinfectListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

	private SmartRefreshLayout mRefreshControl;
	private RecyclerView mRecyclerView;
	private VaccineCenterGovActivity mActivity;
	private DisinfectListAdapter mAdapter;

	/**
	 * Next page to request. It is reset to 1 on refresh and incremented only after a successful
	 * response, so the response handler can tell a replacing page from an appending one.
	 */
	private int pageNum = 1;
	/**
	 * Overwritten from each successful response. While it is true, load-more ends at once without
	 * a request.
	 */
	private boolean isLastPage = false;


	/**
	 * Filter values start at 0. The broadcast below overwrites them, and farmId can also come from
	 * the fragment arguments. getData passes them unchanged with every page.
	 */
	private long fromDate;
	private long toDate;
	private long farmId;
	private int breedSecondType;
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		mRefreshControl = view.findViewById(R.id.refresh_control);
		mRecyclerView = view.findViewById(R.id.recycler_view);

		// The host must be VaccineCenterGovActivity, because getData calls its getModel(). Any
		// other host fails this cast.
		mActivity = (VaccineCenterGovActivity) getActivity();
		mAdapter = new DisinfectListAdapter();

		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing "farmId" argument leaves the filter at 0.
			farmId = bundle.getLong("farmId", 0);
		}

		mRefreshControl.setOnRefreshListener(this);
		mRefreshControl.setOnLoadmoreListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));//设置分割线

		View headView =  LayoutInflater.from(getContext()).inflate(R.layout.head_disinfect_list_gov, null);
		mAdapter.setHeaderView(headView);
		mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));


		// Each filter field is updated only when its node is present, so a partial filter keeps
		// earlier values. autoRefresh then runs onRefresh, which reloads from page 1 with the new
		// values.
		BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.hasExtra("result")) {
					String json = intent.getStringExtra("result");
					if (json != null) {
						JsonElement fromDateE = GsonUtil.parseJsonGetNode(json, "fromDate");
						JsonElement toDateE = GsonUtil.parseJsonGetNode(json, "toDate");

						JsonElement farmIdE = GsonUtil.parseJsonGetNode(json, "farmId");
						JsonElement animalSecondTypeE = GsonUtil.parseJsonGetNode(json, "animalSecondType");
						if (fromDateE != null) fromDate = fromDateE.getAsLong();

						if (toDateE != null) toDate = toDateE.getAsLong();

						if (farmIdE != null) farmId = farmIdE.getAsLong();

						if (animalSecondTypeE != null) breedSecondType = animalSecondTypeE.getAsInt();

						// Guards against a broadcast arriving before the view is bound.
						if (mRefreshControl != null){
							mRefreshControl.autoRefresh(0);
						}
					}
				}
			}
		});
	}
	@Override
	public int getLayoutId() {
		return R.layout.base_list_layout;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the addAction call in initView, using the same action string.
		BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// autoRefresh fires the OnRefreshListener set in initView, so the first visible load goes
		// through onRefresh.
		if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
	}

	@Override
	public void onRefresh(final RefreshLayout refreshlayout) {
		pageNum = 1;
		getData();
	}

	@Override
	public void onLoadmore(final RefreshLayout refreshlayout) {
		// Only requests when the last response did not report the final page.
		if (!isLastPage) {
			getData();
		} else {
			refreshlayout.finishLoadmore(0);
		}
	}

	private void getData() {
		mActivity.getModel().getDisinfectionListForGov(pageNum, fromDate, toDate, farmId, breedSecondType, jsonStr -> {
			JsonElement dataE = GsonUtil.parseJsonGetNode(jsonStr, "list");
			// If the response has no "list" node, the handler only stops the spinners. pageNum
			// stays put, so the next attempt asks for the same page again.
			if (dataE == null) {
				if (mRefreshControl.isRefreshing())
					mRefreshControl.finishRefresh(0);
				if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);
				return;
			}
			List<DisinfectRecordBean> mList = GsonUtil.parseJsonArrayList(dataE.getAsJsonArray(), DisinfectRecordBean.class);

			// Page 1 stops whichever indicator is active and replaces the adapter data instead of
			// appending.
			if (pageNum == 1) {
				if (mRefreshControl.isRefreshing())
					mRefreshControl.finishRefresh(0);
				else if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);

				// setNewData is posted to run on the UI thread after the current callback returns.
				new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> mAdapter.setNewData(mList)), 0);


			} else {
				mAdapter.addData(mList);
				if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);
			}
			// Example: page 1 succeeds, pageNum becomes 2, and the next load-more requests page 2.
			isLastPage =  GsonUtil.parseJsonGetNode(jsonStr, "lastPage").getAsBoolean();
			pageNum ++;
		}, errorStr -> {
			// A failure leaves pageNum and isLastPage as they were, so a retry repeats the same
			// page. Both indicators are stopped.
			mActivity.showToast("获取数据失败,error:" + errorStr);

			if (mRefreshControl.isRefreshing())
				mRefreshControl.finishRefresh(0);
			if (mRefreshControl.isLoading())
				mRefreshControl.finishLoadmore(0);
		});
	}

	class DisinfectListAdapter extends BaseQuickAdapter<DisinfectRecordBean, BaseViewHolder>
			implements  BaseQuickAdapter.OnItemClickListener{


		DisinfectListAdapter() {
			super(R.layout.item_disinfect_list_gov);

			setOnItemClickListener(this);
		}

		@Override
		protected void convert(BaseViewHolder helper, DisinfectRecordBean item) {
			// A row shows the date header only when its day differs from the previous item's day.
			// Two consecutive records on the same day show the header on the first row only.
			View baseGroup = helper.getView(R.id.group_container);
			TextView groupTv = helper.getView(R.id.group);
			String groupStr = DateUtil.getYYYY_MM_DD(item.getDate());
			// indexOf matches with equals. If items are equal, the first match is used.
			int index = this.getData().indexOf(item);
			boolean isGroup;
			if (index == 0) isGroup = true;
			else {
				int position = index - 1;
				String prevStr = DateUtil.getYYYY_MM_DD(this.getData().get(position).getDate());

				isGroup = !groupStr.equals(prevStr);
			}

			if (isGroup) {
				baseGroup.setVisibility(View.VISIBLE);
				groupTv.setText(groupStr);
			} else {
				baseGroup.setVisibility(View.GONE);
			}

			helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
			helper.setText(R.id.drug_name, MyTextUtil.checkText(item.getDrug_name()));
			helper.setText(R.id.use_quantity, String.valueOf(item.getDrug_used_quantity()));

			helper.setText(R.id.method, MapConstants.getDisinMethodMap().get(item.getDisinfect_method()));
		}

		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			Intent intent = new Intent(mContext, AddDisinfectActivity.class);
			// Passes the bean under "RecordBean_Look", and the cast requires DisinfectRecordBean
			// to be Serializable.
			intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
			startActivity(intent);
		}
	}

}
