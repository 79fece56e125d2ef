/*
 * A popup with one report button, built in code. The button dismisses the popup and passes the
 * report_problem text to DataManager's sendBugReport. It is focusable and touchable outside, so a
 * touch outside closes it.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.briretix.bridge.DataManager;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * The status bar's message menu: reporting a problem with the class, which the classroom hears through
 * DataManager's bug-report listeners (its logs are uploaded).
 */
public class MessageAndFeedbackPopupWindow extends PopupWindow {
    private final LinearLayout menu;

    public MessageAndFeedbackPopupWindow(Context context, boolean isPad) {
        super(context);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.live1609_panel);
        // 12 dp of padding on pads and 8 dp on phones, which is 24 or 16 px at density 2.
        int pad = (int) ((isPad ? 12 : 8) * context.getResources().getDisplayMetrics().density);
        menu.setPadding(pad, pad, pad, pad);
        Button report = new Button(context);
        report.setId(R.id.btn_report_problem_1609);
        report.setText(R.string.report_problem);
        report.setOnClickListener(v -> {
            dismiss();
            DataManager.getInstance().sendBugReport(context.getString(R.string.report_problem));
        });
        menu.addView(report);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        // Shows below the anchor, aligned with its left edge.
        showAsDropDown(anchor);
    }

    public View getMenu() {
        return menu;
    }
}
