/*
 * Builds a confirm dialog in code: a vertical column holding the title, the message and a row of
 * two equal buttons, with cancel on the left and OK on the right. Cancel always dismisses the
 * dialog. OK does nothing until setClickOKButton gives it a listener, and the dialog stays open
 * after OK unless that listener dismisses it.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

/** The classroom's confirm dialog: a title, a message, OK (its word and action are the caller's) and cancel. */
public class GroupOperationDialog extends Dialog {
    private final TextView tvTitle, tvContent, btnOk, btnCancel;

    public GroupOperationDialog(Context context) {
        super(context, R.style.customDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // These padding values are pixels, not dp.
        root.setPadding(40, 30, 40, 30);
        tvTitle = text(context, 18);
        tvContent = text(context, 15);
        LinearLayout buttons = new LinearLayout(context);
        btnCancel = text(context, 15);
        btnCancel.setText(R.string.android_cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        btnOk = text(context, 15);
        btnOk.setTextColor(Color.rgb(21, 101, 192));
        btnOk.setText(R.string.general_ok);
        // Both buttons have width 0 and weight 1, so they split the row evenly; when hideCancel
        // makes cancel GONE, OK takes the whole row.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView text(Context context, int size) {
        TextView tv = new TextView(context);
        // setTextSize with a plain number reads it as sp: 18 for the title and 15 for the rest.
        tv.setTextSize(size);
        tv.setTextColor(Color.rgb(33, 33, 33));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 12, 0, 12);
        return tv;
    }

    public void setContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    /**
     * These overloads take string resource ids rather than text.
     */
    public void setContent(int title, int content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setOkContent(int text) {
        btnOk.setText(text);
    }

    public void setClickOKButton(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }

    public void hideCancel() {
        btnCancel.setVisibility(View.GONE);
    }
}
