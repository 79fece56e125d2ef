/*
 * Concrete binding for activity_studyreport_new: it locates each view once and hands the views to
 * the abstract parent's constructor. The static sViewsWithIds table gives every view with an id a
 * slot from 1 to 49. mapBindings walks the root and fills a 50-slot array, with slot 0 holding the
 * root RelativeLayout. The private constructor casts each slot to the parent's field type, in the
 * parent's parameter order. No variables or observed fields are kept, so the binding cycle comes
 * down to one dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.education.pad.R;

public class ActivityStudyreportNewBindingImpl extends ActivityStudyreportNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // The key is a view's resource id and the value is its slot in the bindings array. Slots
        // must be unique and below the 50 passed to mapBindings. For example, R.id.tvShice maps to
        // 49, the highest slot, which is why the array needs 50 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_txt_title, 1);
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.btn_month, 3);
        sViewsWithIds.put(R.id.btn_season, 4);
        sViewsWithIds.put(R.id.lin_qimengtitle, 5);
        sViewsWithIds.put(R.id.btn_chuqintongji, 6);
        sViewsWithIds.put(R.id.btn_xuexibaogao, 7);
        sViewsWithIds.put(R.id.lin_abilty, 8);
        sViewsWithIds.put(R.id.lin_nodata, 9);
        sViewsWithIds.put(R.id.recyclerview_ability, 10);
        sViewsWithIds.put(R.id.lin_chuqinbaogao, 11);
        sViewsWithIds.put(R.id.recyclerview_diligen, 12);
        sViewsWithIds.put(R.id.lin_nochuqin, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.lin_info, 15);
        sViewsWithIds.put(R.id.txt_shouldAttend, 16);
        sViewsWithIds.put(R.id.txt_actualAttend, 17);
        sViewsWithIds.put(R.id.txt_absent, 18);
        sViewsWithIds.put(R.id.txt_attendRate, 19);
        sViewsWithIds.put(R.id.txt_shouldWork, 20);
        sViewsWithIds.put(R.id.txt_actualWork, 21);
        sViewsWithIds.put(R.id.txt_notWork, 22);
        sViewsWithIds.put(R.id.txt_workRate, 23);
        sViewsWithIds.put(R.id.txt_bk_yingbu, 24);
        sViewsWithIds.put(R.id.txt_shouldMakeup, 25);
        sViewsWithIds.put(R.id.txt_bk_shibu, 26);
        sViewsWithIds.put(R.id.txt_actualMakeup, 27);
        sViewsWithIds.put(R.id.txt_notMakeup, 28);
        sViewsWithIds.put(R.id.txt_makeupRate, 29);
        sViewsWithIds.put(R.id.txt_df_yingfang, 30);
        sViewsWithIds.put(R.id.txt_shouldPhone, 31);
        sViewsWithIds.put(R.id.txt_df_dianfang, 32);
        sViewsWithIds.put(R.id.txt_actualPhone, 33);
        sViewsWithIds.put(R.id.txt_confirmPhone, 34);
        sViewsWithIds.put(R.id.txt_gkg_yingkai, 35);
        sViewsWithIds.put(R.id.txt_shouldOpenClass, 36);
        sViewsWithIds.put(R.id.txt_gkg_shikai, 37);
        sViewsWithIds.put(R.id.txt_actualOpenClass, 38);
        sViewsWithIds.put(R.id.txt_attendCount, 39);
        sViewsWithIds.put(R.id.txt_attendRate_gkk, 40);
        sViewsWithIds.put(R.id.txt_jzh_yingkai, 41);
        sViewsWithIds.put(R.id.txt_jzh_shouldMeeting, 42);
        sViewsWithIds.put(R.id.txt_jzh_shikai, 43);
        sViewsWithIds.put(R.id.txt_jzh_actualMeeting, 44);
        sViewsWithIds.put(R.id.txt_jzh_attendCount, 45);
        sViewsWithIds.put(R.id.txt_jzh_attendRate, 46);
        sViewsWithIds.put(R.id.linceshi, 47);
        sViewsWithIds.put(R.id.tvYingce, 48);
        sViewsWithIds.put(R.id.tvShice, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The public constructor collects the views first and then delegates through this(...). Java
     * allows no statements before a constructor call, so the located array has to be built inside
     * that call before super can receive the views.
     */
    public ActivityStudyreportNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityStudyreportNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered. Each cast picks the slot the table assigned
        // to that view, in the parent's parameter order. For example, bindings[6]
        // (btn_chuqintongji) comes first because btnChuqintongji is the parent's first view
        // parameter, and bindings[49] feeds tvShice. A view of the wrong type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 is the layout's root view. It is kept privately because the parent declares no
        // field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's view tag to null once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that later lookups from that view find this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock shared with hasPendingBindings and executeBindings,
     * then asks the library to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero, that is, from invalidateAll until the next
     * executeBindings clears it. Reading under the lock keeps the result consistent with those
     * writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any variable id; the value is ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    /**
     * No local fields are registered, so there is nothing observed to react to, and false is
     * returned for every call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the dirty flag. No view properties are set because this binding has no binding
     * expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
