/*
 * Builds a loading dialog that is centered, transparent, cannot be cancelled, uses a toast
 * animation and shows an optional message line. The builder configures the base dialog in its
 * constructor. setMessage fills or hides the message view. create hides that view when its text is
 * still empty, then delegates to the base builder.
 */
package com.xy.basics.loadingutils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.xy.basics.R;

/**
 *    desc   : 等待加载对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private TextView mMessageView;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);
            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait_basics);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            // 不能取消
            setCancelable(false);
            // The message view is looked up once here, after the content view is set, and reused
            // by both setMessage overloads and create.
            mMessageView = (TextView) findViewById(R.id.tv_dialog_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(@Nullable CharSequence text) {
            mMessageView.setText(text);
            // Null text hides the view. An empty string leaves it visible until create hides it.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public BaseDialog create() {
            // This covers a builder whose setMessage was never called or was given empty text, so
            // no blank message line is shown.
            if ("".equals(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
