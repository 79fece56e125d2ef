package com.tt.education.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing surface that collects touch points into one gesture, each point tagged with its stroke
 * id. Once drawing pauses, the gesture goes to the demo point-cloud library for recognition.
 */
public class GestureView extends View implements View.OnTouchListener {

    static final int GESTURE_PROCESSED = 0;
    static final int STROKE_IN_PROGRESS = 1;
    static final int STROKE_COMPLETE = 2;

    private static final float TOUCH_TOLERANCE = 4;

    // path list
    private ArrayList<Pair<Path, Paint>> paths;

    private Paint m_Paint;
    private Canvas m_Canvas;
    private Path m_Path;
    private float mX, mY;

    /**
     * GESTURE_PROCESSED means the next touch starts a fresh gesture. The other states keep adding
     * strokes to the current one.
     */
    int state = GESTURE_PROCESSED;
    int _currentStrokeId = 0;

    PointCloudLibrary _library = PointCloudLibrary.getDemoLibrary();
    ArrayList<PointCloudPoint> _currentGesture = new ArrayList<PointCloudPoint>();

    public GestureViewListener gestureViewListener = null;

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paths = new ArrayList<>();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.LTGRAY);

        this.setOnTouchListener(this);
        onCanvasInitialization();
    }

    public void onCanvasInitialization() {
        m_Paint = new Paint();
        m_Paint.setAntiAlias(true);
        m_Paint.setDither(true);
        m_Paint.setColor(Color.parseColor("#062c52"));
        m_Paint.setStyle(Paint.Style.STROKE);
        m_Paint.setStrokeJoin(Paint.Join.ROUND);
        m_Paint.setStrokeCap(Paint.Cap.ROUND);
        m_Paint.setStrokeWidth(10);

        m_Canvas = new Canvas();
        m_Path = new Path();
        Paint touchPaint = new Paint(m_Paint);

        paths.add(new Pair<>(m_Path, touchPaint));
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    /**
     * Adds point to gesture.
     *
     * @param x
     * @param y
     */
    public void update(float x, float y) {
        PointCloudPoint point = new PointCloudPoint(x, y, _currentStrokeId);
        _currentGesture.add(point);
    }

    /**
     * Touch listener for custom gesture creation view.
     *
     * @param v     This view.
     * @param event Touch event.
     * @return Whether the event is consumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        /**record path lines**/
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                invalidate();
                break;
        }

        // Consuming every event, including DOWN, is what keeps MOVE and UP arriving for the
        // stroke.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**draw paths**/
        for (Pair<Path, Paint> p : paths) {
            canvas.drawPath(p.first, p.second);
        }
    }


    /**recognize points in gestures**/
    public void gesture() {
        try {
            PointCloud candidate = new PointCloud("input gesture", _currentGesture);
            candidate.getPoints();
            List<PointCloudMatchResult> results = _library.originalRecognize(candidate);
            state = GESTURE_PROCESSED;
            _currentStrokeId = 0;

            // call front end interface
            if (gestureViewListener != null) {
                gestureViewListener.recognitionResults(this, results);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void touch_start(float x, float y) {
        m_Paint.setColor(Color.BLACK);
        m_Paint.setStrokeWidth(10);
        Paint touchPaint = new Paint(m_Paint);
        paths.add(new Pair<>(m_Path, touchPaint));
        m_Path.reset();
        m_Path.moveTo(x, y);
        mX = x;
        mY = y;

        // The point list is replaced only after recognition has run. A stroke started during the
        // wait therefore extends the same multi-stroke gesture, and its pending recognition is
        // cancelled below.
        if (state == GESTURE_PROCESSED) {
            // starting the creation of a new gesture.
            _currentGesture = new ArrayList<>();
        }

        state = STROKE_IN_PROGRESS;

        update(x, y);

        // Delay the gesture creation. This allows the creation of multi-strokes gestures.
        handler.removeCallbacks(runnable);
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // A move under 4 px on both axes does not extend the curve, but the point is still
        // recorded for recognition.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves to the midpoint, using the previous sample as the control point, which
            // smooths the line between samples.
            m_Path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }

        state = STROKE_IN_PROGRESS;

        update(x, y);
    }

    private void touch_up(float x, float y) {
        m_Path.lineTo(mX, mY);
        // commit the path to our offscreen
        m_Canvas.drawPath(m_Path, m_Paint);
        // kill this so we don't double draw
        m_Path = new Path();
        // The fresh Path keeps the finished stroke's geometry intact in paths, and the next stroke
        // draws into it.
        Paint touchPaint = new Paint(m_Paint);
        paths.add(new Pair<>(m_Path, touchPaint));

        state = STROKE_COMPLETE;

        update(x, y);

        // Points recorded after this belong to the next stroke. gesture() resets the id to 0.
        _currentStrokeId++;

        // Delay the gesture creation. This allows the creation of multi-strokes gestures.
        gestureTimerIndex = 10;
        // The first tick comes after 1 ms, then one every TIME ms until the counter reaches 0.
        // With 10 counts that is about 1 + 9 × 60 = 541 ms of inactivity.
        handler.postDelayed(runnable, 1);
    }

    private int gestureTimerIndex = 0;

    Handler handler = new Handler();
    private int TIME = 60;

    /**
     * Timer to keep track of inactivity after a stroke.
     * If no new stroke is made within a certain timespan, the gesture will be processed.
     **/
    Runnable runnable = new Runnable() {
        public void run() {
            gestureTimerIndex -= 1;

            // Clamped so that an extra tick cannot push the counter below 0 and keep it posting
            // forever.
            if (gestureTimerIndex < 0) {
                gestureTimerIndex = 0;
            }
            if (gestureTimerIndex == 0) {
                // recognize points in gestures
                gesture();
            } else {
                handler.postDelayed(this, TIME);
            }
        }
    };


    /**clear the paint, gesture and related properties**/
    public void clear() {
        _currentGesture = new ArrayList<>();
        _currentStrokeId = 0;
        paths.clear();
        invalidate();
    }
}
