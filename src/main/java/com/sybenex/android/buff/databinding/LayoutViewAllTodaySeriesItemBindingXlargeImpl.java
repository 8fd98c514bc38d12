/*
 * Binds the extra-large variant of the today-series list item. A static table gives each of 18
 * view ids a slot from 1 to 18. The public constructor has mapBindings fill a 19-slot array from
 * the inflated root, and the private constructor passes those slots to the parent's fields, with
 * slot 0 as the root layout. The binding has no variables or observable fields, so mDirtyFlags is
 * its only state. Construction and invalidateAll mark it dirty and request a rebind, and
 * executeBindings only clears it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutViewAllTodaySeriesItemBindingXlargeImpl extends LayoutViewAllTodaySeriesItemBinding {

    /**
     * Null because mapBindings is given no included binding layouts to resolve for this item.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots must be unique and below the 19
     * passed to mapBindings. Each slot is cast to a fixed type in the private constructor, so
     * moving a slot here means moving its cast too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
     * Starts with all bits set so a fresh binding counts as pending. invalidateAll in the
     * constructor then narrows it to 0x1, the only bit this class sets.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutViewAllTodaySeriesItemBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and stores each view whose id is in sViewsWithIds
        // at its slot. The root goes to slot 0, which no id in the table claims.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutViewAllTodaySeriesItemBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // view argument, allViewTodaySeriesAllDiscountLayout, is bindings[16] because its id is
        // put at 16 above. The 0 means there are no observable local fields.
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
        // Clears the tag the inflated layout left on the root view. setRootTag then records this
        // binding on the root view.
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
        // No variables are declared, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, under the same lock invalidateAll
        // uses. hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
