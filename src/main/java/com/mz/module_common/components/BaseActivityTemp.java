/*
 * Base activity for screens built on a presenter and an optional shared toolbar layout. onCreate
 * runs a fixed order: first createPresenter, then super.onCreate, then the layout from initView
 * with ButterKnife binding. Next, only when a tool_bar view exists, it looks up the toolbar views,
 * calls initActionbar and sets up the action bar; initData comes last. The toolbar setters need
 * that lookup to have found their views and throw otherwise, so they belong in initActionbar or
 * later. onDestroy releases the binding and detaches the presenter.
 */
package com.mz.module_common.components;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.module_common.R;
import com.mz.module_common.mvp.IPresenter;
import com.mz.module_common.util.ThirdViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

@Deprecated
public abstract class BaseActivityTemp<P extends IPresenter> extends AppCompatActivity {

  protected P mPresenter;
  protected final String TAG = getClass().getSimpleName();

  private Unbinder mUnbinder;
  private View.OnClickListener leftClickListener, rightClickListener;

  private AutoRelativeLayout mToolbarBack;
  private AutoRelativeLayout mToolbarAdd;
  private TextView mToolbarTitle;
  private AutoToolBar mToolBar;

  private TextView mActionbarLeftText;
  private ImageView mActionbarLeftImg;

  private ImageView mActionbarRightImg;
  private TextView mActionbarRightText;

  // inflate对象的时候，回调该方法，根据布局文件xml创建view
  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // 使用ThirdViewUtil 转换为 AutoUtils 自动适配
    View view = ThirdViewUtil.convertAutoView(name, context, attrs);
    // A null result from the converter means no replacement, so the platform's own view is used.
    return view == null ? super.onCreateView(name, context, attrs) : view;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // 需要在setContentView之前实例化presenter对象
    mPresenter = createPresenter();
    super.onCreate(savedInstanceState);
    try {
      int layoutResID = initView();
      // A layout id of 0 means the subclass sets no content here; ButterKnife binding is then
      // skipped and mUnbinder stays null.
      if (layoutResID != 0) {
        setContentView(layoutResID);
        // 绑定到butterknife
        mUnbinder = ButterKnife.bind(this);
      }
      // Screens without a tool_bar view skip all toolbar setup, so every toolbar field stays null.
      if (findViewById(R.id.tool_bar) != null) {
        initToolBar();
        initActionbar();
        setSupportActionBar(mToolBar);
        // The built-in title is hidden; the activity title goes into the custom toolbar_title view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
      if (mToolbarTitle != null) {
        mToolbarTitle.setText(getTitle());
      }
      // The back area closes the screen by default, but only when it is visible and initActionbar
      // did not already install a left listener through setLeftContentClickListener.
      if (mToolbarBack != null
          && mToolbarBack.getVisibility() == View.VISIBLE
          && leftClickListener == null) {

        mToolbarBack.setOnClickListener(view -> onBackPressed());
      }
    } catch (Exception e) {
      // Any failure in layout or toolbar setup is only printed; initData still runs afterwards.
      e.printStackTrace();
    }
    initData(savedInstanceState);
  }

  private void initToolBar() {
    mActionbarLeftText = findViewById(R.id.actionbar_left_text);
    mActionbarLeftImg = findViewById(R.id.actionbar_left_img);
    mToolbarBack = findViewById(R.id.toolbar_back);
    mToolbarTitle = findViewById(R.id.toolbar_title);
    mActionbarRightText = findViewById(R.id.actionbar_right_text);
    mActionbarRightImg = findViewById(R.id.actionbar_right_img);
    mToolbarAdd = findViewById(R.id.toolbar_add);
    mToolBar = findViewById(R.id.tool_bar);
  }

  /** 获取左侧点击回调 */
  protected View.OnClickListener getLeftClickListener() {
    // Returns a fresh listener on each call that performs the back action.
    return view -> onBackPressed();
  }

  /**
   * 设置左点击事件，只有当使用的是toolbar_with_back时才能有效
   *
   * @param listener
   */
  protected void setLeftContentClickListener(View.OnClickListener listener) {
    // Throws if the toolbar views were not found, either because the layout lacks them or because
    // toolbar setup was skipped.
    assetView(mToolbarBack);
    mToolbarBack.setOnClickListener(listener);
    leftClickListener = listener;
  }

  /**
   * 设置右点击事件, 只有当使用的是toolbar_with_back时才能有效
   *
   * @param listener
   */
  protected void setRightContentClickListener(View.OnClickListener listener) {
    assetView(mToolbarAdd);
    mToolbarAdd.setOnClickListener(listener);
    rightClickListener = listener;
  }

  /**
   * 用来修改左边的text
   *
   * @param text
   */
  protected void setActionbarLeftText(String text) {
    assetView(mActionbarLeftText);
    setText(mActionbarLeftText, text);
    showView(mActionbarLeftText);
  }

  /**
   * 用来修改左边图片
   *
   * @param resource
   */
  protected void setActionbarLeftImg(@DrawableRes int resource) {
    assetView(mActionbarLeftImg);
    mActionbarLeftImg.setImageDrawable(getResources().getDrawable(resource));
    showView(mActionbarLeftImg);
  }

  /**
   * 用来修改右边的text
   *
   * @param text
   */
  protected void setActionbarRightText(String text) {
    assetView(mActionbarRightText);
    setText(mActionbarRightText, text);
    showView(mActionbarRightText);
  }

  /**
   * 用来修改右边图片
   *
   * @param resource
   */
  protected void setActionbarRightImg(@DrawableRes int resource) {
    assetView(mActionbarRightImg);
    mActionbarRightImg.setImageDrawable(getResources().getDrawable(resource));
    showView(mActionbarRightImg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both null (no layout was set) and Unbinder.EMPTY are skipped.
    if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
      mUnbinder.unbind();
    }
    this.mUnbinder = null;
    // The presenter is detached after the views are unbound, and then the reference is cleared.
    if (mPresenter != null) mPresenter.detachView();
    this.mPresenter = null;
  }

  private void assetView(View view) {
    if (view == null) {
      throw new NullPointerException("operate toolbar should include toolbar_with_back in .xml!");
    }
  }

  private void setText(TextView textView, String text) {
    // Null and empty text both clear the view to an empty string.
    if (TextUtils.isEmpty(text)) {
      textView.setText("");
    } else {
      textView.setText(text);
    }
  }

  private void showView(View view) {
    // Visibility is only set when it changes, so a view that is already visible is left untouched.
    if (view.getVisibility() != View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 创建 Presenter, 子类需要时重写此方法
   *
   * @return Presenter instance
   */
  protected P createPresenter() {
    // just do nothing, then return null
    return null;
  }

  /**
   * 初始化Actionbar展示
   *
   */
  protected abstract void initActionbar();

  /** 初始话数据 */
  protected abstract void initData(@Nullable Bundle savedInstanceState);

  /** 初始化布局 */
  @LayoutRes
  protected abstract int initView();
}
