/*
 * Binds VideoBean items to rows of the given layout. Acting as its own item-click listener, it
 * opens ShowVideoActivity with the tapped item's URL in the "uri" extra.
 */
package com.mz.djt.ui.video;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.VideoBean;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used only to start ShowVideoActivity, so it must be a context that can launch activities.
     */
    private Context context;
    //继承父类构造方法
    public VideoListAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Registers this adapter as its own listener, so onItemClick below handles every row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.text_title, item.getTitle());
        // The date_time view shows the value of getPublishDate.
        helper.setText(R.id.date_time, item.getPublishDate());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoBean videoBean = (VideoBean) adapter.getItem(position);
        Intent intent = new Intent(context, ShowVideoActivity.class);
        // The key "uri" must match the one ShowVideoActivity reads.
        intent.putExtra("uri", videoBean.getUrl());
        context.startActivity(intent);

    }
}
