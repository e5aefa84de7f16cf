/*
 * Menu screen for veterinary-drug inspection supervision. It lists two entries built locally,
 * using the shared task-item layout. Tapping an entry opens either the inspection-record screen or
 * the safety-supervision screen. The choice depends on the TaskModuleBean id, which the inner
 * adapter's click handler switches on.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.aqjg.SuperviseActivity;
import com.mz.djt.ui.task.jcjd.InspectionActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowDrugSuperActivity extends BaseActivity {

    @Override
    public void initView() {

        setChildTitle("兽药检查监督");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        RecyclerView rvQualiList = (RecyclerView) findViewById(R.id.rv_quali_list);
        List<TaskModule.TaskModuleBean> beenList = new ArrayList<>();
        JianduAdaptr jianduAdaptr = new JianduAdaptr();
        // Ids 1 and 2 are the values switched on in onItemClick, so changing an id here without
        // changing the matching case leaves that entry doing nothing on tap.
        TaskModule.TaskModuleBean bean0 = new TaskModule.TaskModuleBean(1, R.drawable.gov_work_task_butcher_record,
                "检查监督记录",
                "查看政府的检查监督记录");
        TaskModule.TaskModuleBean bean1 = new TaskModule.TaskModuleBean(2, R.drawable.gov_work_task_butcher_record,
                "安全监管记录",
                "查看政府的安全监管记录");
        beenList.add(bean0);
        beenList.add(bean1);
        rvQualiList.setLayoutManager(new LinearLayoutManager(ShowDrugSuperActivity.this));
        rvQualiList.setHasFixedSize(true);
        rvQualiList.addItemDecoration(new RecyclerViewItemDecoration(ShowDrugSuperActivity.this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rvQualiList.setAdapter(jianduAdaptr);
        jianduAdaptr.setNewData(beenList);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quali_list;
    }


    /**
     * Inner, non-static class, so it can start activities through ShowDrugSuperActivity.this.
     */
    class JianduAdaptr extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        JianduAdaptr() {
            // view_taskfragment_item supplies the three ids filled in convert: an icon, a name and
            // a description.
            super(R.layout.view_taskfragment_item);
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
            TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);
            // A null item maps to 0, and like any id other than 1 or 2 it matches no case, so the
            // tap does nothing.
            switch (taskModuleBean == null ? 0 : taskModuleBean.getId()) {
                case 1:
                    // 检查监督记录
                    Intent intent = new Intent(ShowDrugSuperActivity.this, InspectionActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    // 安全监管记录
                    Intent intentSupervise = new Intent(ShowDrugSuperActivity.this, SuperviseActivity.class);
                    startActivity(intentSupervise);
                    break;
            }
        }
    }
}
