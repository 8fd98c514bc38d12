/*
 * Wires the coupon screen's views into ActivityMoreCouponBinding. mapBindings fills five slots
 * from the root tree, and the private constructor casts each one into the parent class. There are
 * no bound expressions, so the dirty-flag logic only follows the included app bar binding,
 * observed as local field 0. invalidateAll marks work and schedules a rebind, onFieldChange marks
 * the app bar as changed, and executeBindings clears the flags and forwards to the app bar.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityMoreCouponBindingImpl extends ActivityMoreCouponBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, and it includes bf_base_appbar, whose binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Id to slot table: the edit text to 2, the button to 3 and the help LinearLayout to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_input_edittext, 2);
        sViewsWithIds.put(R.id.coupon_register_button, 3);
        sViewsWithIds.put(R.id.help_content_layout_linearlayout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMoreCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMoreCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the app bar binding. Slots 2 to 4 are passed in
        // the parent constructor's order, and slot 1 comes last.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            );
        // Attaches the app bar binding to this one, so pending work on it runs through this
        // binding.
        setContainedBinding(this.moreCouponAppbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag left on the root ConstraintLayout once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for a full invalidation and is distinct from the app bar flag
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        moreCouponAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either flag is set here. Otherwise it defers to the app bar
        // binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moreCouponAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here. Every id returns true and the value goes nowhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moreCouponAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoreCouponAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, and so asks for a rebind, only for BR._all. Changes to any other field id
     * return false and leave the flags untouched.
     */
    private boolean onChangeMoreCouponAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MoreCouponAppbar, int fieldId) {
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
            // Clears the flags under the lock before forwarding, so a change raised by the child
            // afterward is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(moreCouponAppbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreCouponAppbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
