/*
 * Concrete binding for activity_scene. It walks the inflated tree once, finds each view, passes
 * the views to the parent constructor and tags the root so the binding can be found from the view.
 * The layout binds no expressions, so the dirty-flag cycle only runs an empty pass: invalidateAll
 * sets a flag and schedules a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether that pass has run.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivitySceneBindingImpl extends ActivitySceneBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
      // found by its tag rather than by an id.
      sViewsWithIds.put(R.id.cd_txt_title, 1);
      sViewsWithIds.put(R.id.back_img, 2);
      sViewsWithIds.put(R.id.nodata, 3);
      sViewsWithIds.put(R.id.recyclerview, 4);
  }

  public ActivitySceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 5 is the array size: slots 1 to 4 come from the id table, plus the root at 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots follow the id table: back_img was put at 2, so bindings[2] is cast to ImageView and
      // becomes backImg.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
      // Clears the marker tag that mapBindings used to recognise the root, before setRootTag
      // stores this binding on the view.
      this.swipeLy.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and schedules the first executeBindings.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces the initial all-ones value with a single bit; any non-zero value means a pass
          // is pending.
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
      // Nothing is stored, and every id is reported as set.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field count is 0, so no observable is registered and no change can trigger a
      // rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // With nothing to bind, clearing the flags is all the pass does; hasPendingBindings then
          // returns false until the next invalidateAll.
          mDirtyFlags = 0;
      }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
