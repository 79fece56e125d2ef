/*
 * Binds a layout whose root RelativeLayout holds an XBanner and one included layout,
 * inclod_menu_bottom, whose own binding is kept as a child. No variables are declared, so the only
 * state is one dirty bit. invalidateAll sets it and requests a rebind, and executeBindings clears
 * it and forwards to the child. hasPendingBindings reports work if either this binding or the
 * child is dirty.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStarparadiseBindingImpl extends ActivityStarparadiseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included binding and 2 the XBanner. setIncludes
        // attaches the include to the view in slot 0 and inflates it from
        // R.layout.inclod_menu_bottom.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"inclod_menu_bottom"},
            new int[] {1},
            new int[] {com.tt.education.pad.R.layout.inclod_menu_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The xbanner id gets slot 2, which the private constructor casts to XBanner.
        sViewsWithIds.put(com.tt.education.pad.R.id.xbanner, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    @NonNull
    private final com.tt.education.pad.databinding.InclodMenuBottomBinding mboundView0;

    public ActivityStarparadiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStarparadiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.stx.xhb.xbanner.XBanner) bindings[2]
            );
        this.mboundView0 = (com.tt.education.pad.databinding.InclodMenuBottomBinding) bindings[1];
        // Registering the include as a contained binding routes its rebind requests through this
        // binding, so both update in the same pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so its views rebind together with this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings as part of this pass rather than on
        // their own schedule.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
