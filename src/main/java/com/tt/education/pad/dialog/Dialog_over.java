/*
 * Asks whether to hand in the answers, with a message and an optional title from the caller. It
 * reports "ok" (hand in) or "no" (look again) through OnSignOut.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** Asks whether to hand the answers in, with the given message: answers "ok" or "no". */
public class Dialog_over extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;
    private final String msg;

    public Dialog_over(Context context, OnSignOut onSignOut, String msg) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
        this.msg = msg;
    }

    /**
     * Field initializers run inside the three-argument constructor, so title is 交卷 first and the
     * four-argument constructor then overwrites it. For example, passing 提示 as title shows 提示; the
     * three-argument form keeps 交卷.
     */
    private String title = "交卷";

    public Dialog_over(Context context, OnSignOut onSignOut, String title, String msg) {
        this(context, onSignOut, msg);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_info)).setText(msg);
        ((TextView) findViewById(R.id.btn_ok)).setText("交卷");
        ((TextView) findViewById(R.id.btn_no)).setText("再看看");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * btn_ok gives "ok" and anything else gives "no", after the dialog is dismissed.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
