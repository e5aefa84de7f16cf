/*
 * Lists checkout records, one row per CheckoutBean, showing quantity, an item type name from
 * MapConstants.getImmuneType and a pass or fail label. Each row compares its formatted day with
 * the previous row's and shows the date header only on a change, so the data must already be
 * grouped by day. Rows are tinted by status, and a tap opens AddCheckoutActivity carrying the
 * tapped record.
 */
package com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddCheckoutActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.TvUtil;

public class CheckOutDailyAdapter extends BaseQuickAdapter<CheckoutBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Kept to resolve color resources in convert and to start AddCheckoutActivity from
     * onItemClick.
     */
    private Context context;

    public CheckOutDailyAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);

    }

    @Override
    protected void convert(BaseViewHolder helper, CheckoutBean item) {
        helper.setText(R.id.tv_checkout_item_cysl, TvUtil.getText(String.valueOf(item.getQuantity())));
        helper.setText(R.id.tv_checkout_item_jcxm, MapConstants.getImmuneType(item.getType()));
        // Only result 1 reads as passing; 0, 2 or any other value shows the failing label.
        helper.setText(R.id.tv_checkout_item_hgl, item.getResult() == 1 ? "合格" : "不合格");
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        int p = getData().indexOf(item) - 1;
        String beforDate = "";
        // The first row has no predecessor, so beforDate stays empty and the header is shown for a
        // non-empty date.
        if (p >= 0) {
            beforDate = DateUtil.getYYYY_MM_DD(getData().get(p).getDate());
        }
        if (!beforDate.equals(date)) {
            helper.setText(R.id.tv_checkout_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_checkout_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_checkout_date).setVisibility(View.GONE);
        }
        // Only statuses 1 and 0 set a color. Any other value sets none, so a recycled row keeps
        // its earlier color.
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_checkout_item_cysl)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_checkout_item_jcxm)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_checkout_item_hgl)).setTextColor(context.getResources().getColor(R.color.c666666));
        } else if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.tv_checkout_item_cysl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_checkout_item_jcxm)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_checkout_item_hgl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, the same list convert reads.
        CheckoutBean bean = (CheckoutBean) adapter.getData().get(position);
        // Both branches open AddCheckoutActivity. They differ only in the extra key:
        // "RecordBean_Look" for status 1 and "RecordBean_Look_Storage" otherwise.
        if (bean.getStatus() == 1) {
            Intent intent = new Intent(context, AddCheckoutActivity.class);
            intent.putExtra("RecordBean_Look", bean);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddCheckoutActivity.class);
            intent.putExtra("RecordBean_Look_Storage", bean);
            context.startActivity(intent);
        }
    }
}
