/*
 * Creates the all-today series item binding. mapBindings places the root and eighteen identified
 * views into a nineteen-slot array, and the private constructor casts those slots and reorders
 * them into the parent's alphabetical parameter list. Unlike bindings that keep the root in a
 * private field, this one hands slot 0 to the parent as allViewTodaySeriesLayout. The remaining
 * methods run the dirty-flag cycle, in which a rebind only clears the flag because nothing is
 * bound.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutViewAllTodaySeriesItemBindingImpl extends LayoutViewAllTodaySeriesItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 follow the order in which these ids are listed. That is not the parent's
        // parameter order, so the constructor picks each slot by number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.allViewTodaySeriesThumbnailLayout, 1);
        sViewsWithIds.put(R.id.allViewTodaySeriesThumbnail, 2);
        sViewsWithIds.put(R.id.allViewTodaySeriesOriginalIcon, 3);
        sViewsWithIds.put(R.id.allViewTodaySeriesMoamuIcon, 4);
        sViewsWithIds.put(R.id.allViewTodaySeriesNewIcon, 5);
        sViewsWithIds.put(R.id.allViewTodaySeriesUpIcon, 6);
        sViewsWithIds.put(R.id.allViewTodaySeriesRestIcon, 7);
        sViewsWithIds.put(R.id.allViewTodaySeriesTitle, 8);
        sViewsWithIds.put(R.id.allViewTodaySeriesGenreAndWriterLayout, 9);
        sViewsWithIds.put(R.id.allViewTodaySeriesGenre, 10);
        sViewsWithIds.put(R.id.allViewTodaySeriesSeparate, 11);
        sViewsWithIds.put(R.id.allViewTodaySeriesWriter, 12);
        sViewsWithIds.put(R.id.allViewTodaySeriesTagsLayout, 13);
        sViewsWithIds.put(R.id.allViewTodaySeriesFreeNumber, 14);
        sViewsWithIds.put(R.id.allViewTodaySeriesHit, 15);
        sViewsWithIds.put(R.id.allViewTodaySeriesAllDiscountLayout, 16);
        sViewsWithIds.put(R.id.allViewTodaySeriesAllDiscountTextView1, 17);
        sViewsWithIds.put(R.id.allViewTodaySeriesAllDiscountTextView2, 18);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows this to bit 0, and any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutViewAllTodaySeriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: index 0 for the root and 1 to 18 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutViewAllTodaySeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first parameter, allViewTodaySeriesAllDiscountLayout, takes bindings[16], and the
        // eighth, allViewTodaySeriesLayout, takes bindings[0]. Moving an id in the table above
        // means moving its index here too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Reached through the parent's field because the root is stored there. Its mapping tag is
        // cleared before setRootTag attaches this binding to root.
        this.allViewTodaySeriesLayout.setTag(null);
        setRootTag(root);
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
        // Accepts any id and reports it as set, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (the count passed to super is 0), so there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
