/*
 * Renders each SupervisionProductBean as a row showing product name, producing enterprise, licence
 * key and produce date. When enable is true, text watchers write edits straight back into the
 * bound bean, and the date field opens a DatePickerDialog that stores the chosen day. Otherwise
 * all four fields are disabled. The beans edited here are the same objects the activity filters in
 * onConfirm, so no separate save step exists. The row's itemView tag, keyed by R.id.product_name,
 * records which bean the row currently shows.
 */
package com.mz.djt.ui.task.dcfk.other.choose;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionProductBean;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class ProductInputAdapter extends BaseQuickAdapter<SupervisionProductBean, BaseViewHolder> {

    /**
     * Captured once at construction and never updated, so the picker always opens at the day the
     * adapter was created rather than at the bean's stored date.
     */
    private Calendar calendar;
    private boolean enable;


    /**
     * Every row is inflated from item_product_input.
     */
    ProductInputAdapter(boolean enable) {
        super(R.layout.item_product_input);
        this.calendar = Calendar.getInstance();
        this.enable = enable;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SupervisionProductBean item) {
        // A reused row keeps the watchers of its earlier beans; each writes only while its bean is
        // the one bound here.
        helper.itemView.setTag(R.id.product_name, item);
        // setValue runs after the tag already points at this bean, so any earlier watcher it fires
        // sees a different bean and writes nothing.
        TextColLayout product_name = helper.getView(R.id.product_name);
        product_name.setValue(item.getProductName());
        ((TextColLayout) helper.getView(R.id.product_factory)).setValue(item.getProduceEnterprise());
        ((TextColLayout) helper.getView(R.id.no)).setValue(item.getLicenseKey());
        TextColForSelectLayout date = helper.getView(R.id.date);
        date.setValue(DateUtil.getYYYY_MM_DD(item.getProduceDate()));
        // In read-only mode no watchers or click listener are attached here; the four fields are
        // only disabled.
        if (enable) {
            ((TextColLayout) helper.getView(R.id.product_name)).setOnTextChangeListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Compares by identity, so a different bean with equal contents still
                            // does not count as the bound one.
                            if (helper.itemView.getTag(R.id.product_name) == item) {
                                item.setProductName(editable.toString());
                            }
                        }
                    });
            ((TextColLayout) helper.getView(R.id.product_factory)).setOnTextChangeListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (helper.itemView.getTag(R.id.product_name) == item) {
                                // Same tag check as the name watcher; the tag key is
                                // R.id.product_name for all three watchers.
                                item.setProduceEnterprise(editable.toString());
                            }
                        }
                    });
            ((TextColLayout) helper.getView(R.id.no)).setOnTextChangeListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (helper.itemView.getTag(R.id.product_name) == item) {
                                item.setLicenseKey(editable.toString());
                            }
                        }
                    });
            // setOnClickListener replaces the previous listener on a reused row, so unlike the
            // watchers this needs no tag check. It captures the helper and bean of the current
            // bind.
            helper.getView(R.id.date).setOnClickListener(v -> {
                // Month is 0-based here, matching what DatePickerDialog expects.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            /**
                             * @param view        The view associated with this listener.
                             * @param year        The year that was set.
                             * @param month       The month that was set (0-11) for compatibility
                             *                    with {@link Calendar}.
                             * @param dayOfMonth The day of the month that was set.
                             */
                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int dayOfMonth) {
                                ((TextColForSelectLayout) helper.getView(R.id.date)).setValue(
                                                                                year + "-" + (month + 1)
                                                                                + "-" + dayOfMonth);
                                // This Date constructor takes the year minus 1900 and a 0-based
                                // month, and gives local midnight of the chosen day. The text
                                // above instead adds 1 to the month without zero padding, so the
                                // fourth day of the third month shows as "year-3-4".
                                item.setProduceDate(new Date(year - 1900, month, dayOfMonth, 0, 0,
                                                             0).getTime());
                            }
                        }, year, month, day);
                // The chosen date is written to the bean that was bound when the row was clicked.
                datePickerDialog.show();
            });
        } else {
            ((TextColLayout) helper.getView(R.id.product_name)).setEnable(false);
            ((TextColLayout) helper.getView(R.id.product_factory)).setEnable(false);
            ((TextColLayout) helper.getView(R.id.no)).setEnable(false);
            ((TextColForSelectLayout) helper.getView(R.id.date)).setEnable(false);
        }
    }
}
