/*
 * Binds diagnosis-site supervision records to list rows, showing the inspector name, the site
 * name, the update date and a colored status label. Tapping a row opens
 * SupervisionDiagnosisActivity for that record.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionAnimalCurelocalityBean;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.MyTextUtil;

public class DiagnosisAdapter extends BaseQuickAdapter<SupervisionAnimalCurelocalityBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Held so that the status color can be resolved from resources and so that the detail activity
     * can be started.
     */
    private Context mContext;

    DiagnosisAdapter(Context context) {
        super(R.layout.item_admission_list);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupervisionAnimalCurelocalityBean item) {
        helper.setText(R.id.item_number, "监督人:" + item.getUserName());
        // Status 0 is shown as the pending label in red, and status 1 as the effective label in
        // the c3AD286 color.
        if (item.getStatus() == 0) {
            helper.setText(R.id.item_status, "待提交");
            ((TextView) helper.getView(R.id.item_status)).setTextColor(Color.RED);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.item_status, "已生效");
            ((TextView) helper.getView(R.id.item_status)).setTextColor(mContext.getResources().getColor(R.color.c3AD286));
        }

        // The site name goes through MyTextUtil.checkText before it is displayed.
        helper.setText(R.id.item_source, MyTextUtil.checkText(item.getCurelocalityName()));
        helper.setText(R.id.item_qualified_quantity, DateUtil.getYYYY_MM_DD(item.getUpdatedAt()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // 详情页面
        Intent intent = new Intent(mContext, SupervisionDiagnosisActivity.class);
        // The detail screen receives the record id under the key cureId.
        intent.putExtra("cureId", getItem(i).getId());
        mContext.startActivity(intent);
    }
}
