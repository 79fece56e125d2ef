/*
 * Interactive two-column matching view: left and right labels are drawn as rounded boxes stacked
 * vertically at 20% and 80% of the width, and the user links them by tapping a left box and then a
 * right box. Links are stored by index in connections, where one left index may hold several right
 * indexes, while a right index is taken off any earlier left item before it is added. Each
 * tap-made link is judged by looking up the two label texts in correctPairs and reported to
 * OnConnectionListener, and then checkAllConnectionsComplete may notify
 * OnAllConnectionsCompleteListener. The label setters clear the links and rebuild the anchor
 * points, and onSizeChanged rebuilds the points again once the real width is known.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LineMultipleView extends View {
    private List<String> leftLabels = new ArrayList<>();
    private List<String> rightLabels = new ArrayList<>();
    /**
     * Keyed by left label text, with the accepted right label texts as values, so correctness is
     * decided by text and not by position; two labels with the same text are judged alike.
     */
    private Map<String, List<String>> correctPairs = new HashMap<>();
    private List<PointF> leftPoints = new ArrayList<>();
    private List<PointF> rightPoints = new ArrayList<>();
    /**
     * Maps a left index to the right indexes linked to it; handleRightClick keeps each right index
     * in at most one list, though lists emptied by removeExistingConnection stay in the map.
     */
    private Map<Integer, List<Integer>> connections = new HashMap<>();
    /**
     * Index of the tapped left box that is waiting for a right tap, or null when none is pending;
     * it is cleared after each link and by the label setters.
     */
    private Integer selectedLeftIndex = null;
    private Paint linePaint;
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint backgroundPaint;          // 默认背景画笔
    private Paint selectedBackgroundPaint;
    private Paint borderPaint;              // 默认边框画笔
    private Paint selectedBorderPaint;      // 选中边框画笔
    private Paint connectedBackgroundPaint;
    private Paint connectedBorderPaint;
    private Paint connectedTextPaint;
    private Paint connectedWrongBackgroundPaint;
    private Paint connectedWrongBorderPaint;
    private Paint connectedWrongTextPaint;

    /**
     * Pixels per dp, read once and used by both dpToPx and spToPx.
     */
    private float density;

    private OnConnectionListener connectionListener;
    private OnAllConnectionsCompleteListener allConnectionsCompleteListener;

    private static final float LEFT_MARGIN_RATIO = 0.2f;  // 左侧距离屏幕左边20%
    private static final float RIGHT_MARGIN_RATIO = 0.8f; // 右侧距离屏幕左边80%

    public LineMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density must be set before initPaints, because every stroke width and text size is
        // converted through it.
        density = context.getResources().getDisplayMetrics().density;
        initPaints();
    }

    private void initPaints() {
        // 连接线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);

        // 默认文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(spToPx(16));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 选中文字画笔（蓝色）
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(0xFF5798F2);
        selectedTextPaint.setTextSize(spToPx(16));
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        // 默认背景画笔（白色）
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 选中背景画笔（浅蓝色）
        selectedBackgroundPaint = new Paint();
        selectedBackgroundPaint.setColor(0xFFEEF5FF);
        selectedBackgroundPaint.setStyle(Paint.Style.FILL);

        // 默认边框画笔（灰色）
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xFFBEC4D6);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(1));

        // 选中边框画笔（蓝色）
        selectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBorderPaint.setColor(0xFF5798F2);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setStrokeWidth(dpToPx(1));

        // 已连接正确背景画笔（浅蓝色）
        connectedBackgroundPaint = new Paint();
        connectedBackgroundPaint.setColor(0xFFEEF5FF);
        connectedBackgroundPaint.setStyle(Paint.Style.FILL);

        // 已连接正确边框画笔
        connectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedBorderPaint.setColor(0xFF5798F2);
        connectedBorderPaint.setStyle(Paint.Style.STROKE);
        connectedBorderPaint.setStrokeWidth(dpToPx(1));

        // 已连接正确文字画笔
        connectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedTextPaint.setColor(0xFF5798F2);
        connectedTextPaint.setTextSize(spToPx(16));
        connectedTextPaint.setTextAlign(Paint.Align.CENTER);


        // 错误连接背景画笔
        connectedWrongBackgroundPaint = new Paint();
        connectedWrongBackgroundPaint.setColor(0xFFEEF5FF);
        connectedWrongBackgroundPaint.setStyle(Paint.Style.FILL);

        // 错误连接边框画笔
        connectedWrongBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedWrongBorderPaint.setColor(0xFF5798F2);
        connectedWrongBorderPaint.setStyle(Paint.Style.STROKE);
        connectedWrongBorderPaint.setStrokeWidth(dpToPx(1));

        // 错误连接文字画笔
        connectedWrongTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedWrongTextPaint.setColor(0xFF5798F2);
        connectedWrongTextPaint.setTextSize(spToPx(16));
        connectedWrongTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculatePoints();
    }

    /**
     * Rebuilds both anchor lists from the current size; getWidth() is 0 before the first layout,
     * so points computed then sit at x 0 until onSizeChanged runs this again.
     */
    private void calculatePoints() {
        leftPoints.clear();
        rightPoints.clear();

        float width = getWidth();
        float height = getHeight();

        // 计算左侧节点垂直位置
        float leftX = width * LEFT_MARGIN_RATIO;  // 使用百分比确定x坐标
        calculateVerticalPositions(leftLabels, leftX, leftPoints, height);

        // 计算右侧节点垂直位置
        float rightX = width * RIGHT_MARGIN_RATIO;  // 使用百分比确定x坐标
        calculateVerticalPositions(rightLabels, rightX, rightPoints, height);
    }

    // 辅助方法：计算垂直位置
    private void calculateVerticalPositions(List<String> labels, float x, List<PointF> points, float viewHeight) {
        // Anchors are spaced by a fixed 70dp whatever viewHeight is, with centre y = 5dp + i*70dp
        // + 30dp; at density 2 the second item (i 1) lands at 10 + 140 + 60 = 210px. An empty list
        // adds no points.
        int count = labels.size();
        if (count == 0) return;

        // 调整为DP单位的参数
        float startY = dpToPx(5); // 起始Y坐标
        float itemHeight = dpToPx(70); // 每项高度（含间距）
        for (int i = 0; i < count; i++) {
            float y = startY + i * itemHeight + dpToPx(30);  // 垂直居中
            points.add(new PointF(x, y));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据标签数量计算所需高度
        int desiredHeight = calculateDesiredHeight();
        // The width is taken as offered and the height spec is not consulted, so the view is
        // always exactly as tall as calculateDesiredHeight returns.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, desiredHeight);
    }

    /**
     * Height fits the longer column: maxItems * 70dp plus 5dp at the top and 5dp at the bottom; at
     * density 2 with 3 left and 2 right labels that is 3*140 + 10 + 10 = 440px.
     */
    private int calculateDesiredHeight() {
        // 计算左侧和右侧标签的最大数量
        int maxItems = Math.max(leftLabels.size(), rightLabels.size());

        // 每个项目的高度（包括间距）
        float itemHeight = dpToPx(70); // 每个标签的高度
        float startPadding = dpToPx(5); // 顶部padding

        // 计算总高度
        return (int) (maxItems * itemHeight + startPadding+startPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Labels are painted first, so the connection lines are drawn on top of the boxes.
        drawLabels(canvas);
        drawConnections(canvas);
    }

    private void drawLabels(Canvas canvas) {
        // 绘制左侧标签
        for (int i = 0; i < leftLabels.size(); i++) {
            String label = leftLabels.get(i);
            // leftPoints holds one entry per label because the setters call calculatePoints right
            // after replacing the labels.
            PointF point = leftPoints.get(i);
            // selectedLeftIndex is unboxed only after the null check, so an empty selection just
            // means no box is highlighted.
            boolean isSelected = selectedLeftIndex != null && selectedLeftIndex == i;
            drawLabel(canvas, label, point, isSelected);
        }
        // 绘制右侧标签
        for (int i = 0; i < rightLabels.size(); i++) {
            String label = rightLabels.get(i);
            PointF point = rightPoints.get(i);
            drawLabel(canvas, label, point, false);  // 右侧不需要选中状态
        }
    }

    /**
     * Box size follows the measured text: width = text width + 60dp and height = text height +
     * 40dp, centred on the anchor; at density 2 a 50×30px text gives a 170×110px box. The fill,
     * border and text paints are chosen in the order selected, then linked (correct or wrong),
     * then default.
     */
    private void drawLabel(Canvas canvas, String label, PointF center, boolean isSelected) {
        // 计算文本尺寸
        Rect textBounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        // 定义边框参数
        float horizontalPadding = dpToPx(30);  // 水平内边距
        float verticalPadding = dpToPx(20);    // 垂直内边距
        float cornerRadius = dpToPx(4);        // 圆角半径

        // 计算边框宽度和高度
        float width = textBounds.width() + horizontalPadding * 2;
        float height = textBounds.height() + verticalPadding * 2;

        // 计算边框位置
        float left = center.x - width / 2;
        float top = center.y - height / 2;
        float right = center.x + width / 2;
        float bottom = center.y + height / 2;

        // 定义边框区域
        RectF rect = new RectF(left, top, right, bottom);

        // 获取连接状态
        boolean isLeft = leftPoints.contains(center);

        boolean hasConnection = false;
        boolean isCorrect = false;

        if (isLeft) {
            // 如果是左侧项，检查是否有连接
            int leftIndex = leftPoints.indexOf(center);
            // A left box counts as correct only if every linked right item is accepted; the loop
            // stops at the first wrong one, and a list left empty by removeExistingConnection
            // counts as unlinked.
            if (connections.containsKey(leftIndex) && !connections.get(leftIndex).isEmpty()) {
                hasConnection = true;
                for (int rightIndex : connections.get(leftIndex)) {
                    if (!isConnectionCorrect(leftIndex, rightIndex)) {
                        isCorrect = false;
                        break;
                    } else {
                        isCorrect = true;
                    }
                }
            }
        } else {
            // 如果是右侧项，检查其左侧是否正确匹配
            int rightIndex = rightPoints.indexOf(center);
            // A right box takes its colour from the one left item that holds it; getKeyForValue is
            // reached only after a list containing the index was found in the same map, so its
            // result is not null here and can be unboxed to int.
            for (List<Integer> connectedRights : connections.values()) {
                if (connectedRights.contains(rightIndex)) {
                    hasConnection = true;
                    int leftIndex = getKeyForValue(connections, rightIndex);
                    isCorrect = isConnectionCorrect(leftIndex, rightIndex);
                    break;
                }
            }
        }

        // 绘制背景
        canvas.drawRoundRect(
                rect,
                cornerRadius,
                cornerRadius,
                isSelected ? selectedBackgroundPaint :
                        hasConnection ? (isCorrect ? connectedBackgroundPaint : connectedWrongBackgroundPaint) :
                                backgroundPaint
        );

        // 绘制边框
        canvas.drawRoundRect(
                rect,
                cornerRadius,
                cornerRadius,
                isSelected ? selectedBorderPaint :
                        hasConnection ? (isCorrect ? connectedBorderPaint : connectedWrongBorderPaint) :
                                borderPaint
        );

        // 绘制文字
        Paint paint = isSelected ? selectedTextPaint :
                hasConnection ? (isCorrect ? connectedTextPaint : connectedWrongTextPaint) :
                        textPaint;
        // Places the baseline so the text bounds are centred on the anchor: centre plus half the
        // text height, minus the part that hangs below the baseline (textBounds.bottom).
        float textY = center.y + textBounds.height() / 2 - textBounds.bottom;
        canvas.drawText(label, center.x, textY, paint);
    }

    /**
     * Returns the first key whose list contains value, in HashMap iteration order, or null if no
     * list contains it.
     */
    private Integer getKeyForValue(Map<Integer, List<Integer>> map, Integer value) {
        for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            if (entry.getValue().contains(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Each link is drawn as a straight line from 35dp right of the left anchor to 35dp left of the
     * right anchor; right indexes past the end of rightPoints, which setInitialConnections can
     * supply, are skipped.
     */
    private void drawConnections(Canvas canvas) {
        for (Map.Entry<Integer, List<Integer>> entry : connections.entrySet()) {
            int leftIndex = entry.getKey();
            PointF leftPoint = leftPoints.get(leftIndex);

            for (int rightIndex : entry.getValue()) {
                if (rightIndex >= rightPoints.size()) continue;

                PointF rightPoint = rightPoints.get(rightIndex);
                isConnectionCorrect(leftIndex, rightIndex);

                linePaint.setColor(0xFF333333);
                canvas.drawLine(
                        leftPoint.x + dpToPx(35),
                        leftPoint.y,
                        rightPoint.x - dpToPx(35),
                        rightPoint.y,
                        linePaint
                );
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the gesture from the parent up front so a scrolling container does not take the
        // DOWN/UP pair; the MOVE case hands interception back so a drag can still scroll the
        // parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Both DOWN and UP run handleTouch. A tap on a left box selects it twice with the
                // same result. A tap on a right box links on DOWN, and by UP selectedLeftIndex is
                // null, so the UP on that box does nothing.
                handleTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // MOVE 时允许父容器拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
    /**
     * Left boxes are tested first, and a left hit replaces any current selection; a right hit
     * counts only while a left item is selected, and a miss keeps the selection.
     */
    private void handleTouch(float x, float y) {
        for (int i = 0; i < leftPoints.size(); i++) {
            PointF point = leftPoints.get(i);
            if (isInTouchArea(point, x, y)) {
                selectedLeftIndex = i;
                invalidate();
                return;
            }
        }
        for (int i = 0; i < rightPoints.size(); i++) {
            PointF point = rightPoints.get(i);
            if (isInTouchArea(point, x, y) && selectedLeftIndex != null) {
                handleRightClick(i);
                return; // 处理完毕直接返回
            }
        }
        // 未命中任何节点时仅重绘
        invalidate();
    }

    /**
     * The hit area is a square of ±24dp around the anchor, not the drawn box; at density 2 a tap
     * within 48px of the centre on both axes counts. It is narrower than any box, whose half-width
     * is at least 30dp.
     */
    private boolean isInTouchArea(PointF point, float x, float y) {
        float touchPadding = dpToPx(24);  // 使用dpToPx转换触摸区域
        return Math.abs(point.x - x) < touchPadding &&
                Math.abs(point.y - y) < touchPadding;
    }

    /**
     * Removing rightIndex from every list first keeps each right item on at most one left item, so
     * tapping it again moves the link, while a left item can gather several right items. The
     * selection is cleared after the callback, so each new link needs a fresh left tap.
     */
    private void handleRightClick(int rightIndex) {
        removeExistingConnection(rightIndex);

        List<Integer> connectionList = connections.get(selectedLeftIndex);
        if (connectionList == null) {
            connectionList = new ArrayList<>();
            connections.put(selectedLeftIndex, connectionList);
        }
        connectionList.add(rightIndex);

        if (connectionListener != null) {
            String leftText = leftLabels.get(selectedLeftIndex);
            String rightText = rightLabels.get(rightIndex);
            if (isConnectionCorrect(selectedLeftIndex, rightIndex)) {
                connectionListener.onConnectionCorrect(leftLabels, leftText, rightText);
            } else {
                connectionListener.onConnectionWrong(leftLabels, leftText, rightText);
            }
        }

        selectedLeftIndex = null;
        invalidate();
        checkAllConnectionsComplete();
    }

    /**
     * Compares by label text through correctPairs; a left text with no entry makes every link from
     * it wrong.
     */
    private boolean isConnectionCorrect(int leftIndex, int rightIndex) {
        String leftText = leftLabels.get(leftIndex);
        String rightText = rightLabels.get(rightIndex);
        List<String> correctItems = correctPairs.get(leftText);
        return correctItems != null && correctItems.contains(rightText);
    }

    private void removeExistingConnection(int rightIndex) {
        for (List<Integer> list : connections.values()) {
            Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
                // next() yields an Integer compared with an int, so it is unboxed and compared by
                // value; lists emptied here stay in the map.
                if (iterator.next() == rightIndex) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Fires only when every left index has a non-empty list and the set of linked right indexes is
     * as large as rightLabels. With 3 labels on each side, {0:[1], 1:[0], 2:[2]} gives 3 distinct
     * right indexes and triggers the callback, while {0:[0,1], 1:[], 2:[2]} stops at the empty
     * list for 1.
     */
    private void checkAllConnectionsComplete() {
        if (allConnectionsCompleteListener == null) return;

        boolean isAllConnected = true;
        boolean isAllCorrect = true;

        for (int i = 0; i < leftLabels.size(); i++) {
            List<Integer> connectionList = connections.get(i);
            if (connectionList == null || connectionList.isEmpty()) {
                isAllConnected = false;
                break;
            }
            // A single wrong link makes the reported result false, even when the same left item
            // also holds correct links.
            for (int j : connectionList) {
                if (!isConnectionCorrect(i, j)) {
                    isAllCorrect = false;
                }
            }
        }

        Set<Integer> connectedRightItems = new HashSet<>();
        for (List<Integer> list : connections.values()) {
            connectedRightItems.addAll(list);
        }
        isAllConnected &= (connectedRightItems.size() == rightLabels.size());

        if (isAllConnected) {
            allConnectionsCompleteListener.onAllConnectionsComplete(isAllCorrect);
        }
    }

    /**
     * HashMap's copy constructor copies only the outer map, so the lists inside stay the caller's
     * and later taps add to and remove from them; no completion check runs here.
     */
    public void setInitialConnections(Map<Integer, List<Integer>> connectionMap) {
        this.connections = new HashMap<>(connectionMap);
        invalidate();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 1.5, 5dp gives
     * (int)(7.5 + 0.5) = 8.
     */
    private int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Scales by the same display density as dpToPx; 16sp at density 2 gives 32px.
     */
    private int spToPx(float sp) {
        return (int) (sp * density + 0.5f);
    }

    /**
     * Links are cleared because they are stored by index and would otherwise land on the new
     * labels. calculatePoints refreshes the anchors now, since onSizeChanged fires only when the
     * size changes, and requestLayout lets onMeasure pick up the new height.
     */
    public void setLeftLabels(List<String> labels) {
        leftLabels = new ArrayList<>(labels);
        resetConnections();
        calculatePoints();
        requestLayout();
    }

    public void setRightLabels(List<String> labels) {
        rightLabels = new ArrayList<>(labels);
        resetConnections();
        calculatePoints();
        requestLayout();
    }

    /**
     * Replaces the answer key without touching existing links or repainting; colours change only
     * on the next draw.
     */
    public void setCorrectPairs(Map<String, List<String>> pairs) {
        correctPairs = new HashMap<>(pairs);
    }

    private void resetConnections() {
        connections.clear();
        selectedLeftIndex = null;
        invalidate();
    }

    /**
     * Drops all links and any pending selection while keeping the labels and anchor points.
     */
    public void clearAllConnections() {
        connections.clear();
        selectedLeftIndex = null;
        invalidate();
    }

    public void setOnConnectionListener(OnConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void setOnAllConnectionsCompleteListener(OnAllConnectionsCompleteListener listener) {
        this.allConnectionsCompleteListener = listener;
    }
}
