/*
 * Binds HarmlessBean rows into the view_quarantine_item layout and opens HarmlessDetailsActivity
 * with the tapped row's id. The constructor registers the adapter as its own item click listener,
 * so every list that uses it gets this navigation with no more setup.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.utils.DateUtil;

/**
 *  类描述：无害化界面中各个tab的Adapter
 *
 */
public class HarmlessFragmentAdapter extends BaseQuickAdapter<HarmlessBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * Used to resolve the status colour and to start the details screen.
     */
    private Context context;

    public HarmlessFragmentAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, HarmlessBean item) {
        // A null number, animal type or name shows the label with an empty value. The date line is
        // formatted from createdAt by DateUtil.
        helper.setText(R.id.tv_quarantine_item_num, "编号：" + (item.getNumber() != null ? item.getNumber() : ""))
                .setText(R.id.tv_quarantine_item_count, "种类：" + (item.getAnimalTypeName() != null ? item.getAnimalTypeName() : ""))
                .setText(R.id.tv_quarantine_item_date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()))
                .setText(R.id.tv_quarantine_item_farm, (item.getButcherFarmsName() != null ? item.getButcherFarmsName() : ""));
        //设置状态
        if (item.getStatus() == 0) {
            // Status 0 is shown in red. Status 1 and 2 use colour c333333. Other codes change
            // neither the text nor the colour, so a recycled view keeps what it showed last.
            helper.setText(R.id.tv_quarantine_item_Result, "未提交");
            ((TextView)helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(Color.RED);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_quarantine_item_Result, "通知");
            ((TextView)helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(context.getResources().getColor(R.color.c333333));
        }else if (item.getStatus()==2){
            helper.setText(R.id.tv_quarantine_item_Result, "完成");
            ((TextView)helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(context.getResources().getColor(R.color.c333333));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into the adapter's data list.
        HarmlessBean bean= (HarmlessBean) adapter.getData().get(position);
        HarmlessDetailsActivity.startAction(context,bean.getId());
    }
}
