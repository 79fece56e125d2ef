/*
 * Plays one video in a JzvdStd player as soon as the screen opens. The address comes from the
 * "url" intent extra and is passed to setUp with an empty title. Playback is released whenever the
 * screen pauses, and the back key first gives the player a chance to handle the press.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.view.View;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 微课视频: plays the video at the "url" extra.
 */
public class VideoPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        JzvdStd jcvideoView = (JzvdStd) findViewById(R.id.jcvideoView);
        jcvideoView.setUp(getIntent().getStringExtra("url"), "");
        jcvideoView.startVideo();
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When Jzvd.backPress returns true, the player has used the press itself, so the activity
     * stays open; otherwise it closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases every Jzvd player when the screen pauses. onCreate alone starts playback, so
     * returning to this screen does not resume the video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
