/*
 * Row adapter for the show_ducha_list layout. It fills each row with the same fixed texts whatever
 * the item, and opens InspectionDetailActivity on any tap.
 */
package com.mz.djt.ui.account.ducha;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.task.jcjd.InspectionDetailActivity;

public class ShowDuchaAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener
{

    ShowDuchaAdapter()
    {
        super(R.layout.show_ducha_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {

        // The item argument is not read, so every row shows identical values.
        helper.setText(R.id.medicine_name, "AJDJ867");
        helper.setText(R.id.medicine_no, "安全检查");
        helper.setText(R.id.medicine_quantity, "韩妹妹");
        helper.setText(R.id.medicine_type, "2018-01-02");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {

        // No extras are attached, so the detail screen gets nothing that tells it which row was
        // tapped.
        mContext.startActivity(new Intent(mContext, InspectionDetailActivity.class));

    }
}
