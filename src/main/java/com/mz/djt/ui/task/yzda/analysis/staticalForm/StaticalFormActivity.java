/*
 * Shows a vertical list of statistical report entries and opens the report screen that matches the
 * tapped entry. initView sets up the back button and the list, then loads the entries from
 * StaticalFormModule.getFormModules() into the inner adapter. The adapter binds each entry's icon,
 * name and description, and acts as its own click listener to map the entry's id to a report
 * activity.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.model.StaticalFormModule;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tjbb.QuarantineDailyFormActivity;
import com.mz.djt.ui.task.tjbb.SlaughterDailyActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

public class StaticalFormActivity extends BaseActivity {
  private RecyclerView rlv_statical;
  private StaticalFormAdapter adapter;

  @Override
  public void initView() {
    setChildTitle("统计报表");
    setLeftButtonBackground(R.drawable.back);
    setLeftButtonVisibility(View.VISIBLE);
    setLeftButton(new BaseLeftClickListener() {
      @Override
      public void LeftButtonClick(View v) {
        finishActivity();
      }
    });
    rlv_statical = (RecyclerView) findViewById(R.id.rlv_statical);
    adapter = new StaticalFormAdapter(this);
    rlv_statical.setLayoutManager(new LinearLayoutManager(this));
    // Draws the news_driver drawable as the divider between rows of the vertical list.
    rlv_statical.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
    rlv_statical.setAdapter(adapter);
    // Tells the RecyclerView that item changes never alter its own size, so it can skip a full
    // relayout when the data changes.
    rlv_statical.setHasFixedSize(true);
    // Entries are loaded only after the layout manager and adapter are attached; setNewData
    // replaces any list the adapter already held.
    adapter.setNewData(StaticalFormModule.getFormModules());
  }

  @Override
  public int getChildLayoutId() {
    return R.layout.activity_statical_form;
  }

  /**
   * The class is inner rather than static, so onItemClick can call the enclosing activity's
   * startActivity(Class, ...) helper directly.
   */
  class StaticalFormAdapter extends BaseQuickAdapter<TaskModule.TaskModuleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    StaticalFormAdapter(Context mContext) {
      super(R.layout.view_taskfragment_item);
      this.mContext = mContext;
      // The adapter registers itself as the click listener, so every row tap reaches onItemClick
      // below.
      this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskModule.TaskModuleBean item) {
      helper.setImageResource(R.id.iv_taskfragmeng_item_img, item.getDrawableId());
      helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getTaskModuleName());
      helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getTaskModuleDec());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      TaskModule.TaskModuleBean taskModuleBean = (TaskModule.TaskModuleBean) adapter.getItem(position);

      // Dispatch uses the entry's own id, not its list position. Id 1 opens
      // QuarantineDailyFormActivity, 2 opens SlaughterDailyActivity and 3 opens
      // HarmlessFormActivity; any other id does nothing.
      switch (taskModuleBean.getId()) {
        case 1:
          startActivity(QuarantineDailyFormActivity.class, null);
          break;
        case 2:
          startActivity(SlaughterDailyActivity.class, null);
          break;
        case 3:
          startActivity(HarmlessFormActivity.class, null);
          break;
        default:
          break;
      }
    }
  }
}
