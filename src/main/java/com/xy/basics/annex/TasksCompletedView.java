/*
 * Draws a circular progress indicator: a filled inner circle, a gray full ring with a coloured arc
 * over it, and a centred text label. The constructor reads the radius and stroke width from layout
 * attributes before building the paints, so the text size and ring geometry follow from those two
 * values. setProgress triggers a redraw. setTxt and setmCircleColor only store their values, which
 * show up at the next redraw.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xy.basics.R;

/**
 * 
 * 自定义圆形进度
 * 
 */
public class TasksCompletedView extends View {
	private float mRadius;
	private float mStrokeWidth;

	private int mCircleColor;
	private int mRingColor;

	private int mXCenter;
	private int mYCenter;

	private double mProgress;
	/**
	 * Progress is a share of this total, so setProgress expects values on a 0 to 100 scale.
	 */
	private int mTotalProgress = 100;

	private Paint mCirclePaint;
	private Paint mRingPaint, gRingPaint;
	private Paint mTextPaint;
	private float mTxtHeight;
	private float mRingRadius;
	private float mTxtWidth;

	private String txt = "";

	private Integer promotionId;

	public Integer getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(Integer promotionId) {
		this.promotionId = promotionId;
	}

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initVariable();
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TasksCompletedView, 0, 0);
		mRadius = typedArray.getDimension(
				R.styleable.TasksCompletedView_radius, 80);
		mStrokeWidth = typedArray.getDimension(
				R.styleable.TasksCompletedView_strokeWidth, 10);
		mRingColor = Color.argb(255, 255, 95, 95);
		// The ring's stroke is centred on this radius, so its inner edge meets the circle radius.
		// With the defaults 80 and 10, the ring is centred at 85 and spans 80 to 90.
		mRingRadius = mRadius + mStrokeWidth / 2;
	}

	public void setmCircleColor(int mCircleColor) {
		this.mCircleColor = mCircleColor;
		// mCirclePaint already exists from the constructor. mCircleColor stays 0, which is fully
		// transparent, until this method is called.
		mCirclePaint.setColor(mCircleColor);
	}

	private void initVariable() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.FILL);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		gRingPaint = new Paint();
		gRingPaint.setAntiAlias(true);
		gRingPaint.setColor(Color.LTGRAY);
		gRingPaint.setStyle(Paint.Style.STROKE);
		gRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setARGB(255, 255, 255, 255);

		mTextPaint.setTextSize(mRadius / 2);
		Paint.FontMetrics fms = mTextPaint.getFontMetrics();
		// Line height for the two-line label, taken from the font's ascent and descent at size
		// mRadius / 2 (40 with the default radius).
		mTxtHeight = (int) Math.ceil(fms.descent - fms.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The centre is recomputed on every draw, so it follows size changes.
		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;
		// 画实心圆
		canvas.drawCircle(mXCenter, mYCenter, mRadius - 5, mCirclePaint);

		// 画圆环的进度
		if (mProgress >= 0) {

			RectF oval = new RectF();

			oval.left = (mXCenter - mRingRadius); // 左上角的x
			// 左上角的y
			oval.top = (mYCenter - mRingRadius);
			oval.right = mRingRadius * 2 + (mXCenter - mRingRadius); // 右下角的x
			oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius); // 右下角的y

			canvas.drawArc(oval, -90, 360, false, gRingPaint); // 绘制圆环
			// A start angle of -90 puts the arc's start at the top. For example, progress 25 of
			// 100 sweeps 90 degrees clockwise.
			canvas.drawArc(oval, -90, (float) mProgress / mTotalProgress * 360,
					false, mRingPaint); // 绘制进度圆弧

			// A four-character label is split into its first two characters and the rest, drawn on
			// a second line. Both lines start at the x that centres the first part.
			if (txt.length() == 4) {
				String numberTxt = txt.substring(0, 2);// 取得两个数字
				String percentTxt = txt.substring(2);
				mTxtWidth = mTextPaint.measureText(numberTxt, 0,
						numberTxt.length());
				canvas.drawText(numberTxt, mXCenter - mTxtWidth / 2, mYCenter
						- 10, mTextPaint);
				canvas.drawText(percentTxt, mXCenter - mTxtWidth / 2, mYCenter
						- 10 + mTxtHeight, mTextPaint);
			} else {
				mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
				canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter
						+ mTxtHeight / 4, mTextPaint);// 画进度百分比
			}

		}

	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setProgress(double d) {
		this.mProgress = d;
		// postInvalidate lets this method be called from a non-UI thread.
		postInvalidate();
	}

}
