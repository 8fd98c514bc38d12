/*
 * Builds the concrete binding for fragment_history_refund. A static table maps each view id to a
 * slot, mapBindings fills a 13-slot array from the inflated tree, and the constructor casts those
 * slots into the base class's fields. Because executeBindings sets no view state, the rebind cycle
 * only tracks a dirty flag. invalidateAll sets the flag and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class FragmentHistoryRefundBindingImpl extends FragmentHistoryRefundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers 1 to 12 are indexes into the bindings array. Slot 0 holds the root view,
        // read below as mboundView0, which is why mapBindings is asked for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_refund_empty_constraintlayout, 1);
        sViewsWithIds.put(R.id.my_refund_empty_imageview, 2);
        sViewsWithIds.put(R.id.my_refund_empty_textview, 3);
        sViewsWithIds.put(R.id.my_refund_scrollview, 4);
        sViewsWithIds.put(R.id.my_charge_cancel_constraintlayout, 5);
        sViewsWithIds.put(R.id.my_charge_cancel_title_textview, 6);
        sViewsWithIds.put(R.id.my_refund_line_view, 7);
        sViewsWithIds.put(R.id.my_charge_cancel_recyclerview, 8);
        sViewsWithIds.put(R.id.my_cash_refund_constraintlayout, 9);
        sViewsWithIds.put(R.id.my_cash_refund_title_textview, 10);
        sViewsWithIds.put(R.id.my_cash_refund_line_view, 11);
        sViewsWithIds.put(R.id.my_cash_refund_recyclerview, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHistoryRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view found under an id from sViewsWithIds at that
        // id's slot; for example, my_cash_refund_constraintlayout lands in slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. bindings[9]
        // becomes myCashRefundConstraintlayout, and bindings[4], the NestedScrollView, comes last.
        // The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag records this binding on the root
        // view so that view can be traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the reads and writes of
                // mDirtyFlags in hasPendingBindings and executeBindings.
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
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings turns false after a pass; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
