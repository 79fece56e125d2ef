/*
 * Builds a drop-down menu with a leave button for everyone and an end-class button only for a
 * manager or the speaker. The role is read once, in the constructor, from HeaderManager and
 * Globals, so a role change after creation leaves an existing menu as it is. Leaving reports to
 * the app's listener and then finishes the host activity; ending hands over to the activity.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * The status bar's exit menu: leave the class (the app hears onExited 2, left) and, for a teacher, end it for
 * everyone (the activity confirms first).
 */
public class ExitClassPopupWindow1609 extends PopupWindow {
    private final Context context;
    private final LinearLayout menu;

    public ExitClassPopupWindow1609(Context context) {
        super(context);
        this.context = context;
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.live1609_panel);
        Button leave = new Button(context);
        leave.setId(R.id.btn_leave_class_1609);
        leave.setText(R.string.leave_class);
        leave.setOnClickListener(v -> leave());
        menu.addView(leave);
        HeaderManager headers = HeaderManager.getInstance();
        // getMe is null until setMe has run, so before then the speaker flag alone decides whether
        // the end button is added.
        if ((headers.getMe() != null && headers.getMe().isManager()) || Globals.INSTANCE.isSpeaker()) {
            Button end = new Button(context);
            end.setId(R.id.btn_end_class_1609);
            end.setText(R.string.end_class);
            end.setOnClickListener(v -> {
                // Dismissed first, so the menu closes even when the context is not the activity
                // and nothing else happens.
                dismiss();
                if (context instanceof FlutterUpimeActivity) {
                    ((FlutterUpimeActivity) context).showEndClass();
                }
            });
            menu.addView(end);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap elsewhere or back closes the menu instead of
        // reaching the views beneath it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void leave() {
        dismiss();
        if (Globals.INSTANCE.getLiveClassListener() != null) {
            Globals.INSTANCE.getLiveClassListener().onExited(2, Globals.INSTANCE.getMeetingId());
        }
        // Only an Activity context is finished; with any other context the screen stays open after
        // the exit is reported.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public View getMenu() {
        return menu;
    }
}
