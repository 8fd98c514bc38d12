/*
 * Concrete binding for the service-check screen. It locates the root ConstraintLayout and ten
 * identified child views in one pass and hands them to the parent's fields. It tracks whether a
 * rebind is pending with a single dirty-flag word. No variables or observed fields exist here, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 * Construction ends in invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings later clears the flag without touching any view.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityServiceCheckBindingImpl extends ActivityServiceCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, which needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_check_error_imageview, 1);
        sViewsWithIds.put(R.id.service_check_error_title_textview, 2);
        sViewsWithIds.put(R.id.service_check_divider1_view, 3);
        sViewsWithIds.put(R.id.service_check_time_constraintlayout, 4);
        sViewsWithIds.put(R.id.service_check_time_title_textview, 5);
        sViewsWithIds.put(R.id.service_check_time_textview, 6);
        sViewsWithIds.put(R.id.service_check_message_constraintlayout, 7);
        sViewsWithIds.put(R.id.service_check_message_title_textview, 8);
        sViewsWithIds.put(R.id.service_check_message_textview, 9);
        sViewsWithIds.put(R.id.service_check_divider2_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityServiceCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids above at 1 to 10. sIncludes is null because
        // no included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityServiceCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, since nothing is observed. Slots follow sViewsWithIds, not the
        // parent's parameter order: the first divider is slot 3 and the time title text view is
        // slot 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings has finished with, before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding writes here, and it means the whole binding is
                // due for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id while storing nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the synchronized write in invalidateAll; no view
        // updates follow.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
