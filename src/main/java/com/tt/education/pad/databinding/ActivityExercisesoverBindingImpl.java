/*
 * Binds the exercisesover layout's root LinearLayout and six id-tagged views (three ImageViews,
 * two TextViews and a RatingBar). It collects them into a seven-slot array and casts each slot for
 * the superclass. A dirty flag under this object's lock records a pending bind, and
 * executeBindings only clears it.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/activity_exercisesover_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class ActivityExercisesoverBindingImpl extends ActivityExercisesoverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots follow these values from 1, so bottom, btnMainRec and cd_img_fanhui fill slots 1 to
      // 3 and are all cast to ImageView.
      sViewsWithIds.put(R.id.bottom, 1);
      sViewsWithIds.put(R.id.btnMainRec, 2);
      sViewsWithIds.put(R.id.cd_img_fanhui, 3);
      sViewsWithIds.put(R.id.cd_txt_title, 4);
      sViewsWithIds.put(R.id.ratingBar, 5);
      sViewsWithIds.put(R.id.tvStName, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityExercisesoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 is six mapped ids plus root slot 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityExercisesoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A view whose type differs from its slot's cast, such as ratingBar not being a RatingBar,
      // throws ClassCastException.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // The tag is cleared before setRootTag stores this binding on the root.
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

  /**
   * Any nonzero value counts as pending; after construction the flag is 1 until executeBindings
   * runs.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  /**
   * Declines every change, since no fields are observed.
   */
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
