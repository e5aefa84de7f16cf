/*
 * Shows a vertical list of material-management entries and opens a screen when one is tapped.
 * initView builds TaskModuleBean rows and hands them to the inner MaterialAdapter. Each row
 * carries an id, an icon, a title and a description. The adapter draws each row and is also its
 * own click listener. The click handler reads the tapped row's id and starts the matching
 * activity, so the id, not the row position, decides where a tap leads.
 */
package com.mz.djt.ui.material;

import android.content.Context;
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
import com.mz.djt.ui.material.account.AccountManagerActivity;
import com.mz.djt.ui.material.earMark.EarMarkListActivity;
import com.mz.djt.ui.material.vaccine.VaccineManagerActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseFragment {
    private RecyclerView mList;

    @Override
    public int getLayoutId() {
        return R.layout.view_taskfragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mList=view.findViewById(R.id.rv_taskfragment);

        // Row order here is display order. The id given to each TaskModuleBean must match a case
        // in onItemClick, or a tap on that row does nothing.
        List<TaskModuleBean> lists = new ArrayList<>();
        final MaterialAdapter taskModuleAdapter = new MaterialAdapter(getContext());
        TaskModuleBean vaccineModule = new TaskModuleBean(1, R.drawable.gov_work_task_inspect,"疫苗管理","管理疫苗的信息");
        TaskModuleBean earMarkModule = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record,"耳标管理","查看和添加散户耳标");

        lists.add(vaccineModule);
        lists.add(earMarkModule);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecyclerViewItemDecoration(getContext(),
                R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mList.setAdapter(taskModuleAdapter);

        taskModuleAdapter.setNewData(lists);
    }

    /**
     * This is an inner (non-static) class, so onItemClick can call the enclosing fragment's
     * startActivity and getContext.
     */
    class MaterialAdapter extends BaseQuickAdapter<TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        /**
         * Because it is declared here, this field hides, inside this class, the mContext field
         * that BaseQuickAdapter subclasses inherit.
         */
        private Context mContext;

        MaterialAdapter(Context c) {
            // Every row inflates the same item layout. Registering itself as listener is what
            // routes taps to onItemClick below.
            super(R.layout.view_taskfragment_item);
            mContext = c;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModuleBean item) {
            helper.setImageResource(R.id.iv_taskfragmeng_item_img,
                    item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname,
                    item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec,
                    item.getTaskModuleDec());
        }


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Looks up the bean by adapter position. For example, tapping the second row yields
            // earMarkModule, whose id 2 selects the EarMarkListActivity case.
            TaskModuleBean module = (TaskModuleBean) adapter.getItem(position);
            switch (module.getId()) {
                case 1:
                    startActivity(new Intent(getContext(), VaccineManagerActivity.class));
                    break;
                case 2:
                    Intent mIntent = new Intent(getContext(), EarMarkListActivity.class);
                    startActivity(mIntent);
                    break;
                // Id 3 opens the account query screen with its two tabs.
                case 3:
                    //台账查询
                    startActivity(new Intent(getContext(), AccountManagerActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
}
