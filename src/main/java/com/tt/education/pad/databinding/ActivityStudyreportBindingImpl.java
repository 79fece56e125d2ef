/*
 * Fills ActivityStudyreportBinding by locating 52 views in one pass over the root and handing them
 * to the superclass constructor. sViewsWithIds maps 51 view ids to slots 1 through 51, and slot 0
 * holds the root RelativeLayout. No variables, includes or observed fields exist, so the binding
 * cycle is a single dirty bit. invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStudyreportBindingImpl extends ActivityStudyreportBinding {

    /**
     * Null because this layout embeds no other layouts; compare a binding that fills its
     * IncludedLayouts with setIncludes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the indexes the private constructor reads. Each must be unique and
        // stay below the array size of 52 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tt.education.pad.R.id.cd_txt_title, 1);
        sViewsWithIds.put(com.tt.education.pad.R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(com.tt.education.pad.R.id.btn_month, 3);
        sViewsWithIds.put(com.tt.education.pad.R.id.btn_season, 4);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_qimengtitle, 5);
        sViewsWithIds.put(com.tt.education.pad.R.id.btn_xuexineirong, 6);
        sViewsWithIds.put(com.tt.education.pad.R.id.btn_chuqintongji, 7);
        sViewsWithIds.put(com.tt.education.pad.R.id.btn_xuexibaogao, 8);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_abilty, 9);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_nodata, 10);
        sViewsWithIds.put(com.tt.education.pad.R.id.recyclerview_ability, 11);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_xuexineirong, 12);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_xuexineirong_webview, 13);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_xuexineirong_nodata, 14);
        sViewsWithIds.put(com.tt.education.pad.R.id.webview, 15);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_chuqinbaogao, 16);
        sViewsWithIds.put(com.tt.education.pad.R.id.recyclerview_diligen, 17);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_nochuqin, 18);
        sViewsWithIds.put(com.tt.education.pad.R.id.scroll_view, 19);
        sViewsWithIds.put(com.tt.education.pad.R.id.lin_info, 20);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_shouldAttend, 21);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_actualAttend, 22);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_absent, 23);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_attendRate, 24);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_shouldWork, 25);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_actualWork, 26);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_notWork, 27);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_workRate, 28);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_bk_yingbu, 29);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_shouldMakeup, 30);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_bk_shibu, 31);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_actualMakeup, 32);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_notMakeup, 33);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_makeupRate, 34);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_df_yingfang, 35);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_shouldPhone, 36);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_df_dianfang, 37);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_actualPhone, 38);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_confirmPhone, 39);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_gkg_yingkai, 40);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_shouldOpenClass, 41);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_gkg_shikai, 42);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_actualOpenClass, 43);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_attendCount, 44);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_attendRate_gkk, 45);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_yingkai, 46);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_shouldMeeting, 47);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_shikai, 48);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_actualMeeting, 49);
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_attendCount, 50);
        // Slot 51 is the highest, which with slot 0 reserved for the root gives the array size of
        // 52.
        sViewsWithIds.put(com.tt.education.pad.R.id.txt_jzh_attendRate, 51);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudyreportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array, so no view is
        // searched for again later.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityStudyreportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slot numbers jump
        // around. For example, btnChuqintongji comes first and reads bindings[7], because
        // btn_chuqintongji was mapped to 7 above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.webkit.WebView) bindings[15]
            );
        // The root always sits in slot 0 and is kept only here; outside code reaches it through
        // getRoot().
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after its layout tag is cleared, so a later bind on the
        // same view finds this instance.
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings there is no child to ask, so the answer rests on this flag
            // alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId, known or not, returns true and the value is dropped, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the views keep whatever values callers gave
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
