/*
 * Base for fragments that inflates the layout from getLayoutId and passes the new view to
 * initView. It then turns three platform signals into two hooks. onViewCreated, setUserVisibleHint
 * and onHiddenChanged each call dispatchVisible only when the view exists, the user-visible hint
 * is true and the fragment is not hidden. dispatchVisible runs lazyLoad once per view and runs
 * onVisible on every call. onDestroyView clears both flags, so a recreated view loads its data
 * again.
 */
package com.mz.djt.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：按 getLayoutId() 创建视图后调用 initView；
 * 视图创建后第一次对用户可见时调用 lazyLoad()，之后每次变为可见（ViewPager 切换或 show/hide）时调用 onVisible()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only when the host context is a BaseActivity; otherwise it stays null, and
     * getBaseActivity returns null.
     */
    protected BaseActivity mActivity;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 视图创建后第一次可见时加载数据
     */
    protected void lazyLoad() {
    }

    /**
     * 每次变为可见时调用
     */
    protected void onVisible() {
    }

    /**
     * 由宿主调用以重新加载数据
     */
    public void refresh() {
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Catches up a visibility hint that arrived before the view existed: setUserVisibleHint
        // skipped it then, because isViewCreated was still false.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager adapter can call this before the view exists; in that case onViewCreated
        // does the dispatch later.
        if (isVisibleToUser && isViewCreated && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewCreated && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting isLoaded makes the next view run lazyLoad again, since its widgets are new and
        // empty.
        isLoaded = false;
    }

    private void dispatchVisible() {
        // Repeated visible signals (hint true, then shown again) load only once per view, but each
        // one still reaches onVisible.
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
        onVisible();
    }
}
