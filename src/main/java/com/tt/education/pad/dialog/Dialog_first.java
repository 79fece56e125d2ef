/*
 * Presents the first-start dialog_first layout and reports agree ("ok") or refuse ("no") through
 * OnSignOut.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tt.education.pad.R;

/** The privacy-policy dialog of the first start: answers "ok" (agree) or "no" (refuse) through OnSignOut. */
public class Dialog_first extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;

    public Dialog_first(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first);
        // The back key and taps outside the dialog do nothing, so the dialog closes only through
        // its two buttons.
        setCancelable(false);
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * btn_ok gives "ok" and the other button gives "no", after the dialog is dismissed.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "no");
    }
}
