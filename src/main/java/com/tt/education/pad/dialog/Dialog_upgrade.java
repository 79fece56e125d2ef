/*
 * A one-button notice that the server is under maintenance. It reports nothing back, and its
 * button only closes it.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.pad.R;

/** The notice that the server is being upgraded (a 503 or no answer at all). */
public class Dialog_upgrade extends Dialog {

    public Dialog_upgrade(Context context) {
        super(context, R.style.no_border_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("系统升级");
        ((TextView) findViewById(R.id.txt_info)).setText("服务器正在升级维护，请稍后再试");
        // GONE removes btn_no from the layout entirely, leaving btn_ok as the only button.
        findViewById(R.id.btn_no).setVisibility(android.view.View.GONE);
        ((TextView) findViewById(R.id.btn_ok)).setText("知道了");
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
