/*
 * Binds each drug sale detail row to a list item with name, batch, packing units and editable
 * quantity and price fields, and reports a row amount through the IRefushPrice callback given at
 * construction. On each bind it reads the stored role code to hide the price field for the city
 * and county government drug roles, and locks both inputs when the row already holds a nonzero
 * quantity. Two text watchers write edits straight back into the bound DruStoreSaleDetails item
 * and hand quantity times price, or 0 when a side is blank, to the callback.
 */
package com.mz.djt.ui.account.sale;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruStoreSaleDetails;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.IRefushPrice;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.PreferencesUtil;

public class YpInfoAdapter extends BaseQuickAdapter<DruStoreSaleDetails, BaseViewHolder> implements BaseQuickAdapter.OnItemLongClickListener {
    private Context mContext;
    /**
     * One callback shared by every row; it receives the recomputed amount after each quantity or
     * price edit.
     */
    private IRefushPrice refushPrice;

    YpInfoAdapter(Context context,IRefushPrice iRefushPrice) {
        super(R.layout.item_yp_info);
        mContext = context;
        // The adapter handles its own long clicks; see onItemLongClick.
        this.setOnItemLongClickListener(this);
        refushPrice = iRefushPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, DruStoreSaleDetails item) {
        TextColLayout ypName = helper.getView(R.id.yp_name);
        TextColLayout ypPh = helper.getView(R.id.yp_ph);
        TextColLayout zxbzdw = helper.getView(R.id.zxbzdw);
        TextColLayout zxtmdw = helper.getView(R.id.zxtmdw);
        TextColLayout bztmbl = helper.getView(R.id.bztmbl);
        TextColLayout tclYpNumber = helper.getView(R.id.yp_number);
        TextColLayout tclYpPrice = helper.getView(R.id.yp_price);

        ypName.setValue(item.getDrugsName());
        ypPh.setValue(item.getDrugsBatchNumber());
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The role code is read from preferences on every bind and must parse as an int, or
        // Integer.valueOf throws.
        int appRole = Integer.valueOf(preferencesUtil.get("approleCode"));
        if (appRole == RoleEnum.GOV_DRUG_CITY.getRoleCode() || appRole == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            tclYpPrice.setVisibility(View.GONE);
        }
        // Rows whose quantity is already nonzero are read-only; for example quantity 5 disables
        // both fields, while 0 enables them.
        if(item.getQuantity()!=0){
            tclYpNumber.setEnable(false);
            tclYpPrice.setEnable(false);
        }else {
            tclYpNumber.setEnable(true);
            tclYpPrice.setEnable(true);
        }
        zxbzdw.setValue(item.getMinimumPackingUnit());
        zxtmdw.setValue(item.getMinimumCodeUnit());
        bztmbl.setValue(item.getCodePackingRatio());
        // Both numbers are shown in their default string form, so an empty row shows "0" for
        // quantity.
        tclYpPrice.setValue(item.getPrice()+"");
        tclYpNumber.setValue(item.getQuantity()+"");

        // The watcher captures this row's item and price field, so edits change the model
        // directly; quantity text must parse as an integer or Integer.valueOf throws.
        tclYpNumber.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // A blank or single-space quantity sets the quantity to 0 and reports 0; with a blank
            // price the quantity is kept and 0 reported. Otherwise it reports quantity × price,
            // e.g. "3" and "2.5" give 7.5.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")||editable.toString().equals(" ")){
                    item.setQuantity(0);
                    refushPrice.refushPrice(0);
                }else if (tclYpPrice.getValue().equals("")||tclYpPrice.getValue().equals(" ")||tclYpPrice.getValue().equals(".")){
                    item.setQuantity(Integer.valueOf(editable.toString()));
                    refushPrice.refushPrice(0);
                }else {
                    item.setQuantity(Integer.valueOf(editable.toString()));
                    refushPrice.refushPrice(Float.valueOf(editable.toString())*Float.valueOf(tclYpPrice.getValue()));
                }
            }
        });

        tclYpPrice.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the price, or leaving only ".", stores price 0 and reports 0.
                if (editable.toString().equals("")||editable.toString().equals(" ")||editable.toString().equals(".")){
                    item.setPrice(0);
                    refushPrice.refushPrice(0);
                }else if (tclYpNumber.getValue().equals("")||tclYpNumber.getValue().equals(" ")){
                    item.setPrice(Float.valueOf(editable.toString()));
                    refushPrice.refushPrice(0);
                }else {
                    item.setPrice(Float.valueOf(editable.toString()));
                    refushPrice.refushPrice(Float.valueOf(editable.toString())*Float.valueOf(tclYpNumber.getValue()));
                }
            }
        });

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false reports the long click as not handled.
        return false;
    }

}
