/*
 * Concrete binding for the report dialog: it finds the 24 id-tagged views and the root by walking
 * the inflated tree, casts each one to the type the parent's fields expect, and keeps a single
 * dirty flag. Construction maps the views, stores this binding on the root and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings later only clears the
 * flag, since no variables or expressions are bound. hasPendingBindings reports true between those
 * two steps.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutDialogReportBindingImpl extends LayoutDialogReportBinding  {

    /**
     * Null because mapBindings has no included layouts to resolve here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids use
     * slots 1 to 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reportTitleTextView, 1);
        sViewsWithIds.put(R.id.reportLayout, 2);
        sViewsWithIds.put(R.id.reportMyNickLabel, 3);
        sViewsWithIds.put(R.id.reportMyNickTextView, 4);
        sViewsWithIds.put(R.id.reportDateTimeLabel, 5);
        sViewsWithIds.put(R.id.reportDateTimeTextView, 6);
        sViewsWithIds.put(R.id.reportOtherNickLabel, 7);
        sViewsWithIds.put(R.id.reportOtherNickTextView, 8);
        sViewsWithIds.put(R.id.reportReasonLabel, 9);
        sViewsWithIds.put(R.id.reportRadioGroup, 10);
        sViewsWithIds.put(R.id.reportEtcRadioBtn, 11);
        sViewsWithIds.put(R.id.reportIllegalRadioBtn, 12);
        sViewsWithIds.put(R.id.reportObsceneRadioBtn, 13);
        sViewsWithIds.put(R.id.reportRepeatRadioBtn, 14);
        sViewsWithIds.put(R.id.reportAbuseRadioBtn, 15);
        sViewsWithIds.put(R.id.reportPrivacyRadioBtn, 16);
        sViewsWithIds.put(R.id.reportADRadioBtn, 17);
        sViewsWithIds.put(R.id.reportCopyrightRadioBtn, 18);
        sViewsWithIds.put(R.id.reportCashRadioBtn, 19);
        sViewsWithIds.put(R.id.reportInsultRadioBtn, 20);
        sViewsWithIds.put(R.id.reportBtnLayout, 21);
        sViewsWithIds.put(R.id.reportCancelBtn, 22);
        sViewsWithIds.put(R.id.reportDiv, 23);
        sViewsWithIds.put(R.id.reportOkBtn, 24);
    }
    /**
     * Root ConstraintLayout from slot 0, kept privately because the parent exposes no field for
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 25 is the array length: the 24 slots from sViewsWithIds plus slot 0 for the root. Adding an
     * id without raising this count would index past the array.
     */
    public LayoutDialogReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order. For example, the first
     * parameter reportADRadioBtn takes bindings[17] because R.id.reportADRadioBtn was put at 17.
     * The local field count 0 means no observable fields are watched.
     */
    private LayoutDialogReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
            , (com.sybenex.android.buff.core.ui.view.RadioGridGroup) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all bits, and replaces that
        // value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the same lock as in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which clears the flag again.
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
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no watched fields this always returns false, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag, because there are no expressions to apply to the views.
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
