package com.mz.module_common.mvp;

/**
 * View of a module_common MVP screen.
 */
public interface IView {
    void showMessage(String message);

    void killMyself();
}
