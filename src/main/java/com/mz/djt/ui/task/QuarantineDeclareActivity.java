package com.mz.djt.ui.task;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.QuarantineModule;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessListGovActivity;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineCenterGovActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

/**
 * Quarantine declaration menu. Its rows are not built here; they come from
 * QuarantineModule.getQuarantineModules().
 */
public class QuarantineDeclareActivity extends BaseActivity {

    private RecyclerView mList;

    @Override
    public void initView() {
        setChildTitle("检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // This screen looks up the list under its own view id, so its layout must declare
        // quarantine_declare.
        mList = (RecyclerView) findViewById(R.id.quarantine_declare);
        QuarantineDeclareAdapter adapter = new QuarantineDeclareAdapter(this);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayout.VERTICAL));
        mList.setAdapter(adapter);
        mList.setHasFixedSize(true);
        // The ids in the returned list must be 1 to 3 to reach a screen. Any other id lands in the
        // default branch of onItemClick.
        adapter.setNewData(QuarantineModule.getQuarantineModules());

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_declare;
    }

    class QuarantineDeclareAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        private Context mContext;

        QuarantineDeclareAdapter(Context context) {
            super(R.layout.view_taskfragment_item);
            this.mContext = context;
            // The adapter listens to its own row clicks, so no outside listener has to be set.
            setOnItemClickListener(this);
        }

        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        @Override
        protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
            helper.setImageResource(R.id.iv_taskfragmeng_item_img, item.getDrawableId());
            helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
            helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
        }

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param adapter  The BaseQuickAdapter for which the click event has been
         *                 triggered.
         * @param view     The view that was clicked within the item's view
         * @param position The position of the view in the adapter.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The raw adapter type returns an untyped item, so it is cast back to the bean type.
            TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);

            switch (taskModuleBean.getId()) {
                case 1:
                    startActivity(QuarantineCenterGovActivity.class, null);
                    break;
                case 2:
                    // This opens the five-entry butcher quarantine menu.
                    startActivity(ButcherQuarantineActivity.class, null);  // 屠宰检疫
                    break;
                case 3:
                    // This is the same target as the third row of the harmless treatment screen.
                    startActivity(HarmlessListGovActivity.class, null);  // 检疫无害化
                    break;
                // Ids outside 1 to 3 do nothing.
                default:
                    break;
            }
        }
    }
}
