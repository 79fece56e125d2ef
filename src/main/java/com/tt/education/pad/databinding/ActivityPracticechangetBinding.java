/*
 * Holds typed references to the eleven views of activity_practicechanget: six TextViews, three
 * LinearLayouts, an ImageView and a PullToRefreshRecyclerView. It also offers static factories
 * that inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * and every bind overload in ViewDataBinding.bind, each keyed by
 * R.layout.activity_practicechanget. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityPracticechangetBindingImpl supplies the views
 * through the protected constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityPracticechangetBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCuotiNum;
    /**
     * This is a LinearLayout, while btnDingzhengNum below is a TextView; they are separate views
     * of the layout.
     */
    @NonNull
    public final LinearLayout btnDingzheng;
    @NonNull
    public final TextView btnDingzhengNum;
    @NonNull
    public final LinearLayout btnPractice;
    @NonNull
    public final ImageView cdImgFanhui;
    @NonNull
    public final LinearLayout linTitle;
    @NonNull
    public final PullToRefreshRecyclerView recyclerView;
    @NonNull
    public final TextView txtClaName;
    @NonNull
    public final TextView txtErrorNum;
    @NonNull
    public final TextView txtNum;
    @NonNull
    public final TextView txtRevised;
    /**
     * Parameter order follows the field names alphabetically. The subclass maps each parameter to
     * a slot, for example btnCuotiNum to slot 2 and txtRevised to slot 8, so adding a view changes
     * both this list and the subclass call.
     */
    protected ActivityPracticechangetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCuotiNum, LinearLayout btnDingzheng,
        TextView btnDingzhengNum, LinearLayout btnPractice, ImageView cdImgFanhui,
        LinearLayout linTitle, PullToRefreshRecyclerView recyclerView, TextView txtClaName,
        TextView txtErrorNum, TextView txtNum, TextView txtRevised) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCuotiNum = btnCuotiNum;
        this.btnDingzheng = btnDingzheng;
        this.btnDingzhengNum = btnDingzhengNum;
        this.btnPractice = btnPractice;
        this.cdImgFanhui = cdImgFanhui;
        this.linTitle = linTitle;
        this.recyclerView = recyclerView;
        this.txtClaName = txtClaName;
        this.txtErrorNum = txtErrorNum;
        this.txtNum = txtNum;
        this.txtRevised = txtRevised;
    }
    @NonNull
    @Deprecated
    public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_practicechanget under root, attaching it only when attachToRoot is
        // true; the returned binding holds the new views.
        return ViewDataBinding.<ActivityPracticechangetBinding>inflateInternal(inflater, R.layout.activity_practicechanget, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must place binding.getRoot() in a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPracticechangetBinding>inflateInternal(inflater, R.layout.activity_practicechanget, null, false, component);
    }
    public static ActivityPracticechangetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPracticechangetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view is the root of an inflated activity_practicechanget
        // layout.
        return (ActivityPracticechangetBinding)bind(component, view, R.layout.activity_practicechanget);
    }
}
