/*
 * Declares a getData method and a callback interface with success and failure hooks.
 */
package com.mz.djt.ui.material.vaccine.store;

public class VaccineStoreController {
    void getData() {

    }

    interface VaccineStoreCallBack {
        void getListDataSuccess();

        void getListDataFail(String msg);
    }
}
