/*
 * An activity that supplies the video-play layout as its child layout and sets up nothing in its
 * view.
 */
package com.mz.djt.utils.ui;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class VideoPlayActivity extends BaseActivity {
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {

    }
}
