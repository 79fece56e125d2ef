/*
 * Holds a typed reference to activity_practicelook, whose one exposed view is a
 * PullToRefreshRecyclerView, and offers static factories. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, both with
 * R.layout.activity_practicelook. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityPracticelookBinding extends ViewDataBinding {
    @NonNull
    public final PullToRefreshRecyclerView recyclerView;
    /**
     * recyclerView is final and assigned once here, so it refers to the same widget for the
     * binding's whole lifetime.
     */
    protected ActivityPracticelookBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PullToRefreshRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    @Deprecated
    public static ActivityPracticelookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticelookBinding>inflateInternal(inflater, R.layout.activity_practicelook, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPracticelookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Prefer this over the deprecated four-argument form, since it supplies the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPracticelookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPracticelookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with a null parent, so no parent layout parameters are applied and the
        // caller attaches binding.getRoot().
        return ViewDataBinding.<ActivityPracticelookBinding>inflateInternal(inflater, R.layout.activity_practicelook, null, false, component);
    }
    public static ActivityPracticelookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPracticelookBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_practicelook layout for the cast to hold.
        return (ActivityPracticelookBinding)bind(component, view, R.layout.activity_practicelook);
    }
}
