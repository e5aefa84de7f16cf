/*
 * Lists the statistics modules returned by DataAnalysisModule.getDataModule() in a vertical
 * RecyclerView with a divider, and opens a screen for the row tapped. The inner adapter binds each
 * TaskModuleBean's icon, name and description to one row. It also acts as its own click listener
 * and chooses the target screen from the bean's id.
 */
package com.mz.djt.ui.task.yzda.analysis.dataAnalysis;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.model.DataAnalysisModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tjbb.ButcherSourceActivity;
import com.mz.djt.ui.task.tjbb.FeedStructureActivity;
import com.mz.djt.ui.task.tjbb.SlaughterWhereaboutsActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

public class DataAnalysisActivity extends BaseActivity {
    private RecyclerView rlv_data;
    private DataAnalysisAdapter adapter;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_data_analysis;
    }

    @Override
    public void initView() {
        setChildTitle("统计分析");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        rlv_data = findViewById(R.id.rlv_data);
        adapter = new DataAnalysisAdapter(this);
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        rlv_data.addItemDecoration(new RecyclerViewItemDecoration(DataAnalysisActivity.this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rlv_data.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip a full relayout.
        rlv_data.setHasFixedSize(true);
        // The list is set after the adapter is attached; setNewData replaces any earlier items
        // rather than appending to them.
        adapter.setNewData(DataAnalysisModule.getDataModule());
    }

    /**
     * Holds the rows and routes their clicks. mContext is stored but never read within the shown
     * code.
     */
    class DataAnalysisAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        DataAnalysisAdapter(Context mContext) {
            super(R.layout.view_taskfragment_item);
            this.mContext = mContext;
            // Registering itself as the listener keeps click routing next to the data binding.
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskModule.TaskModuleBean bean) {
            holder.setImageResource(R.id.iv_taskfragmeng_item_img, bean.getDrawableId());
            holder.setText(R.id.tv_taskfragmeng_item_taskname, bean.getTaskModuleName());
            holder.setText(R.id.tv_taskfragmeng_item_taskdec, bean.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is taken from the adapter passed to the callback, so position must be a
            // valid index in that adapter's current list.
            TaskModule.TaskModuleBean moduleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);
            // Ids 1 to 4 each open one screen; any other id is ignored, so the tap does nothing.
            switch (moduleBean.getId()) {
                case 1:
                    startActivity(FeedStructureActivity.class, null);
                    break;
                case 2:
                    startActivity(SlaughterWhereaboutsActivity.class, null);
                    break;
                case 3:
                    startActivity(ButcherSourceActivity.class, null);
                    break;
                case 4:
                    startActivity(HarmlessDealChartActivity.class, null);
                    break;
            }
        }
    }
}
