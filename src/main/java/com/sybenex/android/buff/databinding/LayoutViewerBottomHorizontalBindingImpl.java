/*
 * Binds the horizontal viewer bottom layout. A static table gives each of 37 view ids a slot from
 * 1 to 37. The public constructor has mapBindings fill a 38-slot array from the root, and the
 * private constructor casts each slot to its field's type and hands them to
 * LayoutViewerBottomHorizontalBinding, with slot 0 as the root. The layout declares no variables
 * or observable fields, so mDirtyFlags is the only state. invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutViewerBottomHorizontalBindingImpl extends LayoutViewerBottomHorizontalBinding {

    /**
     * Null because mapBindings is given no included binding layouts for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots must stay unique and below the 38
     * passed to mapBindings, and each slot's cast in the private constructor must match the view
     * type in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
     * All bits set means pending from the start. The constructor's invalidateAll then reduces it
     * to 0x1, the only bit in use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutViewerBottomHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view lands in slot 0, which no id in sViewsWithIds takes, and the other views
        // land at their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private LayoutViewerBottomHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, bindings[3]
        // comes first and becomes viewerBannerIv because R.id.viewerBannerIv is put at 3.
        // bindings[17] is cast to RoundedWrapperLayout. The 0 means no observable local fields.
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
        // Clears the tag the inflated layout left on the root. setRootTag then records this
        // binding on the root view.
        this.viewerBottomMainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that a concurrent executeBindings cannot clear it halfway
                // through.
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
        // No variables exist, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update and only resets the flags. hasPendingBindings stays
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
