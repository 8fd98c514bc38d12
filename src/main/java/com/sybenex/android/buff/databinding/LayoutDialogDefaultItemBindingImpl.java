/*
 * Walks the inflated default-dialog view tree once and collects the root plus nine identified
 * views into a ten-slot array. It hands nine of them to the parent constructor and keeps the root
 * for itself. The layout declares no variables and no observed fields. The dirty-flag cycle
 * therefore finds nothing to write to the views: invalidateAll marks one bit, a rebind is
 * requested, and executeBindings clears it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutDialogDefaultItemBindingImpl extends LayoutDialogDefaultItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids use slots 1 to 9, and the count of 10 passed below must stay one above the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxLayout, 1);
        sViewsWithIds.put(R.id.dialogContentLayout, 2);
        sViewsWithIds.put(R.id.dialogTitleTextView, 3);
        sViewsWithIds.put(R.id.dialogScrollView, 4);
        sViewsWithIds.put(R.id.dialogMessageTextView, 5);
        sViewsWithIds.put(R.id.dialogButtonLayout, 6);
        sViewsWithIds.put(R.id.dialogCancelButton, 7);
        sViewsWithIds.put(R.id.defaultDialogButtonLine, 8);
        sViewsWithIds.put(R.id.dialogOkButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDialogDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDialogDefaultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, defaultDialogButtonLine was mapped to
        // slot 8, so bindings[8] is cast to View. The local field count of 0 agrees with
        // onFieldChange never tracking anything.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root view so
        // it can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass and replaces the all-ones initial flags with 0x1.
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

    /**
     * The layout has no variables, so nothing is stored, and true is returned for any id.
     */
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
        // Runs on the rebind that invalidateAll requests. Clearing the flags under the lock makes
        // hasPendingBindings return false afterwards; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
