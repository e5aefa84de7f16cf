/*
 * Binds each AdmissionInspectionListBean to an item_admission_list row and acts as its own click
 * listener. A tap opens AdmissionInspectionDetailsActivity for that row's id.
 */
package com.mz.djt.ui.task.tzjy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionListBean;
import com.mz.djt.constants.MapConstants;

public class AdmissionInspectionListAdapter extends BaseQuickAdapter<AdmissionInspectionListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;

    AdmissionInspectionListAdapter(Context context) {
        super(R.layout.item_admission_list);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdmissionInspectionListBean item) {
        helper.setText(R.id.item_number, item.getNumber());
        helper.setText(R.id.item_owner, item.getOwner() == null ? "" : item.getOwner());
        // The status code is looked up in MapConstants' admission status map; a code missing from
        // the map shows as blank.
        String status = MapConstants.getAdmissionStatusMap().get(item.getStatus());
        helper.setText(R.id.item_status, status == null ? "" : status);
        // Status 0 is drawn in red and every other code in black. Both branches are needed because
        // rows are recycled and would otherwise keep an old colour.
        if (item.getStatus() == 0) {
            ((TextView)helper.getView(R.id.item_status)).setTextColor(Color.RED);
        } else {
            ((TextView)helper.getView(R.id.item_status)).setTextColor(Color.BLACK);
        }
        // The town part is left out when it is empty, and the other address parts are joined in
        // order.
        String text = item.getStartProvinceName() + item.getStartCityName()
                + item.getStartCountyName() + (TextUtils.isEmpty(item.getStartTownName()) ? "" : item.getStartTownName())
                + item.getStartAddress();
        // A source longer than 18 characters gets a line break after the 18th. For example, 25
        // characters become 18 characters, a newline, then the remaining 7.
        if (!TextUtils.isEmpty(text) && text.length() > 18) {
            StringBuilder formatText = new StringBuilder(text);
            text = formatText.insert(18, "\n").toString();
        }
        helper.setText(R.id.item_source, TextUtils.isEmpty(text) ? "" : "来源：" + text);
        helper.setText(R.id.item_qualified_quantity, "合格数：" + item.getQuantity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem(position) is the bean bound at the tapped position.
        AdmissionInspectionDetailsActivity.actionStart(mContext, getItem(position).getId());
    }
}
