package com.mz.module_common.mvp;

/**
 * Presenter of a BaseActivityTemp screen; detached in the activity's onDestroy.
 */
public interface IPresenter {
    void detachView();
}
