/*
 * Shows and edits the signed-in user's profile for one of two account kinds, a factory user or a
 * government user, passed in as a serialized bean by one of the two static start methods. initView
 * fills the fields from whichever bean arrived, and onActivityResult writes a picked gender or a
 * new avatar back into that same bean. On submit, fillData copies the name and ID number from the
 * fields into the bean, checkData validates the ID number, and updateUser sends the bean through
 * the model, then broadcasts it as JSON and opens the login screen. At most one of factoryBean and
 * govBean is set, and every later step branches on which one it is.
 */
package com.mz.djt.ui.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.constants.PortTypeEnum;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.FactoryUserInfoBean;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.IdentityCardCheck;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends BaseActivity {
    /**
     * Request code that routes the gender picker's result in onActivityResult; the avatar and
     * certificate pickers use the literal codes 1000 and 1024 instead.
     */
    private static final int SEX_CHOOSE = 110;
    private ImageView mHeadImage;
    private TextColLayout mNameView;
    private TextColForSelectLayout mSexView;
    private TextColLayout mIdCardView;
    private TextColLayout mDepartmentView;
    private TextColLayout mStatusView;
    private TextColLayout mPhoneCallView;
    private TextColLayout mEmailView;
    private ImageView mCertView;
    private RelativeLayout mCertContainer;
    private Button mSubmitButton;
    /**
     * Farm barcode image address, set only for breed-factory users whose farm code is known; the
     * head image click shows it in a dialog only when it is non-empty.
     */
    private String farmUrl;

    private UserInfoModel mModel;
    private FactoryUserInfoBean factoryBean;
    /**
     * Intent extra keys; which one is present decides in initView whether the screen works on a
     * factory profile or a government profile.
     */
    private static final String FACTORY_USER_BEAN = "factoryUserBean";
    private static final String GOV_USER_BEAN = "GovUserBean";
    private GovUserInfoBean govBean;

    /**
     * Opens the screen in factory mode by putting the bean under FACTORY_USER_BEAN as a
     * Serializable extra.
     */
    public static void actionFactoryStart(Context context, FactoryUserInfoBean factoryUserInfoBean) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra(FACTORY_USER_BEAN, factoryUserInfoBean);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in government mode by putting the bean under GOV_USER_BEAN.
     */
    public static void actionGovStart(Context context, GovUserInfoBean govUserInfoBean) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra(GOV_USER_BEAN, govUserInfoBean);
        context.startActivity(intent);
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initView() {
        setChildTitle("个人资料");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v->{
            finishActivity();
        });
        mHeadImage = (ImageView) findViewById(R.id.head);
        mNameView = (TextColLayout) findViewById(R.id.name);
        mSexView = (TextColForSelectLayout) findViewById(R.id.sex_select);
        mIdCardView = (TextColLayout) findViewById(R.id.id_card);
        mSubmitButton = (Button) findViewById(R.id.submit);
        mPhoneCallView = (TextColLayout) findViewById(R.id.phone);
        mEmailView = (TextColLayout) findViewById(R.id.email);
        mDepartmentView = (TextColLayout) findViewById(R.id.department);
        mStatusView = (TextColLayout) findViewById(R.id.status);
        mCertView = (ImageView) findViewById(R.id.cert);


        mModel = new UserInfoModelImp();
        Intent intent = getIntent();

        // The factory extra is checked first, so an intent carrying both extras is treated as
        // factory. If the extra deserializes to null, initView returns before addListeners, so no
        // click handlers are wired.
        if (intent.hasExtra(FACTORY_USER_BEAN)) {
            factoryBean =(FactoryUserInfoBean) intent.getSerializableExtra(FACTORY_USER_BEAN);
            if (factoryBean == null) {
                return;
            }
            // For breed-factory logins the head slot shows the farm's barcode image and gets a
            // matching title instead of the personal avatar; without a farm code the slot stays
            // empty.
            if (ImApplication.getLoginInfo().getUserType() == PortTypeEnum.BREED_FACTORY.getCode()) {

                if (ImApplication.breedManagerBean != null && !TextUtils.isEmpty(ImApplication.breedManagerBean.getFarmsCode())) {
                    farmUrl = "http://barcode.example:8002/fileoss/barcode/" + ImApplication.breedManagerBean.getFarmsCode() + ".jpg";
                    Picasso.with(UserInfoEditActivity.this)
                            .load(farmUrl)
                            .into(mHeadImage);
                }
                TextView headTitle = (TextView) findViewById(R.id.head_title);
                headTitle.setText("一场一码");
            } else {
                String avtar = factoryBean.getAvatar();
                if (!TextUtils.isEmpty(avtar)) {
                    Picasso.with(UserInfoEditActivity.this)
                            .load(avtar)
                            .into(mHeadImage);
                }
            }
            mNameView.setValue(factoryBean.getRealName());
            // Gender codes are 1 male, 2 female and 0 undisclosed, matching the picker options;
            // any other value leaves the field as the layout set it.
            if (factoryBean.getGender() == 1) {
                mSexView.setValue("男");
            } else if (factoryBean.getGender() == 2) {
                mSexView.setValue("女");
            } else if (factoryBean.getGender() == 0) {
                mSexView.setValue("保密");
            }

            mIdCardView.setValue(factoryBean.getIdcard());
            mPhoneCallView.setValue(factoryBean.getMobile());
            mEmailView.setValue("");
            mDepartmentView.setValue(factoryBean.getRealName());
            // A status of 1 shows as available; every other value shows as disabled.
            mStatusView.setValue(factoryBean.getStatus() == 1 ? "可用" : "停用");
        }else if (intent.hasExtra(GOV_USER_BEAN)) {
            govBean =(GovUserInfoBean) intent.getSerializableExtra(GOV_USER_BEAN);
            if (govBean == null) {
                return;
            }
            String avtar = govBean.getAvatar();
            if (!TextUtils.isEmpty(avtar)) {
                Picasso.with(UserInfoEditActivity.this)
                        .load(avtar)
                        .into(mHeadImage);
            }
            mNameView.setValue(govBean.getRealName());
            if (govBean.getGender() == 1) {
                mSexView.setValue("男");
            } else if (govBean.getGender() == 2) {
                mSexView.setValue("女");
            } else if (govBean.getGender() == 0) {
                mSexView.setValue("保密");
            }

            mIdCardView.setValue(govBean.getIdcard());
            mPhoneCallView.setValue(govBean.getPhone());
            mEmailView.setValue("");
            // Government profiles have no department or status here, so both rows are hidden.
            mDepartmentView.setVisibility(View.GONE);
            mStatusView.setVisibility(View.GONE);
        }

        addListeners();
    }

    /**
     * Wires every click handler; runs only at the end of initView, after a bean has been loaded.
     */
    private void addListeners() {
        // Non-breed-factory users can replace the avatar through the camera screen, whose result
        // comes back under code 1000. Breed-factory users get a full-screen view of the farm
        // barcode instead, and the tap does nothing if no barcode URL was built.
        if (ImApplication.getLoginInfo().getUserType() != PortTypeEnum.BREED_FACTORY.getCode()) {
            mHeadImage.setOnClickListener(view -> {
                Intent intent = new Intent(UserInfoEditActivity.this, CameraActivity.class);
                intent.putExtra("Intent", 0);
                UserInfoEditActivity.this.startActivityForResult(intent, 1000);
            });
        } else {
            mHeadImage.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(farmUrl)) {
                    List<String> list = new ArrayList<>();
                    list.add(farmUrl);
                    new PhotosShowDialog(this, list).show();
                }
            });
        }

        // The certificate picker only updates this preview under code 1024; the chosen image is
        // not written into either bean.
        mCertView.setOnClickListener(view -> {
            Intent intent = new Intent(UserInfoEditActivity.this, CameraActivity.class);
            intent.putExtra("Intent", 0);
            UserInfoEditActivity.this.startActivityForResult(intent, 1024);
        });

        // Reuses the area chooser as a generic option list. Each OptionItem's type string is the
        // gender code that onActivityResult later parses with Integer.valueOf, so picking 女 yields
        // type "2", which becomes gender 2.
        mSexView.setOnClickListener(view -> {
            Intent intent = new Intent(UserInfoEditActivity.this, AreaChooseActivity.class);
            List<OptionItem> optionItemList = new ArrayList<>();
            OptionItem optionItem1 = new OptionItem("1", "男");
            OptionItem optionItem2 = new OptionItem("2", "女");
            OptionItem optionItem3 = new OptionItem("0", "保密");
            optionItemList.add(optionItem1);
            optionItemList.add(optionItem2);
            optionItemList.add(optionItem3);
            intent.putExtra("title", "一般处理");
            intent.putExtra("BreedArea", (Serializable) optionItemList);
            startActivityForResult(intent, SEX_CHOOSE);
        });

        // fillData must run before checkData, because checkData reads the ID number from the bean
        // and not from the field.
        mSubmitButton.setOnClickListener(view -> {
            fillData();
            if (!checkData()) {
                return;
            }
            updateUser();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String result = null;
        switch (requestCode) {
            case SEX_CHOOSE: {
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                if (optionItem == null) {
                    return;
                }
                // The picked code goes into whichever bean is active so that updateUser sends it,
                // while the field shows the option's label.
                if (factoryBean != null) {
                    factoryBean.setGender(Integer.valueOf(optionItem.getType()));
                } else if (govBean != null) {
                    govBean.setGender(Integer.valueOf(optionItem.getType()));
                }
                mSexView.setValue(optionItem.getName());
                break;
            }
            case 1000: {
                // The camera screen reports success separately from RESULT_OK; only after a
                // successful pick is the result string stored as the avatar and loaded into the
                // head image.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (!isSuccess) {
                    break;
                }

                 result = data.getStringExtra("result");
                if (factoryBean != null) {
                    factoryBean.setAvatar(result);
                } else if(govBean != null) {
                    govBean.setAvatar(result);
                }
                Picasso.with(this)
                        .load(result)
                        .into(mHeadImage);
                break;
            }
            case 1024: {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (!isSuccess) {
                    break;
                }
                result = data.getStringExtra("result");
                Picasso.with(this)
                        .load(result)
                        .into(mCertView);
                break;
            }
        }
    }

    /**
     * Copies the name and ID number from the fields into the active bean after passing them
     * through MyTextUtil.checkText; gender and avatar have already been written by
     * onActivityResult.
     */
    private void fillData() {
        String name = mNameView.getValue();
        String idCard = mIdCardView.getValue();
        String email = mEmailView.getValue();
        if (factoryBean != null) {
            factoryBean.setIdcard(MyTextUtil.checkText(idCard));
            factoryBean.setRealName(MyTextUtil.checkText(name));
        } else if(govBean != null) {
            govBean.setIdcard(MyTextUtil.checkText(idCard));
            govBean.setRealName(MyTextUtil.checkText(name));
        }
    }

    /**
     * The validator runs even on an empty ID, and a ParseException from it still blocks submission
     * with a toast. A false result only blocks when the ID is non-empty, so an empty ID passes.
     * With neither bean set, both strings stay empty and the check returns true.
     */
    private boolean checkData() {
        String name ="";
        String idCard="";
        if (factoryBean != null) {
            name = factoryBean.getRealName();
            idCard = factoryBean.getIdcard();
        } else if(govBean != null) {
            name =govBean.getRealName();
            idCard =  govBean.getIdcard();
        }

        try {
            boolean bool = IdentityCardCheck.IDCardValidate(idCard);
            if(!TextUtils.isEmpty(idCard)){
                if(!bool){
                    showToast("身份证号不正确");
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("身份证解析失败");
            return false;
        }
        return true;

    }


    /**
     * Shows a progress indicator and sends the active bean through the model; both callbacks hide
     * it. On success the updated bean is broadcast as JSON under "loginUser" and the login screen
     * opens so the user signs in again. On error the message is shown and the screen stays open
     * for another try.
     */
    private void updateUser() {
        showWaitProgress("更新...");
        if (factoryBean != null) {
            mModel.updateFactoryUser(factoryBean, result -> {
                hideWaitProgress();
                showToast("更新成功,请重新登录");
                BroadcastManager.getInstance(this).sendBroadcast("loginUser", GsonUtil.obj2Json(factoryBean));
                startActivity(new Intent(this, LoginActivity.class));
            }, error -> {
                hideWaitProgress();
                showToast("更新错误,error:" + error);
            });
        } else if(govBean != null){
            mModel.updateGovUser(govBean, result -> {
                hideWaitProgress();
                showToast("更新成功,请重新登录");
                startActivity(new Intent(this, LoginActivity.class));
                BroadcastManager.getInstance(this).sendBroadcast("loginUser", GsonUtil.obj2Json(govBean));
            }, error -> {
                hideWaitProgress();
                showToast("更新错误,error:" + error);
            });
        }

    }

}
