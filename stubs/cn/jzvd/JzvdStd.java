/* Stand-in for the app's fork of the JiaoZi video player (cn.jzvd): the served jiaozivideoplayer lacks the fork's video_url field and OnVideoStartListener that this app calls. Only the members the app calls; plays the URL with the platform MediaPlayer into a TextureView and reports "video_start", "video_end" or "video_error". */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {
    /** A mode name that the app sets for all players; this stand-in shows every player alike. */
    public static String typeJzvdStd = "";

    public ImageView thumbImageView;

    public JzvdStd(Context context) { this(context, null); }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void startVideo() {
        thumbImageView.setVisibility(GONE);
        super.startVideo();
    }

    @Override
    public void onCompletion() {
        thumbImageView.setVisibility(VISIBLE);
        super.onCompletion();
    }
}
