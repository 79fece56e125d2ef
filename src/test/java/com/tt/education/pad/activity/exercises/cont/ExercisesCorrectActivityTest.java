/*
 * Hands in homework P8 through ExercisesActivityTest's helpers with both questions wrong, then
 * corrects them in ExercisesCorrectActivity against the same kind of fresh local server. wrongBook
 * reads the server's wrong-question list for student 2001, textbook T1 and volume V1, the ids that
 * start puts into every task. The correction screen gets the wrong ids from that list as the
 * "falseIds" extra, re-asks wrong answers in a dialog and reports each corrected question to the
 * server, which removes it from the list. When none are left it starts
 * ExercisesCorrectOverActivity with the number corrected, whose text and return button the last
 * test checks.
 */
package com.tt.education.pad.activity.exercises.cont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivityTest;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.Host;

/** E13–E14: correcting the wrong questions of a handed-in homework, as the wrong-question book starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesCorrectActivityTest {
    /**
     * Base URL of the server that Host.freshServer started for this test; wrongBook builds its
     * request on it.
     */
    private String server;

    @Before
    public void setUp() {
        server = Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
        // The home screen sets the upload keys when it starts (MainActivity); this screen is reached from there.
        Tools.credentialProvider = new OSSPlainTextAKSKCredentialProvider("id", "key");
    }

    JsonObject wrongBook() throws Exception {
        try (InputStream in = new URL(server + "/student/homeworkstudentbusywork/getWrongQuestion?studentId=2001&textbookId=T1&volumeId=V1").openStream()) {
            // Returns only the "data" object, which holds falseNum and the falseList entries.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void wrongQuestionsAreRetriedThenCorrected() throws Exception {
        ExercisesActivity homework = ExercisesActivityTest.open("P8", "1", "0", null);   // two questions, answer A
        // Row 1 is option B; both P8 questions have answer A, so both are wrong.
        ExercisesActivityTest.row(ExercisesActivityTest.page(homework, 0), R.id.recycleView, 1).performClick();
        ExercisesActivityTest.press(homework, R.id.btnNext);
        ExercisesActivityTest.row(ExercisesActivityTest.page(homework, 1), R.id.recycleView, 1).performClick();
        ExercisesActivityTest.press(homework, R.id.btnNext);
        ExercisesActivityTest.clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        JsonObject book = wrongBook();
        assertEquals("2", book.get("falseNum").getAsString());
        // The falseIds of the first list entry are passed as they are to the correction screen.
        String falseIds = book.getAsJsonArray("falseList").get(0).getAsJsonObject().get("falseIds").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesCorrectActivity.class);
        intent.putExtra("falseIds", falseIds);
        intent.putExtra("textbookId", "T1");
        intent.putExtra("volumeId", "V1");
        ExercisesCorrectActivity a = Robolectric.buildActivity(ExercisesCorrectActivity.class, intent).setup().get();
        Host.waitIdle(1500);
        // The correction starts on the first wrong question, 9801.
        assertEquals("9801", a.getquestionId());

        ExercisesActivityTest.row(a.mapTaskView.get(0), R.id.recycleView, 1).performClick();   // B again
        ExercisesActivityTest.press(a, R.id.btnNext);
        // A wrong answer during correction opens a dialog instead of moving on.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        ExercisesActivityTest.clickButton(retry, R.id.btn_no);
        // The no button keeps the same question for another try.
        assertEquals("9801", a.getquestionId());

        ExercisesActivityTest.row(a.mapTaskView.get(0), R.id.recycleView, 0).performClick();   // A
        ExercisesActivityTest.press(a, R.id.btnNext);
        // Four more seconds let the correction be sent to the server and the next question open.
        ExercisesActivityTest.settle(4000);
        book = wrongBook();   // 9801 is corrected, 9802 not yet
        // Once 9801 is corrected, only 9802 is left among the wrong ids.
        assertEquals("9802", book.getAsJsonArray("falseList").get(0).getAsJsonObject().get("falseIds").getAsString());
        assertEquals("1", ((TextView) a.findViewById(R.id.txtNumMax)).getText().toString());
        // The second wrong question is at map index 1, which the next steps use.
        assertEquals("9802", a.getquestionId());

        ExercisesActivityTest.row(a.mapTaskView.get(1), R.id.recycleView, 0).performClick();
        ExercisesActivityTest.press(a, R.id.btnNext);
        ExercisesActivityTest.settle(4000);
        // With both corrected, falseNum reaches 0 and the result screen starts.
        assertEquals("0", wrongBook().get("falseNum").getAsString());
        Intent over = shadowOf(a).getNextStartedActivity();
        assertEquals(ExercisesCorrectOverActivity.class.getName(), over.getComponent().getClassName());
        // taskNum carries the number of questions corrected, here 2.
        assertEquals(2, over.getIntExtra("taskNum", -1));
    }

    /** Rotation or a process restore re-creates the correction; the wrong look-and-say question comes back with its picture. */
    @Test
    public void picturePageSurvivesRecreation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesCorrectActivity.class);
        // A single wrong id, 9851, is enough to show the look-and-say question with its picture.
        intent.putExtra("falseIds", "9851");
        intent.putExtra("textbookId", "T1");
        intent.putExtra("volumeId", "V1");
        ActivityController<ExercisesCorrectActivity> c = Robolectric.buildActivity(ExercisesCorrectActivity.class, intent).setup();
        Host.waitIdle(1500);
        c.recreate();
        // Waits again for the requests that the new activity sends when it is created.
        Host.waitIdle(1500);
        assertEquals("9851", c.get().getquestionId());
        assertTrue(c.get().findViewById(R.id.img).isShown());
    }

    @Test
    public void correctionResultCountsTheCorrected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesCorrectOverActivity.class);
        intent.putExtra("taskNum", 2);
        ExercisesCorrectOverActivity over = Robolectric.buildActivity(ExercisesCorrectOverActivity.class, intent).setup().get();
        // The text shows the taskNum extra, 2.
        assertEquals("恭喜您订正了2题！", ((TextView) over.findViewById(R.id.tvDingzheng)).getText().toString());
        over.findViewById(R.id.cd_img_fanhui).performClick();
        // The return image ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        assertTrue(over.isFinishing());
    }
}
