/*
 * Concrete binding for the wait-free description layout that finds its thirteen id'd views once
 * through an id-to-slot table and stores them in the parent's fields. The layout declares no
 * variables and no observed fields, so a dirty flag is its only state. Construction tags the root
 * and schedules a pass, and each pass only clears the flag. View content is left for callers to
 * set through the fields.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutDialogCustomWaitfreeDescriptionItemBindingImpl extends LayoutDialogCustomWaitfreeDescriptionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root view and needs no entry here. The ids fill slots 1 to 13, for
        // example R.id.WaitFreeT1No to slot 8 and R.id.WaitFreeT1Content to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waitfreeDialogTitleTextView, 1);
        sViewsWithIds.put(R.id.waitfreeUsableTicketTextView, 2);
        sViewsWithIds.put(R.id.waitFreeProgressBarLayoutRoundedContainer, 3);
        sViewsWithIds.put(R.id.waitFreeProgressBarLayout, 4);
        sViewsWithIds.put(R.id.waitfreeProgressBar, 5);
        sViewsWithIds.put(R.id.waitFreeProgressBarTextView, 6);
        sViewsWithIds.put(R.id.waitFreeDescriptionLayout, 7);
        sViewsWithIds.put(R.id.WaitFreeT1No, 8);
        sViewsWithIds.put(R.id.WaitFreeT1Content, 9);
        sViewsWithIds.put(R.id.WaitFreeT2No, 10);
        sViewsWithIds.put(R.id.WaitFreeT2Content, 11);
        sViewsWithIds.put(R.id.WaitFreeT3No, 12);
        sViewsWithIds.put(R.id.WaitFreeT3Content, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDialogCustomWaitfreeDescriptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the root slot plus the thirteen ids above. mapBindings fills an array of that
        // size, and a slot whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutDialogCustomWaitfreeDescriptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. bindings[9]
        // is WaitFreeT1Content and bindings[8] is WaitFreeT1No, so each pair is passed content
        // first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag used to find the root during mapping, before setRootTag marks the root
        // as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x1L is the single bit this binding
                // uses.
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
        // Accepts any id and value without storing them, because the layout declares no variables.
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
            // Clearing the flag is the whole pass because no expressions are bound. Afterwards
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
