/*
 * Holds the seven views of the activity_historytasknew layout: a back image, a title image, a past
 * button, a time picker row with its text, a no-data container and a RecyclerView. Static inflate
 * methods build the layout and return its binding, and bind wraps a view that is already inflated.
 * Each default-component overload passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload that names the layout id, so both routes end in the same ViewDataBinding call.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHistorytasknewBinding extends ViewDataBinding  {

    public final android.widget.LinearLayout btnLinTime;
    public final android.widget.ImageView btnPast;
    public final android.widget.TextView btnTime;
    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView cdTxtTitle;
    public final android.widget.LinearLayout linNodata;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Each argument is copied into a final field of the same name, and the superclass receives
     * _localFieldCount to set up observable-field tracking before any view is stored.
     */
    protected ActivityHistorytasknewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnLinTime
        , android.widget.ImageView btnPast
        , android.widget.TextView btnTime
        , android.widget.ImageView cdImgFanhui
        , android.widget.ImageView cdTxtTitle
        , android.widget.LinearLayout linNodata
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLinTime = btnLinTime;
        this.btnPast = btnPast;
        this.btnTime = btnTime;
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.linNodata = linNodata;
        this.recyclerView = recyclerView;
    }

    public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the root view is added to root or only measured against its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityHistorytasknewBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historytasknew, root, attachToRoot, bindingComponent);
    }
    public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent the root view is returned unattached.
        return (ActivityHistorytasknewBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historytasknew, null, false, bindingComponent);
    }
    public static ActivityHistorytasknewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytasknewBinding bind(View view, Object bindingComponent) {
        // Casts the binding found for view, which depends on the layout id activity_historytasknew
        // matching how the view was inflated.
        return (ActivityHistorytasknewBinding)bind(bindingComponent, view, com.tt.education.pad.R.layout.activity_historytasknew);
    }
}
