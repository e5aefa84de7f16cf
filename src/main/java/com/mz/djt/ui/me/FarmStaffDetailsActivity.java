/*
 * Shows a form for one farm staff member, used to add a new one or, when the launching intent
 * carries a "staffBean" extra, to edit or delete that one. The post field opens AreaChooseActivity
 * with two fixed role options, and the pick comes back through onActivityResult under request code
 * 101 into deptStr. The submit, update and delete handlers build or reuse a StaffBean, send it
 * through StaffModel, and on success set RESULT_OK and close the screen. The canSubmit flag is
 * shared by all three so that repeated taps do nothing while a request is pending.
 */
package com.mz.djt.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StaffBean;
import com.mz.djt.model.StaffModel;
import com.mz.djt.model.StaffModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FarmStaffDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextColLayout mNameView, mMobileView, mFarmNameView;
    private TextColForSelectLayout mPostView;
    private Button mSubmitButton,btnUpdate,btnDelete;
    private LinearLayout linBtn;
    /**
     * Role picked from the chooser. It stays null until the user picks one: update then keeps the
     * bean's existing role, and submit falls back to the operator role, type "2".
     */
    private OptionItem deptStr;
    /**
     * Cleared when a request starts and set again in each success or error callback, or when
     * validation fails, so a second tap during a pending call is ignored.
     */
    private boolean canSubmit = true;
    /**
     * Farm of the logged-in manager, taken from ImApplication; it supplies the displayed farm name
     * and the factory id for new staff.
     */
    private BreedManagerBean breedManagerBean;
    private StaffModel staffModel;

    @Override
    public void initView() {
        setChildTitle("添加员工");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        staffModel = new StaffModelImpl();

        mNameView = (TextColLayout) findViewById(R.id.name);
        mMobileView = (TextColLayout) findViewById(R.id.phone);
        mFarmNameView = (TextColLayout) findViewById(R.id.farm_name);
        mPostView = (TextColForSelectLayout) findViewById(R.id.post);
        mSubmitButton = (Button) findViewById(R.id.submit);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        linBtn = (LinearLayout) findViewById(R.id.lin_btn);


        // Edit mode hides the single add button, shows the update/delete row and fills name, phone
        // and post from the passed bean; the farm name still comes from the manager's farm below.
        if (getIntent().hasExtra("staffBean")){
            mSubmitButton.setVisibility(View.GONE);
            linBtn.setVisibility(View.VISIBLE);

            StaffBean staffBean= (StaffBean) getIntent().getSerializableExtra("staffBean");
            mNameView.setValue(staffBean.getRealName());
            mMobileView.setValue(staffBean.getPhone());
            mPostView.setValue(staffBean.getTitleName());

        }

        // Expects ImApplication.breedManagerBean to be set before this screen opens, since it is
        // read here without a check.
        breedManagerBean = ImApplication.breedManagerBean;
        mFarmNameView.setValue(breedManagerBean.getFarmsName());



        mPostView.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnDelete.setOnClickListener(this);;


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves deptStr and the post field as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 101 is the code used when launching the role chooser; the chosen OptionItem comes back
        // under the extra key "Q".
        if (requestCode == 101) {
            deptStr = (OptionItem) data.getSerializableExtra("Q");
            mPostView.setValue(deptStr.getName());
        }
    }

    /**
     * Shared by add and update: the name must be non-empty and the phone exactly 11 characters
     * long. Only the length is checked, not which characters are used.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(mNameView.getValue())) {
            showToast("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(mMobileView.getValue()) || mMobileView.getValue().length() != 11) {
            showToast("请核对11位手机号");
            return false;
        }

        return true;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_staff_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds the two selectable roles here: type "1" for farm manager and type "2" for
            // farm operator. The type string is later parsed with Integer.valueOf into the master
            // field.
            case R.id.post:
                Intent i = new Intent(this, AreaChooseActivity.class);
                OptionItem optionItem2 = new OptionItem();
                OptionItem optionItem3 = new OptionItem();
                List<OptionItem> deptList = new ArrayList<>();
                optionItem2 .setName("养殖场管理员");
                optionItem2 .setType("1");
                deptList.add(optionItem2);
                optionItem3 .setName("养殖场操作员");
                optionItem3 .setType("2");
                deptList.add(optionItem3);

                // The whole list goes as one Serializable extra under "BreedArea"; the result is
                // handled in onActivityResult with request code 101.
                i.putExtra("BreedArea", (Serializable) deptList);
                startActivityForResult(i, 101);
                break;

            case R.id.btn_update:
                if (canSubmit) {
                    canSubmit = false;
                    if (checkInfo()) {
                        // Starts from the bean passed in, so its ids and other fields are kept and
                        // only name, phone and possibly role are overwritten.
                        StaffBean staffBean= (StaffBean) getIntent().getSerializableExtra("staffBean");

                        String name = mNameView.getValue();
                        String mobile = mMobileView.getValue();

                        // If no new role was picked, the bean keeps its original master and title
                        // name.
                        if (deptStr != null){
                            staffBean.setMaster(Integer.valueOf(deptStr.getType()));
                            staffBean.setTitleName(deptStr.getName());
                        }
                        // The phone number also serves as the login name, so it is written to both
                        // authName and phone.
                        staffBean.setAuthName(mobile);
                        staffBean.setPhone(mobile);
                        staffBean.setRealName(name);


                        // Update sends the bean as a JSON string, whereas add hands the StaffBean
                        // object itself to the model.
                        String info = GsonUtil.obj2Json(staffBean);

                        showWaitProgress("正在修改");
                        staffModel.updateStaff(info, new SuccessListener() {
                            @Override
                            public void onSuccess(String result) {

                                hideWaitProgress();
                                canSubmit = true;
                                showToast("修改成功");
                                setResult(RESULT_OK);
                                finishActivity();
                            }
                        }, new FailureListener() {
                            @Override
                            public void onError(String error) {
                                hideWaitProgress();
                                canSubmit = true;
                                showToast("修改失败，" + error);
                                Log.i("devtag", "error = " + error);
                            }
                        });
                    } else {
                        // Validation failed and no request was sent, so the guard is released
                        // right away.
                        canSubmit = true;
                    }
                }
                break;

            case R.id.btn_delete:
                if (canSubmit) {
                    canSubmit = false;
                    // Delete needs only the user id of the passed bean; no field validation runs
                    // before the call.
                    StaffBean staffBean= (StaffBean) getIntent().getSerializableExtra("staffBean");

                    // A toast is shown here in place of the wait dialog that update and add use.
                    showToast("正在删除");
                    staffModel.deleteStaff(staffBean.getUserId(),new  SuccessListener() {
                        @Override
                        public void onSuccess(String result) {

                            Log.i("devtag", "result = " + result);
                            hideWaitProgress();
                            canSubmit = true;
                            showToast("删除成功");
                            // FarmStuffManagerActivity reloads its list when it receives RESULT_OK
                            // for its request.
                            setResult(RESULT_OK);
                            finishActivity();
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            Log.i("devtag", "error = " + error);

                            hideWaitProgress();
                            canSubmit = true;
                            showToast("删除失败，" + error);
                        }
                    });
                }

                break;
            case R.id.submit:
                if (canSubmit) {
                    canSubmit = false;
                    if (checkInfo()) {

                        String name = mNameView.getValue();
                        String mobile = mMobileView.getValue();
                        // Adding without a pick defaults to the operator role, type "2". The
                        // default is stored in deptStr, so a retry after a failure reuses it.
                        if (deptStr==null){
                            deptStr = new OptionItem();
                            deptStr.setName("养殖场操作员");
                            deptStr.setType("2");
                        }

                        StaffBean staffBean = new StaffBean();

                        staffBean.setAuthName(mobile);
                        staffBean.setPhone(mobile);
                        staffBean.setRealName(name);
                        // New staff are tied to the current manager's farm and record the
                        // logged-in user as their creator.
                        staffBean.setFactoryId(breedManagerBean.getFarmsId());
                        staffBean.setMaster(Integer.valueOf(deptStr.getType()));
                        staffBean.setTitleName(deptStr.getName());
                        staffBean.setTitle("养殖场人员");
                        staffBean.setCreatedId(ImApplication.getLoginInfo().getUserId());

                        showWaitProgress("正在添加");
                        staffModel.addStaff(staffBean, new SuccessListener() {
                            @Override
                            public void onSuccess(String result) {
                                hideWaitProgress();
                                canSubmit = true;
                                showToast("添加成功");
                                setResult(RESULT_OK);
                                finishActivity();
                            }
                        }, new FailureListener() {
                            @Override
                            public void onError(String error) {
                                hideWaitProgress();
                                canSubmit = true;
                                showToast("添加失败，" + error);
                                Log.i("devtag", "error = " + error);
                            }
                        });
                    } else {
                        // Validation failed, so the guard is released without a request.
                        canSubmit = true;
                    }
                }
                break;

        }
    }
}
