/*
 * Checks that the class log is written to a dated file under the app's external logs directory
 * with its level marks and source locations. UpimeLog.init configures logging, a createEngine call
 * through a FlutterHost on channel prtcw produces log lines, and the test polls the file until
 * they appear. dispose and releaseEngine run after each test so logging and the engine do not
 * carry into the next.
 */
package com.briretix.plogger.upime;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.PrtcwPlugin;

import com.briretix.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import host.FlutterHost;

/** L22: the class's log, written by UpimeLog through PLogger under extFiles/logs, with its level marks. */
@RunWith(RobolectricTestRunner.class)
public class UpimeLogTest {
    @After
    public void stop() {
        UpimeLog.dispose();
        Engines.releaseEngine();
    }

    @Test
    public void l22_classLogFileAndMarks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir("logs");
        UpimeLog.init(new LogConfiguration(new com.elvishew.xlog.LogConfiguration.Builder()
                .logLevel(LogLevel.ALL).tag("upime").enableStackTrace(0).build()), dir.getPath(), 7 * 24 * 3600 * 1000L, false);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterHost dart = new FlutterHost(activity, "prtcw").register(new PrtcwPlugin());
        dart.call("prtcw", "createEngine", Arrays.asList("1400000001", 7));
        dart.engine.destroy();

        // The expected name is today's date as yyyy.MM.dd followed by .log.
        File log = new File(dir, new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + ".log");
        String text = "";
        // The file is re-read every 100 ms, up to 50 times, until "createEngine end" appears; each
        // assert below prints the whole text when it fails.
        for (int i = 0; i < 50 && !text.contains("createEngine end"); i++) {
            Thread.sleep(100);
            if (log.exists()) text = new String(Files.readAllBytes(log.toPath()));
        }
        assertTrue(text, text.contains("] [-] PrtcwPlugin.java:"));
        assertTrue(text, text.contains("|onMethodCall prtcw plugin onMethodCall: createEngine"));
        assertTrue(text, text.contains("INFO ["));
        assertTrue(new File(dir, "0.mark").exists());
        assertTrue(new File(dir, "1.mark").exists());
        assertTrue(UpimeLog.checkExistError(1, dir.getPath()));
    }
}
