/*
 * Binds the contact screen layout, which has no variables, to its views and keeps only a dirty
 * state. A single mapBindings pass fills ten slots: the root, the included app bar and eight views
 * with ids. The app bar binding is watched as local field 0, and its whole-object change sets bit
 * 0 of mDirtyFlags. invalidateAll sets bit 1, and executeBindings clears both bits and then runs
 * the app bar's pass. Lifecycle owner and pending-state checks pass through to the app bar as
 * well.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityContactBindingImpl extends ActivityContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root ConstraintLayout, 1 is the included bf_base_appbar, and 2
        // to 9 hold the views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Slot numbers here must match the bindings[] indexes cast in the private constructor. For
        // example, contact_email_button_view in slot 8 is cast as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact0_imageview, 2);
        sViewsWithIds.put(R.id.contact1_imageview, 3);
        sViewsWithIds.put(R.id.contact2_imageview, 4);
        sViewsWithIds.put(R.id.contact3_imageview, 5);
        sViewsWithIds.put(R.id.contact5_imageview, 6);
        sViewsWithIds.put(R.id.contact6_imageview, 7);
        sViewsWithIds.put(R.id.contact_email_button_view, 8);
        sViewsWithIds.put(R.id.contact_email_image_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is built before any field is assigned, then passed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call's argument order follows the parent constructor, not slot order: the app
        // bar in slot 1 is passed after the six image views.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Makes the app bar's passes run from this binding's executeBindings.
        setContainedBinding(this.contactAppbar);
        // The root is kept only in this private field, because the parent class declares no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, overwriting its all-ones initial value, and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so any earlier bit 0 is replaced;
                // contactAppbar.invalidateAll below redoes the child anyway.
                mDirtyFlags = 0x2L;
        }
        contactAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if the app bar still has work, even when this binding's own flags are zero.
        if (contactAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, and the call reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe one lifecycle.
        contactAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding ContactAppbar, int fieldId) {
        // Bit 0 is set only for BR._all; other field ids return false, so they schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before the child pass keeps a change made during that pass
            // from being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contactAppbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactAppbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
