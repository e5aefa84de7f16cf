/*
 * Lists provinces passed in by the caller and returns the one the user taps. The caller puts a
 * serializable list of ProvinceSelectBean under the "province" extra. Tapping a row sends that
 * bean back under the same key with RESULT_OK and closes the screen, while tapping the container
 * closes it without setting a result.
 */
package com.mz.djt.ui.quotation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ProvinceSelectBean;
import com.mz.djt.ui.BaseActivity;

import java.util.List;

/**
 * 省份选择
 */
public class ProvinceSelectActivity extends BaseActivity {

    private ProvinceSelectAdapter adapter;
    private RecyclerView rv_provinceChoose;

    @Override
    public void initView() {
        setToolBarVisibility(View.GONE);
        rv_provinceChoose = (RecyclerView) findViewById(R.id.rv_provinceChoose);
        rv_provinceChoose.setLayoutManager(new LinearLayoutManager(ProvinceSelectActivity.this));
        adapter = new ProvinceSelectAdapter(R.layout.view_stablechoose_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_provinceChoose.setHasFixedSize(true);
        rv_provinceChoose.setAdapter(adapter);

        // Without the extra the list stays empty; the cast relies on the caller having sent a List
        // of ProvinceSelectBean.
        if (getIntent().hasExtra("province")) {
            List<ProvinceSelectBean> list = (List<ProvinceSelectBean>) getIntent().getSerializableExtra("province");
            adapter.setNewData(list);
        }

        // This click closes the screen without a result intent, so the caller receives no selected
        // province.
        findViewById(R.id.container).setOnClickListener(v -> {
            finishActivity();
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_province_select;
    }


    class ProvinceSelectAdapter extends BaseQuickAdapter<ProvinceSelectBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public ProvinceSelectAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProvinceSelectBean provinceSelectBean) {
            baseViewHolder.setText(R.id.tv_stablechoose_item_stablename, provinceSelectBean.getProvince());
        }

        /**
         * Looks up the clicked bean by position in the adapter's data and sends it back as a
         * serializable extra before the screen closes.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("province", (ProvinceSelectBean) adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finishActivity();
        }
    }
}
