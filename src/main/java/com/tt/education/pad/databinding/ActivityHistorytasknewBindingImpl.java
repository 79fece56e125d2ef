/*
 * Resolves the views of the activity_historytasknew layout and passes them to
 * ActivityHistorytasknewBinding. mapBindings fills an 8-slot array, using the id table for slots 2
 * to 7 and the view tags for the root and slot 1. The constructor then casts each slot, clears the
 * tags it used, registers itself on the root and marks itself dirty. executeBindings only clears
 * mDirtyFlags.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityHistorytasknewBindingImpl extends ActivityHistorytasknewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is missing from this table, so the view bound to it, which the constructor passes on
     * as linNodata, is found by its tag rather than by its id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.cd_txt_title, 3);
        sViewsWithIds.put(R.id.btnPast, 4);
        sViewsWithIds.put(R.id.btn_lin_time, 5);
        sViewsWithIds.put(R.id.btn_time, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    private final android.widget.RelativeLayout rootView;

    public ActivityHistorytasknewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 8 covers slot 0 for the root and slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHistorytasknewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so bindings[5] goes first; a mismatch
        // between a slot and its cast type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tag that let mapBindings find this view, now that it has been resolved.
        this.linNodata.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flags ends the rebind and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set once the superclass constructor returns; invalidateAll replaces it
     * with 0x1, and any nonzero value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
