/*
 * Concrete binding for activity_exercises. A static table gives each view id a slot from 1 to 37.
 * The public constructor has mapBindings walk the root view and fill a 38-slot array, with slot 0
 * holding the root RelativeLayout. The private constructor then casts each slot to its type and
 * passes it up to ActivityExercisesBinding. The layout declares no variables or observable fields,
 * so the only binding state is the dirty-flag word: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityExercisesBindingImpl extends ActivityExercisesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        // Keys are resource ids and values are slot indexes into the bindings array; each index
        // must be unique, at least 1 (slot 0 is the root) and below the array size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.txtTaskNum, 2);
        sViewsWithIds.put(R.id.txtNumMax, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgClear, 5);
        sViewsWithIds.put(R.id.tvTitle2, 6);
        sViewsWithIds.put(R.id.task07lable, 7);
        sViewsWithIds.put(R.id.linBofangqi, 8);
        sViewsWithIds.put(R.id.btnStartAudio, 9);
        sViewsWithIds.put(R.id.seekbarAudio, 10);
        sViewsWithIds.put(R.id.tvTimeStart, 11);
        sViewsWithIds.put(R.id.tvTimeEnd, 12);
        sViewsWithIds.put(R.id.tvTimeDouble, 13);
        sViewsWithIds.put(R.id.linTask07, 14);
        sViewsWithIds.put(R.id.task07lable1, 15);
        sViewsWithIds.put(R.id.btnStartAudioTask07, 16);
        sViewsWithIds.put(R.id.seekbarAudio_Task07, 17);
        sViewsWithIds.put(R.id.tvTimeStart_Task07, 18);
        sViewsWithIds.put(R.id.tvTimeEnd_Task07, 19);
        sViewsWithIds.put(R.id.tvTimeDouble_Task07, 20);
        sViewsWithIds.put(R.id.recycleView, 21);
        sViewsWithIds.put(R.id.exemain, 22);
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
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExercisesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is slot 0 for the root plus the 37 ids in the table; an id given index 38 without
        // raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityExercisesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must match the table above. For example, btnAnswer takes bindings[27]
        // because R.id.btnAnswer was put at 27, and btnBack takes bindings[1]. The 0 passed as
        // _localFieldCount means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tt.education.pad.view.GestureView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag left on the root so it no longer reads as an unbound layout
        // marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only one used, since there are no variables that would need bits
                // of their own.
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run, so executeBindings happens later on a frame callback
        // or an explicit executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set by invalidateAll on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no expressions in the layout there is nothing to push
            // into the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
