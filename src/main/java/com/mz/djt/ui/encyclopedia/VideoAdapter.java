/*
 * Binds video entries into grid cells and opens a tapped entry's link outside the app. convert
 * fills each cell with the title and a downscaled cover image. The adapter registers itself as its
 * own item-click listener, so taps reach onItemClick without any outside wiring.
 */
package com.mz.djt.ui.encyclopedia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.VideoBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

@SuppressWarnings("ALL")
public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The context from the owner, used both for Picasso loads and to start the view intent.
     */
    private Context context;

    public VideoAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.tv_videoitem_desc, item.getTitle() != null ? item.getTitle() : "");
        // The cover is requested only when an image URL exists; RGB_565 and a 100x150 dp resize
        // keep the decoded bitmap small.
        if (!TextUtils.isEmpty(item.getImages()))
            Picasso.with(context).load(item.getImages()).config(Bitmap.Config.RGB_565).resize(DensityUtil.dp2px(100), DensityUtil.dp2px(150))
                    .into((ImageView) helper.getView(R.id.iv_videoitem_img));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from the adapter's data list at the tapped position; a null bean or an
        // empty URL makes the tap do nothing.
        VideoBean vb = (VideoBean) adapter.getData().get(position);
        if (vb != null) {
            if (!TextUtils.isEmpty(vb.getUrl())) {
                Intent intent = new Intent();
                // ACTION_VIEW with the parsed URI lets the system pick an installed app to open
                // the link.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(vb.getUrl()));
                context.startActivity(intent);
            }
        }
    }
}
