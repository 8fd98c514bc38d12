/*
 * Concrete binding for dialog_fragment_buy that finds its 25 views once, stores them and tracks
 * whether a rebind is pending. The public constructor runs mapBindings with the static id-to-slot
 * table, and the private one unpacks the resulting array into the superclass fields and the root
 * wrapper. mDirtyFlags is the only mutable state: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock. With
 * no variables or observed fields, a rebind only clears the flag.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class DialogFragmentBuyBindingImpl extends DialogFragmentBuyBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Slot 0 is reserved for the root, so
     * the 24 ids take slots 1 to 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the holding-coin text view goes to slot 1, and the constructor later passes
        // bindings[1] as that field.
        sViewsWithIds.put(R.id.dialog_fragment_buy_holding_coin_textview, 1);
        sViewsWithIds.put(R.id.dialog_fragment_buy_coin_shortage_constraint_layout, 2);
        sViewsWithIds.put(R.id.dialog_fragment_buy_coin_shortage_textview, 3);
        sViewsWithIds.put(R.id.dialog_fragment_buy_coin_shortage_dividing_line, 4);
        sViewsWithIds.put(R.id.dialog_fragment_buy_series_and_episode_title_constraint_layout, 5);
        sViewsWithIds.put(R.id.dialog_fragment_buy_series_title_textview, 6);
        sViewsWithIds.put(R.id.dialog_fragment_buy_episode_title_textview, 7);
        sViewsWithIds.put(R.id.dialog_fragment_buy_select_button_constraint_layout, 8);
        sViewsWithIds.put(R.id.dialog_fragment_buy_select_rental_button, 9);
        sViewsWithIds.put(R.id.dialog_fragment_buy_select_buy_button, 10);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_and_benefit_constraint_layout, 11);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_parent_constraint_layout, 12);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_dividing_line, 13);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_constraint_layout, 14);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_description_textview, 15);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_ticket_button, 16);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_benefit_constraint_layout, 17);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_benefit_textview_1, 18);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_benefit_coin_imageview, 19);
        sViewsWithIds.put(R.id.dialog_fragment_buy_get_benefit_textview_2, 20);
        sViewsWithIds.put(R.id.dialog_fragment_buy_cancel_and_confirm_constraint_layout, 21);
        sViewsWithIds.put(R.id.dialog_fragment_buy_cancel_button, 22);
        sViewsWithIds.put(R.id.dialog_fragment_buy_cancel_and_confirm_dividing_line, 23);
        sViewsWithIds.put(R.id.dialog_fragment_buy_confirm_button, 24);
    }
    /**
     * Root view, taken from slot 0 and kept private because the base class has no field for it.
     */
    @NonNull
    private final com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout roundedWrapperLayout;

    /**
     * Starts with every bit set so a new binding counts as pending; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 25 is the array length: the root plus the 24 ids in sViewsWithIds.
     */
    public DialogFragmentBuyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its field type and passed in the superclass parameter order. For
     * example, bindings[21], the cancel-and-confirm layout, comes first because its field name
     * sorts first.
     */
    private DialogFragmentBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[10]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.roundedWrapperLayout = (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[0];
        // Clears the root's tag now that its slot has been read; setRootTag then records this
        // binding on root.
        this.roundedWrapperLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lock held only while writing the flag; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is pending. After construction the flags are 0x1, so
            // this returns true until executeBindings sets them to 0.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views here; the pass only resets the flags, so hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
