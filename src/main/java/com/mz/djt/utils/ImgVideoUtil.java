/*
 * Connects a RecyclerView to an image or video adapter laid out as a four-column grid. Item view
 * type 1 is an existing media item and type 2 is the "add" tile. Tapping an item opens a viewer,
 * and tapping the add tile starts a picker activity for a result, using the caller's type as the
 * request code, so the caller's onActivityResult must handle that code. A long press on a media
 * item offers removal through a Snackbar, unless the host activity was opened with the
 * "RecordBean_Look" extra.
 */
package com.mz.djt.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.SelectVideoActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.VideoAdapter;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.List;

public class ImgVideoUtil {

    private void initVideoAdapter(RecyclerView rvImgPicker, VideoAdapter mVideoAdapter, int type, Activity activity) {
        rvImgPicker.setLayoutManager(new GridLayoutManager(activity, 4));
        rvImgPicker.setHasFixedSize(true);
        rvImgPicker.setAdapter(mVideoAdapter);
        //点击看大图
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The view type decides the action. Type 1 opens the item's URL in whatever app
                // handles ACTION_VIEW, and type 2 opens SelectVideoActivity.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        if (adapter.getItem(position) != null) {
                            Uri uri = Uri.parse(((PhotoItem) adapter.getItem(position)).getUrl());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setData(uri);
                            activity.startActivity(intent1);
                        }
                        break;

                    case 2:
                        //添加新的视频
                        Intent intent = new Intent(activity, SelectVideoActivity.class);
                        // The result arrives in the host activity under request code type, which
                        // lets one screen tell several pickers apart.
                        activity.startActivityForResult(intent, type);
                        break;
                }
            }
        });

        mVideoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Returning false when the activity is opened in look mode leaves the long press
            // unhandled and shows no delete prompt.
            if (activity.getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1) {
                // The row is removed only when the user taps the Snackbar's confirm action. The
                // position is the one from the original long press.
                Snackbar.make(view, MyTextUtil.DELETE_TEXT, Snackbar.LENGTH_LONG).setAction(MyTextUtil
                        .DELETE_BUTTON_TEXT, view1 -> adapter.remove(position)).show();
            }
            // Returning true consumes the long press, including presses on the add tile, which do
            // nothing.
            return true;
        });
    }

    private void initImgAdapter(RecyclerView rvImgPicker, ImageAdapter mImgAdapter, int type, Activity activity) {
        rvImgPicker.setLayoutManager(new GridLayoutManager(activity, 4));
        rvImgPicker.setHasFixedSize(true);
        rvImgPicker.setAdapter(mImgAdapter);
        //点击看大图
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        // Only type 1 items go into the URL list, so the add tile is left out of
                        // the gallery. The dialog opens at the adapter position that was tapped.
                        List<PhotoItem> photos = adapter.getData();
                        List<String> urls = new ArrayList<>();
                        for (PhotoItem photoItem : photos) {
                            if (photoItem.getItemType() == 1) {
                                urls.add(photoItem.getUrl());
                            }
                        }
                        new PhotosShowDialog(activity, urls, position).show();
                        break;

                    case 2:
                        //添加新的图片
                        Intent intent = new Intent(activity, CameraActivity.class);
                        activity.startActivityForResult(intent, type);
                        break;
                }
            }
        });

        mImgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Same read-only rule and Snackbar-confirmed removal as the video grid.
            if (activity.getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, MyTextUtil.DELETE_TEXT, Snackbar.LENGTH_LONG).setAction(MyTextUtil
                        .DELETE_BUTTON_TEXT, view1 -> adapter.remove(position)).show();
            }
            return true;
        });
    }
}
