/*
 * Asks what to do after a corrected answer is still wrong and reports the choice through
 * OnSignOut. Its texts come from the dialog_correcttask layout rather than from code.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tt.education.pad.R;

/** Shown when a corrected answer is still wrong: "ok" gives the question up and moves on, "no" tries again. */
public class Dialog_CorrectTask extends Dialog {

    public interface OnSignOut {
        void onClick(String str);
    }

    private final OnSignOut onSignOut;

    public Dialog_CorrectTask(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_correcttask);
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * btn_ok gives "ok" and any other view gives "no". The dialog closes before the listener runs.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
