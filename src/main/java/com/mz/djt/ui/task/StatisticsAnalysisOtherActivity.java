/*
 * Presents a three-entry statistics menu and opens a report or chart screen for the entry that is
 * tapped. initView attaches the inner adapter to the RecyclerView before building the beans, then
 * loads them with setNewData. convert renders each bean's icon, name and description into the
 * shared row layout. The adapter's own click handler switches on the bean id to start the daily
 * quarantine summary, breeding-structure or slaughter-destination screen.
 */
package com.mz.djt.ui.task;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tjbb.FeedStructureActivity;
import com.mz.djt.ui.task.tjbb.QuarantineDailyFormActivity;
import com.mz.djt.ui.task.tjbb.SlaughterWhereaboutsActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAnalysisOtherActivity extends BaseActivity {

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

        // The RecyclerView is looked up from the layout named in getChildLayoutId, so that layout
        // must define R.id.rlv_analysis.
        rlv_analysis = (RecyclerView) findViewById(R.id.rlv_analysis);
        // The adapter makes itself its own item-click listener, so building it is enough to make
        // the rows clickable.
        adapter = new StatisticsAnalysisAdapter(this);

        rlv_analysis.setLayoutManager(new LinearLayoutManager(this));
        rlv_analysis.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayout.VERTICAL));
        // The adapter is attached while it is still empty; the rows appear once setNewData runs
        // below.
        rlv_analysis.setAdapter(adapter);
        rlv_analysis.setHasFixedSize(true);

        // The leading numbers 1 to 3 are the keys used by onItemClick, so they must stay in step
        // with its cases; the other arguments are the icon, title and subtitle used by convert.
        TaskModule.TaskModuleBean item1 = new TaskModule.TaskModuleBean(1, R.drawable.img_cdjy, "动物产地检疫工作日汇总表", "记录每日动物产地检疫工作的日汇总表");
        TaskModule.TaskModuleBean item2 = new TaskModule.TaskModuleBean(2, R.drawable.img_yzjg, "畜禽养殖结构图", "查看畜禽养殖结构图");
        TaskModule.TaskModuleBean item3 = new TaskModule.TaskModuleBean(3, R.drawable.img_xqqx, "出栏畜禽去向图", "查看出栏畜禽去向图");

        List<TaskModule.TaskModuleBean> beanList = new ArrayList<>();
        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item3);

        // setNewData replaces the adapter's contents with this list and refreshes the view, in the
        // order the beans were added.
        adapter.setNewData(beanList);

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_statistics_analysis;
    }

    class StatisticsAnalysisAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener{

        private Context mContext;

        StatisticsAnalysisAdapter(Context mContext) {
            // Every row inflates the same item layout, whose image and two text views are filled
            // in convert.
            super(R.layout.view_taskfragment_item);
            this.mContext = mContext;
            setOnItemClickListener(this);
        }

        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            // The icon is set from the resource id stored in the bean, so the bean must hold a
            // valid drawable resource.
            helper.setImageResource(R.id.iv_taskfragmeng_item_img, item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param adapter  The BaseQuickAdapter for which the click event has been
         *                 triggered.
         * @param view     The view that was clicked within the item's view
         * @param position The position of the view in the adapter.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The clicked row's bean is fetched by position and cast back from the untyped getItem
            // result.
            TaskModule.TaskModuleBean scanBean = (TaskModule.TaskModuleBean) adapter.getItem(position);

            // The target screen is chosen by the bean's id, so moving a row in the list does not
            // change where it leads.
            switch (scanBean.getId()) {

                case 1:    //  动物产地检疫工作日汇总表
                    startActivity(QuarantineDailyFormActivity.class, null);
                    break;

                case 2:    //  畜禽养殖结构图
                    startActivity(FeedStructureActivity.class, null);
                    break;

                case 3:    //  出栏畜禽去向图
                    startActivity(SlaughterWhereaboutsActivity.class, null);
                    break;

                // An id with no case starts nothing, and the tap is simply ignored.
                default:
                    break;
            }
        }
    }
}
