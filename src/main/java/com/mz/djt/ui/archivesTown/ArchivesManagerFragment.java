/*
 * Shows a fixed two-entry menu for livestock archives, one entry for scale farms and one for
 * retail farms. initView builds both entries, hands them to an inner adapter that draws icon, name
 * and description, and the adapter, acting as its own click listener, opens the matching list
 * activity according to the entry's id.
 */
package com.mz.djt.ui.archivesTown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：档案管理 页面
 */
public class ArchivesManagerFragment extends BaseFragment{

    private RecyclerView mList;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The view comes from the view_taskfragment layout returned by getLayoutId.
        mList = (RecyclerView) view.findViewById(R.id.rv_taskfragment);

        //装集合的对象
        List<TaskModule.TaskModuleBean> list = new ArrayList<>();
        //初始化适配器
        ArchivesManagerAdapter adapter = new ArchivesManagerAdapter(getContext());
        //装数据
        TaskModule.TaskModuleBean taskModuleBean1 = new TaskModule.TaskModuleBean(1, R.drawable.gov_work_task_inspect, "规模场档案", "查看规模场养殖档案信息");
        // The ids 1 and 2 given here are the keys onItemClick switches on; a new entry needs its
        // own case there, or tapping it does nothing.
        TaskModule.TaskModuleBean taskModuleBean2 = new TaskModule.TaskModuleBean(2, R.drawable.gov_work_task_butcher_record, "散户档案", "查看散户养殖档案信息");
        list.add(taskModuleBean1);
        list.add(taskModuleBean2);
        //设置RecyclerView布局管理器
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);//设置可以确定的高度
        mList.addItemDecoration(new RecyclerViewItemDecoration(getContext(),R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        //设置adapter
        mList.setAdapter(adapter);
        //装数据
        adapter.setNewData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_taskfragment;
    }

    /**
     * Inner, not static, so that onItemClick can call the fragment's getContext and startActivity.
     */
    class ArchivesManagerAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


        private Context mContext;

        ArchivesManagerAdapter(Context mContext) {
            super(R.layout.view_taskfragment_item);
            this.mContext = mContext;
            // The adapter registers itself as the item click listener, which keeps row layout and
            // click routing in one class.
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            //图片
            helper.setImageResource(R.id.iv_taskfragmeng_item_img,item.getDrawableId());
            //任务名称
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            //任务描述
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read back from the adapter at the tapped position, so the id reflects
            // the list passed to setNewData.
            TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);
            switch (taskModuleBean.getId()) {
                case 1:
                    //进入规模场档案页面
                    Intent intent = new Intent(getContext(), ArchiveGovActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    //进入散户档案页面
                    Intent intentRetailFarm = new Intent(getContext(), TownRetailFarmListActivity.class);
                    startActivity(intentRetailFarm);
                    break;
            }

        }
    }
}
