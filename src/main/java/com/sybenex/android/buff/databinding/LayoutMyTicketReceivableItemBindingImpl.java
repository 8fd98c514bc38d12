/*
 * Concrete binding for the receivable ticket item layout, which has no data variables.
 * Construction maps the view tree once into 16 slots: slot 0 is the root and slots 1 to 15 come
 * from the static id table. Those slots are handed to the superclass. After that the dirty flag is
 * the only state, set by invalidateAll and cleared by executeBindings, and no expression is ever
 * evaluated.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutMyTicketReceivableItemBindingImpl extends LayoutMyTicketReceivableItemBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers index the bindings array read by the private constructor. Changing
        // one means changing the matching cast and the count of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myTicketReceivableCoverImage, 1);
        sViewsWithIds.put(R.id.seriesInfoLayout, 2);
        sViewsWithIds.put(R.id.myTicketReceivableTitleLayout, 3);
        sViewsWithIds.put(R.id.myTicketReceivableNewBadge, 4);
        sViewsWithIds.put(R.id.myTicketReceivablUpBadge, 5);
        sViewsWithIds.put(R.id.myTicketReceivableTitle, 6);
        sViewsWithIds.put(R.id.myTicketReceivableGenreAndTalentsLayout, 7);
        sViewsWithIds.put(R.id.myTicketReceivableGenre, 8);
        sViewsWithIds.put(R.id.myTicketReceivableGenreAndTalentsDivider, 9);
        sViewsWithIds.put(R.id.myTicketReceivableTalents, 10);
        sViewsWithIds.put(R.id.myTicketReceivableTicketType, 11);
        sViewsWithIds.put(R.id.ticketButtonLayout, 12);
        sViewsWithIds.put(R.id.myTicketReceivableBtn, 13);
        sViewsWithIds.put(R.id.myTicketReceivedBtn, 14);
        sViewsWithIds.put(R.id.myTicketReceivableClosedBtn, 15);
    }
    /**
     * -1 has every bit set, so a pending binding is reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutMyTicketReceivableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutMyTicketReceivableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes into the superclass main-layout field rather than a private
        // field. The remaining slots are reordered to match the superclass parameter order, for
        // example slot 5 first and slot 12 last. Each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the library's mapping tag on the root, reached through the superclass field that
        // holds slot 0.
        this.myTicketReceivableMainLayout.setTag(null);
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Runs executeBindings on a later pass, not at once.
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
        // No variables are stored, yet every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields every id returns false, so no rebind follows.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
