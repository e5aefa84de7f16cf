/*
 * Shows the signed-in user's profile page. initView binds the views once and reads the login info;
 * lazyLoad then fetches a profile chosen by the user's type and fills in the avatar and name. The
 * same login info decides whether the staff row and the role switch row appear. The profile bean
 * kept by a successful fetch is what the avatar and personal-info clicks pass to the edit screen,
 * so those clicks do nothing until a fetch has succeeded. Logout ends at the login screen; a role
 * switch saves the reordered roles and posts an event.
 */
package com.mz.djt.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.constants.PortTypeEnum;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.login.FactoryUserInfoBean;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.utils.AppManager;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.BottomSelect;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

    private ImageView mHeadView;
    private TextView mUserNameView;
    private RelativeLayout mPersonalInfoView;
    private RelativeLayout mStuffManagerView, mRoleChooseView;
    private RelativeLayout mFixPassView;
    private RelativeLayout mFeedBackView;
    private RelativeLayout mVersionView;
    private TextView mExitButton;
    private UserInfoModel mModel;
    private LoginInfoBean mInfoBean;
    private GovUserInfoBean govBean;
    private FactoryUserInfoBean factoryBean;
    private View mStuffBorderView, mRoleView;
    /**
     * Barcode image address, built from the farm code only in the farm branch of getUserInfo;
     * while it is non-empty, a head click shows this image instead of opening personal details.
     */
    private String farmUrl;
    /**
     * Keeps the head image target reachable while its bitmap is loading.
     */
    private Target mHeadTarget;

    @Override
    public int getLayoutId() {
        return R.layout.view_me;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mHeadView = (ImageView) rootView.findViewById(R.id.head);
        mUserNameView = (TextView) rootView.findViewById(R.id.user_name);
        mPersonalInfoView = (RelativeLayout) rootView.findViewById(R.id.rl_me_grzl);
        mStuffManagerView = (RelativeLayout) rootView.findViewById(R.id.rl_me_yggl);
        mFixPassView = (RelativeLayout) rootView.findViewById(R.id.rl_me_xgmm);
        mFeedBackView = (RelativeLayout) rootView.findViewById(R.id.rl_me_yjfk);
        mVersionView = (RelativeLayout) rootView.findViewById(R.id.rl_me_dqbb);
        mExitButton = (TextView) rootView.findViewById(R.id.tv_me_loginout);
        mStuffBorderView = rootView.findViewById(R.id.stuff_bottom_border);
        mRoleChooseView = (RelativeLayout) rootView.findViewById(R.id.rl_role_choose);
        mRoleView = rootView.findViewById(R.id.v_role_choose);

        mModel = new UserInfoModelImp();
        // Read once here; lazyLoad, addClickListeners and turnToPersonalDetails all use this copy,
        // so it must be set before addClickListeners runs.
        mInfoBean = ImApplication.getLoginInfo();

        addClickListeners();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Skips the fetch when there is no login info to choose a request from, or when the
        // fragment is not attached to an activity.
        if (mInfoBean == null || !isAdded()) return;
        getUserInfo();

    }

    private void addClickListeners() {
        //用户头像
        mHeadView.setOnClickListener(v -> {
            // Farm users get farmUrl set after their fetch, so for them the head opens a one-photo
            // viewer; other users fall through to the details screen.
            if (!TextUtils.isEmpty(farmUrl)) {
                List<String> photos = new ArrayList<>();
                photos.add(farmUrl);
                new PhotosShowDialog(mActivity, photos).show();
                return;
            }
            turnToPersonalDetails();
        });
        //个人中心
        mPersonalInfoView.setOnClickListener(v -> turnToPersonalDetails());
        //修改密码按钮
        mFixPassView.setOnClickListener(v -> {
            getBaseActivity().startActivity(ModifyPasswordActivity.class, null);
        });
        //退出按钮
        mExitButton.setOnClickListener(v ->
                logout()
        );
        //版本
        mVersionView.setOnClickListener(v -> getBaseActivity().startActivity(VersionCheckActivity.class, null));
        //意见反馈
        mFeedBackView.setOnClickListener(v -> getBaseActivity().startActivity(FeedBackActivity.class, null));
        //员工管理入口（牧场用户显示）
        String approleCode = new PreferencesUtil(getContext()).get("approleCode");
        // The stored role code is a string, so the FARM_MANAGER code is turned into a string
        // before comparing; with no stored value the staff row stays hidden.
        if (String.valueOf(RoleEnum.FARM_MANAGER.getRoleCode()).equals(approleCode)) {
            mStuffBorderView.setVisibility(View.VISIBLE);
            mStuffManagerView.setVisibility(View.VISIBLE);
            mStuffManagerView.setOnClickListener(v ->
                    startActivity(new Intent(getContext(), FarmStuffManagerActivity.class))
            );
        }

        //切换角色
        ArrayList<LoginInfoBean.AppRoleBean> appRole = mInfoBean == null ? null : mInfoBean.getAppRole();
        // The row appears only with two or more roles, and only the first two are offered, as
        // option one and option two.
        if (appRole != null && appRole.size() > 1) {
            mRoleChooseView.setVisibility(View.VISIBLE);
            mRoleChooseView.setOnClickListener(v -> {
                BottomSelect select = new BottomSelect(getActivity());
                select.show();
                // Option one is the role already at the front of the list, so picking it only
                // closes the picker.
                select.setBottomSelectOne(appRole.get(0).getRoleName(), picker -> {
                    //选择当前选择的角色
                    picker.hide();
                });
                select.setBottomSelectTwo(appRole.get(1).getRoleName(), picker -> {
                    //切换角色
                    LoginInfoBean.AppRoleBean appRoleBean1 = appRole.get(0);
                    LoginInfoBean.AppRoleBean appRoleBean2 = appRole.get(1);
                    // Swaps the first two roles and keeps the rest. For example, with [A, B, C]:
                    // two removes at index 0 leave [C], add(0, A) gives [A, C], and add(0, B)
                    // gives [B, A, C].
                    appRole.remove(0);
                    appRole.remove(0);
                    appRole.add(0, appRoleBean1);
                    appRole.add(0, appRoleBean2);
                    picker.hide();
                    ImApplication.loginInfoBean.setAppRole(appRole);
                    // Saves the reordered login info as JSON under "loginInfo", so the new role
                    // order is still there after a restart.
                    new LoginModelImp().save("loginInfo", GsonUtil.obj2Json(ImApplication.loginInfoBean));
                    roleChooseSuccess();
                });
            });
        }

    }

    /**
     * 角色选择成功，发送更新消息
     */
    private void roleChooseSuccess() {
        // Subscribers must check for event code ROLE_CHANGE to react to the role change.
        EventBusUtil.post(new MessageEvent(EventTag.ROLE_CHANGE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever the broadcast manager holds under the "loginUser" key when the
        // fragment is destroyed.
        BroadcastManager.getInstance(getContext()).destroy("loginUser");
    }

    /**
     * 退出
     */
    private void logout() {
        // The session id read from preferences is the one passed to the logout request.
        String sessionId = new PreferencesUtil(ImApplication.mAppContext).get("sessionId");
        // Both callbacks run the same local sign-out steps, so the user reaches the login screen
        // even when the request fails; only the toast differs.
        new LoginModelImp().logout(sessionId, response -> {//成功回调
            ((BaseActivity) getActivity()).hideWaitProgress();
            Toast.makeText(mActivity, "退出成功，返回登录页", Toast.LENGTH_SHORT).show();
            MobclickAgent.onProfileSignOff();
            // Finishes the activities AppManager tracks before it opens the login screen.
            AppManager.getAppManager().finishAllActivity();
            getBaseActivity().startActivity(LoginActivity.class, null);
        }, error -> { //失败回调
            ((BaseActivity) getActivity()).hideWaitProgress();
            Toast.makeText(mActivity, "退出异常,error:" + error, Toast.LENGTH_SHORT).show();
            MobclickAgent.onProfileSignOff();
            AppManager.getAppManager().finishAllActivity();
            getBaseActivity().startActivity(LoginActivity.class, null);
        });
    }

    /**
     * 跳转个人信息
     */
    private void turnToPersonalDetails() {
        // A government user goes to the government editor only once govBean is loaded. Any other
        // case goes to the factory editor if factoryBean is loaded, and otherwise nothing happens.
        if (PortTypeEnum.getGovPorts().contains(mInfoBean.getUserType()) && govBean != null) {//政府
            UserInfoEditActivity.actionGovStart(getContext(), govBean);
        } else if (factoryBean != null) {//厂家
            UserInfoEditActivity.actionFactoryStart(getContext(), factoryBean);
        }
    }

    private void getUserInfo() {
        // Each success and error callback below hides this progress; a success whose parse gives
        // null still hides it before returning.
        getBaseActivity().showWaitProgress("数据加载...");
        // Four branches by user type: the government port set, types 8 or 9, the farm type, and
        // all others.
        if (PortTypeEnum.getGovPorts().contains(mInfoBean.getUserType())) { //政府
            mModel.getGovUserInfo(mInfoBean.getUserId(),
                    str -> {//成功
                        getBaseActivity().hideWaitProgress();
                        // Kept for turnToPersonalDetails; a null parse result leaves the avatar
                        // and name as they were.
                        govBean = GsonUtil.json2Obj(str, GovUserInfoBean.class);
                        if (govBean == null) return;
                        //投递到主线程更新
                        new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> {
                            String realName = govBean.getAvatar();
                            if(!TextUtils.isEmpty(realName)) {
                                // The Target is also assigned to mHeadTarget in the same
                                // expression before Picasso receives it.
                                Picasso.with(getContext()).load(realName).into(mHeadTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        // The bitmap can arrive after the fragment is detached;
                                        // getResources would then throw, so the image is dropped
                                        // instead.
                                        if (MeFragment.this.isAdded()) {
                                            RoundedBitmapDrawable roundedBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                            // The 30 dp radius is turned into pixels; at density
                                            // 2.0 this gives 60 px.
                                            roundedBitmapDrawable.setCornerRadius(30 * getResources().getDisplayMetrics().density);
                                            mHeadView.setImageDrawable(roundedBitmapDrawable);
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                            }
                            // realName is reused here for the real name; a null or empty name
                            // shows as an empty string.
                            realName = govBean.getRealName();
                            mUserNameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
                        }), 0);
                    },
                    error -> { //失败
                        getBaseActivity().hideWaitProgress();
                        getBaseActivity().showToast("数据加载错误，error:" + error);
                    });
        } else if (mInfoBean.getUserType() == 8 || mInfoBean.getUserType() == 9) {
            // Types 8 and 9 use queryOperPerson, which takes no user id, and parse the result as a
            // factory profile.
            mModel.queryOperPerson(response -> {
                        getBaseActivity().hideWaitProgress();
                        factoryBean = GsonUtil.json2Obj(response, FactoryUserInfoBean.class);
                        if (factoryBean == null) return;
                        //投递到主线程更新
                        new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> {
                            String avatar = factoryBean.getAvatar();
                            if(!TextUtils.isEmpty(avatar)) {
                                Picasso.with(getContext()).load(avatar).into(mHeadTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        if (MeFragment.this.isAdded()) {
                                            RoundedBitmapDrawable roundedBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                            roundedBitmapDrawable.setCornerRadius(30 * getResources().getDisplayMetrics().density);
                                            mHeadView.setImageDrawable(roundedBitmapDrawable);
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                            }
                            String realName = factoryBean.getRealName();
                            mUserNameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
                        }), 0);
                    },
                    error -> {
                        getBaseActivity().hideWaitProgress();
                        getBaseActivity().showToast("数据加载错误，error:" + error);
                    });
        } else if (mInfoBean.getUserType() == PortTypeEnum.BREED_FACTORY.getCode()) {
            //牧场
            mModel.getFactoryUserInfo(mInfoBean.getUserId(), str -> {
                        getBaseActivity().hideWaitProgress();
                        factoryBean = GsonUtil.json2Obj(str, FactoryUserInfoBean.class);
                        if (factoryBean == null) return;
                        // The farm branch shows a barcode image for the farm code instead of an
                        // avatar and does not set the name. For farm code F01, the address ends in
                        // F01.jpg.
                        if (ImApplication.breedManagerBean != null && !TextUtils.isEmpty(ImApplication.breedManagerBean.getFarmsCode())) {
                            farmUrl = "http://files.example:8002/fileoss/barcode/" + ImApplication.breedManagerBean.getFarmsCode() + ".jpg";
                            // Loaded straight into the view without rounding, unlike the avatars
                            // in the other branches.
                            Picasso.with(getContext()).load(farmUrl).into(mHeadView);
                        }
                    }, error -> {
                        getBaseActivity().hideWaitProgress();
                        getBaseActivity().showToast("数据加载错误，error:" + error);
                    });
        } else {  //厂家
            // All remaining user types fetch the factory profile by user id and show its avatar
            // and name.
            mModel.getFactoryUserInfo(mInfoBean.getUserId(), str -> {
                        getBaseActivity().hideWaitProgress();
                        factoryBean = GsonUtil.json2Obj(str, FactoryUserInfoBean.class);
                        if (factoryBean == null) return;
                        //投递到主线程更新
                        new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> {
                            String avatar = factoryBean.getAvatar();
                            if(!TextUtils.isEmpty(avatar)) {
                                Picasso.with(getContext()).load(avatar).into(mHeadTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        if (MeFragment.this.isAdded()) {
                                            RoundedBitmapDrawable roundedBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                            roundedBitmapDrawable.setCornerRadius(30 * getResources().getDisplayMetrics().density);
                                            mHeadView.setImageDrawable(roundedBitmapDrawable);
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                            }
                            String realName = factoryBean.getRealName();
                            mUserNameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
                        }), 0);
                    },
                    error -> {
                        getBaseActivity().hideWaitProgress();
                        getBaseActivity().showToast("数据加载错误，error:" + error);

                    });
        }
    }

}
