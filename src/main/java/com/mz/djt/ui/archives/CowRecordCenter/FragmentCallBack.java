/*
 * Declares a single no-argument refresh callback method.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

public interface FragmentCallBack {
    public void refreshData();

}
