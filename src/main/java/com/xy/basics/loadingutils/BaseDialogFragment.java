/*
 * Holds a fluent builder that gathers a dialog's settings and listeners. create() builds a fresh
 * BaseDialog from them each time it is called, binds click listeners to views in the content, and
 * fans show, cancel and dismiss events out to every listener added. Subclasses pass themselves as
 * B, so each setter returns the subclass type and chaining keeps its methods.
 */
package com.xy.basics.loadingutils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds BaseDialogs: content layout, theme, animation, gravity, click listeners on the content's
 * views and show/cancel/dismiss listeners.
 */
public class BaseDialogFragment {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        /**
         * Used both to inflate the content and to build the dialog, so the dialog belongs to this
         * activity.
         */
        private final FragmentActivity mActivity;
        private View mContentView;
        /**
         * A value of 0 leaves the choice of theme to AppCompatDialog.
         */
        private int mThemeId = 0;
        private int mAnimStyle = BaseDialog.AnimStyle.SCALE;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        /**
         * Parallel lists: in create(), the id at index i is bound to the listener at the same
         * index.
         */
        private final List<int[]> mClickIds = new ArrayList<>();
        private final List<BaseDialog.OnClickListener<View>> mClicks = new ArrayList<>();
        private final List<BaseDialog.OnShowListener> mShows = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> mCancels = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mDismisses = new ArrayList<>();
        private BaseDialog mDialog;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(@LayoutRes int id) {
            // The throwaway FrameLayout parent lets the root's layout attributes be read, while
            // attachToRoot false keeps the view detached. Call this before findViewById, which
            // uses the inflated view.
            mContentView = LayoutInflater.from(mActivity).inflate(id, new android.widget.FrameLayout(mActivity), false);
            return (B) this;
        }

        public B setThemeStyle(@StyleRes int id) {
            mThemeId = id;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, BaseDialog.OnClickListener<V> listener) {
            mClickIds.add(new int[]{id});
            // Unchecked widening to View. The listener gets whatever view has this id, so V must
            // match its real class or a ClassCastException follows on click.
            mClicks.add((BaseDialog.OnClickListener<View>) listener);
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener l) {
            mShows.add(l);
            return (B) this;
        }

        public B addOnCancelListener(BaseDialog.OnCancelListener l) {
            mCancels.add(l);
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener l) {
            mDismisses.add(l);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public CharSequence getText(@StringRes int id) {
            return mActivity.getText(id);
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(mActivity, mThemeId);
            if (mContentView != null) {
                // show() calls create() each time, so the same content view may still sit in the
                // previous dialog. It is detached first because a view can have only one parent.
                if (mContentView.getParent() != null) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                dialog.setContentView(mContentView);
                for (int i = 0; i < mClickIds.size(); i++) {
                    final BaseDialog.OnClickListener<View> l = mClicks.get(i);
                    View v = mContentView.findViewById(mClickIds.get(i)[0]);
                    // Ids not found in the content are skipped silently.
                    if (v != null) {
                        v.setOnClickListener(view -> l.onClick(dialog, view));
                    }
                }
            }
            dialog.setCancelable(mCancelable);
            // One flag controls both the back key and taps outside.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setWindowAnimations(mAnimStyle);
                w.setGravity(mGravity);
                w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnShowListener(d -> {
                // The lambdas read the lists when the event fires, so listeners added after
                // create() still run, in the order they were added.
                for (BaseDialog.OnShowListener l : mShows) l.onShow(dialog);
            });
            dialog.setOnCancelListener(d -> {
                for (BaseDialog.OnCancelListener l : mCancels) l.onCancel(dialog);
            });
            dialog.setOnDismissListener(d -> {
                for (BaseDialog.OnDismissListener l : mDismisses) l.onDismiss(dialog);
            });
            // Only the latest dialog is kept; getDialog() is null until create() or show() has
            // run.
            mDialog = dialog;
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog d = create();
            d.show();
            return d;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }
    }
}
