/*
 * Concrete binding for layout_viewer_bottom_vertical. The static block maps 37 view ids to slot
 * numbers 1 to 37. The public constructor has ViewDataBinding.mapBindings walk the root and fill a
 * 38-slot array, with slot 0 for the root, and the private constructor casts each slot into the
 * base class fields. No variables are bound, so mDirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. setVariable and onFieldChange change no
 * state.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutViewerBottomVerticalBindingImpl extends LayoutViewerBottomVerticalBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are indexes into the bindings array. Index 0 is absent from
     * the map and holds the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewerBottomWrapperLayout, 1);
        sViewsWithIds.put(R.id.viewerBottomLayout, 2);
        sViewsWithIds.put(R.id.viewerBannerIv, 3);
        sViewsWithIds.put(R.id.viewerRatingAndThumbUpAndHeartLayout, 4);
        sViewsWithIds.put(R.id.viewerRatingScoreLayout, 5);
        sViewsWithIds.put(R.id.viewerRatingScoreIv, 6);
        sViewsWithIds.put(R.id.viewerRatingScoreTv, 7);
        sViewsWithIds.put(R.id.viewerDivision1, 8);
        sViewsWithIds.put(R.id.viewerThumbsUpLayout, 9);
        sViewsWithIds.put(R.id.viewerThumbsUpIv, 10);
        sViewsWithIds.put(R.id.viewerThumbsUpTv, 11);
        sViewsWithIds.put(R.id.viewerDivision2, 12);
        sViewsWithIds.put(R.id.viewerHeartLayout, 13);
        sViewsWithIds.put(R.id.viewerHeartIv, 14);
        sViewsWithIds.put(R.id.viewerHeartTv, 15);
        sViewsWithIds.put(R.id.viewerViewAllCommentTv, 16);
        sViewsWithIds.put(R.id.viewerNextLayout, 17);
        sViewsWithIds.put(R.id.viewerNextIv, 18);
        sViewsWithIds.put(R.id.viewerNextContentLayout, 19);
        sViewsWithIds.put(R.id.viewerNextContentIv, 20);
        sViewsWithIds.put(R.id.viewerNextTv, 21);
        sViewsWithIds.put(R.id.viewerNextEpisodeTv, 22);
        sViewsWithIds.put(R.id.viewerNextArrowIv, 23);
        sViewsWithIds.put(R.id.viewerRecommendLayout, 24);
        sViewsWithIds.put(R.id.viewerRecommendTv, 25);
        sViewsWithIds.put(R.id.viewerRecommendSeries1Layout, 26);
        sViewsWithIds.put(R.id.viewerRecommendSeries1, 27);
        sViewsWithIds.put(R.id.viewerRecommendSeriesOriginalBadge1, 28);
        sViewsWithIds.put(R.id.viewerRecommendSeriesMoamuBadge1, 29);
        sViewsWithIds.put(R.id.viewerRecommendSeries2Layout, 30);
        sViewsWithIds.put(R.id.viewerRecommendSeries2, 31);
        sViewsWithIds.put(R.id.viewerRecommendSeriesOriginalBadge2, 32);
        sViewsWithIds.put(R.id.viewerRecommendSeriesMoamuBadge2, 33);
        sViewsWithIds.put(R.id.viewerRecommendSeries3Layout, 34);
        sViewsWithIds.put(R.id.viewerRecommendSeries3, 35);
        sViewsWithIds.put(R.id.viewerRecommendSeriesOriginalBadge3, 36);
        sViewsWithIds.put(R.id.viewerRecommendSeriesMoamuBadge3, 37);
    }

    /**
     * The array size 38 is the 37 mapped ids plus the root at index 0. For example,
     * R.id.viewerBannerIv maps to 3, so bindings[3] becomes viewerBannerIv.
     */
    public LayoutViewerBottomVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the base constructor's parameter order and the view's real type. If a
     * view's type in the layout changes without a matching cast change, the cast throws
     * ClassCastException here.
     */
    private LayoutViewerBottomVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // This clears the marker tag the root carried for mapBindings. setRootTag then stores this
        // binding on the root, so a later DataBindingUtil.getBinding on that view finds it.
        this.viewerBottomMainLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                // This replaces the all-ones initial value with the single bit this binding uses,
                // since it has no variables that would need more bits.
                mDirtyFlags = 0x1L;
        }
        // This is called outside the lock, so scheduling the rebind does not hold the monitor.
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

    /**
     * No variable is declared, so the value is not stored anywhere. The result is true for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to write into views, so this only clears the flag.
     * hasPendingBindings then returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
