/*
 * Holds the views of the activity_exercisesover layout in public final fields and gives static
 * ways to obtain a binding. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() on to its deprecated
 * twin, which does the work.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExercisesoverBinding extends ViewDataBinding  {

    public final android.widget.ImageView bottom;
    public final android.widget.ImageView btnMainRec;
    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.TextView cdTxtTitle;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.TextView tvStName;
    /**
     * Each view is assigned once here, so the fields never change after construction.
     * _localFieldCount is passed to the superclass, which uses it to size its tracking of
     * observable fields.
     */
    protected ActivityExercisesoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bottom
        , android.widget.ImageView btnMainRec
        , android.widget.ImageView cdImgFanhui
        , android.widget.TextView cdTxtTitle
        , android.widget.RatingBar ratingBar
        , android.widget.TextView tvStName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.btnMainRec = btnMainRec;
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.ratingBar = ratingBar;
        this.tvStName = tvStName;
    }

    public static ActivityExercisesoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated root
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityExercisesoverBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_exercisesover, root, attachToRoot, bindingComponent);
    }
    public static ActivityExercisesoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesoverBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the inflated root has no parent and gets no layout
        // parameters from one; the caller has to attach it.
        return (ActivityExercisesoverBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_exercisesover, null, false, bindingComponent);
    }
    public static ActivityExercisesoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesoverBinding bind(View view, Object bindingComponent) {
        // The cast relies on the view having been inflated from activity_exercisesover; a view
        // from another layout gives a binding of a different type.
        return (ActivityExercisesoverBinding)bind(bindingComponent, view, com.tt.education.pad.R.layout.activity_exercisesover);
    }
}
