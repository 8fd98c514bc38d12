/*
 * Binds the activity_secession layout's three views. mapBindings fills a 3-slot array with the
 * root ConstraintLayout at 0, the included app bar binding at 1 and the id-tagged FrameLayout at
 * 2. The app bar is the single observed local field, and invalidation, pending checks, lifecycle
 * owner and each binding pass go through to it. mDirtyFlags, guarded by synchronized(this), tracks
 * this binding's own state, and executeBindings resets it before running the app bar's bindings.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySecessionBindingImpl extends ActivitySecessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: the include at slot 0 puts the bf_base_appbar binding at 1, and
        // sViewsWithIds takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.secession_container_framelayout, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySecessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySecessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the app bar binding. bindings[2] must hold a
        // FrameLayout, or this cast throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secessionBaseAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to exactly 0x2 rather than ORed, so hasPendingBindings reports true until
                // the next executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        secessionBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secessionBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both layouts observe under one lifecycle.
        secessionBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSecessionBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecessionBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SecessionBaseAppbar, int fieldId) {
        // Any other field id from the app bar leaves the flags unchanged and returns false.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(secessionBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secessionBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
