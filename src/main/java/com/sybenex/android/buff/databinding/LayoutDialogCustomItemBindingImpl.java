/*
 * Concrete binding for layout_dialog_custom_item that finds its views once through an id-to-slot
 * table. It keeps a single dirty flag, because the layout declares no variables or observable
 * fields. Construction maps the views, links the stub proxy back to this binding, tags the root
 * and schedules a first pass. Each later pass clears the flag and, if the stub has been inflated,
 * runs the inflated content's bindings as well.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutDialogCustomItemBindingImpl extends LayoutDialogCustomItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view and has no entry here. The ids fill slots 1 to 8, so
        // R.id.dialogStub lands in bindings[4] and is wrapped in a ViewStubProxy below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxWrapLayout, 1);
        sViewsWithIds.put(R.id.dialogTitleTextView, 2);
        sViewsWithIds.put(R.id.dialogCustomScrollView, 3);
        sViewsWithIds.put(R.id.dialogStub, 4);
        sViewsWithIds.put(R.id.dialogButtonLayout, 5);
        sViewsWithIds.put(R.id.dialogCancelButton, 6);
        sViewsWithIds.put(R.id.dialogButtonLine, 7);
        sViewsWithIds.put(R.id.dialogOkButton, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDialogCustomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the root slot plus the eight ids in sViewsWithIds, and must stay one more than
        // the number of ids in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDialogCustomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Linking the proxy to this binding lets the stub, once inflated, build its own binding
        // with this binding's component.
        this.dialogStub.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that identified the root view during mapping. setRootTag then tags the
        // root with this binding so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because nothing is bound. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it.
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
        boolean variableSet = true;
            // Accepts any id and value without storing them, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The stub's binding stays null until the stub inflates. After that, rebinding this dialog
        // also refreshes the bindings of the inflated content.
        if (this.dialogStub.getBinding() != null) {
            executeBindingsOn(dialogStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
