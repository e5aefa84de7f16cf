/*
 * Raw-typed adapter for show_ducha_list rows that writes the same fixed text into every row
 * whatever the item is. It also opens InspectionDetailActivity on any tap, with no extras.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.task.jcjd.InspectionDetailActivity;

public class ShowDuchaGovAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    ShowDuchaGovAdapter() {
        super(R.layout.show_ducha_list);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.medicine_name,"AJDJ867");
        helper.setText(R.id.medicine_no,"韩妹妹");
        helper.setText(R.id.medicine_quantity,"2018-01-02");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is not used; every row opens the same detail screen.
        mContext.startActivity(new Intent(mContext,InspectionDetailActivity.class));
    }
}
