/*
 * Binds supervision records to list rows. Each row shows the supervisor's name, a status label
 * taken from MapConstants, the label's color, the farm name and the creation date. The adapter is
 * its own click listener, and tapping a row opens SupervisionDetailsActivity for that record's id
 * using the context passed to the constructor.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.SupervisionStatusEnum;
import com.mz.djt.utils.DateUtil;

public class SupervisionListGovAdapter extends BaseQuickAdapter<SuperviseRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;

    SupervisionListGovAdapter(Context context) {
        super(R.layout.item_supervision_gov_list);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperviseRecordBean item) {
        helper.setText(R.id.user_name, "监督人：" + item.getUser_name());
        helper.setText(R.id.item_status, MapConstants.getSuperviseStatus(item.getStatus()));
        int color;
        // Records waiting for approval or not yet committed are shown in amber, confirmed records
        // in green, and any other status in black.
        if (item.getStatus() == SupervisionStatusEnum.STAY_APPROVE.getValue() || item.getStatus() == SupervisionStatusEnum.UNCOMMITTED.getValue()) {
            color = Color.parseColor("#FDB32C");
        } else if (item.getStatus() == SupervisionStatusEnum.CONFIRMED.getValue()) {
            color = Color.parseColor("#3AD286");
        } else {
            color = Color.BLACK;
        }

        TextView view = helper.getView(R.id.item_status);
        view.setTextColor(color);

        // A null farm name is shown as empty text instead of the word "null".
        String farm = item.getFarm_name() == null ? "" : item.getFarm_name();
        helper.setText(R.id.farm_name, farm);
        helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getCreated_at()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SuperviseRecordBean item = (SuperviseRecordBean) adapter.getItem(position);
        // mContext is used to start the details screen, so the adapter must be built with a
        // context that can start activities.
        SupervisionDetailsActivity.actionStart(mContext, item.getId(), true);
    }
}
