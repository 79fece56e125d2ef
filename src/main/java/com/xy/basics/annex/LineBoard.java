/*
 * Draws lines that a user drags between rectangular button areas on a transparent overlay view.
 * onTouch passes each gesture through touch_start, touch_move and touch_up, which share firstPoint
 * and lastPoint and use (-1, -1) to mean "no point". onDraw renders the live preview, the
 * committed lines and any error lines set from outside. Once the number of committed lines reaches
 * half the rectangle count, every later gesture is ignored.
 */
package com.xy.basics.annex;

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
	private Paint paint;

	Point firstPoint = new Point(-1, -1);
	Point lastPoint = new Point(-1, -1);

	/**
	 * Rectangles that a gesture must start and end inside. The hit tests use strict inequalities,
	 * so a touch exactly on an edge misses.
	 */
	List<CGRect> btnsFrame = new ArrayList<CGRect>(); // 按钮的位置
	/**
	 * Each entry holds the start and end touch points of one committed line, in raw touch
	 * coordinates, not rectangle centres.
	 */
	List<Point[]> line = new ArrayList<Point[]>(); // 已连上的线
	List<Point[]> errorLine = new ArrayList<Point[]>(); // 错误的线

	public void clear() {

		firstPoint = new Point(-1, -1);
		lastPoint = new Point(-1, -1);

		line.clear();
		errorLine.clear();
		invalidate();

	}

	public void setBtnsFrame(List<CGRect> btnsFrame) {
		this.btnsFrame = btnsFrame;
	}

	public List<CGRect> getBtnsFrame() {
		return this.btnsFrame;
	}

	public LineBoard(Context c) {
		super(c);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOnTouchListener(this);

		onCanvasInitialization();
	}

	private void touch_start(float x, float y) {

		// The reset comes first so that a press outside every rectangle keeps the sentinel.
		// touch_up then returns early and the preview stays hidden.
		firstPoint = new Point(-1, -1); // 第一个点击判断
		// 最多连线个数
		if (line.size() < btnsFrame.size() / 2) {

			// The limit is half the rectangles: for example, 6 rectangles allow 3 lines. The first
			// rectangle that contains the press is used.
			for (CGRect cgrect : btnsFrame) {
				if (x > cgrect.x && x < cgrect.x + cgrect.width && y > cgrect.y &&

				y < cgrect.y + cgrect.height) {
					firstPoint = new Point((int) x, (int) y);
					break;
				}
			}

		}

	}

	private void touch_move(float x, float y) {
		// 最多连线个数
		if (line.size() < btnsFrame.size() / 2) {

			lastPoint = new Point((int) x, (int) y);

			invalidate();

		}
	}

	private void touch_up(float x, float y) {
		// 第一个点击判断
		if (firstPoint.x == -1) {
			return;
		}
		// 最多连线个数
		if (line.size() < btnsFrame.size() / 2) {
			boolean is = false;

			for (CGRect cgrect : btnsFrame) {
				// A release is rejected when start and end differ in both x and y but are less
				// than one rectangle width apart horizontally, or when they are the same point.
				// For example, with width 100 and a start at (50, 50), an end at (120, 300) is
				// rejected (gap 70) and (250, 300) is accepted.
				if (x > cgrect.x && x < cgrect.x + cgrect.width && y > cgrect.y && y < cgrect.y + cgrect.height) {
					// 判断是否会被阻挡
					if ((firstPoint.x > x && firstPoint.y > y && firstPoint.x - x < cgrect.width) ||
					(firstPoint.x > x && firstPoint.y < y && firstPoint.x - x < cgrect.width) ||
					(firstPoint.x < x && firstPoint.y > y && x - firstPoint.x < cgrect.width) ||
					(firstPoint.x < x && firstPoint.y < y && x - firstPoint.x < cgrect.width) ||
					(firstPoint.x == x && firstPoint.y == y)
					) {
						// 被阻挡则不连线
						break;
					} else {

						lastPoint = new Point((int) x, (int) y);
						is = true;
						break;
					}
				}
			}

			if (is) {
				line.add(new Point[] { firstPoint, lastPoint });
			}

			// Clearing both points ends the gesture whether or not a line was added, so onDraw
			// stops drawing the preview.
			firstPoint = new Point(-1, -1);
			lastPoint = new Point(-1, -1);
			invalidate();

		}
	}

	/**
	 * Unlike setErrorLine, this also redraws, so the new list appears in red at once.
	 */
	public void drawWrrorLine(List<Point[]> error_line) {
		errorLine = error_line;
		this.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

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
		// Returning true consumes ACTION_DOWN, and that is what lets the view receive the MOVE and
		// UP events of the same gesture.
		return true;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.GRAY);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(10);
		// 画临时线
		if (firstPoint.x != -1 && firstPoint.y != -1 && lastPoint.x != -1 && lastPoint.y != -1) {
			canvas.drawLine(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y, paint);
		}

		// 连上的线
		for (Point[] point : line) {
			canvas.drawLine(point[0].x, point[0].y, point[1].x, point[1].y, paint);
		}

		paint.setColor(Color.RED);
		// 错误的线
		for (Point[] point : errorLine) {
			canvas.drawLine(point[0].x, point[0].y, point[1].x, point[1].y, paint);
		}

	}

	public void onCanvasInitialization() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);// 设置非填充
		paint.setStrokeJoin(Paint.Join.ROUND);// 笔触圆润
		paint.setStrokeCap(Paint.Cap.ROUND);// 线帽圆形
	}

	public List<Point[]> getLine() {
		return this.line;
	}

	public void setLine(List<Point[]> myLine) {
		this.line = myLine;
	}

	public List<Point[]> getErrorLine() {
		return this.errorLine;
	}

	public void setErrorLine(List<Point[]> myErrorLine) {
		this.errorLine = myErrorLine;
	}

}
