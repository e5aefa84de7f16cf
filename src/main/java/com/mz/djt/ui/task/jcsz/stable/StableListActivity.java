/*
 * Lists the pens of the farm in ImApplication.breedManagerBean and opens StableDetailsActivity for
 * a new pen (right button) or a tapped row. Both launches use the NEED_REFRESH request code. The
 * list is fetched again only when the details screen returns RESULT_OK with needRefresh set to
 * true. getStables reads the response's "list" array into StableBean rows and hands them to
 * StableAdapter.
 */
package com.mz.djt.ui.task.jcsz.stable;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.StableModel;
import com.mz.djt.model.StableModelIml;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

/**
 * 栏舍列表
 */

public class StableListActivity extends BaseActivity {
    /**
     * A single request code shared by the create and edit launches, so both paths return through
     * the same refresh branch.
     */
    private static final int NEED_REFRESH = 110;

    private RecyclerView mStableList;
    private StableAdapter mAdapter;
    private StableModel mStableModel;

    @Override
    public void initView() {
        setChildTitle("栏舍信息");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });

        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                // Launching without STABLE_ID puts the details screen in create mode.
                Intent intent = new Intent(StableListActivity.this, StableDetailsActivity.class);
                startActivityForResult(intent, NEED_REFRESH);
            }
        });

        mStableModel = new StableModelIml();
        mAdapter = new StableAdapter(this);
        mStableList = (RecyclerView) findViewById(R.id.stable_list);
        mStableList.setLayoutManager(new LinearLayoutManager(this));
        mStableList.setAdapter(mAdapter);
        // Initial load; the same method is called again after a returned needRefresh.
        getStables();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case NEED_REFRESH:
                // Checks that data exists and carries the flag before reading it; a false or
                // missing flag skips the reload.
                if (data != null && data.hasExtra("needRefresh")) {
                    if (data.getBooleanExtra("needRefresh", false)) {
                        getStables();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * With no farm loaded, only a toast is shown and the current rows stay as they are.
     */
    private void getStables() {
        BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
        if (breedManagerBean != null) {
            mStableModel.getStablesByFarmId(breedManagerBean.getFarmsId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    // The response must contain a "list" node that is a JSON array. setNewData
                    // replaces all rows rather than appending.
                    JsonArray jsonArray = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray();
                    List<StableBean> stableList = GsonUtil.parseJsonArrayList(jsonArray, StableBean.class);
                    mAdapter.setNewData(stableList);
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // On failure the previously shown rows are kept.
                    showToast("获取栏舍信息失败,error:" + error);
                }
            });
        } else {
            showToast("养殖场信息获取失败");
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_stable_list;
    }

    /**
     * The adapter registers itself as its own row click listener in its constructor.
     */
    class StableAdapter extends BaseQuickAdapter<StableBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        StableAdapter(Context context) {
            super(R.layout.item_stable_list);
            setOnItemClickListener(this);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, StableBean item) {
            helper.setText(R.id.item_stable_name, item.getStable_number());

            // Breed area codes are mapped to labels; a code missing from the map shows an empty
            // string.
            String strStableType = MapConstants.getBreedAreaMap().get(item.getBreed_area());
            helper.setText(R.id.item_stable_type, strStableType == null ? "" : strStableType);

            // Quantity is converted through concatenation, so for example 12 shows as "12".
            helper.setText(R.id.item_stable_stock, "" + item.getQuantity());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current data. The row's id is passed on, which
            // opens the details screen in edit mode.
            StableBean stableBean = (StableBean) adapter.getData().get(position);
            Intent intent = new Intent(StableListActivity.this, StableDetailsActivity.class);
            intent.putExtra(StableDetailsActivity.STABLE_ID, stableBean.getId());
            startActivityForResult(intent, NEED_REFRESH);
        }
    }
}
