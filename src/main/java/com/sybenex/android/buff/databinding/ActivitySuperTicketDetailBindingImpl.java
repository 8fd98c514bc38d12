/*
 * Concrete binding for the super-ticket detail screen that ties its own rebind bookkeeping to the
 * included app bar binding. The constructor maps the root, the included app bar and two identified
 * views into slots, registers the app bar as a contained binding, and invalidates everything.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then on the app bar binding. A change reported by the app bar sets bit 0x1 of
 * mDirtyFlags so a rebind is due.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivitySuperTicketDetailBindingImpl extends ActivitySuperTicketDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The include entry says the root in slot 0 contains the
        // bf_base_appbar layout, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.super_ticket_detail_gradient_view, 2);
        sViewsWithIds.put(R.id.super_ticket_detail_recyclerview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySuperTicketDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the app bar binding, and slots 2 and 3 the ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySuperTicketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1: field 0 is the included app bar binding, watched through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must follow super, which assigns the field. Registering the app bar lets this binding
        // observe it and run its bindings together with its own.
        setContainedBinding(this.superTicketDetailAppbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above the app bar flag 0x1 and marks a full rebind. The included
                // binding is invalidated too, so both update on the next pass.
                mDirtyFlags = 0x2L;
        }
        superTicketDetailAppbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending work here, even when this binding's own
        // flags are clear.
        if (superTicketDetailAppbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so the included binding observes through the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        superTicketDetailAppbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeSuperTicketDetailAppbarLayout((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuperTicketDetailAppbarLayout(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SuperTicketDetailAppbarLayout, int fieldId) {
        // Only property id 0 from the app bar marks this binding dirty, and bit 0x1 stays set
        // until executeBindings clears it. Other ids return false and request no rebind.
        switch (fieldId) {
            case 0: {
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
            // Flags are cleared before the nested binding runs. A change the app bar reports
            // during its own pass therefore sets 0x1 again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(superTicketDetailAppbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): superTicketDetailAppbarLayout
    flag mapping end*/
}
