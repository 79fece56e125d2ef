package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The rubber's sizes. */
public class RubberSelectPopupWindow extends PopupWindow {
    private static final int[] SIZES = {10, 20, 40};

    public interface OnClick {
        void checkLineSize(int ls);
    }

    private final Context context;
    private OnClick onClick;
    private int themeMode;

    public RubberSelectPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show(View anchor) {
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(themeMode == 1 ? Color.rgb(46, 48, 56) : Color.WHITE);
        for (int size : SIZES) {
            TextView v = new TextView(context);
            v.setText(String.valueOf(size));
            v.setTextColor(themeMode == 1 ? Color.WHITE : Color.BLACK);
            v.setPadding(20, 10, 20, 10);
            v.setOnClickListener(x -> {
                if (onClick != null) onClick.checkLineSize(size);
            });
            root.addView(v);
        }
        setContentView(root);
        showAsDropDown(anchor);
    }

    public void setThemeMode(int mode) {
        themeMode = mode;
    }
}
