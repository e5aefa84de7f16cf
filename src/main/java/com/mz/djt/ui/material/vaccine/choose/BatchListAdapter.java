/*
 * Shows each VaccineStoreItemBean as its batch number. A row click is not reported to the dialog
 * directly; it posts a PASS_SELECTED_BATCH_BEAN event carrying that row's bean on EventBus.
 * VaccineChooseDialog picks the event up, hands the chosen vaccine and batch to its listener, and
 * hides.
 */
package com.mz.djt.ui.material.vaccine.choose;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.VaccineStoreItemBean;
import com.mz.djt.utils.EventBusUtil;

/**
 * 描述：选择批次Adapter
 *
 */
public class BatchListAdapter extends BaseQuickAdapter<VaccineStoreItemBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The constructor is package-private, so only classes in this package, such as
     * VaccineChooseDialog, create it; the adapter handles its own row clicks.
     */
    BatchListAdapter() {
        super(R.layout.item_vaccine_choose_batch);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineStoreItemBean item) {
        helper.setText(R.id.batch, item.getBatchNo());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 8：批次选择事件
        MessageEvent event = new MessageEvent(EventTag.PASS_SELECTED_BATCH_BEAN);
        // obj must be a VaccineStoreItemBean, because VaccineChooseDialog casts it when handling
        // code PASS_SELECTED_BATCH_BEAN.
        event.obj = adapter.getItem(position);
        EventBusUtil.post(event);
    }
}
