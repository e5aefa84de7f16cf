/*
 * Shows photo thumbnails plus one add button in a list, using two item types that share the same
 * layout, and caps how many items the list may hold. addData refuses an insert once the item count
 * reaches the cap and shows a toast instead. convert loads each photo with Picasso, downscaled to
 * 80dp square, or draws the add icon for the button item. The cap counts the add button as one
 * item, so the number of photos allowed is the cap minus one.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.PhotoItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 添加图片Adapter
 */

public class ImageAdapter extends BaseMultiItemQuickAdapter<PhotoItem, BaseViewHolder> {

    private Context context;
    /**
     * Item cap including the add button; the default of 11 allows 10 photos plus the button.
     */
    private int mMaxItems = 11;

    public ImageAdapter(Context context, List<PhotoItem> data) {
        super(data);
        this.context = context;
        // 1: 图片, 2: 添加按钮
        addItemType(1, R.layout.view_image);
        addItemType(2, R.layout.view_image);
    }

    /**
     * Adds one to the requested count to leave room for the add button: setMaxItems(9) stores 10,
     * so with 9 photos and the button present, the next insert is refused. Zero or negative values
     * throw a RuntimeException.
     */
    public void setMaxItems(int max) {
        if (max <= 0) {
            throw new RuntimeException("maxItems 必须大于0");
        }
        this.mMaxItems = max + 1;
    }

    @Override
    public void addData(int position, @NonNull PhotoItem data) {
        // Counts the item list as getItemCount reports it, add button included; the toast reports
        // the photo limit, which is the cap minus one.
        if (getItemCount() >= mMaxItems) {
            Toast.makeText(context, "拍照不能多于"+(mMaxItems - 1)+"张", Toast.LENGTH_SHORT).show();
            return;
        }
        super.addData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A null or empty URL leaves the image view as it already was.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // A path such as "/storage/emulated/0/a.jpg" splits into "", "storage", and so
                    // on, so it is loaded through Picasso as a local file. Any other URL is loaded
                    // through Picasso as it is.
                    if (item.getUrl().split("\\/").length>=2 && item.getUrl().split("\\/")[1].equals("storage")){
                        // RGB_565 stores two bytes per pixel with no alpha, and the resize keeps
                        // the decoded bitmap at thumbnail size rather than full photo size.
                        Picasso.with(context)
                                .load(new File(item.getUrl()))
                                .config(Bitmap.Config.RGB_565)
                                .resize(DensityUtil.dp2px(80), DensityUtil.dp2px(80))
                                .into(((ImageView) helper.getView(R.id.iv_image)));
                        Log.i("ImageAdapter","to this");
                    }else {
                        Picasso.with(context)
                                .load(item.getUrl())
                                .config(Bitmap.Config.RGB_565)
                                .resize(DensityUtil.dp2px(80), DensityUtil.dp2px(80))
                                .into(((ImageView) helper.getView(R.id.iv_image)));
                    }
                }
                break;

            case 2:
                // Item type 2 is the add button, shown with the fixed add_img drawable.
                helper.setImageDrawable(R.id.iv_image, context.getResources().getDrawable(R.drawable.add_img));
                break;
        }
    }

}
