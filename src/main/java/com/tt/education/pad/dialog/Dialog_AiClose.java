/*
 * Shows the shared two-button dialog_common layout as an end-exercise prompt and reports the
 * pupil's choice through OnSignOut. onCreate fills in the texts and routes both buttons to answer,
 * which closes the dialog before it calls the listener.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** 结束练习: answers "ok" or "no" through OnSignOut. */
public class Dialog_AiClose extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;

    public Dialog_AiClose(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("结束练习");
        ((TextView) findViewById(R.id.txt_info)).setText("确定要结束本次练习吗？");
        ((TextView) findViewById(R.id.btn_ok)).setText("结束");
        ((TextView) findViewById(R.id.btn_no)).setText("继续练习");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * The choice comes from the clicked view's id: btn_ok gives "ok" and any other view gives
     * "no". The dialog is dismissed first, so the listener runs with it already gone.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
