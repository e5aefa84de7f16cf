/*
 * Shows a vertical list of analysis modules and opens the matching screen when one is tapped.
 * initView wires the back button to finishActivity, builds the RecyclerView with a divider, and
 * fills the nested adapter from AnalysisModule.getAnalysisModule(). The adapter turns each
 * TaskModuleBean into an icon, name and description row. It also acts as its own item-click
 * listener and routes each tap by the bean's id.
 */
package com.mz.djt.ui.task.yzda.analysis;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.dataAnalysis.DataAnalysisActivity;
import com.mz.djt.ui.task.yzda.analysis.sicknessCheck.SicknessCheckActivity;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.StaticalFormActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

/**
 * 统计分析Activity
 */
public class StatisticsAnalysisActivity extends BaseActivity {

    private RecyclerView rlv_analysis;
    private StatisticsAnalysisAdapter adapter;

    @Override
    public void initView() {
        setChildTitle("统计分析");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        rlv_analysis = (RecyclerView) findViewById(R.id.rlv_analysis);
        adapter = new StatisticsAnalysisAdapter(this);

        rlv_analysis.setLayoutManager(new LinearLayoutManager(this));
        rlv_analysis.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rlv_analysis.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring itself when the list content changes.
        rlv_analysis.setHasFixedSize(true);

        // setNewData replaces the adapter's whole list, so the rows shown are exactly the modules
        // returned here, in the same order.
        adapter.setNewData(AnalysisModule.getAnalysisModule());
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_statistics_analysis;
    }

    /**
     * Registers itself as the item-click listener in its constructor, so every tap on a row
     * reaches onItemClick below without any setup in initView.
     */
    class StatisticsAnalysisAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context mContext;

        StatisticsAnalysisAdapter(Context mContext) {
            super(R.layout.view_taskfragment_item);
            this.mContext = mContext;

            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            helper.setImageResource(R.id.iv_taskfragmeng_item_img, item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            TaskModule.TaskModuleBean bean = (TaskModule.TaskModuleBean) adapter.getItem(position);
            // Routing uses each bean's numeric id, not its row position. Ids 1, 2 and 3 open the
            // sickness-check, statistical-form and data-analysis screens; any other id falls
            // through the switch with no action.
            switch (bean.getId()) {
                case 1:
                    // 防疫检疫情况查看
                    StatisticsAnalysisActivity.this.startActivity(SicknessCheckActivity.class, null);
                    break;
                case 2:
                    // 统计表单查看
                    StatisticsAnalysisActivity.this.startActivity(StaticalFormActivity.class, null);
                    break;
                case 3:
                    // 数据分析查看
                    StatisticsAnalysisActivity.this.startActivity(DataAnalysisActivity.class, null);
                    break;
            }
        }
    }

}
