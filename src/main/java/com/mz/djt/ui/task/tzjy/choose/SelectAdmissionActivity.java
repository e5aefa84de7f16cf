/*
 * Shows a list of admission inspections for one slaughterhouse and returns the one the user taps
 * to the caller. initView reads the BUTCHER_ID extra. When that extra is missing or zero, it shows
 * a toast and closes the screen; otherwise it calls getData. getData asks
 * AdmissionInspectionModelIpl for the list and feeds the parsed JSON into SelectAdmissionAdapter.
 * A tap on a row goes to the adapter's onItemClick, which puts that bean under ADMISSION_BEAN,
 * sets RESULT_OK and finishes.
 */
package com.mz.djt.ui.task.tzjy.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.model.AdmissionInspectionModelIpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择入场
 */

public class SelectAdmissionActivity extends BaseActivity {

    /**
     * Result extra key under which onItemClick returns the chosen AdmissionInspectionBean.
     */
    public static final String ADMISSION_BEAN = "admissionBean";

    /**
     * Input extra key; a missing value and 0 are both treated as no slaughterhouse bound.
     */
    public static final String BUTCHER_ID = "butcherId";

    private RecyclerView mRecyclerView;
    private SelectAdmissionAdapter mAdapter;


    @Override
    public void initView() {
        setChildTitle("入场监督检查列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        mRecyclerView = findViewById(R.id.list);
        mAdapter = new SelectAdmissionAdapter(this);
        // The adapter shows this view whenever its data is empty, including after an empty server
        // result.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        long butcherId = getIntent().hasExtra(BUTCHER_ID) ? getIntent().getLongExtra(BUTCHER_ID, 0L) : 0L;
        // 0 stands for no slaughterhouse, so the request is never sent with it.
        if (butcherId == 0L) {
            Toast.makeText(this, "没有绑定屠宰场", Toast.LENGTH_SHORT).show();
            finishActivity();
        } else {
            getData(butcherId);
        }
    }

    private void getData(long butcherId) {
        AdmissionInspectionModelIpl model = new AdmissionInspectionModelIpl();
        model.getAdmissionListForButcher(butcherId,
                result -> {
                    hideWaitProgress();
                    if (!TextUtils.isEmpty(result)) {
                        List<AdmissionInspectionBean> data = GsonUtil.parseList(result, AdmissionInspectionBean.class);
                        // setNewData runs from a Handler post with zero delay, so it happens on a
                        // later pass of that Handler's looper rather than inside this callback.
                        new Handler().postDelayed(() -> mAdapter.setNewData(data), 0);
                    } else {
                        // An empty response clears the list, which brings up the empty view.
                        mAdapter.setNewData(new ArrayList<>());
                    }
                }, error -> {
                    hideWaitProgress();
                    showToast("获取入场信息失败，error：" + error);
                });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_select_admission;
    }

    class SelectAdmissionAdapter extends BaseQuickAdapter<AdmissionInspectionBean,BaseViewHolder> implements OnItemClickListener {

        private Context mContext;
        SelectAdmissionAdapter(Context context) {
            super(R.layout.item_select_admission);
            this.mContext = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdmissionInspectionBean item) {
            helper.setText(R.id.item_number, item.getNumber());
            // A null owner shows as blank text instead of being passed to setText.
            helper.setText(R.id.item_owner, item.getOwner() == null ? "" : item.getOwner());
            helper.setText(R.id.item_quantity, item.getRemainder() + "");
            // Falls back to the start address when the farm name is null or empty.
            helper.setText(R.id.item_farm_name, TextUtils.isEmpty(item.getFarmsName()) ? item.getStartAddress() : item.getFarmsName());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data, so the bean is the one the row showed.
            AdmissionInspectionBean bean = (AdmissionInspectionBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(ADMISSION_BEAN,bean);
            SelectAdmissionActivity.this.setResult(RESULT_OK,intent);
            SelectAdmissionActivity.this.finishActivity();
        }

    }

}
