/*
 * Holds typed references to the activity_practice layout's two ImageViews, its
 * PullToRefreshRecyclerView and a TextView, and offers static factories. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.activity_practice, and the bind overloads
 * reach ViewDataBinding.bind with the same id. Forms without a component supply
 * DataBindingUtil.getDefaultComponent(). The concrete binding is created inside those library
 * calls and passes its views to the protected constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityPracticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cdImgFanhui;
    @NonNull
    public final ImageView cdTxtTitle;
    /**
     * Typed as com.androidkun.PullToRefreshRecyclerView, so the layout element must be that class
     * for the concrete binding's cast to succeed.
     */
    @NonNull
    public final PullToRefreshRecyclerView recyclerView;
    @NonNull
    public final TextView txtClsname;
    /**
     * The fields are final and set only here, in the parameter order cdImgFanhui, cdTxtTitle,
     * recyclerView, txtClsname.
     */
    protected ActivityPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cdImgFanhui, ImageView cdTxtTitle, PullToRefreshRecyclerView recyclerView,
        TextView txtClsname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.recyclerView = recyclerView;
        this.txtClsname = txtClsname;
    }
    @NonNull
    @Deprecated
    public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, null, false, component);
    }
    public static ActivityPracticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPracticeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPracticeBinding)bind(component, view, R.layout.activity_practice);
    }
}
