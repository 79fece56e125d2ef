/*
 * Builds a dialog from one inflated layout that holds a message text, a content container, a
 * single-button row and a two-button row. Builder setters only record texts, listeners and
 * content; createSingleButtonDialog or createTwoButtonDialog then shows the matching row, wires
 * listeners and texts, and calls the shared create to fill the body and attach the layout. The
 * layout and dialog are made once in the Builder constructor, so every create call on one Builder
 * reconfigures and returns the same dialog instance. The result can be cancelled by back press or
 * by touching outside.
 */
package com.xy.zuoyebao.annex;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.zuoyebao.R;

import java.util.ArrayList;

public class CustomDialogH extends Dialog {

    public CustomDialogH(Context context) {
        super(context);
    }

    public CustomDialogH(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each Builder owns exactly one dialog and one layout, built eagerly so listeners made before
     * create can already refer to the dialog.
     */
    public static class Builder {

        private View layout;
        private CustomDialogH dialog;

        private String message;

        private String singleButtonText;
        private String positiveButtonText;
        private String negativeButtonText;

        private View contentView;

        private View.OnClickListener singleButtonClickListener;
        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            // Created here rather than at create time so the default negative listener can capture
            // it and dismiss it.
            dialog = new CustomDialogH(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params are supplied when adding it to the
            // dialog.
            layout = inflater.inflate(R.layout.dialog_layouth, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Default negative action only dismisses the dialog.
         */
        public Builder setNegativeButton(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButton(String singleButtonText, View.OnClickListener listener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;
        }

        /**
         * The single button gets the caller's listener as is, so a tap does not close the dialog
         * unless that listener does; null text leaves the button blank.
         */
        public CustomDialogH createSingleButtonDialog() {
            showSingleButton();
            layout.findViewById(R.id.singleButton).setOnClickListener(singleButtonClickListener);
            if (singleButtonText != null) {
                ((Button) layout.findViewById(R.id.singleButton)).setText(singleButtonText);
            } else {
                ((Button) layout.findViewById(R.id.singleButton)).setText("");
            }
            create();
            return dialog;
        }

        public CustomDialogH createTwoButtonDialog() {
            showTwoButton();
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            // Positive taps run the caller's listener first, then dismiss; with no listener the
            // button only dismisses.
            final ArrayList<View.OnClickListener> onClickListeners = new ArrayList<>();
            if (positiveButtonClickListener != null) {
                onClickListeners.add(positiveButtonClickListener);
            }
            onClickListeners.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (View.OnClickListener oc : onClickListeners) {
                        oc.onClick(v);
                    }
                }
            });
            // The negative button gets its listener unchanged; if no setNegativeButton call was
            // made it stays null and a tap does nothing.
            layout.findViewById(R.id.negativeButton).setOnClickListener(negativeButtonClickListener);

            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
            } else {

                ((Button) layout.findViewById(R.id.positiveButton)).setText("");
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
            } else {
                ((Button) layout.findViewById(R.id.negativeButton)).setText("");
            }
            create();
            return dialog;
        }

        private void create() {
            // Message wins over a custom view: when both are set, contentView is ignored; a custom
            // view replaces every child of the content container and fills it.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        /**
         * GONE rather than INVISIBLE so the hidden row takes no space.
         */
        private void showTwoButton() {
            layout.findViewById(R.id.singleButtonLayout).setVisibility(View.GONE);
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
        }

        private void showSingleButton() {
            layout.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
        }
    }

}
