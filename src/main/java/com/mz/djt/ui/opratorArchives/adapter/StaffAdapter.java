/*
 * Binds staff qualification records into list rows: a photo thumbnail loaded with Picasso, plus a
 * labelled name and qualification number.
 */
package com.mz.djt.ui.opratorArchives.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugPersonBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

public class StaffAdapter extends BaseQuickAdapter<DrugPersonBean, BaseViewHolder> {

    private Context context;

    public StaffAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        // The context is only used to obtain Picasso.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugPersonBean item) {
        // Uses the first entry of the photo list as the image address; a null or empty list falls
        // back to a fixed remote image, so every row requests some image. RGB_565 and an 80dp
        // square resize keep the decoded bitmap small.
        Picasso.with(context)
                .load((item.getPhotoList() == null || item.getPhotoList().size() <= 0) ? "https://timgsa.baidu" +
                        ".com/timg?image&quality=80&size=b9999_10000&sec=1533615950407&di=f11c71718dc9e4863463323f95cda86c&imgtype=0&src=http%3A%2F%2Fimg5q.duitang" +
                        ".com%2Fuploads%2Fitem%2F201506%2F06%2F20150606173348_csKtx.jpeg" : item.getPhotoList()
                        .get(0))
                .config(Bitmap.Config.RGB_565)
                .resize(DensityUtil.dp2px(80), DensityUtil.dp2px(80))
                .into((ImageView) helper.getView(R.id.iv_taskfragmeng_item_img));
        // A null name or qualification number shows 未知 without the label prefix.
        helper.setText(R.id.tv_taskfragmeng_item_taskname, item.getUserName() != null ? "姓名:" + item
                .getUserName() : "未知");
        helper.setText(R.id.tv_taskfragmeng_item_taskdec, item.getQualificationNumber() != null ?
                "从业资格证号:" + item.getQualificationNumber() : "未知");
    }
}
