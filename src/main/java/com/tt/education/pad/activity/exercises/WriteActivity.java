/*
 * Compares a user's drawing with rendered reference text: onCreate sizes a bitmap as screen width
 * by 260dp, renders "abc" in gray into it with textAsBitmap, which also sets the PaintView stroke
 * width, and shows a second rendering in the ImageView. Tapping the button snapshots the
 * PaintView's drawing cache, scales it to the reference size and logs the BitmapCompare similarity
 * score.
 */
package com.tt.education.pad.activity.exercises;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.xy.basics.annex.BitmapCompare;
import com.tt.education.pad.utils.PaintView;

public class WriteActivity extends BaseActivity {
    private ImageView img;
    private PaintView painview;
    int bitmapWidth,bitmapHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        bitmapWidth =dm.widthPixels;
        // dip2px rounds to the nearest pixel, so 260dp at density 2.0 gives 520.5, truncated to
        // 520.
        bitmapHeight = dip2px(this,260);
        painview = (PaintView)findViewById(R.id.painview);
        img = (ImageView)findViewById(R.id.img);
        final Bitmap b1 = textAsBitmap(painview,"abc",Color.GRAY);


        painview.setDrawingCacheEnabled(true);
        painview.buildDrawingCache();
        img.setImageBitmap(textAsBitmap(painview,"abc",Color.GRAY));
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b2 = Bitmap.createBitmap(painview.getDrawingCache());
                //缩放到与参考图相同的尺寸
                Matrix mt=new Matrix();
                // Separate x and y factors stretch the snapshot to exactly bitmapWidth by
                // bitmapHeight; a 1000×400 capture against a 1200×520 reference scales by 1.2 and
                // 1.3.
                mt.postScale(bitmapWidth*1.0f/b2.getWidth()*1.0f, bitmapHeight*1.0f/b2.getHeight()*1.0f);

                b2 = Bitmap.createBitmap(b2,0,0,b2.getWidth(),b2.getHeight(),mt,true);
                Log.i("得分",""+BitmapCompare.similarity(b1,b2));

                // Freeing the cache after each comparison means the next tap's getDrawingCache
                // builds a new snapshot of the current strokes.
                painview.destroyDrawingCache();
            }
        });

    }
    public Bitmap textAsBitmap(PaintView pv, String text, int color) {
        final TextView tv = new TextView(this);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(400);
        adjustTvTextSize(tv,bitmapWidth,text);
        final TextPaint paint = tv.getPaint();
        paint.setAntiAlias(true);  //去锯齿
        paint.setColor(color);
        if(pv != null){
            // The stroke width scales with the fitted text size, for example 600px text on a
            // 1200px bitmap gives 600*50/1200 = 25.
            pv.lineWidth = (int)(paint.getTextSize()*50/bitmapWidth);
            // Text wider than 80% of the bitmap is capped at that size and gets a fixed stroke
            // width of 38 instead of the scaled value.
            if(paint.getTextSize() > bitmapWidth*0.8f){
                paint.setTextSize(bitmapWidth*0.8f);
                pv.lineWidth = 38;
            }

        }

        final StaticLayout staticLayout = new StaticLayout(text, paint,
                bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1F, 0.0F, true);


        //绘制的位矩图尺寸
        final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth,
                bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // 文字垂直居中
        canvas.translate(0, (bitmapHeight-staticLayout.getHeight())/2);
        canvas.drawColor(Color.TRANSPARENT);
        staticLayout.draw(canvas);

        return bitmap;
    }
    // 文字大小适应控件尺寸
    private void adjustTvTextSize(TextView tv, int tvWidth, String contentText) {
        int availableWidth = tvWidth - tv.getPaddingLeft() - tv.getPaddingRight()-20;
        if (availableWidth <= 0) {
            return;
        }
        // Measuring on a copy leaves the TextView's own paint unchanged until the final size is
        // applied below.
        TextPaint paint = new TextPaint(tv.getPaint());
        float trySize = paint.getTextSize();
        while (paint.measureText(contentText) > availableWidth) {
            trySize--;
            paint.setTextSize(trySize);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize>dip2px(this, 300)?dip2px(this, 300):trySize);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
