/*
 * Connects the views of the layout behind ActivityExercisesCorrectBinding to that class's view
 * fields. The static id table gives each view id a slot. The public constructor has mapBindings
 * fill a 38-slot array from the root view, and the private constructor casts each slot and passes
 * it to the superclass. Rebind state is kept in mDirtyFlags: construction and invalidateAll mark
 * it dirty, hasPendingBindings reports it, and executeBindings clears it without writing to any
 * view.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityExercisesCorrectBindingImpl extends ActivityExercisesCorrectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 37 because slot 0
     * holds the root. For example, R.id.btn_back maps to 1, so the view with that id lands in
     * bindings[1] and becomes the second view argument to the superclass, cast to ImageView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.txtNumMax, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgClear, 4);
        sViewsWithIds.put(R.id.tvTitle2, 5);
        sViewsWithIds.put(R.id.task07lable, 6);
        sViewsWithIds.put(R.id.linBofangqi, 7);
        sViewsWithIds.put(R.id.btnStartAudio, 8);
        sViewsWithIds.put(R.id.seekbarAudio, 9);
        sViewsWithIds.put(R.id.tvTimeStart, 10);
        sViewsWithIds.put(R.id.tvTimeEnd, 11);
        sViewsWithIds.put(R.id.tvTimeDouble, 12);
        sViewsWithIds.put(R.id.linTask07, 13);
        sViewsWithIds.put(R.id.task07lable1, 14);
        sViewsWithIds.put(R.id.btnStartAudioTask07, 15);
        sViewsWithIds.put(R.id.seekbarAudio_Task07, 16);
        sViewsWithIds.put(R.id.tvTimeStart_Task07, 17);
        sViewsWithIds.put(R.id.tvTimeEnd_Task07, 18);
        sViewsWithIds.put(R.id.tvTimeDouble_Task07, 19);
        sViewsWithIds.put(R.id.recycleView, 20);
        sViewsWithIds.put(R.id.exemain, 21);
        sViewsWithIds.put(R.id.iv_activity_exercises_correct_amend_success_pic, 22);
        sViewsWithIds.put(R.id.btnUpper, 23);
        sViewsWithIds.put(R.id.btnRecording, 24);
        sViewsWithIds.put(R.id.linearLayoutTaskNext, 25);
        sViewsWithIds.put(R.id.btnStartMyAudio, 26);
        sViewsWithIds.put(R.id.btnAnswer, 27);
        sViewsWithIds.put(R.id.btnNext, 28);
        sViewsWithIds.put(R.id.btnTask18Next, 29);
        sViewsWithIds.put(R.id.gestureBoard, 30);
        sViewsWithIds.put(R.id.gestureText, 31);
        sViewsWithIds.put(R.id.clearGestureView, 32);
        sViewsWithIds.put(R.id.gestureView, 33);
        sViewsWithIds.put(R.id.guli_iv, 34);
        sViewsWithIds.put(R.id.linRoleLoad, 35);
        sViewsWithIds.put(R.id.imgRoleProgressBarBac, 36);
        sViewsWithIds.put(R.id.imgRoleProgressBar, 37);
    }
    /**
     * The root RelativeLayout from slot 0, kept here because no superclass view argument receives
     * it.
     */
    private final android.widget.RelativeLayout rootView;

    public ActivityExercisesCorrectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 38 must be greater than the highest slot in sViewsWithIds, which is 37, so
        // that every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityExercisesCorrectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, which is
        // why bindings[27] comes first. Reordering these casts would give views to the wrong
        // fields, or throw ClassCastException where a slot holds a different view type. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tt.education.pad.view.GestureView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag(root) records this binding on the
        // root view so the binding can later be found from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value means work is pending, and only the single bit 0x1 is ever set here.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same monitor as invalidateAll and executeBindings, so a
            // change made on another thread is seen.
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
        // With zero local observable fields there is nothing to observe, so no change reported
        // here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no expressions to evaluate
            // and no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Gets all bits set once the superclass constructor returns, then is replaced by 0x1 in
     * invalidateAll at the end of construction; either way a new binding reports pending work.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
