/*
 * A transparent touch view on which the user drags straight lines from one rectangular hit area in
 * btnsFrame to another. A press inside an area sets firstPoint, and each move sets lastPoint and
 * redraws a gray preview. A release inside an area that is far enough sideways from the start
 * commits the pair to line. firstPoint and lastPoint use (-1,-1) to mean unset and are shared by
 * the three touch handlers and onDraw. Committed lines are capped at half the number of areas, and
 * errorLine, supplied by callers, is drawn in red over them.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.xy.basics.annex.CGRect;

import java.util.ArrayList;
import java.util.List;

public class LineBoard extends View implements View.OnTouchListener {
    Point firstPoint;
    Point lastPoint;
    /**
     * Hit areas, each tested with its x, y, width and height; points exactly on an edge do not
     * count as inside.
     */
    List<CGRect> btnsFrame;//各类按钮的frame
    /**
     * Committed lines, each a two-element array {start, end}; its size compared with
     * btnsFrame.size()/2 gates all touch handling.
     */
    List<Point[]> line;//已连成的线
    List<Point[]> errorLine;//错误的连线

    public LineBoard(Context context) {
        super(context);
        this.firstPoint =new Point(-1,-1);
        this.lastPoint =new Point(-1,-1);
        this.btnsFrame =new ArrayList<>();
        this.line =new ArrayList<>();
        this.errorLine =new ArrayList<>();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);
        setOnTouchListener(this);
        // Must run before the first draw, because onDraw uses paint directly.
        onCanvasInitialization();
    }

    /**
     * 清除画线
     */
    public void clear(){
        this.firstPoint =new Point(-1,-1);
        this.lastPoint =new Point(-1,-1);
        this.line.clear();
        this.errorLine.clear();
        this.invalidate();
    }

    /**
     * 设置按钮信息
     * @param btnsFrame
     */
    public void setBtnsFrame(List<CGRect> btnsFrame){
       this.btnsFrame = btnsFrame;
    }

    /**
     * 获取按钮信息
     * @return
     */
    public List<CGRect> getBtnsFrame(){
        return btnsFrame;
    }


    private Paint paint;

    /**
     * 触摸开始
     * @param x
     * @param y
     */
    private void touch_start(float x, float y) {
        // Reset first so that a press outside every area leaves the start unset, and touch_up then
        // ignores the release.
        this.firstPoint = new Point(-1,-1);
        // Once line holds half as many entries as there are areas (3 lines for 6 areas, say),
        // presses are ignored; with fewer than two areas no line can ever start.
        if(this.line.size()<this.btnsFrame.size()/2){
            for (CGRect btn : this.btnsFrame) {
                if(x>btn.x && x<btn.x+btn.width && y>btn.y && y<btn.y+btn.height) {
                    this.firstPoint =new Point((int)x, (int)y);
                    break;
                }
            }
        }


    }

    /**
     * 手指在屏幕上移动
     * @param x
     * @param y
     */
    private void touch_move(float x, float y) {
        if(this.line.size()<this.btnsFrame.size()/2){
            // lastPoint follows the finger even without a valid start; onDraw skips the preview
            // until firstPoint is set as well.
            this.lastPoint = new Point((int)x, (int)y);
            this.invalidate();
        }
    }

    /**
     * 手指抬起
     * @param x
     * @param y
     */
    private void touch_up(float x, float y) {
        if(this.firstPoint.x==-1) return;//起点为初始点时

        if(this.line.size()<this.btnsFrame.size()/2){
            boolean isLine = false;
            // The first area containing the release decides; a release outside every area leaves
            // isLine false, so the drag is dropped.
            for (CGRect btn : this.btnsFrame) {
                //判断是否触及框内
                if (x > btn.x && x < btn.x + btn.width && y > btn.y && y < btn.y + btn.height) {
                    //以下为无效点（左上右上左下右下）

                    if(firstPoint.x>x && firstPoint.y>y && firstPoint.x-x < btn.width){
                        isLine = false;
                        break;
                    }
                    if(firstPoint.x>x && firstPoint.y<y && firstPoint.x-x < btn.width){
                        isLine = false;
                        break;
                    }
                    if(firstPoint.x<x && firstPoint.y>y && x-firstPoint.x < btn.width){
                        isLine = false;
                        break;
                    }
                    if(firstPoint.x<x && firstPoint.y<y && x-firstPoint.x < btn.width){
                        isLine = false;
                        break;
                    }
                    // Compares the stored int start with the raw float release, so this matches
                    // only when the release is exactly on the start's integer coordinates.
                    if(firstPoint.x==x && firstPoint.y==y){
                        isLine = false;
                        break;
                    }
                    // Reached only when no check above rejected the release. Start (100,50) and
                    // release (200,80) in an area 60 wide give a gap of 100, not under 60, so the
                    // line is kept; release (140,80) gives 40 and is dropped. A release sharing
                    // only the x or only the y of the start also reaches here.
                    this.lastPoint = new Point((int)x, (int)y);
                    isLine = true;
                    break;
                }
            }
            //建立连线
            if(isLine){
                this.line.add(new Point[]{this.firstPoint ,this.lastPoint});
            }
            // Both points are reset whether or not a line was added, so the preview is gone on the
            // next draw.
            this.firstPoint=new Point(-1,-1);
            this.lastPoint=new Point(-1,-1);
            this.invalidate();
        }
    }

    /**
     * 错误的连线
     * @param error_line
     */
    public void drawWrrorLine(ArrayList<Point[]> error_line){
        // Stores the given list itself and redraws at once, unlike setErrorLine, which does not
        // redraw.
        this.errorLine = error_line;
        this.invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h,int oldh, int oldw) {
        super.onSizeChanged(w, h, oldh, oldw);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://开始触碰屏幕
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上移动
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP://离开屏幕
                touch_up(x, y);
                invalidate();
                break;
        }
        // Returning true consumes the down event, which is what lets this view receive the
        // following move and up events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is set on every draw because the previous draw ended with it red for the error
        // lines.
        this.paint.setColor(Color.GRAY );
        canvas.drawColor(Color.TRANSPARENT);
        this.paint.setStrokeWidth(10.0f);
        // The preview shows only while a drag from a valid start is in progress.
        if(this.firstPoint.x!=-1 && this.firstPoint.y!=-1 && this.lastPoint.x!=-1 && this.lastPoint.y!=-1){
            canvas.drawLine(this.firstPoint.x, this.firstPoint.y, this.lastPoint.x, this.lastPoint.y, this.paint);
        }
        for (Point[] points : this.line){
            canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, this.paint);
        }
        this.paint.setColor(Color.RED);
        for (Point[] points : this.errorLine){
            canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, this.paint);
        }

    }

    //设置画笔
    public void onCanvasInitialization() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);  //设置抗锯齿
        this.paint.setDither(true);  //设置防抖动
        this.paint.setStyle(Paint.Style.STROKE);  //设置画笔风格
        this.paint.setStrokeJoin(Paint.Join.ROUND); //设置画笔风格
        this.paint.setStrokeCap(Paint.Cap.ROUND); //设置笔尖风格
    }

    /**
     * Returns the live list that onDraw and the touch cap use, so changes to it show on the next
     * draw.
     */
    public List<Point[]> getLine() {
        return line;
    }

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
