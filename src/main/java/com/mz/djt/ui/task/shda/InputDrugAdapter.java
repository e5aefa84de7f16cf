/*
 * Backs the drug list of the input record screen, with each row showing one RetailInputFileDrug.
 * When the adapter is built with enable true, a row is edited in place through text watchers, a
 * unit dialog, a date picker, long-press delete and a camera button. The camera is started with
 * request code 777 after the row is saved in clickedPosition. The activity passes the returned
 * path to onImageAccessed, which stores it on that row and redraws it. When disabled, the fields
 * are locked and tapping the photo opens it in PhotosShowDialog.
 */
package com.mz.djt.ui.task.shda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.RetailInputFileDrug;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 投入品(用药)适配器
 */

public class InputDrugAdapter extends BaseQuickAdapter<RetailInputFileDrug, BaseViewHolder>
        implements InputDetailsActivity.OnImageAccessedListener {
    /**
     * Unit choices for the dialog; a chosen key is parsed to an int and stored as the row's unit,
     * so keys must stay numeric.
     */
    private List<DialogItem> list = new ArrayList<>();
    /**
     * Row whose photo button was last tapped in edit mode; shared by the click handler and
     * onImageAccessed across the camera round trip.
     */
    private int clickedPosition;
    private boolean mEnable;

    InputDrugAdapter(boolean enable) {
        super(R.layout.item_retail_input_drug_list);
        mEnable = enable;

        DialogItem item = new DialogItem();
        item.setKey("4");
        item.setText("克");
        list.add(item);

        item = new DialogItem();
        item.setKey("5");
        item.setText("毫升");
        list.add(item);

        item = new DialogItem();
        item.setKey("6");
        item.setText("头份");
        list.add(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailInputFileDrug item) {
        TextColLayout nameCol = helper.getView(R.id.drug_name);
        TextColLayout quantityCol = helper.getView(R.id.use_quantity);
        TextColForSelectLayout unitCol = helper.getView(R.id.use_unit);
        TextColLayout factoryCol = helper.getView(R.id.produce_factory);
        TextColForSelectLayout dateCol = helper.getView(R.id.produce_date);
        ImageView photo = helper.getView(R.id.drug_photo);

        nameCol.setValue(item.getDrugsName());
        // Concatenation turns the number into text, e.g. a quantity of 2.5 shows as "2.5".
        quantityCol.setValue(item.getQuantity() + "");
        unitCol.setValue(MapConstants.getUnitValue(item.getUnit()));
        factoryCol.setValue(item.getProFactory());
        dateCol.setValue(item.getProDate());
        // RGB_565 uses two bytes per pixel instead of four, and the image is scaled to 60 dp
        // square.
        if (!TextUtils.isEmpty(item.getImgList()))
            Picasso.with(mContext).load(item.getImgList()).config(Bitmap.Config.RGB_565)
                    .resize(DensityUtil.dp2px(60), DensityUtil.dp2px(60))
                    .into(photo);
        else {
            // On a recycled row, a load started for an earlier item could otherwise finish into
            // this view after it was cleared.
            Picasso.with(mContext).cancelRequest(photo);
            photo.setImageDrawable(null);
        }

        nameCol.setEnable(mEnable);
        quantityCol.setEnable(mEnable);
        unitCol.setEnable(mEnable);
        factoryCol.setEnable(mEnable);
        dateCol.setEnable(mEnable);

        if (mEnable) {
            // The position is read when the user confirms, not at bind time, so the row removed is
            // the one currently held by this view.
            helper.getView(R.id.container).setOnLongClickListener(v -> {
                Snackbar.make(v, "是否删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", s -> remove(helper.getAdapterPosition()))
                        .show();
                return true;
            });

            nameCol.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setDrugsName(s.toString());
                }
            });

            quantityCol.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or unparsable text stores 0; "3." parses to 3.0, but "abc" gives 0.
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setQuantity(0f);
                    } else {
                        try {
                            item.setQuantity(Float.valueOf(s.toString()));
                        } catch (NumberFormatException e) {
                            item.setQuantity(0f);
                        }
                    }
                }
            });

            unitCol.setOnClickListener(v -> {
                // The current unit is passed as text so the dialog can mark the matching key;
                // picking an item stores its key as the unit and shows its label.
                RadioDialog dialog = new RadioDialog(mContext, "单位", list, item.getUnit() + "");
                dialog.setOnItemSelectedListener(item1 -> {
                    item.setUnit(Integer.valueOf(item1.getKey()));
                    unitCol.setValue(item1.getText());
                });
                dialog.show();
            });

            factoryCol.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setProFactory(s.toString());

                }
            });

            dateCol.setOnClickListener(v -> DateUtil.showCalendar(mContext, date -> {
                item.setProDate(DateUtil.getYYYY_MM_DD(date.getTime()));
                dateCol.setValue(item.getProDate());
            }));
        }

        // Set in both modes; mEnable decides at tap time between taking a photo and viewing the
        // stored one.
        photo.setOnClickListener(v -> {
            if (mEnable) {
                clickedPosition = helper.getAdapterPosition();
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("Intent", 0);
                ((Activity) mContext).startActivityForResult(intent, 777);
            } else {
                List<String> photos = new ArrayList<>();
                photos.add(item.getImgList());
                new PhotosShowDialog(mContext, photos).show();
            }
        });
    }

    @Override
    public void onImageAccessed(String path) {
        // Uses the position saved by the photo click, then refreshes only that row so convert
        // loads the new image.
        RetailInputFileDrug drug = getItem(clickedPosition);
        drug.setImgList(path);
        notifyItemChanged(clickedPosition);
    }
}
