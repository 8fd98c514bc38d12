/*
 * Connects the dialog's view tree to the 28 typed fields of LayoutDialogCustomBuyItemBinding. A
 * static table assigns each view id a slot in the array that mapBindings fills, and the private
 * constructor passes the slots to the parent by position. Nothing is bound from variables or
 * observed fields. The binding cycle therefore reduces to a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutDialogCustomBuyItemBindingImpl extends LayoutDialogCustomBuyItemBinding  {

    /**
     * No included layouts are resolved, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view ids to slots 1 to 28, with slot 0 reserved for the root. Each number must
        // equal the index the private constructor casts for that view's parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyDialogSeriesEmptyCoinTextView, 1);
        sViewsWithIds.put(R.id.buyDialogTopLineView, 2);
        sViewsWithIds.put(R.id.buyContentBox, 3);
        sViewsWithIds.put(R.id.buyDialogSeriesTitleTextView, 4);
        sViewsWithIds.put(R.id.buyDialogEpisodeTitleTextView, 5);
        sViewsWithIds.put(R.id.buyDialogRentalLayout, 6);
        sViewsWithIds.put(R.id.buyDialogRentalTitleTextView, 7);
        sViewsWithIds.put(R.id.buyDialogRentalProcessTextView, 8);
        sViewsWithIds.put(R.id.buyDialogBuyLayout, 9);
        sViewsWithIds.put(R.id.buyDialogBuyTitleTextView, 10);
        sViewsWithIds.put(R.id.buyDialogBuyProcessTextView, 11);
        sViewsWithIds.put(R.id.subscribeTicketTopLine, 12);
        sViewsWithIds.put(R.id.subscribeTicketLayout, 13);
        sViewsWithIds.put(R.id.subscribeTicketText1, 14);
        sViewsWithIds.put(R.id.subscribeTicketText2, 15);
        sViewsWithIds.put(R.id.subscribeTicketText3, 16);
        sViewsWithIds.put(R.id.subscribeTicketText4, 17);
        sViewsWithIds.put(R.id.subscribeTicketButton, 18);
        sViewsWithIds.put(R.id.freeCoinChargeLayout, 19);
        sViewsWithIds.put(R.id.freeCoinTextView1, 20);
        sViewsWithIds.put(R.id.freeCoinImageView, 21);
        sViewsWithIds.put(R.id.freeCoinTextView2, 22);
        sViewsWithIds.put(R.id.freeCoinTextView3, 23);
        sViewsWithIds.put(R.id.firstPaymentChargeLayout, 24);
        sViewsWithIds.put(R.id.firstPaymentTextView1, 25);
        sViewsWithIds.put(R.id.firstPaymentImageView, 26);
        sViewsWithIds.put(R.id.firstPaymentTextView2, 27);
        sViewsWithIds.put(R.id.firstPaymentTextView3, 28);
    }
    /**
     * The dialog's root ConstraintLayout, read from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDialogCustomBuyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: the root in slot 0 plus 28 ids in sViewsWithIds. A new id needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutDialogCustomBuyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then the views in parameter order, not slot order. For
        // example, slot 3 (buyContentBox) is first, slot 9 (buyDialogBuyLayout) second and slot 11
        // third. A mismatched index with the same cast type compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag associates this binding with the
        // root, so a later bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is this object, shared with hasPendingBindings and executeBindings for every
        // access to mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the all-bits value the field holds
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept by this binding, so nothing is stored and true is returned for any
        // id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields passed to the parent, no field change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written to, so resetting the flag to 0 is the whole rebind, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
