/*
 * A menu of disease-death record screens: initView fills a vertical RecyclerView with the beans
 * from SicknessModule, and an inner adapter draws each bean as an icon, name and description row.
 * Tapping a row looks up the bean at that position and opens the activity chosen by the bean's id.
 */
package com.mz.djt.ui.task.yzda.analysis.sicknessCheck;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessListGovActivity;
import com.mz.djt.ui.task.sjjl.CollectRecordListActivity;
import com.mz.djt.ui.task.yssq.MoveRecordActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

public class SicknessCheckActivity extends BaseActivity {
    private RecyclerView rlv_sickness;
    private SicknessCheckAdapter adapter;

    @Override
    public void initView() {
        setChildTitle("病死查看");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        rlv_sickness= (RecyclerView) findViewById(R.id.rlv_sickness);
        adapter=new SicknessCheckAdapter(this);
        rlv_sickness.setLayoutManager(new LinearLayoutManager(this));
        rlv_sickness.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rlv_sickness.setAdapter(adapter);
        // Declares that item changes do not alter the RecyclerView's own size, which lets it skip
        // a relayout of itself on data updates.
        rlv_sickness.setHasFixedSize(true);

        // The adapter receives the shared static list that SicknessModule returns, not a copy, so
        // a later call to getSicknessModule changes what this adapter holds.
        adapter.setNewData(SicknessModule.getSicknessModule());
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_sickness_check;
    }
    /**
     * Binds each TaskModuleBean to the view_taskfragment_item layout and registers itself as its
     * own click listener in the constructor.
     */
    class SicknessCheckAdapter  extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;
        SicknessCheckAdapter(Context context) {
            super(R.layout.view_taskfragment_item);
            mContext=context;
            setOnItemClickListener(this);
        }
        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            helper.setImageResource(R.id.iv_taskfragmeng_item_img,item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname,item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec,item.getTaskModuleDec());
        }
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            TaskModule.TaskModuleBean item= (TaskModule.TaskModuleBean) adapter.getItem(position);
            switch (item.getId()){
                case 1:
                    startActivity(CollectRecordListActivity.class,null);
                    break;
                case 2:
                    startActivity(MoveRecordActivity.class,null);
                    break;
                case 3:
                    startActivity(HarmlessListGovActivity.class,null);
                    break;
            }
        }
    }
}
