/*
 * Renders purchase records as list rows, masking the total price for some roles, and opens the
 * purchase detail screen when a row is tapped.
 */
package com.mz.djt.ui.account.purchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruStorePurchase;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.utils.DateUtil;

/**
 * 采购列表adapter
 */
public class PurchaseAdapter extends BaseQuickAdapter<DruStorePurchase, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * 获得对应上下文
     */
    private Context mContext;

    /**
     * The adapter registers itself as the item-click listener, so taps on rows go to onItemClick
     * below.
     */
    PurchaseAdapter(Context context) {
        super(R.layout.item_drug_buy_list);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DruStorePurchase item) {
        // 根据类型获得当前用户角色
        int roleType = ImApplication.getLoginInfo().getAppRole().get(0).getRoleCode();
        // 这些角色不显示价格
        if (roleType == RoleEnum.OPERATOR_PEOPLE.getRoleCode() ||
                roleType == RoleEnum.GOV_DRUG_COUNTY.getRoleCode() ||
                roleType == RoleEnum.GOV_DRUG_CITY.getRoleCode()) {
            helper.setText(R.id.medicine_no, "*****");
        } else {
            // A total of exactly 0 counts as missing: 0 shows the unknown placeholder, while 150
            // is shown as "150".
            boolean priceIsNull=item.getTotalPrice()==0;
            helper.setText(R.id.medicine_no, !priceIsNull?""+item.getTotalPrice():"未知");
        }
        helper.setText(R.id.medicine_name, item.getSupplier()!=null?item.getSupplier():"未知");
        helper.setText(R.id.medicine_quantity, item.getUserName() != null ? item.getUserName() : "未知");
        // A creation time of 0 is treated as unset and shown as unknown instead of being
        // formatted.
        helper.setText(R.id.medicine_type, item.getCreateAt()!=0?DateUtil.getYYYY_MM_DD(item.getCreateAt()):"未知");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DruStorePurchase bean = (DruStorePurchase) adapter.getItem(position);
        Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
        // The tapped record is passed whole as an extra under this key.
        intent.putExtra("druStorePurchase", bean);
        mContext.startActivity(intent);
    }
}
