/*
 * Gives typed access to the views of the activity_historytask layout, which has the same set of
 * views as the history-scene binding except that the label field is named txtClsName. inflate
 * creates the layout, and bind works on a view that is already inflated. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which
 * call into ViewDataBinding with the layout id.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHistorytaskBinding extends ViewDataBinding  {

    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView cdTxtTitle;
    public final com.androidkun.PullToRefreshRecyclerView recyclerView;
    public final android.widget.TextView txtClsName;
    /**
     * The parameter order here defines the order in which a subclass must pass its views; swapping
     * two of the same type would silently bind the wrong view.
     */
    protected ActivityHistorytaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cdImgFanhui
        , android.widget.ImageView cdTxtTitle
        , com.androidkun.PullToRefreshRecyclerView recyclerView
        , android.widget.TextView txtClsName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.recyclerView = recyclerView;
        this.txtClsName = txtClsName;
    }

    public static ActivityHistorytaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so there is one inflation path for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityHistorytaskBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historytask, root, attachToRoot, bindingComponent);
    }
    public static ActivityHistorytaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytaskBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns an unattached root.
        return (ActivityHistorytaskBinding) ViewDataBinding.inflateInternal(inflater, com.tt.education.pad.R.layout.activity_historytask, null, false, bindingComponent);
    }
    public static ActivityHistorytaskBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistorytaskBinding bind(View view, Object bindingComponent) {
        // The returned binding is cast to ActivityHistorytaskBinding, which holds only for views
        // of the activity_historytask layout.
        return (ActivityHistorytaskBinding)bind(bindingComponent, view, com.tt.education.pad.R.layout.activity_historytask);
    }
}
