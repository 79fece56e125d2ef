/*
 * Keeps a MediaPlayer's playback parameters in the shadow, starting at speed 1, so a set followed
 * by a get returns the very object that was set.
 */
package host;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A player's playback parameters (its speed), which a device's player keeps and Robolectric's leaves to native code. */
@Implements(MediaPlayer.class)
public class PlayerSpeed extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams p) {
        params = p;
    }
}
