/*
 * Confirms marking every unconfirmed message as confirmed, on the shared dialog_common layout, and
 * reports the answer through OnSignOut.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** 确认消息: answers "ok" or "no" through OnSignOut. */
public class Dialog_MessageCon extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;

    public Dialog_MessageCon(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("确认消息");
        ((TextView) findViewById(R.id.txt_info)).setText("确认全部未确认的消息吗？");
        ((TextView) findViewById(R.id.btn_ok)).setText("确认");
        ((TextView) findViewById(R.id.btn_no)).setText("取消");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * Both buttons land here and the view id decides, so only btn_ok yields "ok". The dialog is
     * dismissed before the listener runs, so the listener can show another dialog without this one
     * in the way.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
