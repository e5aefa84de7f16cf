/*
 * Base screen for the app's activities: it inflates a shared layout with a toolbar and a content
 * frame, puts the subclass's layout into that frame and then calls the subclass's initView. It
 * listens for connectivity broadcasts, keeps the last network type and, for some user roles,
 * switches the app-wide offline flag on or off, tinting the toolbar and showing a toast. Messages
 * go through showToast, which can hide some of them, strips a "(code)" prefix and, for code 10008,
 * sends the user back to login. Helpers cover navigation with slide animations, a reusable wait
 * dialog, gallery path lookup and a counter that fires a callback once a batch of uploads has
 * finished.
 */
package com.mz.djt.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.CheckPermissionsActivity;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.AnimationUtil;
import com.mz.djt.utils.AppManager;
import com.mz.djt.utils.BuryingUtils;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.UploadInterface;
import com.mz.djt.utils.network.ActivityNetBroadcastReceiver;
import com.mz.djt.utils.network.ActivityNetBroadcastReceiver.NetChangeListener;
import com.mz.djt.utils.network.NetUtil;
import com.mz.djt.utils.ui.dialog.WaitProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.yangxian.behaviormonitor.util.BehaviorUtil;

/**
 * Subclasses supply getChildLayoutId and initView; everything else, including toolbar setup and
 * network handling, is done here.
 */
public abstract class BaseActivity extends CheckPermissionsActivity implements ActivityNetBroadcastReceiver.NetChangeListener {

