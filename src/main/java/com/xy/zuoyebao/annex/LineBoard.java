/*
 * Custom view for a matching exercise where the user draws straight lines between on-screen
 * targets. Touches flow from onTouch into touch_start, touch_move and touch_up: a drag must start
 * inside one rectangle of btnsFrame and end inside one to be stored in line. onDraw paints the
 * drag in progress and stored lines in green and lines given to drawWrrorLine in red. At most half
 * as many lines as rectangles are stored, e.g. 6 targets allow 3 lines, after which new drags are
 * ignored until clear.
 */
package com.xy.zuoyebao.annex;

import com.xy.basics.annex.CGRect;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineBoard extends View implements View.OnTouchListener {

	/**
	 * -1,-1 means unset; onDraw shows the preview only when both points are set.
	 */
	Point firstPoint = new Point(-1, -1);
	Point lastPoint = new Point(-1, -1);
	/**
	 * Target hit areas, held by reference from setBtnsFrame; points on a rectangle edge do not
	 * count as hits.
	 */
	List<CGRect> btnsFrame = new ArrayList<CGRect>();
	/**
	 * Each entry is {start, end} of a kept line.
	 */
	List<Point[]> line = new ArrayList<Point[]>();
	List<Point[]> errorLine = new ArrayList<Point[]>();
	private Paint paint;

	public LineBoard(Context context) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOnTouchListener(this);
		onCanvasInitialization();
	}

	// 清空页面
	public void clear() {
		firstPoint = new Point(-1, -1);
		lastPoint = new Point(-1, -1);
		line.clear();
		errorLine.clear();
		this.invalidate();
	}

	public void setBtnsFrame(List<CGRect> newFrame) {
		this.btnsFrame = newFrame;

	}

	public List<CGRect> getBtnsFrame() {
		return this.btnsFrame;
	}

	/**
	 * A press outside every rectangle leaves firstPoint unset, so the matching release is ignored.
	 */
	private void touch_start(float x, float y) {
		firstPoint = new Point(-1, -1);
		if (this.line.size() < this.btnsFrame.size() / 2) {
			for (CGRect rect : btnsFrame) {
				if ((x > rect.x) && (x < (rect.x + rect.width)) && (y > rect.y)
						&& (y < (rect.y + rect.height))) {
					firstPoint = new Point((int) x, (int) y);
					break;
				}

			}
		}
	}

	/**
	 * Moves the preview end; nothing shows unless touch_start recorded a start.
	 */
	private void touch_move(float x, float y) {
		if (this.line.size() < this.btnsFrame.size() / 2) {
			lastPoint = new Point((int) x, (int) y);
			this.invalidate();
		}
	}

	private void touch_up(float x, float y) {
		if (firstPoint.x == -1) {
			return;
		}
		if (this.line.size() < this.btnsFrame.size() / 2) {
			boolean isInArea = false;
			for (CGRect rect : btnsFrame) {
				if ((x > rect.x) && (x < (rect.x + rect.width)) && (y > rect.y)
						&& (y < (rect.y + rect.height))) {
					// Rejects a drop that is off the start on both axes yet closer horizontally
					// than the hit rectangle's width: with width 200 and start (100,100), end
					// (250,400) is offset 150 and rejected, end (400,400) is offset 300 and kept;
					// releasing exactly at the start is rejected too.
					if ((firstPoint.x > x) && (firstPoint.y > y)
							&& ((firstPoint.x - x) < rect.width)) {
						isInArea = false;
					} else if ((firstPoint.x > x) && (firstPoint.y < y)
							&& ((firstPoint.x - x) < rect.width)) {
						isInArea = false;
					} else if ((firstPoint.x < x) && (firstPoint.y > y)
							&& ((x - firstPoint.x) < rect.width)) {
						isInArea = false;
					} else if ((firstPoint.x < x) && (firstPoint.y < y)
							&& ((x - firstPoint.x) < rect.width)) {
						isInArea = false;
					} else if ((firstPoint.x == x) && (firstPoint.y == y)) {
						isInArea = false;
					} else {
						isInArea = true;
						lastPoint = new Point((int) x, (int) y);
					}

					break;
				}
			}

			if (isInArea) {
				// The stored end is the raw release point, not the target's centre.
				this.line.add(new Point[] { firstPoint, lastPoint });
			}
			// Cleared after each release within the limit, kept or not, so the preview line
			// disappears.
			firstPoint = new Point(-1, -1);
			lastPoint = new Point(-1, -1);
			this.invalidate();
		}
	}

	/**
	 * Replaces the red list with the caller's list by reference and redraws.
	 */
	public void drawWrrorLine(ArrayList<Point[]> line) {

		this.errorLine = line;
		this.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	/**
	 * Returning true claims the gesture so MOVE and UP events keep arriving after DOWN.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			this.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			this.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up(x, y);
			this.invalidate();
			break;
		}
		return true;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Same 10 px paint is used for all lines; red error lines are drawn last, so they cover
		// green ones.
		paint.setColor(Color.GREEN);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(10);
		if (firstPoint.x != -1 && firstPoint.y != -1 && lastPoint.x != -1
				&& lastPoint.y != -1) {
			canvas.drawLine(firstPoint.x, firstPoint.y, lastPoint.x,
					lastPoint.y, paint);
		}

		for (Point[] pointarray : line) {
			canvas.drawLine(pointarray[0].x, pointarray[0].y, pointarray[1].x,
					pointarray[1].y, paint);
		}
		paint.setColor(Color.RED);
		for (Point[] pointarray : errorLine) {
			canvas.drawLine(pointarray[0].x, pointarray[0].y, pointarray[1].x,
					pointarray[1].y, paint);
		}
	}

	/**
	 * Called from the constructor; onDraw relies on paint existing.
	 */
	public void onCanvasInitialization() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

	}

	public List<Point[]> getLine() {
		return line;
	}

	/**
	 * Swaps the list without invalidate, so the change appears only at the next redraw.
	 */
	public void setLine(List<Point[]> line) {
		this.line = line;
	}

	public List<Point[]> getErrorLine() {
		return errorLine;
	}

	public void setErrorLine(List<Point[]> errorLine) {
		this.errorLine = errorLine;
	}

}
