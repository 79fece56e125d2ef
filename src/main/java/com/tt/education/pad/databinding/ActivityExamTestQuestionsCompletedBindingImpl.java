/*
 * Concrete binding for activity_exam_test_questions_completed. It collects the layout's six views
 * by id in one walk of the view tree, passes them to ActivityExamTestQuestionsCompletedBinding,
 * and keeps one dirty-flag word to track whether a rebind is pending. The layout has no variables
 * and no observed fields, so executeBindings only clears that flag. invalidateAll sets it and
 * requests a rebind, and hasPendingBindings reports true until the flag is cleared.
 */
package com.tt.education.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public class ActivityExamTestQuestionsCompletedBindingImpl extends ActivityExamTestQuestionsCompletedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are filled by view id, and slot 0 holds the root, so no child view here is
        // found through a binding tag.
        sViewsWithIds.put(R.id.cd_txt_title, 1);
        sViewsWithIds.put(R.id.iv_activity_exam_test_questions_completed_back, 2);
        sViewsWithIds.put(R.id.tv_activity_exam_test_questions_completed_student_name, 3);
        sViewsWithIds.put(R.id.tv_activity_exam_test_questions_completed_text, 4);
        sViewsWithIds.put(R.id.rb_activity_exam_test_questions_completed, 5);
        sViewsWithIds.put(R.id.iv_activity_exam_test_questions_completed_to_main, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamTestQuestionsCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, one more than the highest index (6) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityExamTestQuestionsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in constructor-parameter order; for example the to-main image is slot 6 but is
        // the third view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The cast throws ClassCastException if the layout root is not a RelativeLayout. The
        // root's binding tag is then cleared after mapBindings has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that root returns
        // this object.
        setRootTag(root);
        // Sets the dirty flag from its initial all-ones value to 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, since no variable or field can be marked dirty on its
                // own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it straight away.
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
        // No variable exists for this layout, so the id is ignored and true is returned for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with a field count of 0, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock that hasPendingBindings also takes; there are no
            // bound values to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
