/*
 * Connects GovInFragment to its inflated view. The constructor finds recycler_view and
 * refresh_control under source and assigns them to the fragment's fields; unbind nulls those
 * fields and the target.
 */
package com.mz.djt.ui.material.earMark.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description:   当前链 的 政府 收到的记录
 **/

public class GovInFragment_ViewBinding implements Unbinder {
    private GovInFragment target;

    @UiThread
    public GovInFragment_ViewBinding(GovInFragment target, View source) {
        // The fragment is kept so that unbind can clear its fields later.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovInFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshControl = null;

    }
}
