/*
 * Lets the user choose a purchase-list filter: start and end dates through a date picker dialog, a
 * typed supplier name, and a pay status picked on a separate selection screen. initView puts
 * today's date in both date fields and sets the defaults. Clicks then update startTime, endTime
 * and searchType as choices are made. The commit button returns all four values in a result
 * intent, under the same keys the purchase list screen reads from its filter result.
 */
package com.mz.djt.ui.account.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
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

public class SearchBuyListActivity extends BaseActivity {
    @BindView(R.id.start_date)
    TextColForSelectLayout startDate;
    @BindView(R.id.end_date)
    TextColForSelectLayout endDate;
    @BindView(R.id.name)
    TextColLayout name;
    @BindView(R.id.payStatus)
    TextColForSelectLayout payStatus;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    private Unbinder unbinder;
    /**
     * Filter state sent back on commit. The times are epoch milliseconds, cpName stays null unless
     * a real name is entered, and searchType holds the pay-status type.
     */
    private long startTime;
    private long endTime;
    private String cpName;
    private int searchType;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_search_buy_layout;
    }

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
        // Both fields and both times start at the current time, so committing without picking
        // dates sends now for both start and end.
        startDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        endDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        cpName = null;
        // 3 is the type of the "all" option offered in the pay-status list below.
        searchType = 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only results from the pay-status chooser (request 666) that carry the selected item are
        // handled. Its type string is parsed to an int, so for example type "1" becomes searchType
        // 1.
        if (requestCode == 666 && data.hasExtra("Q")) {
            OptionItem item = (OptionItem) data.getSerializableExtra("Q");
            payStatus.setValue(item.getName());
            searchType = Integer.valueOf(item.getType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.end_date, R.id.start_date, R.id.tv_addhandle_commit,R.id.payStatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                initStartTimePicker(startDate);
                break;
            case R.id.end_date:
                // Both date fields use the same picker method; the field passed in decides which
                // time the picker updates.
                initStartTimePicker(endDate);
                break;
            case R.id.tv_addhandle_commit:
                // 条件选择
                if (!name.getValue().equals("全部")
                        && !name.getValue().equals("")
                        && !name.getValue().equals(" ")) {
                    cpName = name.getValue();
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("cpName", cpName);
                resultIntent.putExtra("startTime", startTime);
                resultIntent.putExtra("endTime", endTime);
                resultIntent.putExtra("payType", searchType);
                // RESULT_OK is required, because the purchase list returns early on any other
                // result code.
                setResult(RESULT_OK, resultIntent);
                finishActivity();
                break;
            case R.id.payStatus:
                //下拉框条件选择
                OptionItem op=new OptionItem();
                op.setName("已付清");
                op.setType("1");
                OptionItem op1=new OptionItem();
                op1.setName("未付清");
                op1.setType("0");
                OptionItem op2=new OptionItem();
                op2.setName("全部");
                op2.setType("3");
                List<OptionItem> list=new ArrayList<>();
                list.add(op);
                list.add(op1);
                list.add(op2);
                Intent intent=new Intent(this, AreaChooseActivity.class);
                intent.putExtra("title","付款状态");
                intent.putExtra("BreedArea", (Serializable) list);
                startActivityForResult(intent, 666);
                break;
            default:
        }
    }

    /***
     * 目的：启动时间选择器
     */
    private void initStartTimePicker(final TextColForSelectLayout tcl) {
        // Only the year, month and day columns are enabled; the last three labels belong to
        // columns that stay hidden.
        TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The field is compared by reference, so only the two bound date fields update a
                // time; the picked date's milliseconds are stored as they are.
                if (tcl == startDate) {
                    startTime = date.getTime();
                } else if (tcl == endDate) {
                    endTime = date.getTime();
                }
                tcl.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setLabel("年", "月", "日", "月", "月", "月")
                .isDialog(true)
                .build();
        // The picker runs as a dialog whose content is stretched to full width and pinned to the
        // bottom with a slide animation; both null checks skip this styling when there is no
        // dialog or no window.
        Dialog mDialog = pvTime2.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime2.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        pvTime2.show();
    }
}
