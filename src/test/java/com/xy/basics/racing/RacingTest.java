/*
 * Drives the race game's screens under Robolectric against a GameServer started in setUp, after
 * the user has logged in. Most tests enter through RacingIndexActivity. match() then opens the
 * matching page as that user while a raw socket plays a second pupil on the same server, and the
 * race intent it returns feeds the question screen. Points are checked by logging in again and
 * reading pointrecord. The NettySocket test instead points the app at its own ServerSocket and
 * writes length-prefixed frames by hand.
 */
package com.xy.basics.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xy.basics.BasicsHost;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.RaceQuestionModel;
import com.xy.basics.racing.questionpage.Question_Game_Page;
import com.xy.basics.racing.single.SinglePlayerActivity;
import com.xy.basics.racing.single.SingleResultActivity;
import com.xy.basics.racing.socket.NettySocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.game.GameServer;

/** B21-B23: the race game's entry, matching and racing, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOuterContextImpl.class)
public class RacingTest {
    /**
     * Module from BasicsHost.module(); its user object supplies the pointrecord that the point
     * checks read.
     */
    private DataApplicationJichu m;

    @Before
    public void setUp() throws Exception {
        m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
        // The server is started and installed only after login; a test may install another port
        // over it, as the NettySocket test does.
        GameServer.install(GameServer.start());
    }

    @After
    public void tearDown() {
        // The shared client is disconnected before the server stops, and the module is released
        // last.
        GameNettyClient.getInstance().disconnect();
        GameServer.stop();
        BasicsHost.release();
    }

    /**
     * Starts the index screen for race group 1 and waits up to 5000 ms until the server sees user
     * 2001 online and the group title has more than one character, so callers get both the
     * connection and the title ready.
     */
    private RacingIndexActivity enter() {
        RacingIndexActivity a = Robolectric.buildActivity(RacingIndexActivity.class, new Intent().putExtra("raceGroupId", 1)).setup().get();
        BasicsHost.runUntil(() -> GameServer.online(2001) && ((TextView) a.findViewById(R.id.game_text)).getText().length() > 1, 5000);
        return a;
    }

    @Test
    public void entryConnectsShowsTheGroupAndOpensMatching() {
        RacingIndexActivity a = enter();

        assertTrue(GameNettyClient.getInstance().getConnectStatus());
        assertTrue(GameServer.online(2001));
        assertEquals("Word race", ((TextView) a.findViewById(R.id.game_text)).getText().toString());
        a.findViewById(R.id.gamepk_btn1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Mate_Frient_Page.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing gameby extra fail the check rather than pass it.
        assertEquals(1, next.getIntExtra("gameby", 0));
    }

    /** The older connection (NettySocket) hands its handler each frame that the server sends, without its length header. */
    @Test
    public void olderConnectionSplitsFramesAtTheirLengthHeaders() throws Exception {
        // Port 0 lets the system pick a free port; the backlog of 1 on loopback is enough for the
        // single connection NettySocket makes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            GameServer.install(server.getLocalPort());
            NettySocket.shardIntance().connect();
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(frames);
            // Each frame is a 4-byte big-endian length from writeInt followed by the text;
            // writeBytes writes one byte per char, which equals t.length() because the texts are
            // ASCII, e.g. "{\"command\":4}" is 13 bytes after its header.
            for (String t : new String[]{"{\"command\":4}", "{\"command\":5}"}) {
                d.writeInt(t.length());
                d.writeBytes(t);
            }
            try (Socket s = server.accept()) {
                // Both frames go out in a single write, so the client has to split them at the
                // length headers itself.
                s.getOutputStream().write(frames.toByteArray());
                // Blocks until the handler has logged twice under the ClientHandler tag, one entry
                // per frame.
                BasicsHost.waitFor(() -> ShadowLog.getLogsForTag("ClientHandler").size() >= 2);
            }
            NettySocket.shardIntance().nettySocketStop();
        }
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("ClientHandler")) got.add(l.msg);
        // The logged messages must be exactly the frame texts, without header bytes, in the order
        // they were sent.
        assertEquals(Arrays.asList("{\"command\":4}", "{\"command\":5}"), got);
    }

    /**
     * Second pupil's raw connection, opened in match; each test that uses it closes it at its end.
     */
    private Socket tom;
    private OutputStream tomOut;
    private BufferedReader tomIn;

    /**
     * Sends one newline-ended JSON line in which data is a JSON string, so JSON.toJSONString
     * quotes and escapes it: tomSends(1, "{\"raceGroup\":\"null\"}") writes
     * {"command":1,"data":"{\"raceGroup\":\"null\"}"}.
     */
    private void tomSends(int command, String data) throws Exception {
        tomOut.write(("{\"command\":" + command + ",\"data\":" + JSON.toJSONString(data) + "}\n").getBytes(StandardCharsets.UTF_8));
        tomOut.flush();
    }

    /** Lily asks for a match, then Tom does: returns the race screen's intent. */
    private Intent match(Mate_Frient_Page[] page) throws Exception {
        // Connects the logged-in user as 2001 before the matching page asks for a match.
        enter();
        ActivityController<Mate_Frient_Page> c;
        Mate_Frient_Page mate;
        // on a device the page's onCreate (which asks for the match) and onStart (which registers its receiver) run in one
        // go; the controller runs the looper between them, so the server's answer waits until the page has started
        synchronized (GameServer.class) {
            c = Robolectric.buildActivity(Mate_Frient_Page.class, new Intent()
                    .putExtra("gameby", 1).putExtra("raceGroupId", 1).putExtra("raceGroupName", "Word race")).create();
            ShadowOuterContextImpl.own(c.get());
            mate = c.start().postCreate(null).resume().visible().get();
        }
        // Waits for the toast confirming the match request, whose exact text is checked next.
        BasicsHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("加入匹配队列！", ShadowToast.getTextOfLatestToast());

        // a second pupil asks for a match in the same group
        tom = new Socket("127.0.0.1", GameServer.port());
        tomOut = tom.getOutputStream();
        tomIn = new BufferedReader(new InputStreamReader(tom.getInputStream(), StandardCharsets.UTF_8));
        // Command 0 identifies Tom as 2002; command 1 then asks for a match.
        tomSends(0, "{\"id\":2002,\"name\":\"Tom\"}");
        tomSends(1, "{\"raceGroup\":\"null\"}");
        // The first reply line is read and dropped; the second must carry command 2, and the
        // assertion prints that line if it does not.
        tomIn.readLine();
        String matched = tomIn.readLine();
        assertTrue(matched, matched.contains("\"command\":2"));
        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        BasicsHost.runUntil(() -> shadowOf(mate).peekNextStartedActivity() != null, 5000);
        // The one-element array hands the matching page back to the caller alongside the returned
        // intent.
        page[0] = mate;
        return shadowOf(mate).getNextStartedActivity();
    }

    @Test
    public void matchWithAnotherPlayerPaysTenPointsAndStartsTheRace() throws Exception {
        Mate_Frient_Page[] mate = new Mate_Frient_Page[1];
        Intent race = match(mate);
        assertEquals(Question_Game_Page.class.getName(), race.getComponent().getClassName());
        Player rival = JSON.parseObject(race.getStringExtra("myFrientUserObject"), Player.class);
        assertEquals(2002, rival.getId());
        assertEquals("Tom", rival.getName());
        // The balance read back from the server must be exactly 10 after the match.
        assertEquals(10, pointsAtServer());
        tom.close();
    }

    /** B22: the round's question and its options show inside the 1280x800 window; Lily taps the right word. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void raceShowsTheRoomsQuestionsAndScoresBothAnswers() throws Exception {
        Intent race = match(new Mate_Frient_Page[1]);
        // Built in the same split steps as the matching page in match, so own() runs between
        // create and start.
        ActivityController<Question_Game_Page> c = Robolectric.buildActivity(Question_Game_Page.class, race).create();
        ShadowOuterContextImpl.own(c.get());
        Question_Game_Page game = c.start().postCreate(null).resume().visible().get();
        TextView title = game.findViewById(R.id.qtv1);
        android.view.ViewGroup options = game.findViewById(R.id.questionoptionss1);
        // Waits up to 8000 ms for a title, four option views and a last option that has been laid
        // out (height above 0), so the on-screen checks below see real sizes.
        BasicsHost.runUntil(() -> title.getText().length() > 0 && options.getChildCount() == 4 && options.getChildAt(3).getHeight() > 0, 8000);

        // the first of the room's questions is on screen, its options below it
        assertTrue(title.getText().length() > 0);
        assertEquals(4, options.getChildCount());

        // both answer right: Tom first, then Lily taps the option that shows the right word, inside the window
        com.google.gson.JsonObject q = question(title.getText().toString());
        String right = q.get("answer").getAsString();
        // The answer letter indexes the ☆-split options: answer "C" gives "ABCD".indexOf = 2, the
        // third word.
        String word = q.get("options").getAsString().split("☆")["ABCD".indexOf(right)];
        // Tom answers right first, with seconds 7.
        tomSends(5, "{\"answer\":\"" + right + "\",\"index\":0,\"correct\":true,\"seconds\":7}");
        TextView tap = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (word.equals(((TextView) options.getChildAt(i)).getText().toString())) tap = (TextView) options.getChildAt(i);
        }
        assertTrue(word, tap != null && tap.isShown());
        android.graphics.Rect seen = new android.graphics.Rect();
        android.view.View window = game.getWindow().getDecorView();
        // The option's visible part must be at least 4x4 px and end within the decor view's width
        // and height.
        assertTrue(word + " is drawn outside the window", tap.getGlobalVisibleRect(seen) && seen.width() >= 4 && seen.height() >= 4
                && seen.bottom <= window.getHeight() && seen.right <= window.getWidth());
        tap.performClick();
        TextView score = game.findViewById(R.id.gameScore);
        // Tom's right answer with 7 seconds must show as 70 on the friend score.
        BasicsHost.waitFor(() -> "70".equals(((TextView) game.findViewById(R.id.gameScoreFriend)).getText().toString()));
        assertEquals("70", ((TextView) game.findViewById(R.id.gameScoreFriend)).getText().toString());
        assertTrue(score.getText().toString(), score.isShown() && Integer.parseInt(score.getText().toString()) > 0);
        tom.close();
    }

    /**
     * B24: racing the robot at its last level: the group's five questions come from the server in the race shape, each
     * answered at once (9 s left: 90 points, the last one doubled); the result screen pays the reward for the last level.
     */
    @Test
    public void robotRaceAnsweredRightEndsInTheRewardForTheLastLevel() throws Exception {
        SinglePlayerActivity s = Robolectric.buildActivity(SinglePlayerActivity.class, new Intent().putExtra("raceGroupId", 1)
                .putExtra("raceGroupName", "Word race").putExtra("dan", "1").putExtra("singlegmaelevel", 6)).setup().get();
        for (int round = 0; round < 5; round++) {
            final int r = round;
            // Each round waits until all five questions are loaded, the index has reached r and
            // the current question is that list element, so no click lands on the previous round's
            // options.
            BasicsHost.runUntil(() -> s.allQuestionList.size() == 5 && s.questionIndex == r && s.question == s.allQuestionList.get(r), 6000);
            RaceQuestionModel q = s.question;
            // The container id is looked up by name from the question type: type 2 gives
            // questionoptionss2.
            android.view.ViewGroup options = s.findViewById(s.getResources().getIdentifier("questionoptionss" + q.getType(), "id", s.getPackageName()));
            assertEquals(4, options.getChildCount());
            for (int i = 0; i < options.getChildCount(); i++) {
                // Only the option whose tag equals the answer letter is clicked.
                if (q.getAnswer().equals(options.getChildAt(i).getTag())) options.getChildAt(i).performClick();
            }
        }
        assertEquals("apple", s.allQuestionList.get(0).getWordTitle());
        assertEquals(2, s.allQuestionList.get(1).getType());
        BasicsHost.runUntil(() -> shadowOf(s).peekNextStartedActivity() != null, 6000);
        Intent result = shadowOf(s).getNextStartedActivity();
        assertEquals(SingleResultActivity.class.getName(), result.getComponent().getClassName());
        // Four answers at 90 plus the last one doubled: 4 × 90 + 180 = 540.
        assertEquals(540, result.getIntExtra("myScoreCount", 0));
        assertTrue(result.getIntExtra("content", 0) == 1 || result.getIntExtra("content", 0) == 3);

        // Read from the user as last loaded; pointsAtServer below logs in again to get the
        // server's new value.
        int before = m.getUser_2().getInt("pointrecord");
        Robolectric.buildActivity(SingleResultActivity.class, result).setup();
        BasicsHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertEquals("恭喜您闯过所有关卡，奖励您50积分！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 50, pointsAtServer());
    }

    /** The question with this title, from the game stand-in's question file. */
    private static com.google.gson.JsonObject question(String title) throws Exception {
        // Reads the question file relative to the working directory and returns the first entry
        // whose wordTitle equals the title, or fails the test with an AssertionError.
        com.google.gson.JsonArray qs = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/stub/game/race.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("questions");
        for (com.google.gson.JsonElement q : qs) {
            if (title.equals(q.getAsJsonObject().get("wordTitle").getAsString())) return q.getAsJsonObject();
        }
        throw new AssertionError("no question " + title);
    }

    /**
     * Logging in again reloads the user, so pointrecord reflects the server's current balance.
     */
    private int pointsAtServer() throws Exception {
        BasicsHost.logIn(m, "13800000001", "123456");
        return m.getUser_2().getInt("pointrecord");
    }
}
