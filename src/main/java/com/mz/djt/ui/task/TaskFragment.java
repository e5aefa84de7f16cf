/*
 * Shows the task modules available to the signed-in user as a vertical list and opens the screen
 * for a module when its row is tapped. initView reads the role code from preferences and the
 * animal type from the application's breeding manager, asks TaskModule for the matching module
 * list and hands it to the inner adapter. The adapter binds each module's icon, name and
 * description. It is also its own click listener, so onItemClick maps the tapped module's id to an
 * activity. Some ids choose their screen only at tap time, by reading the role or the county
 * configuration again.
 */
package com.mz.djt.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archives.FarmListActivity;
import com.mz.djt.ui.task.aqjg.SuperviseActivity;
import com.mz.djt.ui.task.cdjy.QuarantineActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessListButcherActivity;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineCenterActivty;
import com.mz.djt.ui.task.checkpoint.CheckFLowListActivity;
import com.mz.djt.ui.task.cjjl.SampleInspectionActivity;
import com.mz.djt.ui.task.dcfk.SuperviseRecordActivity;
import com.mz.djt.ui.task.dcfk.SupervisionGovActivity;
import com.mz.djt.ui.task.jcjd.InspectionActivity;
import com.mz.djt.ui.task.jcsz.BasicSettingActivity;
import com.mz.djt.ui.task.jcsz.retailMark.RetailMarkManagerActivity;
import com.mz.djt.ui.task.jyjy.QuickTestActivity;
import com.mz.djt.ui.task.sjjl.CollectRecordListActivity;
import com.mz.djt.ui.task.tzjy.ButcherListButcherActivity;
import com.mz.djt.ui.task.yssq.MoveRecordActivity;
import com.mz.djt.ui.task.yzda.AquacultureArchiveActivity;
import com.mz.djt.ui.task.yzda.analysis.StatisticsAnalysisActivity;
import com.mz.djt.utils.ConfigUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

public class TaskFragment extends BaseFragment {

    /**
     * List of module rows; it is filled once in initView and not reloaded afterwards.
     */
    private RecyclerView rv_taskfragment;
    private TaskFragmentAdapter taskFragmentAdapter;

    /**
     * Decides which statistics screen module 8 opens; it is read from the county configuration
     * (butcherModule) at tap time.
     */
    private boolean hasButcher = false; //是否是屠宰企业

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rv_taskfragment = (RecyclerView) view.findViewById(R.id.rv_taskfragment);
        //设置布局管理器
        rv_taskfragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Item之间的分割线
        RecyclerViewItemDecoration r = new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL);
        rv_taskfragment.addItemDecoration(r);

        // The adapter keeps the hosting activity as its Context for loading row drawables; each
        // row uses the view_taskfragment_item layout.
        taskFragmentAdapter = new TaskFragmentAdapter(getBaseActivity(), R.layout.view_taskfragment_item);
        taskFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The RecyclerView's own size does not depend on the adapter's contents, so item changes
        // need not trigger a relayout of the list view itself.
        rv_taskfragment.setHasFixedSize(true);
        rv_taskfragment.setAdapter(taskFragmentAdapter);

        //获取role
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The stored role code must be an integer string, because Integer.valueOf throws
        // NumberFormatException for anything else and setup of the fragment stops there.
        int role = Integer.valueOf(preferencesUtil.get("approleCode"));

        //养殖类型
        int animalType = ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getAnimalTwoType() : 0;
        taskFragmentAdapter.setNewData(TaskModule.getTaskModules(role, animalType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_taskfragment;
    }

    /**
     * Adapter and click handler in one: the constructor registers the adapter as its own
     * OnItemClickListener. As an inner class it starts screens through the fragment's
     * getBaseActivity() and startActivity.
     */
    class TaskFragmentAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public TaskFragmentAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            // getDrawableId() must name an existing drawable resource, because
            // getResources().getDrawable throws Resources.NotFoundException for an unknown id.
            helper.setImageDrawable(R.id.iv_taskfragmeng_item_img, context.getResources().getDrawable(item.getDrawableId()));
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Dispatch goes by the module's id, not by the row position, so a different order from
            // TaskModule still opens the same screens. An id with no case below opens nothing.
            TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getData().get(position);
            switch (taskModuleBean.getId()) {
                case 1:
                    getBaseActivity().startActivity(AquacultureArchiveActivity.class, null);
                    break;
                case 2:  //检疫检验
                    // The role is read again at tap time instead of reusing the value from
                    // initView. The retail role goes to the quarantine center screen and every
                    // other role goes to the general quarantine screen.
                    PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
                    int role = Integer.valueOf(preferencesUtil.get("approleCode"));
                    if (role == RoleEnum.RETAIL.getRoleCode()) {
                        getBaseActivity().startActivity(QuarantineCenterActivty.class, null);
                    } else {
                        getBaseActivity().startActivity(QuarantineActivity.class, null);
                    }
                    break;
                case 3:
                    getBaseActivity().startActivity(MoveRecordActivity.class, null);
                    break;
                case 4:
                    getBaseActivity().startActivity(SuperviseRecordActivity.class, null);
                    break;
                case 5:
                    getBaseActivity().startActivity(BasicSettingActivity.class, null);
                    break;
                case 6:
                    getBaseActivity().startActivity(QuarantineDeclareActivity.class, null);
                    break;
                case 7:
                    getBaseActivity().startActivity(SupervisionGovActivity.class, null);
                    break;
                case 8:
                    hasButcher = ConfigUtil.hasButcherModule();
                    if (hasButcher) { //屠宰企业
                        getBaseActivity().startActivity(StatisticsAnalysisActivity.class, null);
                    } else {
                        getBaseActivity().startActivity(StatisticsAnalysisOtherActivity.class, null);
                    }
                    break;
                case 10:
                    getBaseActivity().startActivity(RetailMarkManagerActivity.class, null);
                    break;
                case 11:
                    getBaseActivity().startActivity(ButcherListButcherActivity.class, null);
                    break;
                case 12:
                    getBaseActivity().startActivity(HarmlessListButcherActivity.class, null);
                    break;
                case 13:
                    getBaseActivity().startActivity(CollectRecordListActivity.class, null);
                    break;
                case 14:
                    getBaseActivity().startActivity(GovHarmlessEntranceActivity.class, null);
                    break;
                case 15:
                    getBaseActivity().startActivity(QuickTestActivity.class, null);
                    break;
                case 16:
                    getBaseActivity().startActivity(InspectionActivity.class, null);
                    break;
                case 17:
                    getBaseActivity().startActivity(SuperviseActivity.class, null);
                    break;
                case 18:
                    getBaseActivity().startActivity(SampleInspectionActivity.class, null);
                    Log.i("jsmith", "to onClick");
                    break;
                case 19:
                    // Opens the farm list for browsing, not for picking: forChoose is false and
                    // order is 1. This case starts the Intent through the fragment rather than
                    // through the base activity's helper.
                    Intent intent = new Intent(getContext(), FarmListActivity.class);
                    intent.putExtra("forChoose", false);
                    intent.putExtra("order", 1);
                    startActivity(intent);
                    break;
                case 20:
                    // Started with a plain Intent built from the adapter's mContext, with no
                    // extras.
                    startActivity(new Intent(mContext, CheckFLowListActivity.class));
                    break;

            }
        }
    }

}
