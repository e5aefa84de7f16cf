/*
 * attachView must run before getView returns anything. detachView clears the reference, and a
 * second call does nothing because of the null check.
 */
package com.mz.djt.presenter;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：持有页面（View）的弱引用，页面销毁后 getView() 为 null
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        // Each call replaces the previous reference, so only the latest view is held.
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
