/*
 * Holds typed references to the cloudcourse screen's root LinearLayout and seven id-tagged views.
 * The public constructor maps the view tree into an eight-slot array, and the private one casts
 * slots 1 to 7 for the superclass. A single dirty flag, guarded by this object's lock, tracks
 * whether a bind is pending, and binding itself touches no view.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/activity_cloudcourse_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class ActivityCloudcourseBindingImpl extends ActivityCloudcourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slot numbers follow these values, with slot 0 kept for the root, so btn_lin_time lands in
      // bindings[1] and txt_notstart in bindings[7].
      sViewsWithIds.put(R.id.btn_lin_time, 1);
      sViewsWithIds.put(R.id.btn_time, 2);
      sViewsWithIds.put(R.id.cd_img_fanhui, 3);
      sViewsWithIds.put(R.id.cd_txt_title, 4);
      sViewsWithIds.put(R.id.recyclerView, 5);
      sViewsWithIds.put(R.id.txt_history, 6);
      sViewsWithIds.put(R.id.txt_notstart, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityCloudcourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Array size 8 is seven mapped ids plus the root, so adding an id means raising this count.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityCloudcourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts are positional: bindings[5] must be a PullToRefreshRecyclerView, or a
      // ClassCastException is thrown here.
      super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.androidkun.PullToRefreshRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      // Called after the lock is released, so the rebind is scheduled without holding this
      // monitor.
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
