/*
 * Activity base for the MVP pattern: the presenter from createPresenter is bound to this activity
 * as its view V before BaseActivity.onCreate runs, and it is unbound after onDestroy.
 */
package com.mz.djt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mz.djt.presenter.BasePresenter;

/**
 * MVP 页面基类：在 BaseActivity 调用 initView 之前创建 Presenter 并绑定本页面，销毁时解绑
 */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so that initView, which BaseActivity runs there, can already
        // use mPresenter. A null presenter is allowed and skips both attach and detach.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
