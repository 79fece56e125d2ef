/*
 * Holds typed references to five views of the activity_myuserlogoff layout, an EditText and four
 * TextViews, and offers static factories that inflate or bind that layout. Every inflate path ends
 * in ViewDataBinding.inflateInternal and every bind path in ViewDataBinding.bind, both keyed by
 * R.layout.activity_myuserlogoff. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public abstract class ActivityMyuserlogoffBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRes;
    @NonNull
    public final EditText editInfo;
    @NonNull
    public final TextView txt;
    @NonNull
    public final TextView txt0;
    @NonNull
    public final TextView txt1;
    /**
     * The subclass must pass views in the order btnRes, editInfo, txt, txt0, txt1; the three
     * trailing TextViews share a type, so swapping them would compile but bind the wrong views.
     */
    protected ActivityMyuserlogoffBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnRes, EditText editInfo, TextView txt, TextView txt0, TextView txt1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRes = btnRes;
        this.editInfo = editInfo;
        this.txt = txt;
        this.txt0 = txt0;
        this.txt1 = txt1;
    }
    @NonNull
    @Deprecated
    public static ActivityMyuserlogoffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityMyuserlogoffBinding>inflateInternal(inflater, R.layout.activity_myuserlogoff, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyuserlogoffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyuserlogoffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyuserlogoffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false leaves the new views detached, so the caller adds
        // binding.getRoot() where it is needed.
        return ViewDataBinding.<ActivityMyuserlogoffBinding>inflateInternal(inflater, R.layout.activity_myuserlogoff, null, false, component);
    }
    public static ActivityMyuserlogoffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyuserlogoffBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_myuserlogoff layout for the cast to
        // succeed.
        return (ActivityMyuserlogoffBinding)bind(component, view, R.layout.activity_myuserlogoff);
    }
}
