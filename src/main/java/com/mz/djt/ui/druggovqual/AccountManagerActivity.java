/*
 * Builds a fixed three-row menu in a vertical RecyclerView and opens a different list screen when
 * a row is tapped. initView creates three TaskModuleBean rows with ids 1 to 3, each with an icon,
 * a title and a description, and hands them to the inner AccountAdapter. That adapter binds each
 * row's icon and two texts and is also its own item-click listener. The click handler maps the
 * tapped row's id to the screen it starts, so the ids given in initView and the case labels in
 * onItemClick must stay in step.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule.TaskModuleBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.account.purchase.PurcahseListActivity;
import com.mz.djt.ui.account.sale.SaleListActivity;
import com.mz.djt.ui.account.store.StoreListActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends BaseActivity{

    @Override
    public void initView() {
        RecyclerView rv_taskfragment = findViewById(R.id.rv_taskfragment);
        List<TaskModuleBean> dataList = new ArrayList<>();
        AccountAdapter accountAdapter = new AccountAdapter();
        // The first constructor argument is the id that onItemClick switches on: 1 opens
        // PurcahseListActivity, 2 opens SaleListActivity and 3 opens StoreListActivity.
        TaskModuleBean taskModuleBean1 = new TaskModuleBean(1, R.drawable.gov_work_task_inspect, "药品采购", "查看、添加药品采购明细和详情");
        TaskModuleBean taskModuleBean2 = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record, "药品销售", "查看、添加药品销售明细和详情");
        TaskModuleBean taskModuleBean3 = new TaskModuleBean(3, R.drawable.gov_work_task_butcher_before, "药品库存", "查看药品库存及出、入库明细");

        dataList.add(taskModuleBean1);
        dataList.add(taskModuleBean2);
        dataList.add(taskModuleBean3);
        rv_taskfragment.setLayoutManager(new LinearLayoutManager(this));
        rv_taskfragment.setHasFixedSize(true);
        // Draws R.drawable.news_driver as a divider between the vertically stacked rows.
        rv_taskfragment.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        rv_taskfragment.setAdapter(accountAdapter);
        // setNewData replaces whatever list the adapter holds rather than appending to it.
        accountAdapter.setNewData(dataList);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_taskfragment;
    }

    /**
     * Registers itself as the item-click listener in the constructor, so a tap reaches onItemClick
     * without further setup; as an inner class it starts screens from the enclosing activity.
     */
    class AccountAdapter extends BaseQuickAdapter<TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

        AccountAdapter() {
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
            TaskModuleBean item = (TaskModuleBean) adapter.getItem(position);
            // A null item becomes type 0, which matches no case, so the tap does nothing; any id
            // other than 1, 2 or 3 is ignored the same way.
            int type = item== null ? 0 : item.getId();
            switch (type){
                case 1:
                    startActivity(new Intent(AccountManagerActivity.this, PurcahseListActivity.class));
                    break;
                case 2:
                    Intent salesList = new Intent(AccountManagerActivity.this, SaleListActivity.class);
                    startActivity(salesList);
                    break;
                case 3:
                    startActivity(new Intent(AccountManagerActivity.this, StoreListActivity.class));
                    break;
            }
        }
    }
}
