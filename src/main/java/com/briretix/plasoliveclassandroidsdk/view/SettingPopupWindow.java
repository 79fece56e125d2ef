package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

/** The classroom's settings: own mic and camera on or off, switch camera, leave the class. */
public class SettingPopupWindow extends PopupWindow {
    public interface OnClick {
        void switchCamera();

        void exit();

        void micChecked(boolean isChecked);

        void cameraChecked(boolean isChecked);
    }

    private OnClick onClick;
    private final LinearLayout root;
    private final CheckBox mic, camera;
    private final TextView switchCamera, exit;

    public SettingPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mic = new CheckBox(context);
        mic.setText(R.string.android_mic_on);
        mic.setOnClickListener(v -> {
            if (onClick != null) onClick.micChecked(mic.isChecked());
        });
        camera = new CheckBox(context);
        camera.setText(R.string.android_camera_on);
        camera.setOnClickListener(v -> {
            if (onClick != null) onClick.cameraChecked(camera.isChecked());
        });
        switchCamera = new TextView(context);
        switchCamera.setText(R.string.android_switch_camera);
        switchCamera.setPadding(24, 14, 24, 14);
        switchCamera.setOnClickListener(v -> {
            if (onClick != null) onClick.switchCamera();
        });
        exit = new TextView(context);
        exit.setText(R.string.exit);
        exit.setPadding(24, 14, 24, 14);
        exit.setOnClickListener(v -> {
            if (onClick != null) onClick.exit();
        });
        root.addView(mic);
        root.addView(camera);
        root.addView(switchCamera);
        root.addView(exit);
        setContentView(root);
        setMode(0);
    }

    public void setOnClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void setMicChecked(boolean checked) {
        mic.setChecked(checked);
    }

    public void setCameraChecked(boolean checked) {
        camera.setChecked(checked);
    }

    public void setMode(int mode) {
        int text = mode == 1 ? Color.WHITE : Color.BLACK;
        root.setBackgroundColor(mode == 1 ? Color.rgb(46, 48, 56) : Color.WHITE);
        mic.setTextColor(text);
        camera.setTextColor(text);
        switchCamera.setTextColor(text);
        exit.setTextColor(text);
    }
}
