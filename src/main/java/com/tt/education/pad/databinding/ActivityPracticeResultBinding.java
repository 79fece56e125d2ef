/*
 * Holds typed references to activity_practice_result's TextView btnRes and RecyclerView
 * recyclerviewAbility, with static factories. Inflate paths end in ViewDataBinding.inflateInternal
 * and bind paths in ViewDataBinding.bind, both keyed by R.layout.activity_practice_result.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

public abstract class ActivityPracticeResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRes;
    @NonNull
    public final RecyclerView recyclerviewAbility;
    /**
     * Only subclasses call this constructor; views arrive already cast, and _localFieldCount tells
     * the base class how many observable fields the subclass tracks.
     */
    protected ActivityPracticeResultBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnRes, RecyclerView recyclerviewAbility) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRes = btnRes;
        this.recyclerviewAbility = recyclerviewAbility;
    }
    @NonNull
    @Deprecated
    public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticeResultBinding>inflateInternal(inflater, R.layout.activity_practice_result, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument form, which inflates with a null parent and attachToRoot
        // false, so the caller attaches binding.getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticeResultBinding>inflateInternal(inflater, R.layout.activity_practice_result, null, false, component);
    }
    public static ActivityPracticeResultBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component; the cast in the two-argument
        // form holds only when that view is the root of an activity_practice_result layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPracticeResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityPracticeResultBinding)bind(component, view, R.layout.activity_practice_result);
    }
}
