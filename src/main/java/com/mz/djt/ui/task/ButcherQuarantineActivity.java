/*
 * Shows a fixed menu of five slaughter-quarantine entries in a vertical list and opens the
 * matching screen when one is tapped. initView builds TaskModuleBean items with ids 1 to 5 and
 * hands them to the inner adapter. The adapter binds each item's icon, name and description into a
 * row and also handles its own row clicks by switching on the tapped item's id. Id 1 opens the
 * admission inspection list directly, while ids 2 to 5 all open ButcherListActivity with the
 * entry's name and id, so that one list screen serves four stages.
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
import com.mz.djt.ui.task.tzjy.AdmissionInspectionListActivity;
import com.mz.djt.ui.task.tzjy.ButcherListActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ButcherQuarantineActivity extends BaseActivity {

    private RecyclerView mList;

    @Override
    public void initView() {
        setChildTitle("屠宰检疫");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        // The RecyclerView comes from the layout returned by getChildLayoutId, so that layout must
        // contain R.id.list.
        mList = (RecyclerView) findViewById(R.id.list);

        List<TaskModule.TaskModuleBean> list = new ArrayList<>();
        // The adapter registers itself as the click listener in its constructor, so no separate
        // listener is set here.
        ButcherQuarantineAdapter adapter = new ButcherQuarantineAdapter(this);

        // The first argument is the id that onItemClick switches on, so each id here must match a
        // case there; the drawable, title and subtitle are what convert shows in the row.
        TaskModule.TaskModuleBean item1 = new TaskModule.TaskModuleBean(1, R.drawable.gov_work_task_inspect, "入场监督查验", "查看屠宰动物入场信息");
        TaskModule.TaskModuleBean item2 = new TaskModule.TaskModuleBean(2, R.drawable.gov_work_task_butcher_record,
                "屠宰检疫申报", "查看屠宰检疫申报信息");
        TaskModule.TaskModuleBean item3 = new TaskModule.TaskModuleBean(3, R.drawable.gov_work_task_butcher_before, "宰前检查", "查看屠宰检疫宰前信息");
        TaskModule.TaskModuleBean item4 = new TaskModule.TaskModuleBean(4, R.drawable.gov_work_tast_butcher_async, "同步检疫", "查看屠宰检疫同步检疫信息");
        TaskModule.TaskModuleBean item5 = new TaskModule.TaskModuleBean(5, R.drawable.gov_work_task_butcher_license, "合格发证", "查看屠宰检疫发证信息");

        // Insertion order is display order, but clicks are resolved by id, so reordering these
        // lines moves rows without changing where each row leads.
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        mList.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not depend on the adapter's contents, so adapter changes need
        // not trigger a full relayout of the RecyclerView.
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecyclerViewItemDecoration(ButcherQuarantineActivity.this, R.drawable.news_driver,
                LinearLayout.VERTICAL));

        mList.setAdapter(adapter);
        // Data is supplied only after the adapter is attached, and setNewData replaces whatever
        // the adapter held before.
        adapter.setNewData(list);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_butcher_quaratine;
    }

    class ButcherQuarantineAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener{

        /**
         * The context is kept so that ButcherListActivity.actionStart can be called from inside
         * the adapter.
         */
        private Context mContext;

        ButcherQuarantineAdapter(Context context) {
            super(R.layout.view_taskfragment_item);
            this.mContext = context;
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

            // getItem returns an untyped object here, so it is cast back to the bean type that was
            // put in by setNewData.
            TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);

            // The branch is chosen by the bean's id rather than by the row position.
            switch (taskModuleBean.getId()) {
                case 1:
                    startActivity(AdmissionInspectionListActivity.class, null);   // 入场监督查验
                    break;
                case 2:
                    // Cases 2 to 5 make the same call, and only the passed name and id differ; for
                    // example, tapping the third row sends id 3 with that entry's name, and
                    // ButcherListActivity uses that to decide which stage it shows.
                    ButcherListActivity.actionStart(mContext, taskModuleBean.getTaskModuleName(), taskModuleBean.getId());
                    break;
                case 3:
                    ButcherListActivity.actionStart(mContext, taskModuleBean.getTaskModuleName(), taskModuleBean.getId());
                    break;
                case 4:
                    ButcherListActivity.actionStart(mContext, taskModuleBean.getTaskModuleName(), taskModuleBean.getId());
                    break;
                case 5:
                    ButcherListActivity.actionStart(mContext, taskModuleBean.getTaskModuleName(), taskModuleBean.getId());
                    break;
                // Ids outside 1 to 5 are ignored, so a tap on such a row does nothing.
                default:
                    break;
            }
        }
    }
}
