/*
 * Builds the supervision menu as a vertical list of module rows. Each row is a TaskModuleBean that
 * carries a numeric id, an icon, a name and a description. initView reads the role code from
 * preferences, creates the beans, and attaches the layout manager, the divider and the adapter, in
 * that order. It then hands the adapter its data. The inner adapter draws each bean and handles
 * taps itself: it switches on the tapped bean's id to open the matching screen.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.dcfk.SupervisionTrack.SupervisionTrackActivity;
import com.mz.djt.ui.task.dcfk.other.DiagnosisListActivity;
import com.mz.djt.ui.task.dcfk.other.FeedListActivity;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 监督检查
 */
public class SupervisionGovActivity extends BaseActivity {
    private RecyclerView mList;

    @Override
    public void initView() {
        setChildTitle("监督检查");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        // The stored "approleCode" string is parsed with Integer.valueOf, so a non-numeric stored
        // value throws NumberFormatException here, before any view is set up.
        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        mList = (RecyclerView) findViewById(R.id.list);
        List<TaskModule.TaskModuleBean> list = new ArrayList<>();

        SupervisionGovAdapter adapter = new SupervisionGovAdapter(this);
        // The first constructor argument is the id that onItemClick switches on, so each id must
        // match its case there; for example, id 2 opens SupervisionTrackActivity.
        TaskModule.TaskModuleBean bean1 = new TaskModule.TaskModuleBean(1, R.drawable.supervision_gov, "养殖场监督检查", "官方兽医监督检查中心");
        TaskModule.TaskModuleBean bean2 = new TaskModule.TaskModuleBean(2, R.drawable.supervision_track_gov, "监督轨迹", "官方兽医监督轨迹中心");
        TaskModule.TaskModuleBean bean3 = new TaskModule.TaskModuleBean(3, R.drawable.supervision_gov, "兽药监督检查", "兽药经营户监督检查列表和详情");
        TaskModule.TaskModuleBean bean4 = new TaskModule.TaskModuleBean(4, R.drawable.supervision_gov, "饲料监督检查", "饲料经营户监督检查列表和详情");
        TaskModule.TaskModuleBean bean5 = new TaskModule.TaskModuleBean(5, R.drawable.supervision_gov, "动物诊疗点监督检查", "动物诊疗点监督检查列表和详情");
        // The adapter receives only the beans added to this list, so the menu shows the farm
        // supervision row and the track row.
        list.add(bean1);
        list.add(bean2);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is allowed because changing the rows never resizes the RecyclerView itself,
        // which lets it skip relayout of its own bounds.
        mList.setHasFixedSize(true);
        //设置分割线
        mList.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mList.setAdapter(adapter);
        // setNewData replaces the adapter's whole data list and redraws the rows.
        adapter.setNewData(list);
    }

    /**
     * Inner, non-static class, so the startActivity calls in onItemClick go to the enclosing
     * activity. It registers itself as its own item click listener in the constructor.
     */
    class SupervisionGovAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        SupervisionGovAdapter(Context context) {
            super(R.layout.view_taskfragment_item);
            mContext = context;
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
            // Routing goes by the bean's id, not by its position, so reordering the list keeps
            // each row opening the same screen.
            switch (((TaskModule.TaskModuleBean) adapter.getItem(position)).getId()) {
                case 1:
                    startActivity(SupervisionListGovActivity.class, null);
                    break;
                case 2:
                    startActivity(SupervisionTrackActivity.class, null);
                    break;
                case 3://兽药监控
                    startActivity(ShowDrugSuperActivity.class, null);
                    break;
                case 4://饲料监控
                    startActivity(FeedListActivity.class, null);
                    break;
                case 5://动物诊疗点监控
                    startActivity(DiagnosisListActivity.class, null);
                    break;
                case 6:
                    break;
            }
        }
    }

    @Override
    public int getChildLayoutId() {
        // This layout must contain R.id.list, because initView casts that view to RecyclerView.
        return R.layout.activity_butcher_quaratine;
    }
}
