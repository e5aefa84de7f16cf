/*
 * Adapter for the immunization account list. Each row gets the same fixed village, owner, vaccine,
 * dose and quantity strings, and any tap opens ImmuneAccountDetailsActivity.
 */
package com.mz.djt.ui.material.account;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;

public class ImmuneAccountAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {
    ImmuneAccountAdapter() {
        super(R.layout.item_immune_account);
        // Acting as its own click listener is what routes taps to onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.village, "香园过意村");
        helper.setText(R.id.owner, "张无忌");
        helper.setText(R.id.vaccine, "口蹄疫疫苗");
        helper.setText(R.id.times, "二免");
        helper.setText(R.id.quantity, "25头");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is not used and no extras go into the intent. mContext is the
        // context held by the base adapter.
        Intent intent = new Intent(mContext,ImmuneAccountDetailsActivity.class);
        mContext.startActivity(intent);
    }
}
