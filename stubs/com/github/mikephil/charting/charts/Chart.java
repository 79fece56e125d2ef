/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private MarkerView marker;
    private Highlight highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) { mData = data; highlighted = null; invalidate(); }
    public T getData() { return mData; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    /**
     * These three settings are ignored here, while the library applies the offsets, drag friction
     * and tap highlighting.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) { }
    public void setDragDecelerationFrictionCoef(float coef) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    /**
     * Nothing is animated, and the chart is only redrawn, where the library animates over the
     * given milliseconds.
     */
    public void animateX(int ms) { invalidate(); }
    public void animateY(int ms) { invalidate(); }
    public void animateXY(int msX, int msY) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }

    /** Highlights the entry at x of the first data set (null clears) and lets the marker show it. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        if (highlighted != null && marker != null && mData != null && !mData.getDataSets().isEmpty()) {
            List<? extends Entry> values = ((DataSet<?>) mData.getDataSets().get(highlighted.getDataSetIndex())).getValues();
            // The highlight's x is used as an index into the set's entries, while the library
            // finds the entry whose x matches.
            int i = (int) highlighted.getX();
            if (i >= 0 && i < values.size()) marker.refreshContent(values.get(i), highlighted);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || mData.getDataSets().isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int n = ((DataSet<?>) mData.getDataSets().get(0)).getEntryCount();
            // A tap picks an entry by its share of the view's width: x 300 on a 600-wide view with
            // 4 entries gives index 2, where the library finds the nearest plotted entry.
            int i = n == 0 ? 0 : Math.min(n - 1, (int) (event.getX() * n / Math.max(1, getWidth())));
            highlightValues(new Highlight[]{new Highlight(i, 0, 0)});
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(24f);
        if (mData == null || mData.getDataSets().isEmpty()) {
            canvas.drawText(noDataText, 10, 30, paint);
            return;
        }
        float y = 30;
        for (Object o : mData.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            StringBuilder line = new StringBuilder(set.getLabel() == null ? "" : set.getLabel() + ": ");
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getValues().get(i);
                String name = e instanceof com.github.mikephil.charting.data.PieEntry ? ((com.github.mikephil.charting.data.PieEntry) e).getLabel() : xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis);
                line.append(i == 0 ? "" : "  ").append(name).append('=').append(e.getY());
            }
            canvas.drawText(line.toString(), 10, y, paint);
            y += 30;
        }
        if (marker != null && highlighted != null) {
            MPPointF off = marker.getOffset();
            canvas.save();
            canvas.translate(getWidth() / 2f + off.x, getHeight() / 2f + off.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }
}
