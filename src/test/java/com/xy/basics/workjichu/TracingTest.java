/*
 * Grades two tracing questions under native graphics, so the word template is drawn as real
 * pixels. The first question is passed with an empty pad and must score nothing. The second is
 * traced along the letter's own pixels and must score three stars. The trace comes from
 * textAsBitmap, the same kind of template the screen compares with, and is sent through the window
 * by QuestionKindsTest.touch.
 */
package com.xy.basics.workjichu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.tt.education.pad.utils.PaintView;
import com.xy.basics.BasicsHost;
import com.xy.basics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** W11 on native graphics (the word is drawn for real): its own class, as the screen's native library loads once a JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracingTest {

    @Before
    public void setUp() {
        BasicsHost.module();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /** W11: tracing (kind 29): the drawing is compared with the word drawn at the pad's size; the word traced earns 3 stars, nothing traced none. */
    @Test
    public void tracingIsComparedWithTheWord() throws Exception {
        WorkBasicsActivity a = QuestionKindsTest.open(QuestionKindsTest.question(671, 29, 1, "l").put("wordTitle", "l"), QuestionKindsTest.question(672, 29, 1, "l").put("wordTitle", "l"));
        PaintView pad = a.findViewById(R.id.qpv29);
        QuestionKindsTest.pressNext(a);
        assertEquals(0, QuestionKindsTest.graded(a, 0).getInt("star"));
        // the drawing was compared at the template's size, which is the pad's
        assertEquals(pad.getWidth(), a.bitmapWidth);
        assertEquals(pad.getHeight(), a.bitmapHeight);

        // The pad is emptied before the tracing of the second question starts.
        pad.clear();
        Bitmap word = a.textAsBitmap(pad, "l", Color.BLACK);
        // the finger runs down the middle of the letter's stroke, through the window (the pad does not scroll away)
        int[] row = new int[word.getWidth()];
        boolean down = false;
        float lastX = 0, lastY = 0;
        // Every second row of the template is scanned. The first and last pixels with a non-zero
        // value bound the stroke in that row, and the finger goes to their midpoint. Rows with no
        // ink are skipped.
        for (int y = 0; y < word.getHeight(); y += 2) {
            word.getPixels(row, 0, word.getWidth(), 0, y, word.getWidth(), 1);
            int from = -1, to = -1;
            for (int x = 0; x < row.length; x++) {
                if (row[x] == 0) continue;
                if (from < 0) from = x;
                to = x;
            }
            if (from < 0) continue;
            lastX = (from + to) / 2f;
            lastY = y;
            // The first inked row sends the down event and every later row a move.
            QuestionKindsTest.touch(pad, down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, (from + to) / 2f, y);
            down = true;
        }
        // The lift comes at the last touched point.
        QuestionKindsTest.touch(pad, MotionEvent.ACTION_UP, lastX, lastY);
        QuestionKindsTest.pressNext(a);
        assertEquals(3, QuestionKindsTest.graded(a, 1).getInt("star"));
    }
}
