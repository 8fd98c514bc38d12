/*
 * Builds the app bar binding from an inflated bf_base_appbar view. A static table assigns twelve
 * view ids to slots 1 to 12, and mapBindings fills a 13-slot array whose slot 0 is the
 * AppBarLayout root. The private constructor then passes the slots to the superclass fields. No
 * variables or observables are involved, so invalidateAll only sets bit 0x1 and requests a rebind,
 * and executeBindings only clears the flags.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BfBaseAppbarBindingImpl extends BfBaseAppbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Each id maps to one slot; an id missing from the inflated tree leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.bfBaseToolbar, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.bf_prev_btn, 2);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.bf_title_textview, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.endBlank, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.bf_close_btn, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.freeChargeNoticeIb, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.commentArrangeLayout, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.commentArrangeIv, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.commentArrangeTv, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.closeButtonLayout, 10);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.settingButtonLayout, 11);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.commonShareButton, 12);
    }

    public BfBaseAppbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BfBaseAppbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches the empty switch in onFieldChange. Casts
        // follow the superclass's alphabetical parameter order, so slots are out of sequence: for
        // example, slot 5 (bf_close_btn) comes second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        // The root is bfToolbarLayout in slot 0; its tag is cleared, and setRootTag then records
        // this binding on root.
        this.bfToolbarLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, which executeBindings resets to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since there is no include to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any variable id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change notice returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view property is bound to an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
