/*
 * Confirms leaving an answering screen, using dialog_common. The constructor that was used decides
 * both the ok button's label and how the answer is delivered. answer dismisses the dialog first,
 * then calls whichever listener was given.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/**
 * Asked before an answering screen closes. With OnSignOut it answers "ok" or "no"; with
 * OnBtClickListener the two buttons are "go on answering" (onUpClick) and "end the homework"
 * (onEndHomeworkClick).
 */
public class Dialog_CloseTask extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    public interface OnBtClickListener {
        void onUpClick();

        void onEndHomeworkClick();
    }

    /**
     * Each constructor sets exactly one of these two fields and leaves the other null.
     */
    private OnSignOut onSignOut;
    private OnBtClickListener onBtClickListener;

    public Dialog_CloseTask(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    public Dialog_CloseTask(Context context, OnBtClickListener onBtClickListener) {
        super(context, R.style.no_border_dialog);
        this.onBtClickListener = onBtClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("退出答题");
        ((TextView) findViewById(R.id.txt_info)).setText("确定要退出答题吗？");
        ((TextView) findViewById(R.id.btn_ok)).setText(onBtClickListener != null ? "结束作业" : "退出");
        ((TextView) findViewById(R.id.btn_no)).setText("继续答题");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    private void answer(View v) {
        dismiss();
        boolean ok = v.getId() == R.id.btn_ok;
        // onSignOut is used when it is present; otherwise onBtClickListener is the one set. For
        // example, with OnBtClickListener, a tap on btn_no calls onUpClick and a tap on btn_ok
        // calls onEndHomeworkClick.
        if (onSignOut != null) {
            onSignOut.onClick(ok ? "ok" : "no");
        } else if (ok) {
            onBtClickListener.onEndHomeworkClick();
        } else {
            onBtClickListener.onUpClick();
        }
    }
}
