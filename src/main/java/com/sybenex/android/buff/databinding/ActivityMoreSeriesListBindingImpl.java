/*
 * Concrete binding for activity_more_series_list. A static table gives a slot to the root, the
 * included appbar and each view with an id. mapBindings walks the root view into an array by those
 * slots, and the private constructor hands the entries to the parent's fields. The layout has no
 * variables, so all binding work is forwarding to the nested appbar binding. Bits in mDirtyFlags
 * record pending work: invalidateAll and appbar changes set them and request a rebind, and
 * executeBindings clears them and runs the appbar's bindings.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;

public class ActivityMoreSeriesListBindingImpl extends ActivityMoreSeriesListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included appbar, 2 through 6 the views registered in
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps view id to array slot; for example the recycler view goes to slot 5, which the
        // constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.series_view_all_control_layout_constraintlayout, 2);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.series_view_all_content_type_button_textview, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.series_view_all_modify_button, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.series_view_all_series_recyclerview, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.series_view_all_remove_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMoreSeriesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMoreSeriesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, only the appbar binding as field 0. Each
        // cast index must match the slot given in the static block, or the cast throws
        // ClassCastException; two buttons swapped would compile but wire the wrong views.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapping relied on; setRootTag below then stores this binding
        // on the root view under its own key.
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the appbar binding, so the appbar's rebinds run as part
        // of this binding's pass.
        setContainedBinding(this.seriesViewAllBaseAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1, the flag with no variable behind it, is set; that is enough to make
                // the flags non-zero, and the appbar is invalidated on its own below.
                mDirtyFlags = 0x2L;
        }
        seriesViewAllBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested appbar also counts as pending here.
        if (seriesViewAllBaseAppbar.hasPendingBindings()) {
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
        // Passes the same owner down so the nested appbar binding observes LiveData with it too.
        super.setLifecycleOwner(lifecycleOwner);
        seriesViewAllBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the appbar binding, is observed; any other id returns false and
        // nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeSeriesViewAllBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeriesViewAllBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SeriesViewAllBaseAppbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 0 and returns true so a rebind is requested; a single-field
            // change of the appbar returns false.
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
            // Flags are cleared before the nested pass, so a change that arrives while it runs
            // sets new bits and gets its own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(seriesViewAllBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seriesViewAllBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
