package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;

import io.agora.rtc.mediaio.AgoraTextureView;

/** The renderer of a shared desktop (the manager finds it by its tag and sizes it to the video's ratio). */
public class MyAgoraTextureView extends AgoraTextureView {
    public MyAgoraTextureView(Context context) {
        super(context);
    }
}
