/*
 * Shows the operator archive entry screen as a vertical list of two fixed entries, drug archive
 * and qualification archive, and opens the matching activity when one is tapped. initView builds
 * the two TaskModuleBean rows, each with an id, an icon, a title and a description, and hands them
 * to the inner adapter. The adapter binds each row's icon and texts and, acting as its own click
 * listener, switches on the row's id to choose which activity to start.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule.TaskModuleBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营档案入口：药品档案、资质档案
 */
public class OperatorArchivesManagerFragment extends BaseFragment {
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        RecyclerView taskRec = rootView.findViewById(R.id.rv_taskfragment);

        // The ids 1 and 2 given to the beans below are the keys that onItemClick switches on, so a
        // new entry needs a matching case there.
        List<TaskModuleBean> datas = new ArrayList<>();
        OperatorArchivesAdapter adapter = new OperatorArchivesAdapter();

        TaskModuleBean moduleBean = new TaskModuleBean(1, R.drawable.gov_work_task_inspect,
                "药品档案", "查看本店所有兽药的基本信息");

        TaskModuleBean moduleBeanin = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record,
                "资质档案", "查看本店从业人员的档案信息");
        datas.add(moduleBean);
        datas.add(moduleBeanin);

        taskRec.setLayoutManager(new LinearLayoutManager(getContext()));
        taskRec.setHasFixedSize(true);
        taskRec.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        taskRec.setAdapter(adapter);
        // setNewData is called after the adapter is attached, replacing its empty initial list
        // with the two entries.
        adapter.setNewData(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_taskfragment;
    }

    class OperatorArchivesAdapter extends BaseQuickAdapter<TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        OperatorArchivesAdapter() {
            super(R.layout.view_taskfragment_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModuleBean item) {
            helper.setImageResource(R.id.iv_taskfragmeng_item_img, item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            TaskModuleBean moduleBean = (TaskModuleBean) adapter.getItem(position);
            // A null item maps to 0, which falls into the default case, so a tap on a position
            // without data starts nothing.
            int index = moduleBean == null ? 0 : moduleBean.getId();
            Intent intent;
            switch (index) {
                case 1://药品档案
                    intent = new Intent(getContext(), NewDrugQualiActivity.class);
                    startActivity(intent);
                    break;
                case 2://资质档案
                    intent = new Intent(getContext(), QualificationArchiveActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
