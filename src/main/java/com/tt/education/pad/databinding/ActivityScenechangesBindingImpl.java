/*
 * Connects the scene-change layout to ActivityScenechangesBinding's three ImageViews, two
 * RecyclerViews and two TextViews. The static table gives each id a slot from 1 to 7. mapBindings
 * fills an eight-slot array, and the private constructor casts each slot into the matching
 * superclass parameter, keeping slot 0 as the root. The only state after that is a single dirty
 * bit, raised by invalidateAll and cleared by executeBindings.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/activity_scenechanges_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class ActivityScenechangesBindingImpl extends ActivityScenechangesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.btnAnswer, 1);
      sViewsWithIds.put(R.id.cd_img_fanhui, 2);
      sViewsWithIds.put(R.id.cd_txt_title, 3);
      sViewsWithIds.put(R.id.recyclerview_max, 4);
      sViewsWithIds.put(R.id.recyclerview_min, 5);
      sViewsWithIds.put(R.id.txt_no_max, 6);
      // Seven ids fill slots 1 to 7. The superclass call below casts each slot to the type its
      // field expects, so a view whose type changes in the layout fails with ClassCastException
      // there.
      sViewsWithIds.put(R.id.txt_no_min, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityScenechangesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 is the seven id slots plus the root at index 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityScenechangesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // Drops the plain tag used to locate the root during mapping. setRootTag then records this
      // binding on root.
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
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
      // Any variable id reports success without storing anything, since this layout has no
      // variables.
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
