/*
 * Binds quarantine work total records into six-column rows. The row shows the animal type as
 * stored, then the total quantity. The before-slaughter qualified and unqualified counts come
 * next, followed by the sync qualified and unqualified counts.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineWorkFormTotalBean;

public class QuarantineWorkFormTotalAdapter extends BaseQuickAdapter<QuarantineWorkFormTotalBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public QuarantineWorkFormTotalAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuarantineWorkFormTotalBean item) {
        // The animal type is shown as the bean holds it, with no MapConstants lookup.
        helper.setText(R.id.tv_total_form_1, item.getAnimal_type());
        helper.setText(R.id.tv_total_form_2, String.valueOf(item.getQuantity()));
        // Columns 3 and 4 pair the before-slaughter counts and columns 5 and 6 pair the sync
        // counts. Reordering these lines changes which column each count appears in.
        helper.setText(R.id.tv_total_form_3, String.valueOf(item.getBefore_slaughter_qualified_quantity()));
        helper.setText(R.id.tv_total_form_4, String.valueOf(item.getBefore_slaughter_unqualified_quantity()));
        helper.setText(R.id.tv_total_form_5, String.valueOf(item.getSync_qualified_quantity()));
        helper.setText(R.id.tv_total_form_6, String.valueOf(item.getSync_unqualified_quantity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
