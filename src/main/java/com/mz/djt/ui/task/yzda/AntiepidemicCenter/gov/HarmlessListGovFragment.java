/*
 * Shows a paged list of harmless-treatment records for the government view, grouped under date
 * headers. It uses its own AntiepidemicCenterModel created in initView. Refresh, the first lazy
 * load or a filter broadcast reloads page 1 and replaces the list. Load-more appends pages until
 * the server's lastPage flag is set. Filter fields are kept between requests and sent with every
 * query. Tapping a row opens one of two detail screens, chosen by the "harmlessWay" configuration
 * value.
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
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleFocusActivity;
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

public class HarmlessListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

	private SmartRefreshLayout mRefreshControl;
	private RecyclerView mRecyclerView;
	private HarmlessListGovAdapter mAdapter;

	/**
	 * Next page to request. It is reset to 1 on refresh and incremented only after a successful
	 * response, which decides replace versus append.
	 */
	private int pageNum = 1;
	/**
	 * Overwritten from each successful response. While it is true, load-more finishes without a
	 * request.
	 */
	private boolean isLastPage = false;
	private AntiepidemicCenterModel mModel;
	private UserInfoModel model;
	/**
	 * Stays 0 when no login info is available.
	 */
	private long useId = 0;

	/**
	 * Filter values start at 0. The broadcast or the "farmId" argument can set them, and they are
	 * sent unchanged with every page request.
	 */
	private long fromDate;
	private long toDate;
	private long farmId;
	private int breedSecondType;
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// Both models are created here, before any load can start, because getData calls mModel
		// directly.
		model = new UserInfoModelImp();
		mModel = new AntiepidemicCenterModelImp();

		if (ImApplication.getLoginInfo() != null)
			useId = ImApplication.getLoginInfo().getUserId();

		mRefreshControl = view.findViewById(R.id.refresh_control);
		mRecyclerView = view.findViewById(R.id.recycler_view);

		mAdapter = new HarmlessListGovAdapter();

		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing argument leaves farmId at 0.
			farmId = bundle.getLong("farmId", 0);
		}

		mRefreshControl.setOnRefreshListener(this);
		mRefreshControl.setOnLoadmoreListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));//设置分割线

		View headView =  LayoutInflater.from(getContext()).inflate(R.layout.head_harmless_list_gov, null);
		mAdapter.setHeaderView(headView);
		mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

		// Only fields whose node is present are overwritten, so a partial filter keeps earlier
		// values. autoRefresh then runs onRefresh, which reloads from page 1.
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

						// Skips the refresh if the view is not bound yet.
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
		// Pairs with the addAction in initView, using the same action string.
		BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// autoRefresh triggers onRefresh through the listener set in initView.
		if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
	}

	@Override
	public void onRefresh(final RefreshLayout refreshlayout) {
		// Resetting to 1 makes the response handler replace the data rather than append it.
		pageNum = 1;
		getData();
	}

	@Override
	public void onLoadmore(final RefreshLayout refreshlayout) {
		// Requests only while the last response did not report the final page.
		if (!isLastPage) {
			getData();
		} else {
			refreshlayout.finishLoadmore(0);
		}
	}

	private void getData() {
		mModel.getHarmlessListForGov(pageNum, fromDate, toDate, farmId, breedSecondType, jsonStr -> {
			JsonElement dataE = GsonUtil.parseJsonGetNode(jsonStr, "list");
			// If there is no "list" node, the handler only stops the spinners. pageNum and
			// isLastPage are unchanged, so the next attempt repeats the page.
			if (dataE == null) {
				if (mRefreshControl.isRefreshing())
					mRefreshControl.finishRefresh(0);
				if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);
				return;
			}
			List<HandleBean> mList = GsonUtil.parseJsonArrayList(dataE.getAsJsonArray(), HandleBean.class);

			// The first page stops whichever indicator is active and replaces the adapter data.
			if (pageNum == 1) {
				if (mRefreshControl.isRefreshing())
					mRefreshControl.finishRefresh(0);
				else if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);

				// The replacement is posted so setNewData runs on the UI thread after this
				// callback.
				new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> mAdapter.setNewData(mList)), 0);


			} else {
				mAdapter.addData(mList);
				if (mRefreshControl.isLoading())
					mRefreshControl.finishLoadmore(0);
			}
			// Example: page 2 arrives with lastPage true, pageNum becomes 3, and later load-more
			// calls end without requests.
			isLastPage =  GsonUtil.parseJsonGetNode(jsonStr, "lastPage").getAsBoolean();
			pageNum ++;
		}, errorStr -> {
			// A failure keeps the paging state, so a retry requests the same page. Both indicators
			// are stopped.
			mActivity.showToast("获取数据失败,error:" + errorStr);

			if (mRefreshControl.isRefreshing())
				mRefreshControl.finishRefresh(0);
			if (mRefreshControl.isLoading())
				mRefreshControl.finishLoadmore(0);
		});
	}

	class HarmlessListGovAdapter extends BaseQuickAdapter<HandleBean, BaseViewHolder>
			implements  BaseQuickAdapter.OnItemClickListener{


		HarmlessListGovAdapter() {
			super(R.layout.item_harmless_list_gov);

			setOnItemClickListener(this);
		}

		@Override
		protected void convert(BaseViewHolder helper, HandleBean item) {
			// The date header shows only when this item's day differs from the previous item's.
			// The first item, at index 0, always shows it.
			View baseGroup = helper.getView(R.id.group_container);
			TextView groupTv = helper.getView(R.id.group);
			String groupStr = DateUtil.getYYYY_MM_DD(item.getDate());
			// indexOf matches with equals. If items are equal, the first match's neighbour is
			// compared.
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
			// A null quantity is shown as "0".
			helper.setText(R.id.quantity, item.getQuantity() == null ? "0" : item.getQuantity() + "");
			helper.setText(R.id.death_reason, MapConstants.getHarmlessDeath(item.getDeath_reason()));
			// Treatment code 1 gets a fixed label instead of a map lookup. Every other code is
			// looked up in the treatment-type map.
			helper.setText(R.id.method, MyTextUtil.checkText(item.getTreatment() != 1 ?
					MapConstants.getHarmlessTreatmentType().get(item.getTreatment()): "集中处理"));
		}

		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

			Intent intent;
			// A "harmlessWay" value of 1 opens AddHandleFocusActivity, and any other value opens
			// AddHandleActivity. Both receive the bean under "RecordBean_Look", which requires
			// HandleBean to be Serializable.
			if (MapConstants.getConfigurationMap().get("harmlessWay") == 1) {
				intent = new Intent(mContext, AddHandleFocusActivity.class);
			} else {
				intent = new Intent(mContext, AddHandleActivity.class);
			}
			intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
			startActivity(intent);
		}
	}

}
