/*
 * Shows a two-entry menu of government records: inspection and supervision, and safety
 * supervision. initView builds a TaskModuleBean for each entry and hands them to the inner
 * JianduAdaptr. The adapter binds each entry's icon, title and description to a row. On a tap it
 * switches on the entry id to open TestDrugActivity for id 1 or SaveDrugActivity for id 2. Neither
 * intent carries an enterprise extra, so both list screens fall back to the application's current
 * enterprise.
 */
package com.mz.djt.ui.account.ducha;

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

public class ShowDuchaFragment extends BaseFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_quali_list);
        List<TaskModuleBean> datas = new ArrayList<>();
        JianduAdaptr adapter = new JianduAdaptr();

        // Ids 1 and 2 must match the cases in onItemClick, or the tap opens nothing.
        TaskModuleBean tmb1 = new TaskModuleBean(1, R.drawable.gov_work_task_butcher_record, "检查监督记录", "查看政府的检查监督记录");
        TaskModuleBean tmb2 = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record, "安全监管记录", "查看政府的安全监管记录");

        datas.add(tmb1);
        datas.add(tmb2);
        // The hosting base activity serves as the context for both the layout manager and the
        // divider decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setHasFixedSize(true);
        //自定义分割线
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        //设置数据
        adapter.setNewData(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quali_list;
    }

    class JianduAdaptr extends BaseQuickAdapter<TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        /**
         * The adapter registers itself for clicks. Being an inner class lets it start activities
         * from the fragment.
         */
        JianduAdaptr() {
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
            TaskModuleBean taskModuleBean = (TaskModuleBean) adapter.getItem(position);
            // A missing item becomes id 0, which no case handles.
            int id = taskModuleBean == null ? 0 : taskModuleBean.getId();
            switch (id) {
                case 1:
                    Intent intent1 = new Intent(getBaseActivity(), TestDrugActivity.class);
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(getBaseActivity(), SaveDrugActivity.class);
                    startActivity(intent2);
                    break;
            }
        }
    }
}
