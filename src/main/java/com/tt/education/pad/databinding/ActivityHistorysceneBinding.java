/*
 * Exposes the views of the activity_historyscene layout: a back image, a title image, a
 * pull-to-refresh list and a class-name label. Static inflate overloads create the layout and its
 * binding together, and bind attaches to an existing view. Convenience overloads supply
 * DataBindingUtil.getDefaultComponent() to the deprecated versions that take an explicit
 * component. Note that cdTxtTitle is held as an ImageView, not a TextView.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHistorysceneBinding extends ViewDataBinding  {

    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView cdTxtTitle;
    public final com.androidkun.PullToRefreshRecyclerView recyclerView;
    public final android.widget.TextView txtClaName;
    /**
     * Views arrive already resolved and cast, and each is stored once in a final field, so callers
     * can read them right after inflate or bind returns.
     */
    protected ActivityHistorysceneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cdImgFanhui
        , android.widget.ImageView cdTxtTitle
        , com.androidkun.PullToRefreshRecyclerView recyclerView
        , android.widget.TextView txtClaName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.recyclerView = recyclerView;
        this.txtClaName = txtClaName;
    }

    public static ActivityHistorysceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the two-argument form below but keeps the caller's parent; when attachToRoot is
        // true the root view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorysceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityHistorysceneBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historyscene, root, attachToRoot, bindingComponent);
    }
    public static ActivityHistorysceneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorysceneBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root view comes back detached and must be added to a
        // hierarchy by the caller.
        return (ActivityHistorysceneBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historyscene, null, false, bindingComponent);
    }
    public static ActivityHistorysceneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorysceneBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for view against activity_historyscene and casts the result to this
        // type.
        return (ActivityHistorysceneBinding)bind(bindingComponent, view, com.tt.education.pad.R.layout.activity_historyscene);
    }
}
