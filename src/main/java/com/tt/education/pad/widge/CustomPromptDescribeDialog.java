/*
 * Builds a prompt dialog in the no_border_dialog style from the dialog_common layout. The Builder
 * only stores the texts and listeners. Each create() makes a fresh dialog, fills the title and
 * message views, and wires the two button views through bind(). A button whose text was never set
 * stays hidden, and a button with no listener just dismisses the dialog. create() does not show
 * the dialog, so the caller calls show() on the result.
 */
package com.tt.education.pad.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/** A prompt with a title, a message and up to two buttons, made by its Builder. */
public class CustomPromptDescribeDialog extends Dialog {

    /**
     * Every instance uses the no_border_dialog style; the Builder is the only shown caller.
     */
    public CustomPromptDescribeDialog(Context context) {
        super(context, R.style.no_border_dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Calling it again replaces both the stored text and the listener.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomPromptDescribeDialog create() {
            final CustomPromptDescribeDialog dialog = new CustomPromptDescribeDialog(context);
            dialog.setContentView(R.layout.dialog_common);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.txt_info)).setText(message);
            // The OK view takes the positive pair and reports BUTTON_POSITIVE; the No view takes
            // the negative pair and reports BUTTON_NEGATIVE.
            bind(dialog, (TextView) dialog.findViewById(R.id.btn_ok), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) dialog.findViewById(R.id.btn_no), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final Dialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // Null text means the button was never asked for; GONE also frees its space in the
            // layout.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                // A listener replaces the default dismiss, so it must dismiss the dialog itself if
                // the dialog should close.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
