/*
 * Contract for presenters bound to an IBaseView: attach and detach the view, collect Rx
 * disposables, and expose page, role, night-mode and login state.
 */
package com.mz.module_common.base.presenter;

import com.mz.module_common.base.view.IBaseView;

import io.reactivex.disposables.Disposable;

public interface AbstractPresenter<V extends IBaseView> {

  void attachView(V view);

  void detachView();

  void addRxBindingSubscribe(Disposable disposable);

  int getCurrentPage();

  void setRoleCode();

  int getRoleCode();

  boolean getNightModeState();

  boolean getLoginState();

  void setLoginState(boolean loginState);
}
