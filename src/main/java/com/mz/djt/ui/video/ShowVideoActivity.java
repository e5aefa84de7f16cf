/*
 * Plays one video full screen from the address in the "uri" intent extra, and covers the wait
 * until playback is ready with a progress dialog. onCreate sets up the window and shows the
 * dialog. onStart connects a VideoView to a MediaController, registers a prepared listener that
 * hides the dialog, and starts playback. The dialog is the only shared state: showWaitProgress
 * creates it lazily and hideWaitProgress only hides it.
 */
package com.mz.djt.ui.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mz.djt.R;
import com.mz.djt.utils.ui.dialog.WaitProgressDialog;

public class ShowVideoActivity extends Activity {

    private WaitProgressDialog waitProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws. The title
        // bar is removed, and the flags hide the status bar.
        Window window = getWindow();
        // 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 无状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_video);

        // The dialog stays up until the player reports it is prepared, via the listener set in
        // onStart.
        showWaitProgress("正在加载");

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so each return to the foreground
        // sets the video URI again and restarts playback.
        final VideoView mVideoView = (VideoView) findViewById(R.id.mVideoView);
        //准备监听,准备完毕后让视频取消加载对话框
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hideWaitProgress();
            }
        });

        // VideoListAdapter supplies this extra from the tapped item's URL.
        String videoUrl = getIntent().getStringExtra("uri");
        //draw the video controller
        MediaController mController = new MediaController(this);
        //set online video or native video
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        //set the media controller between videoView and mediaController(Called after setMediaController)
        mVideoView.setMediaController(mController);
        //set the media controller for videoView
        mController.setMediaPlayer(mVideoView);
        //get the focus when showing
        mVideoView.requestFocus();
        mVideoView.start();
    }


    /**
     * Reuses one dialog instance. If it is already showing, it is hidden first and then shown
     * again with the new text.
     */
    public void showWaitProgress(String text) {
        if (waitProgressDialog == null) {
            waitProgressDialog = new WaitProgressDialog(ShowVideoActivity.this);
        }
        if (waitProgressDialog.isShowing()) {
            waitProgressDialog.hideProgress();
        }
        waitProgressDialog.showProgress(text);
    }

    /**
     * Does nothing until showWaitProgress has created the dialog, so the prepared callback may
     * call it at any time.
     */
    public void hideWaitProgress() {
        if (waitProgressDialog != null) {
            waitProgressDialog.hideProgress();
        }
    }


}
