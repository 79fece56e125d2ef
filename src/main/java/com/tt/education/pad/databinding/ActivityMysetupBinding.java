/*
 * Holds typed references to the fifteen views of the activity_mysetup layout and offers static
 * factories that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_mysetup, and every bind overload ends in ViewDataBinding.bind with the same
 * id, from which the library picks the concrete binding. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The protected constructor is the only place the
 * view fields are assigned.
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

import com.tt.education.pad.R;

public abstract class ActivityMysetupBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final ImageView btnHead;
    @NonNull
    public final LinearLayout btnMan;
    @NonNull
    public final LinearLayout btnUppwd;
    @NonNull
    public final LinearLayout btnWoman;
    @NonNull
    public final TextView btnZhuxiao;
    @NonNull
    public final ImageView cdImgFanhui;
    /**
     * Holds an ImageView; the subclass casts slot 1 to this type, so the matching layout element
     * must be an ImageView or construction fails with ClassCastException.
     */
    @NonNull
    public final ImageView cdTxtTitle;
    @NonNull
    public final ImageView imgMan;
    @NonNull
    public final ImageView imgWoman;
    @NonNull
    public final TextView txtBirthday;
    @NonNull
    public final TextView txtMan;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtWoman;
    @NonNull
    public final ImageView uppwd;
    /**
     * Parameters follow the field names alphabetically, and the subclass must pass views in
     * exactly this order: several share a type, so a swap would compile but bind the wrong view.
     */
    protected ActivityMysetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnClose, ImageView btnHead, LinearLayout btnMan, LinearLayout btnUppwd,
        LinearLayout btnWoman, TextView btnZhuxiao, ImageView cdImgFanhui, ImageView cdTxtTitle,
        ImageView imgMan, ImageView imgWoman, TextView txtBirthday, TextView txtMan,
        TextView txtName, TextView txtWoman, ImageView uppwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnHead = btnHead;
        this.btnMan = btnMan;
        this.btnUppwd = btnUppwd;
        this.btnWoman = btnWoman;
        this.btnZhuxiao = btnZhuxiao;
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.imgMan = imgMan;
        this.imgWoman = imgWoman;
        this.txtBirthday = txtBirthday;
        this.txtMan = txtMan;
        this.txtName = txtName;
        this.txtWoman = txtWoman;
        this.uppwd = uppwd;
    }
    @NonNull
    @Deprecated
    public static ActivityMysetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_mysetup under root, attaching it only if attachToRoot is true, and
        // returns the binding built for its views; component is handed on to the binding for its
        // binding adapters.
        return ViewDataBinding.<ActivityMysetupBinding>inflateInternal(inflater, R.layout.activity_mysetup, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMysetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the non-deprecated entry point and behaves like the four-argument form called
        // with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMysetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMysetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMysetupBinding>inflateInternal(inflater, R.layout.activity_mysetup, null, false, component);
    }
    public static ActivityMysetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMysetupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated activity_mysetup layout.
        return (ActivityMysetupBinding)bind(component, view, R.layout.activity_mysetup);
    }
}
