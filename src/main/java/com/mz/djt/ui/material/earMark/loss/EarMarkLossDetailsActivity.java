/*
 * Shows an ear mark loss record, either read-only for a bean passed under passMarkLossBean or as a
 * new editable form. initView sets canEdit, takes or builds mBean, copies it into the views and
 * then enables or disables them. mBean is the state every later step reads and writes. Clicks open
 * a date picker, a farm picker or the mark selector, and onActivityResult writes their results
 * back into mBean and the views. Submit copies the loss type, checks the farm and marks, and sends
 * the bean through RetailMarkModel.
 */
package com.mz.djt.ui.material.earMark.loss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailMarkLossBean;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.material.earMark.EarMarkConstants;
import com.mz.djt.ui.material.earMark.choose.RetailEarMarkSelectActivity;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EarMarkLossDetailsActivity extends BaseActivity {
    //界面中所有的可交互组件是否可交互
    private boolean canEdit;
    @BindView(R.id.number)
    TextColForSelectLayout number;
    @BindView(R.id.date)
    TextColForSelectLayout date;
    @BindView(R.id.owner)
    TextColForSelectLayout owner;
    @BindView(R.id.mark)
    TextColForSelectLayout mark;
    @BindView(R.id.type)
    TextColLayout type;
    @BindView(R.id.submit_button)
    Button submitButton;

    private RetailMarkModel mModel;
    private RetailMarkLossBean mBean;
    private Unbinder mUnbinder;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_mark_loss_details;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("耳标报损");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mModel = new RetailMarkModel();
        Intent intent = getIntent();
        // The record and mode must be settled before setValueToComponent, which reads mBean in
        // both cases.
        if (intent.hasExtra("passMarkLossBean")){
            canEdit = false;
            mBean = intent.getParcelableExtra("passMarkLossBean");
        }else {
            canEdit = true;
            initData();
        }
        setValueToComponent();
        setComponentStatus();
    }

    /**
     * Copies mBean into the views; the mark field shows only the count, so 3 selected marks
     * display as 3.
     */
    private void setValueToComponent() {
        number.setValue(mBean.getNumber());
        date.setValue(DateUtil.getYYYY_MM_DD(mBean.getLossDate()));
        owner.setValue(mBean.getFarmsName());
        type.setValue(mBean.getLossType());
        mark.setValue("" + mBean.getEarmarkNumberCount());
    }

    /**
     * A new record starts with the current time as its loss date and the logged-in user's id; the
     * farm and marks stay unset until picked.
     */
    private void initData() {
        mBean = new RetailMarkLossBean();
        mBean.setLossDate(new Date().getTime());
        mBean.setVacUserId(ImApplication.getLoginInfo().getUserId());
    }

    /**
     * The number field is never enabled here, and a read-only record hides the submit button.
     */
    private void setComponentStatus() {
        date.setEnable(canEdit);
        owner.setEnable(canEdit);
        mark.setEnable(canEdit);
        type.setEnable(canEdit);
        if (!canEdit) {
            submitButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.date, R.id.owner, R.id.mark, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date:
                if (!canEdit) {
                    return;
                }
                DateUtil.showCalendar(this, (Date date) -> {
                    mBean.setLossDate(date.getTime());
                    this.date.setValue(DateUtil.getYYYY_MM_DD(mBean.getLossDate()));
                });
                break;
            case R.id.owner:
                if (!canEdit) {
                    return;
                }
                Intent intent = new Intent(this, SelectRetailFarmActivity.class);
                intent.putExtra("forChoose", true);
                // Request code 666 returns the chosen farm and SELECT_MARKS returns the chosen
                // marks; onActivityResult tells them apart by these values.
                startActivityForResult(intent, 666);
                break;
            case R.id.mark:
                // Editable mode hands the selector the current mark list so it can show earlier
                // choices. Read-only mode rebuilds the list from the bean's mark JSON and opens
                // the selector with selection turned off.
                if (canEdit){
                    intent = new Intent(this, RetailEarMarkSelectActivity.class);
                    intent.putExtra("markSelectable", true);
                    intent.putStringArrayListExtra("selectedMarks", (ArrayList<String>)mBean.getEarmarkNumberList());
                    startActivityForResult(intent, EarMarkConstants.SELECT_MARKS);
                }else {
                    intent = new Intent(this, RetailEarMarkSelectActivity.class);
                    intent.putExtra("markSelectable", false);
                    intent.putStringArrayListExtra("selectedMarks", (ArrayList<String>)GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(mBean.getEarmarkNumberJson()),String.class));
                    startActivityForResult(intent, EarMarkConstants.SELECT_MARKS);
                }
                break;
            case R.id.submit_button:
                if (!canEdit) {
                    return;
                }
                // The loss type is read from its field only at submit, so fillDataFromComponent
                // must run before checkValues and createLoss.
                fillDataFromComponent();
                if (!checkValues()) {
                    return;
                }
                createLoss();
                break;
        }
    }

    private void fillDataFromComponent() {
        String tempStr = type.getValue();
        mBean.setLossType(tempStr);
    }

    /**
     * Rejects a farm id of 0 and a mark count of 0, the values a new record keeps until a farm and
     * marks are picked.
     */
    private boolean checkValues() {
        if (mBean.getFarmsId() == 0L) {
            showToast(" 请选择散户");
            return false;
        }

        if (mBean.getEarmarkNumberCount() == 0) {
            showToast(" 请选择耳标");
            return false;
        }

        return true;
    }

    private void createLoss(){
        showWaitProgress("提交");
        mModel.createMarkLoss(mBean,(String result) -> {
            hideWaitProgress();
            // Event code REFRESH_MARK_LOSS is posted only on success, before the screen closes.
            EventBusUtil.post(new MessageEvent(EventTag.REFRESH_MARK_LOSS));
            finishActivity();
        },(String error) -> {
            hideWaitProgress();
            showToast(error);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; past this point data is used without a null check.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (666 == requestCode) {
            if (data.hasExtra("farm")) {
                RetailsFarmListItemBean farmBean = data.getParcelableExtra("farm");
                if (farmBean != null) {
                    mBean.setFarmsId(farmBean.getFarmsId());
                    mBean.setFarmsName(farmBean.getFarmsName());
                    owner.setValue(mBean.getFarmsName());
                }
            }
        }  else if (EarMarkConstants.SELECT_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                List<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
                mBean.setEarmarkNumberList(selectedMarks);
                // A non-null list sets the count and the displayed number from its size. A null
                // list resets the count, display, list and mark type to empty or 0.
                if (mBean.getEarmarkNumberList() != null){
                    mBean.setEarmarkNumberCount(selectedMarks.size());
                    mark.setValue(mBean.getEarmarkNumberList().size() + "");
                    if (mBean.getEarmarkNumberList().size() > 0){
                        // 耳标类型取自首个耳标号的第一位
                        mBean.setEarmarkType(Integer.valueOf(mBean.getEarmarkNumberList().get(0).substring(0,1)));
                    }
                }else {
                    mark.setValue("0");
                    mBean.setEarmarkNumberCount(0);
                    mBean.setEarmarkNumberList(new ArrayList<String>());
                    mBean.setEarmarkType(0);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Views are unbound only when the activity is finishing, so a stop without finishing keeps
        // the bound fields for when it resumes.
        if (isFinishing() && mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

    }
}
