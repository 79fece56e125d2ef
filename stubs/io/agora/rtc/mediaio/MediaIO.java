// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): the frame formats of its custom renderers.
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum BufferType { BYTE_BUFFER, BYTE_ARRAY, TEXTURE }

    public enum PixelFormat { I420, NV21, RGBA, TEXTURE_2D, TEXTURE_OES }
}