	private FrameLayout base_content;
	private RelativeLayout base_toolbar;
	private TextView toolbar_Title, tv_right;
	private RelativeLayout leftButton, rightButton,rl_baseactivity_root;
	private TextView text_left;
	private ImageView iv_left, iv_right;
	private BaseLeftClickListener baseLeftClickListener;
	private BaseRightClickListener baseRightClickListener;
	private ActivityNetBroadcastReceiver netBroadcastReceiver;
	public static NetChangeListener listener;
	/**
	 * Set by checkNet and onChangeListener and read by isNetConnect; it stays 0 until one of them
	 * runs.
	 */
	private int netType;
	private WaitProgressDialog waitProgressDialog;
	/**
	 * Counts successful uploads across every uploadFile call; only uploadFile changes it, and it
	 * only ever goes up.
	 */
	public int uploadImgNum = 0;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which look up views in this shared
		// layout.
		setContentView(R.layout.view_baseactivity);
		// This is a static field, so it holds the most recently created or resumed BaseActivity.
		listener = this;
		// 监听网络连接状态的变化
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		netBroadcastReceiver = new ActivityNetBroadcastReceiver();
		// Registered in onCreate and unregistered in onDestroy, so each screen owns one receiver
		// for its whole life.
		registerReceiver(netBroadcastReceiver, intentFilter);
		// 将当前的Activity存入栈中
		AppManager.getAppManager().addActivity(this);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		tv_right = (TextView) findViewById(R.id.tv_right);
		base_toolbar = (RelativeLayout) findViewById(R.id.base_toolbar);
		base_content = (FrameLayout) findViewById(R.id.base_content);
		toolbar_Title = (TextView) findViewById(R.id.toolbar_Title);
		leftButton = (RelativeLayout) findViewById(R.id.left);
		rightButton = (RelativeLayout) findViewById(R.id.right);
		text_left = (TextView) findViewById(R.id.text_left);
		rl_baseactivity_root = (RelativeLayout) findViewById(R.id.rl_baseactivity_root);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseLeftClickListener != null) {
					baseLeftClickListener.LeftButtonClick(v);
				}
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseRightClickListener != null) {
					baseRightClickListener.RightButtonClick(v);
				}
			}
		});
		// A screen opened while already offline starts with the grey toolbar, because it missed
		// the broadcast that set the flag.
		if (ImApplication.offlineMode){
			setChildTitleBgColor(getResources().getColor(R.color.cbbb));
		}
		// Kept last because it calls initView, which may use the toolbar setters whose views are
		// looked up above.
		setChildContentView(getChildLayoutId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 将Activity 移除栈
		AppManager.getAppManager().finishActivity(this);
		unregisterReceiver(netBroadcastReceiver);
		// Cleared only if no newer activity has already taken the static slot, so closing an old
		// screen does not unhook the visible one.
		if (listener == this) {
			listener = null;
		}
	}
	/**
	 * 初始化页面元素的内容
	 */
	public abstract void initView();

	public interface BaseLeftClickListener {
		void LeftButtonClick(View v);
	}

	public interface BaseRightClickListener {
		void RightButtonClick(View v);
	}

	/**
	 * 用户获取子类的View布局
	 */
	public abstract int getChildLayoutId();

	/**
	 * 设置子类的布局文件
	 */
	public void setChildContentView(int layoutID) {
		try {
			// With a null parent, the layout_ attributes on the child layout's root are dropped
			// when it is added to the frame.
			View view = LayoutInflater.from(this).inflate(layoutID,
					null);
			if (view != null) {
				base_content.addView(view);
				// Called only after the view is attached, so the subclass can find its own views
				// here.
				initView();
			} else {
				showToast("view is null");
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			showToast( "Layout not exist");
		}
	}

	/**
	 * 设置toolbar上的标题
	 */
	public void setChildTitle(String title) {
		if (title != null) {
			toolbar_Title.setText(title);
		}
	}

	public void setLeftTextVisibility(int visibility) {
		text_left.setVisibility(visibility);
	}

	/**
	 * The colour is applied only together with a non-null title.
	 */
	public void setChildTitle(String title, int color) {
		if (title != null) {
			toolbar_Title.setText(title);
			toolbar_Title.setTextColor(color);
		}
	}
	public void setRootBg(){
		rl_baseactivity_root.setBackgroundColor(getResources().getColor(R.color.c00000000));
		base_content.setBackgroundColor(getResources().getColor(R.color.c00000000));
	}
	/**
	 * 设置toolbar的背景颜色
	 */
	public void setChildTitleBgColor(int colorRes) {
		// Takes a resolved colour value, not a resource id, so callers pass
		// getResources().getColor(...).
		base_toolbar.setBackgroundColor(colorRes);
	}

	/**
	 * 设置toolbar左边按钮的点击事件
	 */
	public void setLeftButton(BaseLeftClickListener leftClickListener) {
		this.baseLeftClickListener = leftClickListener;
	}

	/**
	 * 设置toolbar右边按钮的点击事件
	 */
	public void setRightButton(BaseRightClickListener rightClickListener) {
		this.baseRightClickListener = rightClickListener;
	}

	/**
	 * 设置是否显示toolbar
	 */
	public void setToolBarVisibility(int visible) {
		base_toolbar.setVisibility(visible);
	}

	/**
	 * 设置左边布局的显示和隐藏
	 */
	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}

	/**
	 * 设置右边按钮的显示和隐藏
	 */
	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	/**
	 * 设置toolbar左侧按钮背景
	 */
	public void setLeftButtonBackground(int res) {
		iv_left.setBackgroundResource(res);
	}
	public void setLeftImageScaleX(float length){
		iv_left.setScaleType(ImageView.ScaleType.CENTER);
		iv_left.setScaleX(length);
	}
	public void setLeftImageScaleY(float length){
		iv_left.setScaleType(ImageView.ScaleType.CENTER);
		iv_left.setScaleY(length);
	}

	/**
	 * 设置toolbar右侧按钮的背景
	 */
	public void setRightButtonBackground(int res) {
		iv_right.setBackgroundResource(res);
	}

	/**
	 * 设置右侧TextView的内容
	 */
	public void setRightTextViewContent(String content) {
		// Showing text hides the right image; a null string leaves both views as they are.
		if (content != null) {
			tv_right.setText(content);
			iv_right.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置右侧TextView的字体颜色
	 */
	public void setRightTextViewColor(int color) {
		tv_right.setTextColor(color);
	}

	public void showToast(String msg) {
		if(TextUtils.isEmpty(msg))
			return;
		// Messages containing "(10002)" are dropped, unless they also contain "login：".
		if (msg.contains("(10002)")&&!msg.contains("login：")){
			return;
		}
		// Checked before the code is stripped below, because stripping removes it.
		boolean needLogin = msg.contains("(10008)");
		//提取出弹框要显示的信息
		if (msg.matches("(?s).*\\(\\d+\\).*") && msg.split("\\)").length>1){
			msg = msg.split("\\)")[1];
		}
		if (!ImApplication.offlineMode){
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}else {
			// In offline mode the no-network message is not shown again, since the user has
			// already been told.
			if (!msg.equals("网络无连接，请检查网络!")){
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		}
		if (needLogin){
			// Closes every tracked activity, including this one, and then starts login from the
			// application context, which needs FLAG_ACTIVITY_NEW_TASK.
			AppManager.getAppManager().finishAllActivity();
			Intent intent = new Intent(ImApplication.mAppContext,
					LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ImApplication.mAppContext.startActivity(intent);
			return;
		}
	}

	/**
	 * activity之间跳转
	 * 
	 * @param cls
	 *            要跳转到的Activity
	 * @param bundle
	 *            跳转时候的参数
	 */
	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent i = new Intent(this, cls);
		// If the target is already in the task, the activities above it are closed and that
		// instance gets the intent instead of a new one being created.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (bundle != null)
			i.putExtras(bundle);
		startActivity(i);
		AnimationUtil.AnimationPushToLeft(this);
	}

	/**
	 * 启动Activity并获取返回数据
	 */
	public void startActivityForResult(Class<?> cls, Bundle bundle,
			int requestCode) {
		Intent i = new Intent(this, cls);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (bundle != null)
			i.putExtras(bundle);
		startActivityForResult(i, requestCode);
		AnimationUtil.AnimationPushToLeft(this);
	}

	/**
	 * 关闭页面
	 */
	public void finishActivity() {
		finish();
		AnimationUtil.AnimationPushToRight(this);
	}

	/**
	 * Reads the current state once. Its role list leaves out FARM_EPIDEMIC and VILLAGE_VET, and
	 * unlike onChangeListener it does not recolour the toolbar.
	 */
	public void checkNet(){
		netType = NetUtil.getNetWorkState(this);
		// No stored role means no offline switching; a non-numeric stored value makes
		// Integer.valueOf throw NumberFormatException.
		if(new PreferencesUtil(ImApplication.mAppContext)
				.get("approleCode").equals("")) return;
		int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		if (role == RoleEnum.FARM_MANAGER.getRoleCode()
				|| role == RoleEnum.FARM_STAFF.getRoleCode()
				|| role == RoleEnum.RETAIL.getRoleCode()
				){
			if (!isNetConnect()){
				if (!ImApplication.offlineMode){
					ImApplication.offlineMode = true;
					showToast("网络异常，您已进入离线模式");
				}
			}else {
				if (ImApplication.offlineMode){
					ImApplication.offlineMode = false;
					showToast("网络正常，您已退出离线模式");
				}
			}
		}
	}

	public boolean isNetConnect() {
		// Wifi and mobile count as connected; no network and any other value count as disconnected.
		if (netType == NetUtil.NETWORK_WIFI) {
			return true;
		} else if (netType == NetUtil.NETWORK_MOBILE) {
			return true;
		} else if (netType == NetUtil.NETWORK_NONE) {
			return false;
		}
		return false;
	}

	@Override
	public void onChangeListener(int netType) {
		this.netType = netType;
		if(new PreferencesUtil(ImApplication.mAppContext)
				.get("approleCode").equals("")) {
			return;
		}
		int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
		if (role == RoleEnum.FARM_MANAGER.getRoleCode()
				|| role == RoleEnum.FARM_STAFF.getRoleCode()
				|| role == RoleEnum.RETAIL.getRoleCode()
				|| role == RoleEnum.FARM_EPIDEMIC.getRoleCode()
				|| role == RoleEnum.VILLAGE_VET.getRoleCode()
				){

			// The flag and the toast change only on a real transition, so repeated broadcasts with
			// the same state stay silent.
			if (!isNetConnect()){
				if (!ImApplication.offlineMode){
					ImApplication.offlineMode = true;
					setChildTitleBgColor(getResources().getColor(R.color.cbbb));
					showToast("网络异常，您已进入离线模式");
				}
			}else {
				if (ImApplication.offlineMode){
					ImApplication.offlineMode = false;
					setChildTitleBgColor(getResources().getColor(R.color.colorPrimary));
					showToast("网络正常，您已退出离线模式");
				}
			}

		}
	}

	public void showWaitProgress(String msg) {
		// Created on first use and reused afterwards.
		if (waitProgressDialog == null) {
			waitProgressDialog = new WaitProgressDialog(this);
		}
		// Hiding first lets a second call replace the message of a dialog that is already showing.
		if (waitProgressDialog.isShowing()) {
			waitProgressDialog.hideProgress();
		}
		waitProgressDialog.showProgress(msg);
	}
	/**
	 * 更新等待对话框的文字
	 */
	public void updateWaitProgress(String msg){
		// The dialog is created by showWaitProgress, so that must have run first or this call
		// fails.
		waitProgressDialog.updateMsg(msg);
	}

	public void hideWaitProgress() {
		if (waitProgressDialog != null) {
			waitProgressDialog.hideProgress();
		}
	}

	/**
	 * The file path of a picked gallery image, or null when the picker's uri has none.
	 */
	protected String getImagePath(Uri uri) {
		String path = null;
		// Asks only for the DATA column; moveToFirst returns false for an empty result, so path
		// stays null.
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * True for a photo or video still on the phone, such as "/storage/emulated/0/a.jpg", which an
	 * upload has to send first.
	 */
	protected boolean isLocalPath(String path) {
		// The leading "/" gives an empty first piece, so index 1 is the first folder; the relative
		// "storage/a.jpg" has "a.jpg" at index 1 and returns false.
		return path != null && path.split("\\/").length >= 2 && path.split("\\/")[1].equals("storage");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Takes the slot back so the visible screen gets network changes again after returning
		// from another activity.
		listener = this;
		MobclickAgent.onResume(this);
		BuryingUtils.agentOnResume(this.getClass());

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		BuryingUtils.agentOnPause(this.getClass());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches are passed to the behaviour collector before normal dispatch; the dispatch
		// result is returned unchanged.
		if (BehaviorUtil.isIsAutoCollectEvent()) {
			BehaviorUtil.autoCollect(ev, this);
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * len is the size of the batch. Each success raises the shared counter, and when it reaches
	 * len the dialog closes and toNext runs once. A failure closes the dialog and shows a toast,
	 * leaves the counter unchanged and never calls toNext.
	 */
	public void uploadFile(String file, final int len, final UploadImg uploadImg) {
		AliyunUploadFile.uploadFile(file, new UploadInterface() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
				uploadImgNum = uploadImgNum + 1;
				if (len == uploadImgNum) {
					hideWaitProgress();
					uploadImg.toNext();
				}
			}

			@Override
			public void onFailure(String error) {
				hideWaitProgress();
				showToast("上传失败");
			}

			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

			}
		});
	}
}
