/*
 * Shows a fixed menu of four drug account entries (purchase, sale, stock and expiry analysis) as a
 * vertical list, and opens the matching list activity when an entry is tapped. initView builds one
 * TaskModuleBean per entry, each with a numeric id, icon, title and description, and gives the
 * list to the inner adapter. The adapter binds each bean to a row and listens to its own clicks.
 * On a click it switches on the bean's id to pick the activity, so the ids created here and the
 * cases in onItemClick must stay in step.
 */
package com.mz.djt.ui.account;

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
import com.mz.djt.ui.account.purchase.PurcahseListActivity;
import com.mz.djt.ui.account.sale.SaleListActivity;
import com.mz.djt.ui.account.store.StoreListActivity;
import com.mz.djt.ui.account.yuqi.YuqiActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerFragment extends BaseFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_taskfragment);
        List<TaskModuleBean> datas = new ArrayList<>();
        AccountAdapter adapter = new AccountAdapter();

        // The first argument is the id that onItemClick switches on. Ids 1 to 4 each open one
        // activity, so a new entry also needs a new case there.
        TaskModuleBean tmb1 = new TaskModuleBean(1, R.drawable.gov_work_task_inspect, "药品采购", "查看、添加药品采购明细和详情");
        TaskModuleBean tmb2 = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record, "药品销售", "查看、添加药品销售明细和详情");
        TaskModuleBean tmb3 = new TaskModuleBean(3, R.drawable.gov_work_task_butcher_before, "药品库存", "查看药品库存及出、入库明细");
        TaskModuleBean tmb4 = new TaskModuleBean(4, R.drawable.gov_work_task_butcher_before, "逾期分析", "查看快要过期和已过期的药品");

        datas.add(tmb1);
        datas.add(tmb2);
        datas.add(tmb3);
        datas.add(tmb4);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // list's own size, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        //自定义分割线
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        //设置数据
        adapter.setNewData(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_taskfragment;
    }

    /**
     * The class is inner rather than static so that onItemClick can call the fragment's own
     * startActivity and getContext.
     */
    class AccountAdapter extends BaseQuickAdapter<TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        AccountAdapter() {
            super(R.layout.view_taskfragment_item);
            // The adapter registers itself, so every row tap comes back into onItemClick below.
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
            TaskModuleBean taskModuleBean = (TaskModuleBean) adapter.getItem(position);
            // A missing item maps to id 0. No case matches 0, so the tap does nothing.
            int id = taskModuleBean == null ? 0 : taskModuleBean.getId();
            switch (id) {
                case 1:
                    startActivity(new Intent(getContext(), PurcahseListActivity.class));
                    break;
                case 2:
                    Intent intent = new Intent(getContext(), SaleListActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    startActivity(new Intent(getContext(), StoreListActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getContext(), YuqiActivity.class));
                    break;
            }
        }
    }
}
