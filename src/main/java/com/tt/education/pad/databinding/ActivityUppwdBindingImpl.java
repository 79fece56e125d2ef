/*
 * Connects the password-change view tree to ActivityUppwdBinding's eight views. The static table
 * places each id in a slot from 1 to 8. mapBindings fills a nine-slot array, and the private
 * constructor casts each slot into the superclass in order, keeping slot 0 as the root
 * LinearLayout. The binding then marks itself dirty. A rebind only clears that flag, because no
 * view depends on a variable.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/activity_uppwd_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class ActivityUppwdBindingImpl extends ActivityUppwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.btn_res, 1);
      sViewsWithIds.put(R.id.edit_pwd, 2);
      sViewsWithIds.put(R.id.edit_pwdok, 3);
      sViewsWithIds.put(R.id.edit_ypwd, 4);
      sViewsWithIds.put(R.id.img_look, 5);
      sViewsWithIds.put(R.id.img_look1, 6);
      sViewsWithIds.put(R.id.img_look2, 7);
      // lin_notice in slot 8 is the highest slot, which sets the array size 9 passed to
      // mapBindings below.
      sViewsWithIds.put(R.id.lin_notice, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityUppwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityUppwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts follow slot order: slot 1 as TextView, 2 to 4 as EditText, 5 to 7 as ImageButton, 8
      // as LinearLayout. A layout view of another type throws ClassCastException here.
      super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // Clears the plain tag the mapping pass used; setRootTag then stores this binding on root.
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x1 is the only flag because the layout has no variables. requestRebind below then
          // schedules executeBindings to clear it.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered (count 0), so no change ever asks for a rebind.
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
