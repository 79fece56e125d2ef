/*
 * Wraps one SMediaPlayer at a time behind a lazily made singleton. init() must run first with a
 * context, which the wake lock, the Wi-Fi lock and the file cache need. Each playByUrl() tears
 * down the previous player, builds a new one and prepares it asynchronously from the URL or from a
 * downloaded copy. The listener then decides what to do, and start(), pause(), stop() and reset()
 * act on whichever player is current.
 */
package com.tt.education.pad.widge.player;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One audio player for the app: plays a URL, either streamed or through a file cache (cacheDir/splayer), and reports
 * loading, ready, completion and errors to a PlayerListener.
 */
public class SPlayer {
    private static SPlayer instance;
    private static Context appContext;

    private SMediaPlayer player;
    /**
     * These three switches are read at each playByUrl(), so a change affects the next track, not
     * the current one.
     */
    private boolean wakeMode = true;
    private boolean wifiLock = true;
    private boolean useCache = false;
    private WifiManager.WifiLock lock;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized SPlayer instance() {
        if (instance == null) {
            instance = new SPlayer();
        }
        return instance;
    }

    public SPlayer useWakeMode(boolean use) {
        wakeMode = use;
        return this;
    }

    public SPlayer useWifiLock(boolean use) {
        wifiLock = use;
        return this;
    }

    public SPlayer setUseCache(boolean use) {
        useCache = use;
        return this;
    }

    /** Stops what plays now, then loads url (from the cache when useCache is on) and calls listener.LoadSuccess. */
    public void playByUrl(String url, PlayerListener listener) {
        // Releases the previous player and any held Wi-Fi lock before the fields are reused.
        reset();
        final SMediaPlayer mp = new SMediaPlayer();
        player = mp;
        if (wakeMode && appContext != null) {
            mp.setWakeMode(appContext, PowerManager.PARTIAL_WAKE_LOCK);
        }
        if (wifiLock && appContext != null) {
            WifiManager wm = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                lock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "SPlayer");
                lock.acquire();
            }
        }
        // All four callbacks pass the SMediaPlayer itself rather than the MediaPlayer argument.
        mp.setOnPreparedListener(p -> listener.LoadSuccess(mp));
        mp.setOnCompletionListener(p -> listener.onCompletion(mp));
        mp.setOnBufferingUpdateListener((p, percent) -> listener.Loading(mp, percent));
        mp.setOnErrorListener((p, what, extra) -> {
            listener.onError(new Exception("MediaPlayer error " + what + "/" + extra));
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        });
        try {
            // With useCache the whole file is downloaded here, on the calling thread, before
            // prepareAsync. Any failure of the download or of setDataSource reaches onError.
            mp.setDataSource(useCache ? cached(url).getAbsolutePath() : url);
            mp.prepareAsync();
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    private File cached(String url) throws Exception {
        File dir = cacheDir();
        // The name is the hex hash of the URL, an underscore and the last path segment stripped of
        // other characters: a segment "my song.mp3" becomes "mysong.mp3".
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", ""));
        if (!file.exists()) {
            // Bytes go to a .part file first, which is renamed only after the copy, so exists()
            // sees only finished downloads.
            File part = new File(dir, file.getName() + ".part");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                c.disconnect();
            }
            part.renameTo(file);
        }
        return file;
    }

    /**
     * Needs init() to have been called, since appContext is used here without a null check;
     * mkdirs() is harmless when the folder already exists.
     */
    private File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "splayer");
        dir.mkdirs();
        return dir;
    }

    public SMediaPlayer getMediaPlayer() {
        return player;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
        }
    }

    /**
     * After reset() no player exists, so pause, start and stop do nothing until the next
     * playByUrl().
     */
    public void reset() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    /**
     * Deletes the files directly inside cacheDir/splayer, including leftover .part files; the
     * folder itself stays.
     */
    public void clearCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
