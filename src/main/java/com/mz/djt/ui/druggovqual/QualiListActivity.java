/*
 * Shows a fixed menu of five archive categories for one enterprise and opens the matching screen
 * on tap. initView reads the EnterpryBensinesBean passed in the intent, builds five TaskModuleBean
 * entries with ids 1 to 5, and hands them to the inner OperatorArchivesAdapter. The adapter's
 * click handler maps the tapped entry's id to a target activity and passes the same bean on under
 * the "enterpryBensinesBean" key, so every target screen gets the enterprise chosen in the calling
 * list.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.constants.TaskModule.TaskModuleBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.account.ducha.SaveDrugActivity;
import com.mz.djt.ui.account.ducha.TestDrugActivity;
import com.mz.djt.ui.opratorArchives.NewDrugQualiActivity;
import com.mz.djt.ui.opratorArchives.QualificationArchiveActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QualiListActivity extends BaseActivity {

    /**
     * Stays null when the intent lacks the extra, and in that case null is what gets passed on to
     * each target screen.
     */
    private EnterpryBensinesBean enterpryBensinesBean;
    @Override
    public void initView() {
        setChildTitle("档案列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        if(getIntent().hasExtra("enterpryBensinesBean")){
            enterpryBensinesBean = (EnterpryBensinesBean) getIntent().getSerializableExtra("enterpryBensinesBean");
        }
        RecyclerView recyclerView = findViewById(R.id.rv_quali_list);
        List<TaskModuleBean> modulelist = new ArrayList<>();
        OperatorArchivesAdapter mAdapter = new OperatorArchivesAdapter();


        // The first constructor argument is the id that onItemClick switches on; the order of the
        // add calls below sets only the display order, so reordering them moves rows without
        // changing which screen each row opens.
        TaskModuleBean jingying = new TaskModuleBean(1, R.drawable.gov_work_task_inspect, "经营档案", "查看当前商家的经营记录");
        TaskModuleBean zizhi = new TaskModuleBean(2, R.drawable.gov_work_task_butcher_record, "资质档案", "查看当前商家的资质信息");
        TaskModuleBean yaopin = new TaskModuleBean(3, R.drawable.gov_work_task_butcher_record, "药品档案", "查看当前商家的药品备案信息");
        TaskModuleBean jiancha = new TaskModuleBean(4, R.drawable.gov_work_task_butcher_record, "检查监督档案", "查看当前商家的检查监督记录");
        TaskModuleBean anquan = new TaskModuleBean(5, R.drawable.gov_work_task_butcher_record, "安全监管档案", "查看当前商家的安全监管记录");


        modulelist.add(jingying);
        modulelist.add(zizhi);
        modulelist.add(yaopin);
        modulelist.add(jiancha);
        modulelist.add(anquan);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(modulelist);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quali_list;
    }


    /**
     * An inner, non-static class, so onItemClick can read enterpryBensinesBean and use
     * QualiListActivity.this as the intent context; the constructor registers the adapter as its
     * own click listener.
     */
    class OperatorArchivesAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        OperatorArchivesAdapter() {
            super(R.layout.view_taskfragment_item);
            this.setOnItemClickListener(this);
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
            // A null item maps to 0, which matches no case, so the tap does nothing; ids outside 1
            // to 5 are ignored in the same way. Example: tapping the third row returns the entry
            // with id 3 and opens NewDrugQualiActivity.
            switch (item == null ? 0 : item.getId()) {
                case 1:
                    // OperDanganActivity is the host that SaleListFragment reads the enterprise
                    // from through getEnterpryBensinesBean.
                    Intent jingying = new Intent(QualiListActivity.this, OperDanganActivity.class);
                    jingying.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                    startActivity(jingying);
                    break;

                case 2:
                    Intent zizhi = new Intent(QualiListActivity.this, QualificationArchiveActivity.class);
                    zizhi.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                    startActivity(zizhi);
                    break;
                case 3:
                    Intent yaopin = new Intent(QualiListActivity.this, NewDrugQualiActivity.class);
                    yaopin.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                    startActivity(yaopin);
                    break;
                case 4:
                    Intent jiancha = new Intent(QualiListActivity.this, TestDrugActivity.class);
                    jiancha.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                    startActivity(jiancha);
                    break;
                case 5:
                    Intent anquan = new Intent(QualiListActivity.this, SaveDrugActivity.class);
                    anquan.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                    startActivity(anquan);
                    break;

            }

        }
    }
}
