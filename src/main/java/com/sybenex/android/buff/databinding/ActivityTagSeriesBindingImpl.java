/*
 * Concrete binding for the tag-series screen that pairs its own dirty-flag tracking with the
 * included app bar binding. The constructor fills six slots (the root, the app bar binding and
 * four identified views), hands them to the parent's fields, registers the app bar as a contained
 * binding and invalidates everything. Invalidation, pending checks, the lifecycle owner and
 * binding execution are each applied here and then forwarded to the app bar. An app bar change
 * reported with property id 0 sets bit 0x1, so the next pass runs the bindings.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityTagSeriesBindingImpl extends ActivityTagSeriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. The root in slot 0 holds the bf_base_appbar include, and its binding goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Slots 2 to 5 hold, in order, the not-found panel, its text, the reset button and the
        // list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_series_not_found_result_layout_constraintlayout, 2);
        sViewsWithIds.put(R.id.tag_series_empty_result_textview, 3);
        sViewsWithIds.put(R.id.tag_series_filter_reset_button, 4);
        sViewsWithIds.put(R.id.tag_series_list_recyclerview, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTagSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once; the private constructor below only casts from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTagSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1, for the observed app bar. Slots are reordered here: the
        // not-found layout sits in slot 2 but is the last argument to the parent.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must follow super, which assigns tagSeriesBaseAppbar. Registering it lets this binding
        // watch the app bar and execute it as part of its own pass.
        setContainedBinding(this.tagSeriesBaseAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit next to the app bar bit 0x1. The child is invalidated
                // too, so one rebind refreshes both.
                mDirtyFlags = 0x2L;
        }
        tagSeriesBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending app bar keeps this binding pending even when mDirtyFlags is 0.
        if (tagSeriesBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        tagSeriesBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id while keeping nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar; other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTagSeriesBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTagSeriesBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding TagSeriesBaseAppbar, int fieldId) {
        // Property id 0 sets bit 0x1 and returns true to ask for a rebind. Any other id changes
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first means a change raised while the app bar executes sets its bit again for
        // the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(tagSeriesBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagSeriesBaseAppbar
    flag mapping end*/
}
