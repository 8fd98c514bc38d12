/*
 * Concrete binding for the home ranking item layout. A static table maps each view id to a slot
 * number. The public constructor has mapBindings walk the view tree from root and fill a 36-entry
 * array, and the private constructor casts each slot into the matching field of the parent class.
 * The layout declares no variables or observable fields, so the only state is mDirtyFlags: it
 * starts with every bit set, invalidateAll sets it to 1 and executeBindings clears it, each access
 * guarded by synchronized(this).
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutHomeRankingViewItemBindingImpl extends LayoutHomeRankingViewItemBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 35 are assigned here; slot 0 is left for the root view, which is read from
     * bindings[0] below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentStartMargin, 1);
        sViewsWithIds.put(R.id.contentEndMargin, 2);
        sViewsWithIds.put(R.id.rankingItemMainLayout, 3);
        sViewsWithIds.put(R.id.rankingItemDivider1, 4);
        sViewsWithIds.put(R.id.rankingItemDivider2, 5);
        sViewsWithIds.put(R.id.rankingItem1Layout, 6);
        sViewsWithIds.put(R.id.rankingItem1ThumbnailLayout, 7);
        sViewsWithIds.put(R.id.rankingItem1Thumbnail, 8);
        sViewsWithIds.put(R.id.rankingOriginalIcon1, 9);
        sViewsWithIds.put(R.id.rankingMoamuIcon1, 10);
        sViewsWithIds.put(R.id.rankingItem1Number, 11);
        sViewsWithIds.put(R.id.rankingItem1Title, 12);
        sViewsWithIds.put(R.id.rankingItem1Genre, 13);
        sViewsWithIds.put(R.id.rankingItem1Divider, 14);
        sViewsWithIds.put(R.id.rankingItem1Talent, 15);
        sViewsWithIds.put(R.id.rankingItem2Layout, 16);
        sViewsWithIds.put(R.id.rankingItem2ThumbnailLayout, 17);
        sViewsWithIds.put(R.id.rankingItem2Thumbnail, 18);
        sViewsWithIds.put(R.id.rankingOriginalIcon2, 19);
        sViewsWithIds.put(R.id.rankingMoamuIcon2, 20);
        sViewsWithIds.put(R.id.rankingItem2Number, 21);
        sViewsWithIds.put(R.id.rankingItem2Title, 22);
        sViewsWithIds.put(R.id.rankingItem2Genre, 23);
        sViewsWithIds.put(R.id.rankingItem2Divider, 24);
        sViewsWithIds.put(R.id.rankingItem2Talent, 25);
        sViewsWithIds.put(R.id.rankingItem3Layout, 26);
        sViewsWithIds.put(R.id.rankingItem3ThumbnailLayout, 27);
        sViewsWithIds.put(R.id.rankingItem3Thumbnail, 28);
        sViewsWithIds.put(R.id.rankingOriginalIcon3, 29);
        sViewsWithIds.put(R.id.rankingMoamuIcon3, 30);
        sViewsWithIds.put(R.id.rankingItem3Number, 31);
        sViewsWithIds.put(R.id.rankingItem3Title, 32);
        sViewsWithIds.put(R.id.rankingItem3Genre, 33);
        sViewsWithIds.put(R.id.rankingItem3Divider, 34);
        sViewsWithIds.put(R.id.rankingItem3Talent, 35);
    }

    public LayoutHomeRankingViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array length: the root at slot 0 plus the 35 ids in sViewsWithIds. A new id
        // needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, not slot order. For example,
     * contentEndMargin comes first and is read from slot 2, while contentStartMargin is read from
     * slot 1. Changing a slot number in the static table means changing the matching index here,
     * or a view lands in the wrong field or fails its cast.
     */
    private LayoutHomeRankingViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange never reacting to changes.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag the root carried while its views were mapped. setRootTag then attaches
        // this binding to the root so a later bind on the same view can find it.
        this.rankingWrapperLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, so hasPendingBindings on another thread sees it,
     * then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, and again after each
     * invalidateAll.
     */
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
     * The layout has no variables, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false means no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to write into the views, a rebind only clears the flags, so hasPendingBindings
     * then returns false.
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
