// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): the TextureView that an engine renders a user's
// frames into (setLocalVideoRenderer / setRemoteVideoRenderer). It keeps the format it is given and shows mirrored
// frames mirrored.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.view.TextureView;

public class AgoraTextureView extends TextureView {
    private MediaIO.BufferType bufferType;
    private MediaIO.PixelFormat pixelFormat;
    private boolean mirror;

    public AgoraTextureView(Context context) {
        super(context);
    }

    /**
     * In this stub the format setters only keep their values, while the SDK's view hands them to
     * the renderer that draws the frames.
     */
    public void setBufferType(MediaIO.BufferType type) {
        bufferType = type;
    }

    public void setPixelFormat(MediaIO.PixelFormat format) {
        pixelFormat = format;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1 : 1);
    }
}
