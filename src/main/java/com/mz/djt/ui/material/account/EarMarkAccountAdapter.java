/*
 * Adapter for the ear-tag account list. Each row's four text views get the same fixed strings
 * whatever the item is, so only the number of rows comes from the data.
 */
package com.mz.djt.ui.material.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;

public class EarMarkAccountAdapter extends BaseQuickAdapter {
    EarMarkAccountAdapter() {
        super(R.layout.item_account_ear_mark_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.village, "金通村");
        helper.setText(R.id.owner, "诸葛流云");
        helper.setText(R.id.mark, "185756475647564");
        helper.setText(R.id.date, "2018-6-18");
    }
}
