/*
 * Binds the views of the my-ticket item layout, which declares no data variables. The public
 * constructor asks the data binding library to walk the inflated tree once with mapBindings. That
 * fills 17 slots: slot 0 holds the root, and slots 1 to 16 hold the views numbered in the static
 * id table. The private constructor then casts those slots into the superclass fields. After that,
 * invalidateAll, requestRebind and executeBindings only set and clear the dirty flag, because
 * there are no expressions to evaluate.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutMyTicketItemBindingImpl extends LayoutMyTicketItemBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The private constructor indexes by
        // these numbers, so adding or renumbering a view means changing the matching cast and the
        // size 17 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myTicketItemTitleLayout, 1);
        sViewsWithIds.put(R.id.myTicketItemBadge, 2);
        sViewsWithIds.put(R.id.myTicketItemTitle, 3);
        sViewsWithIds.put(R.id.myTicketItemCount, 4);
        sViewsWithIds.put(R.id.myTicketItemDateLayout, 5);
        sViewsWithIds.put(R.id.myTicketItemDate, 6);
        sViewsWithIds.put(R.id.myTicketItemDateDivider, 7);
        sViewsWithIds.put(R.id.myTicketItemUsablePurchaseType, 8);
        sViewsWithIds.put(R.id.my_ticket_history_usable_purchase_type, 9);
        sViewsWithIds.put(R.id.my_ticket_history_select_buy_arrow_imageview, 10);
        sViewsWithIds.put(R.id.myTicketItemUsableDate, 11);
        sViewsWithIds.put(R.id.my_ticket_history_super_ticket_detail_constraint_layout, 12);
        sViewsWithIds.put(R.id.my_ticket_history_super_ticket_divider, 13);
        sViewsWithIds.put(R.id.my_ticket_history_super_ticket_detail_textview, 14);
        sViewsWithIds.put(R.id.my_ticket_history_super_ticket_detail_arrow_imageview, 15);
        sViewsWithIds.put(R.id.myTicketItemUsableType, 16);
    }
    /**
     * The root ConstraintLayout from slot 0. It is kept only here and is not passed to the
     * superclass.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutMyTicketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutMyTicketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing observable is watched, then the views in superclass
        // parameter order rather than slot order: slot 10 goes first and slot 1 comes thirteenth.
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the library placed on the root for mapping, now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the flags, which makes hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no known field can change, so every id returns false and no
        // rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
