/*
 * Lists three harmless-treatment entries and opens a different screen for each one that is tapped.
 * initView sets up the RecyclerView with a divider and a fade-in load animation and attaches the
 * inner adapter. It then fills the adapter with TaskModuleBean items whose ids 1 to 3 the
 * adapter's click handler maps to the farm, centralized and quarantine harmless screens.
 */
package com.mz.djt.ui.task;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessListGovActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.FarmHarmlessCheckActivity;
import com.mz.djt.ui.task.yzda.analysis.sicknessCheck.SicknessCheckActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GovHarmlessEntranceActivity extends BaseActivity {

    private RecyclerView mListView;
    private TaskFragmentAdapter mAdapter;

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mListView = (RecyclerView) findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayout.VERTICAL));
        // The row layout is passed in rather than fixed inside the adapter, and it must contain
        // the three view ids that convert fills.
        mAdapter = new TaskFragmentAdapter(this, R.layout.view_taskfragment_item);
        // ALPHAIN makes the rows fade in as they first appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        List<TaskModule.TaskModuleBean> beanList = new ArrayList<>();

        // These ids are the values onItemClick switches on, so a new entry needs both a bean here
        // and a matching case there.
        TaskModule.TaskModuleBean item1 = new TaskModule.TaskModuleBean(1, R.drawable.breed_harmless, "养殖无害化", "查看养殖场日常无害化信息");
        TaskModule.TaskModuleBean item2 = new TaskModule.TaskModuleBean(2, R.drawable.collection_harmless, "集中无害化", "查看养殖场集中处理的无害化信息");
        TaskModule.TaskModuleBean item3 = new TaskModule.TaskModuleBean(3, R.drawable.quarantine_harmless, "检疫无害化", "提交、查看检疫流程中无害化信息");

        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item3);

        // The list order here is the display order; setNewData is called after the adapter is
        // attached, so the rows appear at once.
        mAdapter.setNewData(beanList);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_gov_harmless_entrance;
    }

    class TaskFragmentAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener{
        /**
         * The context is used in convert to load each item's drawable from resources.
         */
        private Context context;
         TaskFragmentAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

         @Override
         protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
             // The drawable is resolved through the context's resources and set as a Drawable,
             // instead of passing the resource id to the holder.
             helper.setImageDrawable(R.id.iv_taskfragmeng_item_img, context.getResources().getDrawable(item.getDrawableId()));
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The bean is read from the adapter's backing list at the clicked position, which is
            // the same list passed to setNewData.
            List<TaskModule.TaskModuleBean> taskModuleBeanList = adapter.getData();
            TaskModule.TaskModuleBean itemBean = taskModuleBeanList.get(position);

            // Navigation depends on the bean's id, not on its position, so ids without a case fall
            // to default and do nothing.
            switch (itemBean.getId()) {
                case 1:
                    startActivity(FarmHarmlessCheckActivity.class, null);   // 养殖日常无害化
                    break;
                case 2:
                    startActivity(SicknessCheckActivity.class, null);   // 集中无害化
                    break;
                case 3:
                    startActivity(HarmlessListGovActivity.class, null);  // 检疫无害化
                    break;
                default:
                    break;
            }
        }
    }
}
