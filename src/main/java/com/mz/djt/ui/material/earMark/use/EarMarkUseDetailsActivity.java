/*
 * Shows one earmark issue record. When no record id is passed, it lets the user create one
 * instead. initView picks the mode: with a markOutId extra the record is fetched and shown
 * read-only; otherwise a new RetailMarkOutBean is prefilled from the login and the date, farm
 * owner and submit actions are enabled. mBean is the shared state: pickers started from
 * onViewClicked fill it in onActivityResult, setValueToComponent copies it to the rows, and submit
 * validates it before sending it through RetailMarkModel.
 */
package com.mz.djt.ui.material.earMark.use;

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
import com.mz.djt.bean.RetailMarkOutBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.material.earMark.EarMarkConstants;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.material.earMark.choose.RetailEarMarkSelectActivity;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Date;

public class EarMarkUseDetailsActivity extends BaseActivity {

    @BindView(R.id.number)
    TextColForSelectLayout number;
    @BindView(R.id.date)
    TextColForSelectLayout date;
    @BindView(R.id.farm_owner)
    TextColForSelectLayout farmOwner;
    @BindView(R.id.mark)
    TextColForSelectLayout mark;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private Unbinder mUnbinder;
    /**
     * True only in create mode; it gates the date, farm owner and submit actions and decides
     * whether the submit button is shown.
     */
    private boolean canEdit = false;
    private RetailMarkModel mModel;
    /**
     * Stays null in view mode until the detail request returns, which is why the mark click checks
     * for null before using it.
     */
    private RetailMarkOutBean mBean;
    @BindView(R.id.farm_type)
    TextColForSelectLayout farmType;
    @BindView(R.id.farm)
    TextColForSelectLayout farm;

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("耳标领用");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });
        mModel = new RetailMarkModel();
        Intent it = getIntent();
        // The presence of this extra alone selects read-only mode; the list screen's row click is
        // what puts it.
        if (it.hasExtra("markOutId")) {
            canEdit = false;
            getDetailsById(it.getLongExtra("markOutId", 0));
        } else {
            canEdit = true;
            initData();
            setValueToComponent();
        }
        // Runs right after the mode is chosen and before any fetched data arrives, since it
        // depends only on canEdit.
        setComponentStatus();
    }

    /**
     * 初始化表单数据
     */
    private void initData() {
        mBean = new RetailMarkOutBean();
        LoginInfoBean login = ImApplication.getLoginInfo();
        // Without a login the screen closes; the bean created above keeps its defaults, and
        // initView still calls setValueToComponent on it.
        if (login == null) {
            this.finish();
            return;
        }
        mBean.setVacUserId(login.getUserId());
        mBean.setVacUserName(login.getRealName());
        mBean.setOutDate(new Date().getTime());
        mBean.setFarmsType(4);
        mBean.setOutDate(new Date().getTime());

    }

    private void getDetailsById(long id) {
        // Asynchronous: the rows fill only when the response arrives; on failure the message is
        // toasted and mBean stays null.
        mModel.getDetailByOutId(id, json -> {
            mBean = GsonUtil.json2Obj(json, RetailMarkOutBean.class);
            setValueToComponent();
        }, msg -> {
            showToast(msg);
        });
    }

    private void setValueToComponent() {
        number.setValue(mBean.getOutNumber());
        date.setValue(DateUtil.getYYYY_MM_DD(mBean.getOutDate()));
        farmOwner.setValue(mBean.getFarmsName());

        // Shows how many marks are selected, not the marks themselves; a null list counts as 0.
        mark.setValue(mBean.getEarmarkList() == null ? "0" : (mBean.getEarmarkList().size() + ""));
    }

    private void setComponentStatus() {
        date.setEnable(canEdit);
        farmOwner.setEnable(canEdit);

        if (canEdit) {
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            submitBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_mark_use_details;
    }

    @OnClick({R.id.date, R.id.farm_owner, R.id.mark, R.id.submit_btn, R.id.farm_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date:
                if (!canEdit) {
                    return;
                }
                DateUtil.showCalendar(this, selectedDate -> {
                    mBean.setOutDate(selectedDate.getTime());
                    date.setValue(DateUtil.getYYYY_MM_DD(mBean.getOutDate()));
                });
                break;
            case R.id.farm_owner:
                if (!canEdit) {
                    return;
                }
                Intent intent = new Intent(this, SelectRetailFarmActivity.class);
                intent.putExtra("forChoose", true);
                // The same request code is matched in onActivityResult to route the chosen farm
                // back into mBean.
                startActivityForResult(intent, 666); // 选择养殖户
                break;
            case R.id.mark:
                // In view mode the mark list can still be opened, with markSelectable false, but
                // only once the fetched bean exists.
                if (mBean == null) {
                    return;
                }
                Intent intent3 = new Intent(this, RetailEarMarkSelectActivity.class);
                intent3.putExtra("markSelectable", canEdit);// 是否可编辑
                // The current marks go out under the same key the result is read back from, and
                // that result replaces the list wholesale.
                intent3.putStringArrayListExtra("selectedMarks", (ArrayList<String>) mBean.getEarmarkList());
                startActivityForResult(intent3, EarMarkConstants.SELECT_MARKS);
                break;
            case R.id.submit_btn:
                if (!canEdit) {
                    return;
                }
                if (!checkValues()) {
                    return;
                }
                createOut(mBean);
                break;
        }
    }

    /**
     * 检查数据格式
     */
    private boolean checkValues() {
        // A farmsId of 0 means no farm was picked, because a new bean only gets one from the farm
        // picker result.
        if (mBean.getFarmsId() == 0) {
            showToast("请选择散户");
            return false;
        }
        if (mBean.getEarmarkList() == null || mBean.getEarmarkList().size() == 0) {
            showToast("请选择耳标");
            return false;
        }

        return true;
    }

    private void createOut(RetailMarkOutBean mBean) {
        showWaitProgress("提交");
        // The progress dialog is hidden on both paths, but only success closes the screen, so a
        // failed submit can be retried with the same bean.
        mModel.createOut(mBean, json -> {
            hideWaitProgress();
            showToast("提交成功");
            finish();
        }, error -> {
            hideWaitProgress();
            showToast(error);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (666 == requestCode) { //选择养殖户
            if (data.hasExtra("farm")) {
                RetailsFarmListItemBean temp = data.getParcelableExtra("farm");
                if (temp != null) {
                    mBean.setFarmsId(temp.getFarmsId());
                    mBean.setFarmsName(temp.getFarmsName());
                    farmOwner.setValue(mBean.getFarmsName());
                }
            }
        } else if (EarMarkConstants.SELECT_MARKS == requestCode) { // 选择耳标
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> earMarkEntities = data.getStringArrayListExtra("selectedMarks");
                mBean.setEarmarkList(earMarkEntities);
                if (mBean.getEarmarkList() != null) {
                    mark.setValue(mBean.getEarmarkList().size() + "");
                    if (mBean.getEarmarkList().size() > 0) {
                        // The earmark type is the first character of the first mark parsed as an
                        // integer; for example, a first mark starting with 2 gives type 2. The
                        // other marks are not consulted.
                        mBean.setEarmarkType(Integer.valueOf(mBean.getEarmarkList().get(0).substring(0, 1)));
                    }
                } else {
                    mark.setValue("0");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded and nulled because the binding's unbind throws if it is called a second time.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
