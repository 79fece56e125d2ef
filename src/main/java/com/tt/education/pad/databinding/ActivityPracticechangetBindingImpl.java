/*
 * Concrete binding for activity_practicechanget. Eleven view ids get slots 1 to 11, and
 * mapBindings fills a twelve-slot array from the inflated root, with slot 0 holding the root
 * RelativeLayout. The private constructor passes those views to ActivityPracticechangetBinding in
 * that class's parameter order. Binding state is one dirty flag: construction and invalidateAll
 * set it and schedule a rebind, executeBindings clears it, and hasPendingBindings reports it. No
 * variables or observable fields are bound.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityPracticechangetBindingImpl extends ActivityPracticechangetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cd_img_fanhui, 1);
        sViewsWithIds.put(R.id.btn_cuotiNum, 2);
        sViewsWithIds.put(R.id.btn_dingzhengNum, 3);
        sViewsWithIds.put(R.id.lin_title, 4);
        sViewsWithIds.put(R.id.btnPractice, 5);
        sViewsWithIds.put(R.id.txt_error_num, 6);
        sViewsWithIds.put(R.id.btn_dingzheng, 7);
        sViewsWithIds.put(R.id.txt_revised, 8);
        sViewsWithIds.put(R.id.txt_cla_name, 9);
        sViewsWithIds.put(R.id.txt_num, 10);
        // recyclerView takes the last slot, 11, one below the 12 given to mapBindings, so a new id
        // needs the next slot and a larger count.
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPracticechangetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPracticechangetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first parameter, btnCuotiNum, takes bindings[2] because R.id.btn_cuotiNum
        // maps to 2, and the second, btnDingzheng, takes bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.androidkun.PullToRefreshRecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root itself, cast to RelativeLayout, so the layout's root element must be
        // a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the count passed to super is 0, so there is never a change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
