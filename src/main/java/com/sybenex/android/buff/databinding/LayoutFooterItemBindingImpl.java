/*
 * Holds the footer layout's views for a layout with no variables, so all of its work happens at
 * construction. The static id table tells mapBindings which of 15 array slots each view lands in.
 * The constructor passes slots 1 to 14 to the superclass and keeps slot 0 as the root. One dirty
 * bit drives hasPendingBindings: invalidateAll sets it and executeBindings clears it, and every
 * access to it takes the instance lock.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutFooterItemBindingImpl extends LayoutFooterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 go to the listed ids and slot 0 is left for the root, which is why
        // mapBindings asks for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footerButtonLayout1, 1);
        sViewsWithIds.put(R.id.footerAboutButton, 2);
        sViewsWithIds.put(R.id.footer_line_first_row_first, 3);
        sViewsWithIds.put(R.id.footerContactButton, 4);
        sViewsWithIds.put(R.id.footer_line_first_row_second, 5);
        sViewsWithIds.put(R.id.footerBusinessInquiryButton, 6);
        sViewsWithIds.put(R.id.footerButtonLayout2, 7);
        sViewsWithIds.put(R.id.footerCompanyInfoButton, 8);
        sViewsWithIds.put(R.id.footer_line_second_row_first, 9);
        sViewsWithIds.put(R.id.footerTermsButton, 10);
        sViewsWithIds.put(R.id.footer_line_second_row_second, 11);
        sViewsWithIds.put(R.id.footerPrivacyButton, 12);
        sViewsWithIds.put(R.id.footer_line_second_row_third, 13);
        sViewsWithIds.put(R.id.footerHelpButton, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the array by the id table before
        // the private constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the id table gave that view: bindings[2] is footerAboutButton
        // and bindings[3] is footer_line_first_row_first. The arguments bind to the superclass
        // constructor by position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    /**
     * Overwrites any flag value, including the all-ones start value, with 0x1, then asks
     * ViewDataBinding to schedule a rebind.
     */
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
     * Accepts any id and drops the value, returning true, since no variable fields exist here.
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

    /**
     * Only clears the dirty flags, which makes hasPendingBindings return false; there are no
     * expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
