/*
 * Concrete binding for activity_wrongtask: finds the layout's views by index and passes them to
 * the abstract parent's fields. A static table maps each view id to a slot in a 33-entry array,
 * mapBindings fills that array by walking the root, and the private constructor casts each slot to
 * its widget type. The layout has no variables or observed fields, so the dirty flag only tracks
 * whether a rebind is pending: invalidateAll sets it to 1, executeBindings clears it, and no pass
 * writes anything to the views.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityWrongtaskBindingImpl extends ActivityWrongtaskBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Index 0 is not listed because it is the
     * root, so ids take 1 to 32, and together with the root that gives the 33 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.cd_txt_title, 3);
        sViewsWithIds.put(R.id.btn1, 4);
        sViewsWithIds.put(R.id.tvBtn1, 5);
        sViewsWithIds.put(R.id.btn2, 6);
        sViewsWithIds.put(R.id.tvBtn2, 7);
        sViewsWithIds.put(R.id.btntime1, 8);
        sViewsWithIds.put(R.id.tvTime1, 9);
        sViewsWithIds.put(R.id.btntime2, 10);
        sViewsWithIds.put(R.id.tvTime2, 11);
        sViewsWithIds.put(R.id.btnQuery, 12);
        sViewsWithIds.put(R.id.tvCuoti, 13);
        sViewsWithIds.put(R.id.tvDingzheng, 14);
        sViewsWithIds.put(R.id.pie_chart_all, 15);
        sViewsWithIds.put(R.id.linNoCharts, 16);
        sViewsWithIds.put(R.id.lintaskExam, 17);
        sViewsWithIds.put(R.id.recyclerviewCuotiExam, 18);
        sViewsWithIds.put(R.id.linNoCuotiExam, 19);
        sViewsWithIds.put(R.id.lintask, 20);
        sViewsWithIds.put(R.id.recyclerviewCuoti, 21);
        sViewsWithIds.put(R.id.linNoCuoti, 22);
        sViewsWithIds.put(R.id.linknowledge, 23);
        sViewsWithIds.put(R.id.pie_chart_all_Exam, 24);
        sViewsWithIds.put(R.id.linNoCharsExam, 25);
        sViewsWithIds.put(R.id.linweak, 26);
        sViewsWithIds.put(R.id.recyclerviewBoruo, 27);
        sViewsWithIds.put(R.id.linNoBoruo, 28);
        sViewsWithIds.put(R.id.tvNoNeirong, 29);
        sViewsWithIds.put(R.id.linPoints, 30);
        sViewsWithIds.put(R.id.recyclerviewExam, 31);
        sViewsWithIds.put(R.id.linNoExam, 32);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWrongtaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one array slot per index; for example the view with R.id.btn1 lands
        // in bindings[4], which the next constructor passes as the first view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityWrongtaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each index must agree
        // with sViewsWithIds: bindings[12] is btnQuery, cast to TextView, and a mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (com.github.mikephil.charting.charts.PieChart) bindings[15]
            , (com.github.mikephil.charting.charts.PieChart) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the layout's root, which must be a LinearLayout for this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, and setRootTag then records this
        // binding on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it narrows the all-ones start value to 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent reads in hasPendingBindings and resets in
        // executeBindings.
        synchronized(this) {
                // Only bit 0x1 is used, since no variable has a flag of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, so this is true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is discarded and true is reported for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, as no binding expressions write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
