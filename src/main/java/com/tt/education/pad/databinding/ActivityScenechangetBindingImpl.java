/*
 * Concrete binding for activity_scenechanget. It walks the inflated tree once to collect nine
 * views, passes seven to the parent class and keeps the two unnamed containers privately. The
 * layout binds no expressions, so invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test a dirty flag around an empty pass.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityScenechangetBindingImpl extends ActivityScenechangetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots 2 to 8 come from ids; slots 0 and 1 have no entry because those two containers are
      // found by their tags.
      sViewsWithIds.put(R.id.recyclerview_max, 2);
      sViewsWithIds.put(R.id.txt_no_max, 3);
      sViewsWithIds.put(R.id.recyclerview_min, 4);
      sViewsWithIds.put(R.id.txt_no_min, 5);
      sViewsWithIds.put(R.id.btn_practice, 6);
      sViewsWithIds.put(R.id.btn_look, 7);
      sViewsWithIds.put(R.id.btn_play, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * An untagged-by-id container at slot 1, found through its binding tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivityScenechangetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 is the array size: ids fill slots 2 to 8, and tags fill 0 and 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityScenechangetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast reads the slot given by the id table: btn_practice is at 6, so bindings[6]
      // becomes btnPractice, passed third because of the alphabetical parameter order.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // Clears the marker tag that mapBindings used to locate this view, so that tag is not read
      // again later.
      this.mboundView0.setTag(null);
      this.mboundView1 = (android.widget.LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
      setRootTag(root);
      // Sets the dirty flag and schedules the first, empty executeBindings.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces the initial all-ones value with a single bit; any non-zero value counts as
          // pending.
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
      // No variable is stored; every id is reported as set.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With 0 local fields, nothing is observed, so no change can request a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // Clearing the flags is the whole pass; hasPendingBindings returns false until
          // invalidateAll runs again.
          mDirtyFlags = 0;
      }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
