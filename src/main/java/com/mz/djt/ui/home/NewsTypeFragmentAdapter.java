/*
 * Binds news items to one of three row layouts and opens the article page when a row is tapped.
 * The multi-item base adapter picks the layout from each item's type. The constructor maps types
 * 1, 2 and 3 to layouts with one, two and three image slots, and registers the adapter as its own
 * click listener. convert fills the title and the formatted publish date, then fills as many image
 * slots as the layout has and the item provides. onItemClick reads the tapped item's url and
 * passes it to the details activity.
 */
package com.mz.djt.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.NewslistBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.DateUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * ModuleName: com.mz.djt.ui.home
 * <p>
 * Filename: NewsTypeFragmentAdapter.java
 * Function: 新闻资讯公共页面RecyclerView的 adapter
 */

public class NewsTypeFragmentAdapter extends BaseMultiItemQuickAdapter<NewslistBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used both for Picasso and as the activity that starts the details page, so it must be a
     * BaseActivity or the cast in onItemClick fails.
     */
    private Context context;

    public NewsTypeFragmentAdapter(Context context, List<NewslistBean> data) {
        super(data);
        addItemType(1, R.layout.view_newstypefragment_item1);
        addItemType(2, R.layout.view_newstypefragment_item2);
        addItemType(3, R.layout.view_newstypefragment_item3);
        this.context = context;
        // The adapter handles its own taps, so the hosting fragment does not set a click listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewslistBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A null title is shown as an empty string instead of being passed to setText.
                helper.setText(R.id.tv_newstype_i1_title, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.tv_newstype_i1_date, DateUtil.getYYYY_MM_DD_HH_MM(item.getPublishDate()));
                // Each size check guards the get below it, and blank URLs are skipped. Example: a
                // type 2 item with one image loads only the first slot and never reads index 1.
                if (item.getImages().size() > 0) {
                    // RGB_565 uses two bytes per pixel instead of four, and resize scales the
                    // image to 100 by 80 dp, converted to pixels for the current screen density.
                    if (!TextUtils.isEmpty(item.getImages().get(0)))
                        Picasso.with(context).load(item.getImages().get(0)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i1));
                }
                break;
            case 2:
                helper.setText(R.id.tv_newstype_i2_title, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.tv_newstype_i2_date, DateUtil.getYYYY_MM_DD_HH_MM(item.getPublishDate()));
                if (item.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(item.getImages().get(0)))
                        Picasso.with(context).load(item.getImages().get(0)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i2_1));
                }
                // Only the layouts for types 2 and 3 have a second slot, so only those branches
                // read index 1.
                if (item.getImages().size() > 1) {
                    if (!TextUtils.isEmpty(item.getImages().get(1)))
                        Picasso.with(context).load(item.getImages().get(1)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i2_2));
                }
                break;
            case 3:
                helper.setText(R.id.tv_newstype_i3_title, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.tv_newstype_i3_date, DateUtil.getYYYY_MM_DD_HH_MM(item.getPublishDate()));
                if (item.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(item.getImages().get(0)))
                        Picasso.with(context).load(item.getImages().get(0)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i3_1));
                }
                if (item.getImages().size() > 1) {
                    if (!TextUtils.isEmpty(item.getImages().get(1)))
                        Picasso.with(context).load(item.getImages().get(1)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i3_2));
                }
                // Type 3 is the only layout with a third slot, so index 2 is read only here.
                if (item.getImages().size() > 2) {
                    if (!TextUtils.isEmpty(item.getImages().get(2)))
                        Picasso.with(context).load(item.getImages().get(2)).config(Bitmap.Config.RGB_565).
                                resize(DensityUtil.dp2px(100), DensityUtil.dp2px(80)).into((ImageView) helper.getView(R.id.iv_newstype_i3_3));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which is the same list that convert bound the
        // row from.
        NewslistBean newslistBean = (NewslistBean) adapter.getData().get(position);
        String url = newslistBean.getUrl();
        Bundle bundle = new Bundle();
        // NewsDetails receives the link under the key url.
        bundle.putString("url", url);
        ((BaseActivity) context).startActivity(NewsDetails.class, bundle);
    }
}
