/*
 * Concrete binding for activity_main. mapBindings walks the inflated tree and fills a 50-slot
 * array, placing each view by the static id-to-slot tables, and the private constructor casts
 * those slots into the parent's fields. Slot 0 is the root RelativeLayout, and slot 1 holds the
 * binding of the included inclod_menu_bottom layout. Invalidation, pending checks, the lifecycle
 * owner and execution are all passed on to that included binding. The layout declares no
 * variables, so a single dirty bit only marks that a pass is due: constructor, then invalidateAll,
 * then requestRebind, then executeBindings.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.education.pad.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Describes the single include: at root index 0 sits an inclod_menu_bottom layout whose
     * binding goes to slot 1. The size 50 must equal the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(50);
        sIncludes.setIncludes(0, 
            new String[] {"inclod_menu_bottom"},
            new int[] {1},
            new int[] {R.layout.inclod_menu_bottom});
        // Maps each R.id to its slot; slots 2 to 49 are taken here, leaving 0 and 1 for the root
        // and the include. For example, R.id.swipe_ly goes to slot 2, which the constructor casts
        // to SwipeRefreshLayout for swipeLy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_ly, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.btn_cut_student, 4);
        sViewsWithIds.put(R.id.txt_stuname, 5);
        sViewsWithIds.put(R.id.img_cut, 6);
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(R.id.txt_ok_task, 8);
        sViewsWithIds.put(R.id.lin_complete_task, 9);
        sViewsWithIds.put(R.id.task_scrollview, 10);
        sViewsWithIds.put(R.id.recyclerview_task, 11);
        sViewsWithIds.put(R.id.recyclerview_jichu, 12);
        sViewsWithIds.put(R.id.recyclerview, 13);
        sViewsWithIds.put(R.id.menuHorscrollview, 14);
        sViewsWithIds.put(R.id.linMenu, 15);
        sViewsWithIds.put(R.id.btn_course, 16);
        sViewsWithIds.put(R.id.btn_timetable, 17);
        sViewsWithIds.put(R.id.btnZxing, 18);
        sViewsWithIds.put(R.id.btnTestAnswer, 19);
        sViewsWithIds.put(R.id.btn_coursebag, 20);
        sViewsWithIds.put(R.id.btn_cuotiben, 21);
        sViewsWithIds.put(R.id.btn_wrong, 22);
        sViewsWithIds.put(R.id.btn_study, 23);
        sViewsWithIds.put(R.id.btn_numai, 24);
        sViewsWithIds.put(R.id.btn_tinycourse, 25);
        sViewsWithIds.put(R.id.menu_proger, 26);
        sViewsWithIds.put(R.id.linHistoryBody, 27);
        sViewsWithIds.put(R.id.btn_typeImage, 28);
        sViewsWithIds.put(R.id.lin_type100, 29);
        sViewsWithIds.put(R.id.btn_lianyilian, 30);
        sViewsWithIds.put(R.id.btn_wanyiwan, 31);
        sViewsWithIds.put(R.id.btn_kanyikan, 32);
        sViewsWithIds.put(R.id.btn_historytask, 33);
        sViewsWithIds.put(R.id.lin_type011, 34);
        sViewsWithIds.put(R.id.btn_qingjing, 35);
        sViewsWithIds.put(R.id.btn_zhonghe, 36);
        sViewsWithIds.put(R.id.btn_lishi1, 37);
        sViewsWithIds.put(R.id.lin_hor, 38);
        sViewsWithIds.put(R.id.btn_qingjing_hor, 39);
        sViewsWithIds.put(R.id.btn_zhonghe_hor, 40);
        sViewsWithIds.put(R.id.btn_lishi, 41);
        sViewsWithIds.put(R.id.linNewBody, 42);
        sViewsWithIds.put(R.id.flow, 43);
        sViewsWithIds.put(R.id.btnNewTaskList, 44);
        sViewsWithIds.put(R.id.btnNewAi, 45);
        sViewsWithIds.put(R.id.btnNewHistory, 46);
        sViewsWithIds.put(R.id.btnNewBook, 47);
        sViewsWithIds.put(R.id.btnTaskReport, 48);
        sViewsWithIds.put(R.id.item6, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    /**
     * Binding of the included menu layout, read from slot 1; the root view is held in
     * mboundView01.
     */
    @NonNull
    private final com.tt.education.pad.databinding.InclodMenuBottomBinding mboundView0;

    /**
     * mapBindings scans root once and returns the 50-element array that the private constructor
     * consumes.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing here is observed. Each cast must match the view class
     * the layout declares at that slot; for example, slot 26 must be a SeekBar and slot 43 a Flow.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[29]
            , (com.tt.education.pad.utils.ObservableScrollView) bindings[14]
            , (android.widget.SeekBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (com.tt.education.pad.databinding.InclodMenuBottomBinding) bindings[1];
        // setContainedBinding links the include to this binding, so rebind requests from the
        // include go through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view tag that mapBindings used to find this view.
        this.mboundView01.setTag(null);
        // Stores this binding on the root view, so a later lookup of that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written inside synchronized blocks, so this write and the
        // reset in executeBindings never interleave; 0x1 is the only bit in use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so its views rebind in the same pass.
        mboundView0.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this binding's bit is set or the include still has work, so a
        // caller waiting for a settled state accounts for both.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner, so any observation it sets up follows the same
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is stored, yet the method still reports true
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so there is never a change
        // to report.
        return false;
    }





    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared before the work starts, so an invalidation that arrives during
            // the pass sets it again and causes another pass.
            mDirtyFlags = 0;
        }
        // Only the include has bindings; executeBindingsOn runs its pending work within this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
