/*
 * Confirms the chosen topic before an exercise starts and reports "ok" or "no" through OnSignOut
 * after the dialog closes.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** 选择主题: answers "ok" or "no" through OnSignOut. */
public class Dialog_AiTheme extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;

    public Dialog_AiTheme(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("选择主题");
        ((TextView) findViewById(R.id.txt_info)).setText("确定选择这个主题开始练习吗？");
        ((TextView) findViewById(R.id.btn_ok)).setText("确定");
        ((TextView) findViewById(R.id.btn_no)).setText("取消");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * btn_ok maps to "ok" and every other clicked view maps to "no". The dialog is dismissed
     * before the listener runs, so the listener can open the next screen directly.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
