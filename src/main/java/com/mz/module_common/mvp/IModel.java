package com.mz.module_common.mvp;

/**
 * Model of a module_common MVP screen; released when its presenter is detached.
 */
public interface IModel {
    void onDestroy();
}
