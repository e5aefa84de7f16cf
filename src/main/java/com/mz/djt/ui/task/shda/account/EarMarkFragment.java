/*
 * Shows ear-mark codes for one farm, split into three collapsible lists: pig, cow and sheep. Data
 * is loaded on lazyLoad, and again whenever a REFRESH_RETAIL_IMMUNE event arrives. Both paths read
 * farmId from the fragment arguments and call getData. getData asks RetailDetailModel for a map
 * from code to category number, sorts the keys into the three adapters, and shows the entry count.
 * The fragment registers for events in initView and unregisters in onDestroyView.
 */
package com.mz.djt.ui.task.shda.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.model.RetailDetailModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耳标列表
 */
public class EarMarkFragment extends BaseFragment {

    /**
     * The three adapters, lists and headers are parallel, in the order pig, cow, sheep.
     */
    private EarMarkAdapter adapter, cowAdapter, sheepAdapter;
    private RecyclerView mRecyclerView, rvCow, rvSheep;
    private TextView tvTotal, cowText, sheepText;
    private RelativeLayout pigLin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retail_details_mark;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so events only arrive
        // while the view exists.
        EventBusUtil.register(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        rvCow = (RecyclerView) view.findViewById(R.id.cow_list);
        rvSheep = (RecyclerView) view.findViewById(R.id.sheep_list);
        pigLin = (RelativeLayout) view.findViewById(R.id.lin_pig);
        cowText = (TextView) view.findViewById(R.id.cow_mark);
        sheepText = (TextView) view.findViewById(R.id.sheep_mark);
        tvTotal = (TextView) view.findViewById(R.id.total);
        // Tapping a header flips its list between GONE and VISIBLE. The starting state comes from
        // the layout.
        pigLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView.getVisibility() == View.GONE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        cowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvCow.getVisibility() == View.GONE) {
                    rvCow.setVisibility(View.VISIBLE);
                } else {
                    rvCow.setVisibility(View.GONE);
                }
            }
        });
        sheepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvSheep.getVisibility() == View.GONE) {
                    rvSheep.setVisibility(View.VISIBLE);
                } else {
                    rvSheep.setVisibility(View.GONE);
                }
            }
        });
        // Each list gets its own instance of the adapter, so each one holds its own data set.
        adapter = new EarMarkAdapter();
        cowAdapter = new EarMarkAdapter();
        sheepAdapter = new EarMarkAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        //分割线
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rvCow.setHasFixedSize(true);
        rvCow.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCow.setAdapter(cowAdapter);
        //分割线
        rvCow.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rvSheep.setHasFixedSize(true);
        rvSheep.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSheep.setAdapter(sheepAdapter);
        //分割线
        rvSheep.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
    }

    /**
     * Nothing loads when there are no arguments; if the arguments lack farmId, the request still
     * goes out with farmId 0.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        Bundle bundle = getArguments();
        if (bundle != null) {
            long farmId = bundle.getLong("farmId", 0);
            getData(farmId);
        }
    }

    /**
     * Runs on the main thread. Only events with what == REFRESH_RETAIL_IMMUNE reload the list, and they use the same
     * farmId as the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(MessageEvent event) {
        if (event.what == EventTag.REFRESH_RETAIL_IMMUNE) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                long farmId = bundle.getLong("farmId", 0);
                getData(farmId);
            }
        }
    }

    /**
     * The wait dialog is shown first and hidden in both the success and error callbacks, so it
     * never stays up after a response.
     */
    private void getData(long farmId) {
        mActivity.showWaitProgress("获取数据");
        RetailDetailModel.getInstance().getMark(farmId, result -> {
            Log.i("EarMarkFragment", "result = " + result);
            mActivity.hideWaitProgress();
            // Values are compared as numbers after unboxing, so 1.0 matches 1. For example,
            // {"a":1,"b":2,"c":5} gives pigs [a] and cows [b], and c goes to no list.
            Map<String, Double> data = GsonUtil.json2Obj(result, HashMap.class);

            // 1 = pig, 2 = cow, 3 = sheep
            List<String> pigs = new ArrayList<>();
            List<String> cows = new ArrayList<>();
            List<String> sheeps = new ArrayList<>();
            for (Map.Entry<String, Double> entry : data.entrySet()) {
                if (entry.getValue() == 1){
                    pigs.add(entry.getKey());
                } else if (entry.getValue() == 2){
                    cows.add(entry.getKey());
                } else if (entry.getValue() == 3) {
                    sheeps.add(entry.getKey());
                }
            }

            adapter.setNewData(pigs);
            cowAdapter.setNewData(cows);
            sheepAdapter.setNewData(sheeps);
            // The total counts every map entry, including those whose value matched no category,
            // so in the example above it shows 3.
            tvTotal.setText("总数：" + data.size());
        }, errorMsg -> {
            mActivity.hideWaitProgress();
            mActivity.showToast(errorMsg);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    /**
     * Binds each ear-mark string to one row of the item layout.
     */
    class EarMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        EarMarkAdapter() {
            super(R.layout.item_retail_details_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.mark, MyTextUtil.checkText(item));
        }
    }
}
