/*
 * A picker screen that lists options handed in through the intent and returns the tapped one to
 * the caller. initView reads the list from the "BreedArea" extra and the heading from the TITLE
 * extra, falling back to 请选择. Tapping a row puts that OptionItem under "Q" with RESULT_OK and
 * finishes. Tapping the surrounding container finishes without setting a result.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.choose;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.ui.BaseActivity;

import java.util.List;

/**
 * 生产中心区域选择
 */
public class AreaChooseActivity extends BaseActivity {

    private RecyclerView rv_stablechoose;
    private AreaChooseAdapter areaChooseAdapter;
    /**
     * Intent extra key callers use to set the heading.
     */
    public static final String TITLE = "title";

    @Override
    public void initView() {
        setToolBarVisibility(View.GONE);
        rv_stablechoose = findViewById(R.id.rv_stablechoose);
        rv_stablechoose.setLayoutManager(new LinearLayoutManager(AreaChooseActivity.this));
        areaChooseAdapter = new AreaChooseAdapter(this, R.layout.view_stablechoose_item);
        areaChooseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_stablechoose.setHasFixedSize(true);
        rv_stablechoose.setAdapter(areaChooseAdapter);
        // Without this extra the list stays empty.
        if (getIntent().hasExtra("BreedArea")){
            // Unchecked cast: the extra must be a serialized List of OptionItem, or the mismatch
            // surfaces later as a ClassCastException when rows bind.
            List<OptionItem> data = (List) getIntent().getSerializableExtra("BreedArea");
            areaChooseAdapter.setNewData(data);
        }
        String title = "请选择";
        // A missing or empty title extra keeps the default heading.
        if (getIntent().hasExtra(TITLE) && !TextUtils.isEmpty(getIntent().getStringExtra(TITLE))){
            title = getIntent().getStringExtra(TITLE);
        }
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
        // No setResult here, so the caller receives the default cancelled result.
        findViewById(R.id.container).setOnClickListener((v)->finishActivity());
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.view_stablechoose;
    }

    /**
     * Inner, non-static class so the click handler can set the result on and finish the enclosing
     * activity.
     */
    class AreaChooseAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public AreaChooseAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OptionItem item) {
            helper.setText(R.id.tv_stablechoose_item_stablename, item.getName());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's own data list, the same list setNewData filled.
            OptionItem item = (OptionItem) adapter.getData().get(position);
            Intent intent=new Intent();
            intent.putExtra("Q", item);
            AreaChooseActivity.this.setResult(RESULT_OK, intent);
            finishActivity();
        }
    }
}
