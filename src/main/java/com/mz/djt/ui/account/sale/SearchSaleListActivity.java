/*
 * Collects filter values for the sale list, namely a name, a start and end date and a payment
 * status, and returns them to the caller as result extras. Each date row opens a time picker
 * dialog at the bottom of the screen that updates both the shown text and a millisecond field. The
 * payment status is chosen on AreaChooseActivity, which is given three options and replies with
 * the picked one under extra "Q". Commit packs cpName, startTime, endTime and payType into a
 * RESULT_OK intent and finishes. initView sets the defaults: both dates today, no name and status
 * 3.
 */
package com.mz.djt.ui.account.sale;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchSaleListActivity extends BaseActivity {
    @BindView(R.id.name)
    TextColLayout name;
    @BindView(R.id.start_date)
    TextColForSelectLayout startDate;
    @BindView(R.id.end_date)
    TextColForSelectLayout endDate;
    @BindView(R.id.payStatus)
    TextColForSelectLayout payStatus;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;

    /**
     * Milliseconds since the epoch; both start at the current moment and change only when a date
     * is picked.
     */
    private long startTime;
    private long endTime;

    /**
     * Remains null unless commit finds a name other than empty, a single space or 全部.
     */
    private String cpName;

    /**
     * 付款状态（0:未付清 1：已付清 3：全部）
     */
    private int searchType;
    /**
     * Set from ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setChildTitle("条件选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // An untouched form therefore sends the current moment as both the start and the end of
        // the range.
        startDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        endDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        cpName = null;
        // Starts as 3 and is replaced by the chosen option's type in onActivityResult.
        searchType = 3;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_search_sale_layout;
    }

    @OnClick({R.id.start_date, R.id.end_date, R.id.payStatus, R.id.tv_addhandle_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                // Both date rows share one picker method; the row passed in decides which
                // millisecond field is written.
                initStartTimePicker(startDate);
                break;
            case R.id.end_date:
                initStartTimePicker(endDate);
                break;
            case R.id.payStatus:
                // Types are strings parsed back to an int on return; for example, choosing 已付清
                // sends "1" and sets searchType to 1.
                OptionItem optionItem = new OptionItem();
                optionItem.setName("已付清");
                optionItem.setType("1");
                OptionItem optionItem1 = new OptionItem();
                optionItem1.setName("未付清");
                optionItem1.setType("0");
                OptionItem optionItem2 = new OptionItem();
                optionItem2.setName("全部");
                optionItem2.setType("3");
                List<OptionItem> BreedAreaList = new ArrayList<>();
                BreedAreaList.add(optionItem);
                BreedAreaList.add(optionItem1);
                BreedAreaList.add(optionItem2);
                Intent intent = new Intent(SearchSaleListActivity.this, AreaChooseActivity.class);
                intent.putExtra("title", "付款状态");
                // The list travels as a Serializable extra, so the OptionItem elements must be
                // serializable too; the chosen one is read back with getSerializableExtra.
                intent.putExtra("BreedArea", (Serializable) BreedAreaList);
                // This 666 belongs to this screen's own onActivityResult and is checked there.
                startActivityForResult(intent, 666);
                break;
            case R.id.tv_addhandle_commit:
                // Empty, a single space or 全部 leave cpName null; any other text, including two
                // spaces, is sent as the name.
                if (!name.getValue().equals("全部") && !name.getValue().equals("") && !name.getValue().equals(" ")) {
                    cpName = name.getValue();
                }
                Intent intent1 = new Intent();
                // These keys are the ones SaleListActivity reads back under request code 667.
                intent1.putExtra("cpName", cpName);
                intent1.putExtra("startTime", startTime);
                intent1.putExtra("endTime", endTime);
                intent1.putExtra("payType", searchType);
                setResult(RESULT_OK, intent1);
                finishActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the chooser leaves payStatus and searchType as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            // Without the "Q" extra nothing changes.
            if (data.hasExtra("Q")) {
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                payStatus.setValue(optionItem.getName());
                // Integer.valueOf throws for a non-numeric type; the three options built in
                // onViewClicked all parse.
                searchType = Integer.valueOf(optionItem.getType());
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initView never ran, so unbind is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Used for both date rows, so it compares against the two fields to choose which time to set.
     */
    private void initStartTimePicker(final TextColForSelectLayout tcl) {

        // The type array turns on only the first three wheels, which the labels name year, month
        // and day.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Compares by reference; a row other than the two date fields would only have its
                // text changed.
                if (tcl == startDate) {
                    startTime = date.getTime();
                } else if (tcl == endDate) {
                    endTime = date.getTime();
                }
                tcl.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setLabel("年", "月", "日", "月", "月", "月")
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The dialog exists only in dialog mode; when present, its container is stretched to full
        // width and the window is anchored to the bottom with a slide animation.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // The picker is rebuilt on every tap, so it always opens fresh rather than at the last
        // picked date.
        timePickerView.show();
    }

}
