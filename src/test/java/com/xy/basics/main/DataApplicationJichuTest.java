/*
 * Exercises the recording upload queue of the module Application that the pad's App creates. Each
 * test seeds files in the cache dir and queue entries through setStudentSoundsTempPathListData,
 * calls onCreate to start uploading, then polls with waitFor. On success the bytes land in
 * Oss.OBJECTS under the bucket prefix and the local wav and pcm are deleted. On failure the file
 * and its entry stay, and an error LogDTO is queued under the file's path. setUp resets the
 * server, preferences and storage; tearDown clears App's static module fields.
 */
package com.xy.basics.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.tt.education.pad.constans.App;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import host.Host;
import stub.server.Oss;
import stub.server.Redirect;

/** B01: the module set up by the pad uploads queued recordings every 8 s. */
@RunWith(RobolectricTestRunner.class)
public class DataApplicationJichuTest {
    private DataApplicationJichu app;

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        Oss.OBJECTS.clear();
        // the pad's App made the module Application; its MainActivity runs the module's onCreate
        app = App.moduleappjichu;
        assertNotNull(app);
    }

    @After
    public void tearDown() {
        // Robolectric makes a new App per test; the pad keeps its module Applications in statics
        App.moduleappjichu = null;
        App.moduleApplication = null;
    }

    /**
     * Writes RIFF followed by the name, so each file's bytes are distinct and can be compared
     * after upload. The busyworkId7 folder is created if missing.
     */
    private File recording(String name) throws Exception {
        File dir = new File(app.getCacheDir(), "busyworkId7");
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), ("RIFF" + name).getBytes());
        return f;
    }

    /**
     * Polls up to 100 times with 100 ms idle waits, about 10 s in all. It returns quietly on
     * timeout, so the assertions that follow report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Host.waitIdle(100);
        }
    }

    @Test
    public void queuedRecordingIsUploadedThenItsFilesDeleted() throws Exception {
        File wav = recording("q12r1.wav");
        // The pcm is never queued; the test expects it to be deleted along with the uploaded wav
        // from the same folder.
        File pcm = recording("q12r0.pcm");
        // This file is never created. Its queue entry must still leave the queue, with nothing
        // reaching storage under its key.
        File gone = new File(app.getCacheDir(), "never/q13r0.wav");
        app.setStudentSoundsTempPathListData(new StudentSoundsTempPath(wav.getPath(), "student5/q12r1.wav", "q12r1.wav"));
        app.setStudentSoundsTempPathListData(new StudentSoundsTempPath(gone.getPath(), "student5/q13r0.wav", "q13r0.wav"));

        app.onCreate();
        // the queue entry goes first, then its files
        waitFor(() -> app.getStudentSoundsTempPathListData().isEmpty() && !wav.exists() && !pcm.exists());

        assertTrue(app.getStudentSoundsTempPathListData().isEmpty());
        // The storage key is the entry's remote name prefixed with tttxhomework/default/.
        assertArrayEquals("RIFFq12r1.wav".getBytes(), Oss.OBJECTS.get("tttxhomework/default/student5/q12r1.wav"));
        assertFalse(Oss.OBJECTS.containsKey("tttxhomework/default/student5/q13r0.wav"));
        assertFalse(wav.exists());
        assertFalse(pcm.exists());
        // A successful run queues no error log, even though one entry's file did not exist.
        assertTrue(app.getUploadServerLogs().isEmpty());
    }

    @Test
    public void failedUploadKeepsTheRecordingAndQueuesAnErrorLog() throws Exception {
        // The stored user's telephone is what the error log's telephone field and content are
        // expected to carry.
        app.getSharedPreferences("currentUser", 0).edit()
                .putString("user", new JSONObject().put("telephone", "13800000001").put("token", "t").toString()).commit();
        File wav = recording("q20r2.wav");
        app.setStudentSoundsTempPathListData(new StudentSoundsTempPath(wav.getPath(), "student5/q20r2.wav", "q20r2.wav"));
        // no storage there: every upload fails
        System.setProperty(Redirect.PROPERTY, "http://127.0.0.1:9");

        app.onCreate();
        waitFor(() -> !app.getUploadServerLogs().isEmpty());

        assertTrue(wav.exists());
        assertEquals(1, app.getStudentSoundsTempPathListData().size());
        // Logs are keyed by local file path and held as JSON strings, which are parsed back into
        // LogDTO here.
        LogDTO log = JSON.parseObject((String) app.getUploadServerLogs().get(wav.getPath()), LogDTO.class);
        assertEquals("13800000001", log.getTelephone());
        // Type 1 and device 2 are the same values MainActivityTest sets on its hand-made log.
        assertEquals(1, log.getType());
        assertEquals(2, log.getDevice());
        assertTrue(log.getContent(), log.getContent().contains("13800000001"));
    }
}
