/*
 * Concrete binding for activity_sendpwd. It walks the inflated tree once to find seven views,
 * passes five to the parent class, keeps the scrolling root and an inner container privately, and
 * tags the root with this binding. There are no bound expressions, so the dirty flag only moves
 * from set (invalidateAll) to cleared (executeBindings), and hasPendingBindings reports which
 * state it is in.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivitySendpwdBindingImpl extends ActivitySendpwdBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The ids take slots 2 to 6; slot 0 (the scroll view) and slot 1 (a LinearLayout) are found
      // by tag.
      sViewsWithIds.put(R.id.img_look, 2);
      sViewsWithIds.put(R.id.edit_pwd, 3);
      sViewsWithIds.put(R.id.img_look1, 4);
      sViewsWithIds.put(R.id.edit_pwdok, 5);
      sViewsWithIds.put(R.id.btn_res, 6);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivitySendpwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 slots: five from ids plus two from tags.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySendpwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast reads its id's slot: btn_res is at 6, so bindings[6] becomes btnRes and is
      // passed first, following the alphabetical parameter order.
      super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
      this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
      // Clears the tag that mapBindings used to recognise this view.
      this.mboundView0.setTag(null);
      this.mboundView1 = (android.widget.LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      // Makes the binding recoverable from the root through DataBindingUtil.getBinding.
      setRootTag(root);
      // Sets the dirty flag and schedules the first, empty pass.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Any non-zero value counts as pending; 1 replaces the initial all-ones value.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Nothing is stored, and any id is reported as set.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields exist, so a change notification never triggers a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // After this, hasPendingBindings returns false until the next invalidateAll.
          mDirtyFlags = 0;
      }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
