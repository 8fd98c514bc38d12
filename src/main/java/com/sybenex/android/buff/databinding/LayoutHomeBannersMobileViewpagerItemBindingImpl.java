/*
 * Implements the mobile home banner pager item binding on top of its abstract parent. mapBindings
 * walks the inflated tree and places the root in slot 0 and thirteen id-matched views in slots 1
 * to 13. The private constructor casts each slot to the parent's field type in order. No
 * expressions or variables are bound, so the dirty flag is the only runtime state, and
 * executeBindings only clears it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class LayoutHomeBannersMobileViewpagerItemBindingImpl extends LayoutHomeBannersMobileViewpagerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order. Reordering these entries
        // without reordering the casts below would put a view in the wrong field or fail a cast.
        sViewsWithIds.put(R.id.homeBanner1, 1);
        sViewsWithIds.put(R.id.homeBanner2, 2);
        sViewsWithIds.put(R.id.homeBanner3, 3);
        sViewsWithIds.put(R.id.homeBanner4, 4);
        sViewsWithIds.put(R.id.homeBanner5, 5);
        sViewsWithIds.put(R.id.homeBanner6, 6);
        sViewsWithIds.put(R.id.home_banner_mobile_title_tv, 7);
        sViewsWithIds.put(R.id.home_banners_wrapper, 8);
        sViewsWithIds.put(R.id.home_main_banner_original_icon_layout, 9);
        sViewsWithIds.put(R.id.homeParallaxLayout, 10);
        sViewsWithIds.put(R.id.homeSub2TitleTv, 11);
        sViewsWithIds.put(R.id.homeTitleImage, 12);
        sViewsWithIds.put(R.id.mobile_home_main_banner_gradation_imageview, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeBannersMobileViewpagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is thirteen ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBannersMobileViewpagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.sybenex.android.buff.core.ui.parallax.ParallaxLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root keeps no tag after its view has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures one pending rebind, so hasPendingBindings reports true after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so the flag may
        // stay set briefly.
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
        // Any variable id is reported as set, and the object is not kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is no change to react to.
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
