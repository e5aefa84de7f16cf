/*
 * Lists vaccines by item name, passed through MyTextUtil.checkText. A row click posts a
 * PASS_SELECTED_VACCINE_BEAN event carrying that row's RetailVaccineStoreBean on EventBus.
 * VaccineChooseDialog casts the event object back to that type, records it as the selected
 * vaccine, and loads its batches.
 */
package com.mz.djt.ui.material.vaccine.choose;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.MyTextUtil;

/**
 * 疫苗类型列表适配器
 *
 */
public class VaccineListAdapter extends BaseQuickAdapter<RetailVaccineStoreBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {


    VaccineListAdapter() {
        super(R.layout.item_vaccine_choose);
        // Clicks go out through EventBus, so every registered subscriber handling code PASS_SELECTED_VACCINE_BEAN reacts,
        // not only the owning dialog.
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailVaccineStoreBean item) {
        helper.setText(R.id.vaccine_name, MyTextUtil.checkText(item.getItemName()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 7：疫苗选择事件
        MessageEvent event = new MessageEvent(EventTag.PASS_SELECTED_VACCINE_BEAN);
        // getItem returns the bean at the clicked position. Receivers cast it to
        // RetailVaccineStoreBean, so the adapter's item type must stay the same.
        event.obj = adapter.getItem(position);
        EventBusUtil.post(event);
    }
}
