/*
 * Binds feed store supervision records into list rows and opens a record's form when it is tapped.
 * convert fills in the supervisor label, the enterprise name, the update date and a status label
 * whose text and color depend on the status code. onItemClick passes the tapped record's id to
 * SupervisionFeedActivity under FORAGE_ID.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionForageManageBusiness;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.MyTextUtil;

public class FeedAdapter extends BaseQuickAdapter<SupervisionForageManageBusiness, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    FeedAdapter() {
        super(R.layout.supervisefragment_item);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupervisionForageManageBusiness item) {
        helper.setText(R.id.tv_supervise_item_name, "监督人:" + item.getUserName());
        helper.setText(R.id.tv_supervise_item_farm, MyTextUtil.checkText(item.getEnterpriseName()));
        helper.setText(R.id.tv_supervise_item_data, DateUtil.getYYYY_MM_DD(item.getUpdatedAt()));
        // Status 0 shows as pending submission in red and status 1 as in effect in the c3AD286
        // color; any other value sets neither text nor color here.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_supervise_item_status, "待提交");
            ((TextView) helper.getView(R.id.tv_supervise_item_status)).setTextColor(Color.RED);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_supervise_item_status, "已生效");
            ((TextView) helper.getView(R.id.tv_supervise_item_status)).setTextColor(mContext.getResources().getColor(R.color.c3AD286));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, SupervisionFeedActivity.class);
        // getItem maps the click position to its record, and that record's id is passed under the
        // shared FORAGE_ID key.
        intent.putExtra(SupervisionConstants.FORAGE_ID, getItem(position).getId());
        mContext.startActivity(intent);
    }
}
