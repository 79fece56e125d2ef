/*
 * Gives the tests their environment. server settles the school server address once per JVM, from
 * the system property or by starting SchoolServer, and reinstalls the redirect to it on every
 * call; freshServer starts a new one. waitIdle runs the main looper in a loop with short sleeps so
 * background replies can post back. resetPrefs rebinds the preference statics to the current
 * Application, and microphone feeds the shadow AudioRecord.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tt.education.pad.utils.BcUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.server.Redirect;
import stub.server.SchoolServer;

/**
 * The host's part for tests and the start command: the stand-in server and the setting that points the app at it,
 * waiting for the main looper and the network, and a fresh preferences file per test.
 */
public final class Host {
    /**
     * Address of the current server: null until server or freshServer first sets it, and shared by
     * all tests in the JVM under the class lock.
     */
    private static String base;

    private Host() {
    }

    /**
     * The school server the app talks to: the one named by -Dschool.server, else the stand-in (started once per
     * JVM; {@link #freshServer()} seeds it anew). Every server address of the app is pointed at it.
     */
    public static synchronized String server() {
        if (base == null) {
            String given = System.getProperty(Redirect.PROPERTY);
            // An empty property counts as unset.
            base = given != null && !given.isEmpty() ? given : SchoolServer.start();
        }
        // The redirect is installed on every call, not only when base is first set.
        Redirect.install(base);
        return base;
    }

    /** A stand-in seeded afresh from its data file. */
    public static synchronized String freshServer() {
        base = SchoolServer.start();
        Redirect.install(base);
        return base;
    }

    /** Runs the main looper, and keeps running it while answers arrive, for up to ms milliseconds. */
    public static void waitIdle(long ms) {
        // Even with ms 0 the looper idles twice: once in the do-loop and once after it.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping between idles gives other threads time to post to the looper; at about
                // 50 ms per pass, 1500 ms is about 30 passes.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without the final idle, and the interrupt flag
                // is restored.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The preferences helper keeps its SharedPreferences in statics bound to the first Application of the process;
     * Robolectric makes an Application per test, so each test rebinds it to its own.
     */
    public static void resetPrefs() {
        try {
            for (String name : new String[] {"sp", "editor", "pSp"}) {
                Field f = com.xy.zuoyebao.PrivateShardedPreference.class.getDeclaredField(name);
                f.setAccessible(true);
                // Static fields, hence the null target; clearing them makes the next use bind to
                // this test's Application.
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails at once instead of leaving stale preferences behind.
            throw new IllegalStateException(e);
        }
        // bcLoad runs again with the current Application once the fields are cleared.
        BcUtils.bcLoad(RuntimeEnvironment.getApplication());
    }

    /** The microphone: 16 kHz 16-bit mono at the pace of real time, a steady 440 Hz voice while voice says so, else silence. */
    public static void microphone(BooleanSupplier voice) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // samples counts every sample written across reads, so the sine continues without a
            // jump from one read to the next.
            long samples;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                boolean on = voice.getAsBoolean();
                // Two bytes per sample, low byte first; an odd last byte of size is left
                // untouched.
                for (int i = 0; i + 1 < size; i += 2) {
                    // 440 cycles per second at 16000 samples per second with amplitude 8000; while
                    // voice is off, samples stops advancing and zeros are written.
                    short v = on ? (short) (8000 * Math.sin(2 * Math.PI * 440 * samples++ / 16000.0)) : 0;
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // Real-time pace: 32 bytes are 16 samples, one millisecond at 16 kHz, so 3200
                    // bytes sleep 100 ms, and never less than 1 ms.
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }
}
