/*
 * Concrete binding for activity_more_setting: mapBindings fills slots for the root (0), the
 * included appbar (1) and the recycler view (2), and the constructor passes them to the parent's
 * fields. With no layout variables, the only binding work is running the nested appbar's bindings.
 * invalidateAll or an appbar-wide change sets bits in mDirtyFlags and requests a rebind.
 * executeBindings clears the bits and forwards to the appbar, and hasPendingBindings also asks the
 * appbar.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;

public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots, so sIncludes and the mapBindings call below must both use 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view needs an id lookup; the appbar is found through the include entry
        // above.
        sViewsWithIds.put(com.sybenex.android.buff.R.id.setting_recyclerview, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMoreSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMoreSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 must be the appbar and 2 the recycler view, matching the static tables, or the
        // casts fail.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the appbar binding's parent so its rebinds join this binding's
        // pass.
        setContainedBinding(this.moreSettingAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable behind it; setting it only makes the flags non-zero so a
                // pass runs.
                mDirtyFlags = 0x2L;
        }
        moreSettingAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moreSettingAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moreSettingAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the appbar binding, the only observed local field.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreSettingAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreSettingAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MoreSettingAppbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets bit 0; other field ids from the appbar return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first lets a change that arrives during the appbar pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(moreSettingAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreSettingAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
