/*
 * Drives the two handwriting screens through Robolectric, each test on a fresh activity with no
 * shared state. The first feeds a single vertical stroke straight into the Tes screen's
 * GestureView and expects candidate buttons to appear. The second renders a model text with
 * textAsBitmap, replays each horizontal run of its visible pixels on the PaintView as a short
 * touch stroke, and compares the two scores the screen logs: one for the blank pad and one for the
 * traced pad. It clears the shadow log first, so only its own score entries are counted.
 */
package com.tt.education.pad.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.view.GestureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;


/** E15–E16: the two handwriting screens that nothing in the app starts (the start command's "start activity"). */
@RunWith(RobolectricTestRunner.class)
public class HandwritingScreensTest {

    @Test
    public void aWrittenStrokeGivesCandidateButtons() {
        // setup() takes the activity through create, start and resume, so the layout and the pad
        // exist before any touch is sent.
        Tes tes = Robolectric.buildActivity(Tes.class).setup().get();
        GestureView pad = tes.findViewById(R.id.qgv25);
        // A DOWN at (100, 50), thirteen MOVEs every 20 px from y 60 to 300, then an UP at (100,
        // 300) make a single straight stroke 250 px long.
        pad.onTouch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 300; y += 20) {
            pad.onTouch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pad.onTouch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
        // settle waits 1500 ms so the recognition result can add its buttons to buttons_ll before
        // they are counted.
        ExercisesActivityTest.settle(1500);
        LinearLayout candidates = tes.findViewById(R.id.buttons_ll);
        assertTrue(candidates.getChildCount() > 0);
        assertTrue(((Button) candidates.getChildAt(0)).getText().length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tracingTheModelScoresItsLikeness() {
        // Clearing the shadow log keeps score lines from earlier tests out of the count checked at
        // the end.
        ShadowLog.clear();
        WriteActivity w = Robolectric.buildActivity(WriteActivity.class).setup().get();
        PaintView pad = w.findViewById(R.id.painview);
        // This first click scores the empty pad, which gives the first logged score, expected to
        // be 0.
        w.findViewById(R.id.btn).performClick();   // nothing written yet
        Bitmap model = w.textAsBitmap(null, "abc", Color.GRAY);
        // The scale factors map bitmap coordinates onto the pad, so bitmap pixel x lands at x * sx
        // on the pad.
        float sx = pad.getWidth() / (float) model.getWidth(), sy = pad.getHeight() / (float) model.getHeight();
        int[] row = new int[model.getWidth()];
        // Only every third row is sampled, which keeps the number of touch events small while
        // still covering the letters.
        for (int y = 0; y < model.getHeight(); y += 3) {
            model.getPixels(row, 0, model.getWidth(), 0, y, model.getWidth(), 1);
            for (int x = 0; x < row.length; x++) {
                // A pixel value of 0 is fully transparent background; any other value starts a run
                // of ink.
                if (row[x] == 0) continue;
                int end = x;
                while (end + 1 < row.length && row[end + 1] != 0) end++;
                pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
                pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end * sx, y * sy, 0));
                // Jumping x to end makes the loop's x++ land on the first pixel after the run, so
                // no run is drawn twice.
                x = end;
            }
        }
        w.findViewById(R.id.btn).performClick();
        List<ShadowLog.LogItem> scores = ShadowLog.getLogsForTag("得分");
        // There must be exactly two score entries, in order: the blank pad scoring 0, then the
        // traced model scoring above 0.15.
        assertEquals(2, scores.size());
        assertEquals(0f, Float.parseFloat(scores.get(0).msg), 0.001f);
        assertTrue(Float.parseFloat(scores.get(1).msg) > 0.15f);
    }
}
