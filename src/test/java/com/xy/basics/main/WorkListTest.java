/*
 * Robolectric tests for the oral-language and examination lists, whose cards fetch a set's
 * questions and their audio before opening the next screen. setUp logs in and puts an audio object
 * into Oss.OBJECTS so the download of that file succeeds. The card helper builds a loose View
 * tagged with a busywork JSON and hands it to toWorkIndex as if it had been clicked. The shown
 * helper finds a laid-out card by id and requires a bound tag.
 */
package com.xy.basics.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.workjichu.TestIndexActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Oss;

/** B08: a current work's card opens its questions once their audio is fetched. */
@RunWith(RobolectricTestRunner.class)
public class WorkListTest {

    @Before
    public void setUp() throws Exception {
        DataApplicationJichu m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
        // the question's audio, where the storage holds it
        Oss.OBJECTS.put("gm.mp3", new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /**
     * Builds set 4101 with schedule 601, a star string and a comma-separated list of sentence ids.
     * The View is never attached, because only its tag is read.
     */
    private static View card(OralLanguageActivity a, int type, String sentenceIds) throws Exception {
        JSONObject busywork = new JSONObject().put("id", 4101).put("type", type).put("star", "0,0,0,0")
                .put("schedule", new JSONObject().put("id", 601).put("sentenceIds", sentenceIds));
        View card = new View(a);
        card.setTag(busywork.toString());
        return card;
    }

    @Test
    public void testCardFetchesItsQuestionsAndAudioThenOpensTheTest() throws Exception {
        OralLanguageActivity a = Robolectric.buildActivity(OralLanguageActivity.class).setup().get();
        BasicsHost.run(1000);
        // the seeded set's sentences: both questions' audio is fetched before the test opens
        a.toWorkIndex(card(a, 11, "201,202"));
        // Waits up to 3 s for a started activity. peekNextStartedActivity leaves the intent in the
        // queue, so getNextStartedActivity can still take it.
        BasicsHost.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 3000);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TestIndexActivity.class.getName(), next.getComponent().getClassName());
        JSONArray questions = new JSONArray(next.getStringExtra("questions"));
        assertEquals("201", questions.getJSONObject(0).getString("id"));
        assertEquals(2, questions.length());
        // The busywork type from the card's tag is passed on as the "busyworkType" extra.
        assertEquals(11, next.getIntExtra("busyworkType", 0));
    }

    /** The first shown card's button (tagged with its set). */
    private static View shownCard(View v) {
        return shown(v, R.id.index_img_2);
    }

    /**
     * Searches depth-first and returns the first view with the given id and a non-null tag, or
     * null. Views that have the id but no bound set are skipped.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.getTag() != null) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = shown(((ViewGroup) v).getChildAt(i), id);
                if (c != null) return c;
            }
        return null;
    }

    @Test
    public void shownCardFetchesItsQuestionsAndAudioThenOpensTheSetsParts() throws Exception {
        OralLanguageActivity a = Robolectric.buildActivity(OralLanguageActivity.class).setup().get();
        // Waits until the list has bound a tagged current card, since the cards arrive after the
        // list request answers.
        BasicsHost.runUntil(() -> shownCard(a.getWindow().getDecorView()) != null, 3000);
        // the current scene set 4101: its four questions' audio is fetched before its parts open
        View card = shownCard(a.getWindow().getDecorView());
        assertEquals("4101", new JSONObject(card.getTag().toString()).getString("id"));
        card.performClick();
        BasicsHost.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 3000);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkIndexActivityJichu.class.getName(), next.getComponent().getClassName());
        JSONArray questions = new JSONArray(next.getStringExtra("questions"));
        assertEquals("201", questions.getJSONObject(0).getString("id"));
        // Set 4101's four questions must all be passed on, starting with question 201.
        assertEquals(4, questions.length());
    }

    /** B08 → B09: a past set's card opens its parts with the set's questions. */
    @Test
    public void historyCardOpensItsSetsParts() throws Exception {
        OralLanguageActivity a = Robolectric.buildActivity(OralLanguageActivity.class).setup().get();
        // index_img_2_end marks past sets' cards, which are bound after their own request.
        BasicsHost.runUntil(() -> shown(a.getWindow().getDecorView(), R.id.index_img_2_end) != null, 3000);
        View card = shown(a.getWindow().getDecorView(), R.id.index_img_2_end);
        card.performClick();
        BasicsHost.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 3000);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.xy.basics.history.HistoryIndexActivity.class.getName(), next.getComponent().getClassName());
        // The past set's id from the card's tag must be forwarded in the "busywork" extra.
        assertEquals(new JSONObject(card.getTag().toString()).getString("id"), new JSONObject(next.getStringExtra("busywork")).getString("id"));
    }

    /** B08 on the examination screen: its past sets are requested and shown as cards too. */
    @Test
    public void examinationScreenShowsPastSets() throws Exception {
        ExaminationActivity a = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        BasicsHost.runUntil(() -> shown(a.getWindow().getDecorView(), R.id.index_img_2_end) != null, 3000);
        View card = shown(a.getWindow().getDecorView(), R.id.index_img_2_end);
        // On the examination screen the first past card must be set 4102.
        assertEquals("4102", new JSONObject(card.getTag().toString()).getString("id"));
    }

    @Test
    public void failedAudioOfAQuestionWithoutSoundAnswerSaysSo() throws Exception {
        OralLanguageActivity a = Robolectric.buildActivity(OralLanguageActivity.class).setup().get();
        BasicsHost.run(1000);
        // question 211 has no soundAnswer, and the media host holds no bell.ogg
        a.toWorkIndex(card(a, 11, "211"));
        BasicsHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("当前网络连接质量不佳，请检查后尝试。", ShadowToast.getTextOfLatestToast());
        // After the audio failure, no screen is started.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void cardWithoutQuestionsSaysSo() throws Exception {
        OralLanguageActivity a = Robolectric.buildActivity(OralLanguageActivity.class).setup().get();
        // Type 4 is refused at once. The toast is read with no wait, which shows it is raised
        // before any request.
        a.toWorkIndex(card(a, 4, "201"));
        assertEquals("没有题目", ShadowToast.getTextOfLatestToast());
    }
}
