/*
 * Operations a presenter can call on its view: switch between loading, normal and error states,
 * show login or logout, show messages, toggle night mode and reload.
 */
package com.mz.module_common.base.view;

public interface IBaseView {

  void showLoading();

  void showNormal();

  void showError();

  void showLoginView();

  void showLogoutView();

  void showToast(String msg);

  void showSnackbar(String msg);

  void showErrorMsg(String msg);

  void showCollectSuccess();

  void showCancleCollectSuccess();

  void useNightMode(boolean isNightMode);

  void reload();
}
