/*
 * Lays out two vertical columns with a spacer between them and draws a straight line over the
 * items for each link. init binds an adapter and returns a Linker, and setItems on that Linker
 * fills both columns; it must come before any tap or check. Taps go to the Linker, which keeps one
 * selection and the left-to-right links, reports each item's state to the adapter and asks the
 * view to redraw. dispatchDraw then reads the links and the items' positions to paint the lines.
 */
package com.tt.education.pad.activity.exercises;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two columns of items joined by lines: tap an item on one side, then one on the other, and a line links them.
 * The adapter builds the item views and says whether a pair is right. Each item's state is reported through
 * LinkableAdapter.onItemStateChanged: 100 normal, 101 selected, 102 cleared (its link was replaced), 103 linked
 * rightly, 104 linked wrongly. A new link ends the selection (the item tapped first is normal again), then
 * reports its left end, then its right end.
 */
public class LineMatchingView extends LinearLayout {
    public static final int STATE_NORMAL = 100;
    public static final int STATE_SELECTED = 101;
    public static final int STATE_CLEARED = 102;
    public static final int STATE_CORRECT = 103;
    public static final int STATE_WRONG = 104;

    public interface LinkableAdapter<T> {
        View getView(T item, ViewGroup parent, int type, int index);

        boolean isCorrect(T left, T right, int leftIndex, int rightIndex);

        int getItemType(T item, int index);

        void onBindView(T item, View view, int index);

        void onItemStateChanged(T item, View view, int state, int index);
    }

    private final LinearLayout leftColumn;
    private final LinearLayout rightColumn;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the latest linker is used; calling init again replaces it.
     */
    private Linker<?> linker;
    /** Set by LineColor(): lines are then drawn green when right and red when wrong. */
    private boolean showResult;

    public LineMatchingView(Context context) {
        this(context, null);
    }

    public LineMatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        leftColumn = column(context);
        rightColumn = column(context);
        // With weights 2, 1, 2, a view 1000 px wide gives each column 400 px, with a 200 px gap
        // between them where the lines run.
        addView(leftColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(new View(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        // The stroke width is 4 dp: 4 × density, so 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        return column;
    }

    public <T> Linker<T> init(LinkableAdapter<T> adapter) {
        Linker<T> l = new Linker<>(adapter);
        linker = l;
        return l;
    }

    /** Drops every line and selection; each item is reported normal again. */
    public void restore() {
        if (linker != null) linker.restore();
    }

    /** True when every item of the shorter column is linked. */
    public boolean isFinished() {
        return linker != null && linker.isFinished();
    }

    /** Shows each line as right (green) or wrong (red). */
    public void LineColor() {
        showResult = true;
        invalidate();
    }

    /** Where the lines meet the left items: the middle of each item's right edge. */
    public List<PointF> getLeftItemCoordinates() {
        return anchors(leftColumn, true);
    }

    /** Where the lines meet the right items: the middle of each item's left edge. */
    public List<PointF> getRightItemCoordinates() {
        return anchors(rightColumn, false);
    }

    /** Links each left item to the first free right item that the adapter calls right for it (saved answers). */
    public void generateAllLines() {
        if (linker != null) linker.generateAllLines();
    }

    /** Reports every line's two ends as right (103) or wrong (104), left end first. */
    public void checkResult() {
        if (linker != null) linker.checkResult();
    }

    private List<PointF> anchors(LinearLayout column, boolean rightEdge) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View item = column.getChildAt(i);
            // The columns are direct children, so adding the column's left and top turns item
            // coordinates into this view's coordinates: a full-width item in a left column at 0
            // with right edge 400 gives x 400.
            float x = column.getLeft() + (rightEdge ? item.getRight() : item.getLeft());
            float y = column.getTop() + (item.getTop() + item.getBottom()) / 2f;
            points.add(new PointF(x, y));
        }
        return points;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the lines lie over the items.
        super.dispatchDraw(canvas);
        if (linker == null) return;
        List<PointF> left = getLeftItemCoordinates();
        List<PointF> right = getRightItemCoordinates();
        for (int l = 0; l < linker.linkOfLeft.size(); l++) {
            int r = linker.linkOfLeft.get(l);
            // Skips unlinked items (-1) and any index beyond the children that are laid out.
            if (r < 0 || l >= left.size() || r >= right.size()) continue;
            // Until LineColor is called, every line has one colour; after that, the adapter's
            // isCorrect picks the colour of each line.
            paint.setColor(!showResult ? Color.parseColor("#2F7CF6")
                    : linker.correct(l, r) ? Color.parseColor("#2EAD4B") : Color.parseColor("#E53935"));
            canvas.drawLine(left.get(l).x, left.get(l).y, right.get(r).x, right.get(r).y, paint);
        }
    }

    /** The items of both columns for one adapter, and the links between them. */
    public class Linker<T> {
        private final LinkableAdapter<T> adapter;
        private final List<T> leftItems = new ArrayList<>();
        private final List<T> rightItems = new ArrayList<>();
        /** For each left item, the index of the right item it is linked to, or -1. */
        final List<Integer> linkOfLeft = new ArrayList<>();
        private int selectedSide = -1;
        private int selectedIndex = -1;

