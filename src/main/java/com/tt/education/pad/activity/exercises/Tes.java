/*
 * Shows handwriting-recognition results as buttons: onCreate inflates the layout, finds the
 * GestureView and the button container, and registers this activity as the view's listener, after
 * which the GestureView calls recognitionResults with its match list. Each call replaces the
 * previous buttons with one button per result name and then clears the drawing.
 */
package com.tt.education.pad.activity.exercises;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.view.PointCloudMatchResult;

import java.util.List;

import org.json.JSONArray;

/**
 * 手写识别测试的activity，识别结果以按钮列出
 */
public class Tes extends BaseActivity implements GestureViewListener {
    private GestureView gestureView;
    private LinearLayout buttons_ll;

    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        gestureView = (GestureView) this.findViewById(R.id.qgv25);
        buttons_ll=(LinearLayout) this.findViewById(R.id.buttons_ll);
        gestureView.gestureViewListener = this;

    }

    @Override
    public void recognitionResults(final GestureView gestureView, List<PointCloudMatchResult> list) {
        try {
            Log.i("list数据",list.toString());
            // Removing the old buttons first keeps only the latest recognition's results on screen
            // instead of appending them to earlier ones.
            buttons_ll.removeAllViews();
            for(int i = 0;i<list.size();i++) {
                Log.i("list数据",list.get(i).getName());
                // A weight of 1 on every button makes them split the container's space equally
                // along its orientation, so three results each get a third.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0F);
                Button button = new Button(this);
                button.setLayoutParams(params);
                button.setBackgroundResource(R.drawable.border_thin);
                button.setPadding(0,0,0,0);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                button.setText(list.get(i).getName());
                button.setAllCaps(false);
                button.setTextColor(Color.BLACK);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                buttons_ll.addView(button);
            }
            // Refers to the field rather than the parameter of the same name, and wipes the
            // strokes so the next gesture starts on a blank view.
            this.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
