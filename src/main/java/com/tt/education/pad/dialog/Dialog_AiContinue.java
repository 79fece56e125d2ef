/*
 * Asks whether to resume a partly answered topic, showing how many questions are already answered.
 * It reports "ok" or "zero" through OnSignOut once the dialog has closed.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** A topic partly answered: go on ("ok") or start again from the first question ("zero"). */
public class Dialog_AiContinue extends Dialog {

    public interface OnSignOut {
        void onClick(String string);
    }

    private final OnSignOut onSignOut;
    /**
     * Only printed into the message; for example, 3 gives 已答3题，继续上次的练习吗？. A caller holding a boxed
     * count must unbox it to build this dialog, so a null count fails before the dialog exists.
     */
    private final int answered;

    public Dialog_AiContinue(Context context, int answered, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.answered = answered;
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("继续练习");
        ((TextView) findViewById(R.id.txt_info)).setText("已答" + answered + "题，继续上次的练习吗？");
        ((TextView) findViewById(R.id.btn_ok)).setText("继续");
        ((TextView) findViewById(R.id.btn_no)).setText("重新开始");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
    }

    /**
     * btn_ok yields "ok" and the other button yields "zero", the restart answer, always after the
     * dialog has been dismissed.
     */
    private void answer(View v) {
        dismiss();
        onSignOut.onClick(v.getId() == R.id.btn_ok ? "ok" : "zero");
    }
}
