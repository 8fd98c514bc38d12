/*
 * Builds the concrete binding for layout_home_preview_wrap_item. mapBindings walks the root view
 * tree and fills a 12-slot array: slot 0 holds the root, and slots 1 to 11 follow the ids in
 * sViewsWithIds. The private constructor casts those slots into the parent's view fields and tags
 * the root. The layout declares no variables or expressions, so the dirty-flag methods only record
 * and clear a pending state and bind no data.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutHomePreviewWrapItemBindingImpl extends LayoutHomePreviewWrapItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the bindings indexes used in the private constructor. For
     * example, homeListBannerIndicator is put at 5, and the constructor reads bindings[5] as the
     * CustomShapePagerIndicator.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeListTopMargin, 1);
        sViewsWithIds.put(R.id.homeListBannerLayout, 2);
        sViewsWithIds.put(R.id.homeListBannerLoopingViewPagerContainer, 3);
        sViewsWithIds.put(R.id.homeListBannerLoopingViewPager, 4);
        sViewsWithIds.put(R.id.homeListBannerIndicator, 5);
        sViewsWithIds.put(R.id.homeListSeriesTitleTextView, 6);
        sViewsWithIds.put(R.id.homeOriginalTitleBadgeImageView, 7);
        sViewsWithIds.put(R.id.homeListTitleTextView, 8);
        sViewsWithIds.put(R.id.homeSeriesAllListBtn, 9);
        sViewsWithIds.put(R.id.homeListRecyclerView, 10);
        sViewsWithIds.put(R.id.homeListBottomMargin, 11);
    }

    public LayoutHomePreviewWrapItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 is the root slot 0 plus the eleven id slots 1 to 11 registered in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutHomePreviewWrapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable-field count is 0, so onFieldChange never has fields to react to.
        // bindings[0] is the root view and becomes homeListContainer.
        super(bindingComponent, root, 0
            , (com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.asksira.loopingviewpager.LoopingViewPager) bindings[4]
            , (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // This clears the root's layout tag left from inflation before setRootTag stores this
        // binding on the root, so a later bind of the same view finds the binding.
        this.homeListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 1 replaces the all-ones start value. Any nonzero value
                // makes hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings on the binding's own timing rather than running it right
        // away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers keeps this check consistent with
            // invalidateAll and executeBindings on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, the only work is clearing the flags, which ends
            // the pending state begun by invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields (the count passed to super is 0),
        // so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
