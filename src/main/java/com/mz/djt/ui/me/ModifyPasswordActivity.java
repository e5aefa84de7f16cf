/*
 * Changes the signed-in user's password. Each tap on submit runs three steps in order: fillData
 * copies the three fields and the user id into mSubMap, checkData stops at the first failed rule,
 * and submit sends the map. After a successful change, the stored password is cleared and the app
 * returns to the login screen.
 */
package com.mz.djt.ui.me;

import android.text.TextUtils;
import android.view.View;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.utils.AppManager;
import com.mz.djt.utils.MyTextUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {

	private TextColLayout mOriginPasswordView;
	private TextColLayout mNewPasswordView;
	private TextColLayout mNewPasswordConfirmView;
	private UserInfoModel mModel;
	/**
	 * Reused for every submit; fillData refills it each time, and submit sends it as the request
	 * body.
	 */
	private Map<String, Object> mSubMap = new HashMap<>();

	@Override
	public void initView() {
		setChildTitle("修改密码");
		setLeftButtonBackground(R.drawable.back);
		setLeftButtonVisibility(View.VISIBLE);
		setLeftButton(view -> finishActivity());
		initViews();
	}

	private void initViews() {
		mOriginPasswordView = (TextColLayout) findViewById(R.id.origin_password);
		mNewPasswordView = (TextColLayout) findViewById(R.id.new_password);
		mNewPasswordConfirmView = (TextColLayout) findViewById(R.id.new_password_confirm);

		mModel = new UserInfoModelImp();

		// Order matters: checkData reads only what fillData just put in the map.
		findViewById(R.id.submit).setOnClickListener(view -> {
				fillData();
				if(!checkData()) return;
				submit();
		});

	}

	/**
	 * 填充数据
	 */
	private void fillData() {
		String passwordOld = MyTextUtil.checkText(mOriginPasswordView.getValue());
		String passwordNew = MyTextUtil.checkText(mNewPasswordView.getValue());
		String confirmPass = MyTextUtil.checkText(mNewPasswordConfirmView.getValue());
		long userId = ImApplication.loginInfoBean.getUserId();
		// Cleared first so that no values from an earlier tap are sent.
		mSubMap.clear();
		mSubMap.put("passwordOld", passwordOld);
		mSubMap.put("passwordNew", passwordNew);
		mSubMap.put("confirmPass", confirmPass);
		// The id is stored as a string, not a number.
		mSubMap.put("userId", String.valueOf(userId));
	}

	/**
	 * 检测数据
	 */
	private boolean checkData() {
		if(TextUtils.isEmpty((String) mSubMap.get("passwordOld"))) {
			showToast("原密码不能为空");
			return false;
		}
		if(TextUtils.isEmpty((String) mSubMap.get("passwordNew"))) {
			showToast("新密码不能为空");
			return false;
		}
		if(TextUtils.isEmpty((String) mSubMap.get("confirmPass"))) {
			showToast("请输入确认密码");
			return false;
		}
		// Checked after the empty checks, so both values are non-empty here. Old "a1" with new
		// "a1" is rejected.
		if((mSubMap.get("passwordOld")).equals(mSubMap.get("passwordNew"))) {
			showToast("新密码不能与原密码相同");
			return false;
		}
		// New "b2" with confirm "b3" is rejected; the request is sent only when both match.
		if(!(mSubMap.get("passwordNew")).equals(mSubMap.get("confirmPass"))) {
			showToast("新密码两次输入不同");
			return false;
		}
		return true;
	}

	/**
	 * 提交修改
	 */
	private void submit() {
		showWaitProgress("提交...");
		mModel.modifyPassword(mSubMap, response -> {
			hideWaitProgress();
			showToast("修改密码成功，请重新登录");
			// Blanks the saved login password, so the login screen cannot reuse the old one.
			new LoginModelImp().save("loginPassword", "");
			AppManager.getAppManager().finishAllActivity();
			startActivity(LoginActivity.class, null);
			} , error -> {
			hideWaitProgress();
			showToast("修改密码错误,error:" + error);
		});
	}

	@Override
	public int getChildLayoutId() {
		return R.layout.activity_modify_password;
	}
}
