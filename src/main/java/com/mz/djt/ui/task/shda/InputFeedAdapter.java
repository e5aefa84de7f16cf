/*
 * Backs the feed list of the input record screen in the same way as the drug list: rows show
 * RetailInputFIleFeed values and, when enabled, are edited in place. A type dialog sets both the
 * feed type and the feed name. The photo button saves clickedPosition and starts the camera with
 * request code 666. The activity routes the result back to onImageAccessed. When disabled, the
 * inputs are locked and the photo opens in PhotosShowDialog.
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
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.RetailInputFIleFeed;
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
 * 投入品(饲料)适配器
 */

public class InputFeedAdapter extends BaseQuickAdapter<RetailInputFIleFeed, BaseViewHolder>
        implements InputDetailsActivity.OnImageAccessedListener {
    /**
     * Built only when enabled; it stays null in read-only mode, where the type dialog is never
     * wired.
     */
    private List<DialogItem> dialogItems;
    private int clickedPosition;
    private boolean mEnable;

    InputFeedAdapter(boolean enable) {
        super(R.layout.item_retail_input_feed_list);
        mEnable = enable;

        if (mEnable) {
            // Each option's type becomes the dialog key and its name the label; the key is later
            // parsed with Integer.valueOf, so types must be numeric strings.
            dialogItems = new ArrayList<>();
            List<OptionItem> list = MapConstants.getFeedTypeList();
            for (OptionItem item : list) {
                DialogItem dialogItem = new DialogItem();
                dialogItem.setKey(item.getType());
                dialogItem.setText(item.getName());
                dialogItems.add(dialogItem);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailInputFIleFeed item) {
        TextColForSelectLayout typeCol = helper.getView(R.id.feed_type);
        TextColLayout quantityCol = helper.getView(R.id.use_quantity);
        TextColForSelectLayout unitCol = helper.getView(R.id.unit);
        TextColLayout factoryCol = helper.getView(R.id.produce_factory);
        TextColForSelectLayout dateCol = helper.getView(R.id.produce_date);
        ImageView photo = helper.getView(R.id.feed_photo);

        typeCol.setValue(item.getFeedName());
        quantityCol.setValue(item.getQuantity() + "");
        unitCol.setValue(MapConstants.getUnitValue(item.getUnit()));
        factoryCol.setValue(item.getProFactory());
        dateCol.setValue(item.getProDate());
        // A non-empty path loads a 60 dp RGB_565 thumbnail; an empty one cancels any pending load
        // and clears the image so a recycled view shows no old picture.
        if (!TextUtils.isEmpty(item.getImgList()))
            Picasso.with(mContext).load(item.getImgList()).config(Bitmap.Config.RGB_565)
                    .resize(DensityUtil.dp2px(60), DensityUtil.dp2px(60))
                    .into(photo);
        else {
            Picasso.with(mContext).cancelRequest(photo);
            photo.setImageDrawable(null);
        }

        typeCol.setEnable(mEnable);
        quantityCol.setEnable(mEnable);
        factoryCol.setEnable(mEnable);
        dateCol.setEnable(mEnable);

        if (mEnable) {
            helper.getView(R.id.container).setOnLongClickListener(v -> {
                Snackbar.make(v, "是否删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", s -> remove(helper.getAdapterPosition()))
                        .show();
                return true;
            });

            // Choosing a type writes feedType and feedName together. feedName is the field the
            // activity filters on, so a row is submitted only once a type is picked.
            typeCol.setOnClickListener(v -> {
                RadioDialog dialog = new RadioDialog(mContext, "饲料类型", dialogItems, item.getFeedType() + "");
                dialog.setOnItemSelectedListener(item1 -> {
                    item.setFeedType(Integer.valueOf(item1.getKey()));
                    item.setFeedName(item1.getText());
                    typeCol.setValue(item1.getText());
                });
                dialog.show();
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
                    // Empty text stores 0; unparsable text is ignored and the last parsed value
                    // stays, so typing "12" then "12x" leaves 12.
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setQuantity(0f);
                    } else {
                        try {
                            item.setQuantity(Float.valueOf(s.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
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

        // The tapped row's position is saved before the camera starts because the result arrives
        // later through the activity, which checks request code 666.
        photo.setOnClickListener(v -> {
            if (mEnable) {
                clickedPosition = helper.getAdapterPosition();
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("Intent", 0);
                ((Activity) mContext).startActivityForResult(intent, 666);
            } else {
                List<String> photos = new ArrayList<>();
                photos.add(item.getImgList());
                new PhotosShowDialog(mContext, photos).show();
            }
        });
    }

    @Override
    public void onImageAccessed(String path) {
        // Stores the returned path on the saved row and redraws it, so convert loads the new
        // image.
        RetailInputFIleFeed feed = getItem(clickedPosition);
        feed.setImgList(path);
        notifyItemChanged(clickedPosition);
    }
}
