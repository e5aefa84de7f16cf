/*
 * Binds each String item as the text of the content view in an item_message row; the
 * package-private constructor allows creation only within this package.
 */
package com.mz.djt.ui.archives;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;

public class InfoWindowItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    InfoWindowItemAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content, item);
    }
}
