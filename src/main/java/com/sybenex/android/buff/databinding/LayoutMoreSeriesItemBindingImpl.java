/*
 * Fills the series item binding's seventeen view fields from an inflated tree and keeps the root
 * ConstraintLayout, and it has no data variables. The static table maps each child id to slots
 * 1–17. mapBindings fills an 18-slot array from the table, and the private constructor casts each
 * slot into the matching parent parameter. Rebinding is a single flag: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings checks it under the instance lock.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class LayoutMoreSeriesItemBindingImpl extends LayoutMoreSeriesItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order, with slot 1 being its
        // first view argument. Inserting a view means renumbering every later entry and cast.
        sViewsWithIds.put(R.id.allViewSeriesLayout, 1);
        sViewsWithIds.put(R.id.seriesAllDiscountLayout, 2);
        sViewsWithIds.put(R.id.seriesAllDiscountTextView2, 3);
        sViewsWithIds.put(R.id.seriesFreeNumber, 4);
        sViewsWithIds.put(R.id.seriesGenre, 5);
        sViewsWithIds.put(R.id.seriesHit, 6);
        sViewsWithIds.put(R.id.series_item_info_wrapper, 7);
        sViewsWithIds.put(R.id.seriesMoamuIcon, 8);
        sViewsWithIds.put(R.id.seriesNewIcon, 9);
        sViewsWithIds.put(R.id.seriesOriginalIcon, 10);
        sViewsWithIds.put(R.id.seriesRestIcon, 11);
        sViewsWithIds.put(R.id.seriesTagsLayout, 12);
        sViewsWithIds.put(R.id.seriesThumbnail, 13);
        sViewsWithIds.put(R.id.seriesTitle, 14);
        sViewsWithIds.put(R.id.seriesUpIcon, 15);
        sViewsWithIds.put(R.id.seriesWriter, 16);
        sViewsWithIds.put(R.id.topMarginView, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMoreSeriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the root at slot 0 plus the seventeen mapped views; a smaller size would
        // leave higher slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutMoreSeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observed local fields, so nothing is watched for
        // changes. Each cast must match the actual class of the view at its slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        // Slot 0 always holds the root, which needs no id entry in the table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty so the first executeBindings runs. Here that only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no source of change events, so every report is
        // ignored and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