        Linker(LinkableAdapter<T> adapter) {
            this.adapter = adapter;
        }

        /**
         * Replaces the items, rebuilds both columns and clears all links, the selection and the
         * result colouring; each item is reported normal as it is built.
         */
        public Linker<T> setItems(List<T> left, List<T> right) {
            leftItems.clear();
            rightItems.clear();
            linkOfLeft.clear();
            leftItems.addAll(left);
            rightItems.addAll(right);
            fill(leftColumn, leftItems, 0);
            fill(rightColumn, rightItems, 1);
            for (int i = 0; i < leftItems.size(); i++) linkOfLeft.add(-1);
            selectedSide = -1;
            showResult = false;
            invalidate();
            return this;
        }

        private void fill(LinearLayout column, List<T> items, int side) {
            column.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                View view = adapter.getView(item, column, adapter.getItemType(item, i), i);
                adapter.onBindView(item, view, i);
                final int index = i;
                // Side 0 is the left column and 1 the right; the index is captured per item, so
                // each view taps its own position.
                view.setOnClickListener(v -> tap(side, index));
                column.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                adapter.onItemStateChanged(item, view, STATE_NORMAL, i);
            }
        }

        private void state(int side, int index, int state) {
            LinearLayout column = side == 0 ? leftColumn : rightColumn;
            T item = (side == 0 ? leftItems : rightItems).get(index);
            // The view index equals the item index because fill adds the views in item order.
            adapter.onItemStateChanged(item, column.getChildAt(index), state, index);
        }

        boolean correct(int l, int r) {
            return adapter.isCorrect(leftItems.get(l), rightItems.get(r), l, r);
        }

        void tap(int side, int index) {
            // Tapping the selected side again sets the old selection back to normal; tapping the
            // same item ends the selection, while another item on that side becomes the new
            // selection.
            if (selectedSide == side) {
                state(side, selectedIndex, STATE_NORMAL);
                if (selectedIndex == index) {
                    selectedSide = -1;
                    return;
                }
            } else if (selectedSide >= 0) {
                // With the other side selected, the pair is ordered left first: if left 2 is
                // selected and right 0 is tapped, l is 2 and r is 0.
                int l = side == 0 ? index : selectedIndex;
                int r = side == 0 ? selectedIndex : index;
                state(selectedSide, selectedIndex, STATE_NORMAL);
                selectedSide = -1;
                link(l, r);
                return;
            }
            selectedSide = side;
            selectedIndex = index;
            state(side, index, STATE_SELECTED);
        }

        private void link(int l, int r) {
            // Each item keeps at most one link. With linkOfLeft [1, -1, 0], link(1, 0) finds that
            // left 1 had no link and that right 0 belonged to left 2, so left 2 is unlinked and
            // cleared, giving [1, 0, -1].
            int oldRight = linkOfLeft.get(l);
            // The old right item's link ends when linkOfLeft[l] is overwritten below, so only its
            // state is reported here.
            if (oldRight >= 0 && oldRight != r) state(1, oldRight, STATE_CLEARED);
            int oldLeft = linkOfLeft.indexOf(r);
            if (oldLeft >= 0 && oldLeft != l) {
                linkOfLeft.set(oldLeft, -1);
                state(0, oldLeft, STATE_CLEARED);
            }
            linkOfLeft.set(l, r);
            report(l, r);
            invalidate();
        }

        private void report(int l, int r) {
            int state = correct(l, r) ? STATE_CORRECT : STATE_WRONG;
            state(0, l, state);
            state(1, r, state);
        }

        void restore() {
            // Links are cleared in place, so the list keeps one slot per left item.
            for (int l = 0; l < linkOfLeft.size(); l++) linkOfLeft.set(l, -1);
            selectedSide = -1;
            showResult = false;
            for (int i = 0; i < leftItems.size(); i++) state(0, i, STATE_NORMAL);
            for (int i = 0; i < rightItems.size(); i++) state(1, i, STATE_NORMAL);
            invalidate();
        }

        boolean isFinished() {
            int linked = 0;
            for (int r : linkOfLeft) if (r >= 0) linked++;
            // With 3 left and 4 right items, 3 links finish the view; with no left items it never
            // finishes.
            return !leftItems.isEmpty() && linked == Math.min(leftItems.size(), rightItems.size());
        }

        void generateAllLines() {
            for (int l = 0; l < leftItems.size(); l++) {
                for (int r = 0; r < rightItems.size(); r++) {
                    // Greedy: each left item takes the lowest free right index that the adapter
                    // accepts, and a left item that no right item suits keeps its link as it was.
                    // No states are reported here; checkResult does that.
                    if (!linkOfLeft.contains(r) && correct(l, r)) {
                        linkOfLeft.set(l, r);
                        break;
                    }
                }
            }
            invalidate();
        }

        void checkResult() {
            for (int l = 0; l < linkOfLeft.size(); l++) {
                // Only linked pairs are reported; unlinked items keep their last state.
                if (linkOfLeft.get(l) >= 0) report(l, linkOfLeft.get(l));
            }
        }
    }
}
