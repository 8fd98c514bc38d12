/*
 * Binds the comment screen layout, which has no variables or expressions, so only whether a rebind
 * is due is tracked. One mapBindings pass finds the root, the included app bar and six views with
 * ids, and hands them to the ActivityCommentBinding constructor. The app bar binding is local
 * field 0: its whole-object changes reach onFieldChange and set bit 0 of mDirtyFlags, while
 * invalidateAll sets bit 1. executeBindings clears the flags and forwards the pass to the app bar,
 * and invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: index 0 is the root, 1 is the bf_base_appbar layout included under the root
        // (slot 0), and 2 to 7 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Maps each view id to its slot in the bindings array. The casts in the private
        // constructor read these same slot numbers, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_default_text_button, 2);
        sViewsWithIds.put(R.id.comment_edit_text, 3);
        sViewsWithIds.put(R.id.comment_length_textview, 4);
        sViewsWithIds.put(R.id.commentRecyclerview, 5);
        sViewsWithIds.put(R.id.comment_submit_button, 6);
        sViewsWithIds.put(R.id.comment_warning_constraint_layout, 7);
    }
    // views

    public ActivityCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an eight-element array. The private
        // constructor then receives it, because a this() call cannot do that work in its own body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for the included app bar.
        // bindings[0], the root, becomes commentRootConstraintLayout.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Registers the app bar binding as a child, so its passes run from this binding's
        // executeBindings.
        setContainedBinding(this.commentAppbarLayout);
        // Clears the layout tag that mapBindings matched on. setRootTag then stores this binding
        // on root.
        this.commentRootConstraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped; the child's own
                // invalidateAll on the next line covers it.
                mDirtyFlags = 0x2L;
        }
        commentAppbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the app bar counts too, so this is true while either binding is dirty.
        if (commentAppbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentAppbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentAppbarLayout((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentAppbarLayout(com.sybenex.android.buff.databinding.BfBaseAppbarBinding CommentAppbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true; any other fieldId
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child pass runs, so a change that arrives during
            // that pass leaves a fresh nonzero value instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commentAppbarLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentAppbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
