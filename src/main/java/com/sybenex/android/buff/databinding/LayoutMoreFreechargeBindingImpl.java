/*
 * Supplies the concrete binding for layout_more_freecharge, which has no variables or observed
 * fields. The public constructor maps the inflated tree into an array, passes the typed views to
 * the parent, tags the root and schedules a first rebind. The dirty flag then tracks whether that
 * pass is pending, and executeBindings only clears it.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * An implementation of LayoutMoreFreechargeBinding that does not have any variables.
 */
public class LayoutMoreFreechargeBindingImpl extends LayoutMoreFreechargeBinding {

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slot 0 holds the root, so five slots are
     * requested below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.moreFreeTv1, 1);
        sViewsWithIds.put(R.id.moreFreeBcoin, 2);
        sViewsWithIds.put(R.id.moreFreeTv2, 3);
        sViewsWithIds.put(R.id.moreFreeTv3, 4);
    }

    public LayoutMoreFreechargeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutMoreFreechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; for example R.id.moreFreeBcoin was mapped to slot 2, so
        // bindings[2] becomes moreFreeBcoin.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on root
        // so later bind calls find it.
        this.moreFreeChargeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // No variables exist, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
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
    }
}
