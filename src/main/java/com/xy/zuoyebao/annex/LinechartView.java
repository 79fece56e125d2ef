/*
 * Fills the polygon through a list of points in orange-red, closing it back to the first point.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LinechartView extends View {
	List<Point> mypoints = new ArrayList<Point>();

	public LinechartView(Context context, List<Point> pointlist) {
		super(context);
		// Keeps the caller's list by reference; later changes show on the next redraw.
		mypoints = pointlist;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Fewer than three points enclose no area, so nothing is drawn.
		if (mypoints.size() <= 2) {
			return;
		}
		// A new Paint uses the fill style, so the area is filled rather than outlined.
		Paint paint = new Paint();
		paint.setColor(Color.rgb(254, 97, 20));
		Path path = new Path();
		path.moveTo(mypoints.get(0).x, mypoints.get(0).y);
		for (int i = 1; i < mypoints.size(); i++) {
			Point point = mypoints.get(i);
			path.lineTo(point.x, point.y);
		}
		path.close();
		canvas.drawPath(path, paint);

	}
}
