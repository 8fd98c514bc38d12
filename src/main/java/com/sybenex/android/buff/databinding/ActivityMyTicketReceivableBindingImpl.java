/*
 * Binds the ticket-receivable layout. It finds the root ConstraintLayout, an included app bar, a
 * warning container with its image and text, and a RecyclerView, and passes them to the parent's
 * public fields. The app bar is the only observed field. Its change callbacks set a dirty bit, and
 * executeBindings clears the bits and forwards to the app bar's own binding, since this class
 * holds no layout variables.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityMyTicketReceivableBindingImpl extends ActivityMyTicketReceivableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds the bf_base_appbar include stored in slot 1. Slots 2 to
        // 5 are the views found by id below, which gives the six slots that mapBindings also
        // receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_ticket_receivable_warning_container_constraintlayout, 2);
        sViewsWithIds.put(R.id.my_ticket_receivable_warning_imageview, 3);
        sViewsWithIds.put(R.id.my_ticket_receivable_warning_textview, 4);
        sViewsWithIds.put(R.id.my_ticket_receivable_recyclerview, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyTicketReceivableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by those slots, so
        // bindings[5] is the RecyclerView and bindings[1] is the app bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyTicketReceivableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so a later
        // bind of the same view can find it. setContainedBinding sends app bar changes to
        // onFieldChange as local field 0.
        this.mboundView0.setTag(null);
        setContainedBinding(this.myTicketReceivableAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, but the constructor's call here narrows it
                // to 0x2. Any nonzero value keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        myTicketReceivableAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myTicketReceivableAppbar.hasPendingBindings()) {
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
        myTicketReceivableAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyTicketReceivableAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyTicketReceivableAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MyTicketReceivableAppbar, int fieldId) {
        // Only field 0 of the included binding marks bit 0x1 and returns true to ask for a rebind.
        // Other field ids are ignored and return false.
        if (fieldId == 0) {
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
            // Flags are cleared before the app bar runs, so a change arriving during its execution
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(myTicketReceivableAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MyTicketReceivableAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
