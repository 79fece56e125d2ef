/*
 * Binds the inclod_menu_bottom layout by walking the inflated tree once. Thirteen id-bearing views
 * go to InclodMenuBottomBinding, and the root LinearLayout is kept here. No variables or observed
 * fields exist. mDirtyFlags is the whole state: the constructor marks it dirty through
 * invalidateAll, a scheduled executeBindings clears it, and hasPendingBindings reports it between
 * the two.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/inclod_menu_bottom_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class InclodMenuBottomBindingImpl extends InclodMenuBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      // Slot 0 is the root and the thirteen ids fill slots 1 to 13, so mapBindings gets an array
      // size of 14. Adding an id means a new slot, a larger size and a new constructor argument in
      // matching order.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.cd_btn1, 1);
      sViewsWithIds.put(R.id.cd_btn2, 2);
      sViewsWithIds.put(R.id.cd_btn3, 3);
      sViewsWithIds.put(R.id.cd_btn4, 4);
      sViewsWithIds.put(R.id.cd_txt1, 5);
      sViewsWithIds.put(R.id.cd_txt2, 6);
      sViewsWithIds.put(R.id.cd_txt3, 7);
      sViewsWithIds.put(R.id.cd_txt4, 8);
      sViewsWithIds.put(R.id.cd_txt_num, 9);
      sViewsWithIds.put(R.id.img_cd1, 10);
      sViewsWithIds.put(R.id.img_cd2, 11);
      sViewsWithIds.put(R.id.img_cd3, 12);
      sViewsWithIds.put(R.id.img_cd4, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public InclodMenuBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private InclodMenuBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1–4 are LinearLayouts (cd_btn1–4), slots 5–9 are TextViews (cd_txt1–4, cd_txt_num)
      // and slots 10–13 are ImageViews (img_cd1–4). Each cast must match the layout, or
      // construction throws ClassCastException.
      super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // The root's layout tag is only needed while mapping, so it is cleared here. setRootTag then
      // attaches this binding to root for later lookups through bind(view).
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Bit 0 is the only flag in use. requestRebind defers executeBindings to a later frame,
          // so the dirty state stays visible until then.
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
      boolean variableSet = true;
      // Any id is reported as set and the value discarded, as this layout declares no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false because the constructor registered zero observed fields, so nothing is ever
      // watched.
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
