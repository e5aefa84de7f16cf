/*
 * Binds HarmlessBean rows into the item_harmless_gov_list layout, showing number, status label,
 * product or animal type, name and creation date. The status label comes from MapConstants, and
 * its colour is picked by status code. The adapter registers itself as its own click listener and
 * opens HarmlessDetailsActivity with the tapped row's id.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.utils.DateUtil;

public class HarmlessListGovAdapter extends BaseQuickAdapter<HarmlessBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;

    /**
     * The constructor is package-private, so only classes in this package can create the adapter.
     */
    HarmlessListGovAdapter(Context context) {
        super(R.layout.item_harmless_gov_list);
        mContext = context;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HarmlessBean item) {
        helper.setText(R.id.item_number, item.getNumber());
        // A code with no map entry, or one that maps to an empty string, shows as "".
        String status = MapConstants.getHarmlessStatus().get(item.getStatus());
        helper.setText(R.id.item_status, (TextUtils.isEmpty(status)?"":status));
        // 0 is red, 1 is green and every other code is black. The colour is set on every bind, so
        // a recycled row never keeps an old colour.
        if (item.getStatus() == 0) {
            ((TextView)helper.getView(R.id.item_status)).setTextColor(Color.RED);
        }else if (item.getStatus()  == 1){
            ((TextView)helper.getView(R.id.item_status)).setTextColor(Color.GREEN);
        }else {
            ((TextView)helper.getView(R.id.item_status)).setTextColor(Color.BLACK);
        }
        String productType = item.getAnimalTypeName();
        // Report type 6 shows the product type instead of the animal type name.
        if (item.getReportType() == 6) {
            productType = item.getProductType();
        }
        helper.setText(R.id.item_product_type, (TextUtils.isEmpty(productType)?"":productType));
        helper.setText(R.id.item_butcher, (item.getButcherFarmsName()==null?"":item.getButcherFarmsName()));
        helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the bean at the tapped position and passes its id to the details screen.
        HarmlessBean bean = (HarmlessBean) adapter.getItem(position);
        HarmlessDetailsActivity.startAction(mContext, bean.getId());
    }
}
