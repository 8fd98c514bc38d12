/*
 * Turns the game screen's view tree into an ActivityMoreGameBinding. mapBindings fills six slots,
 * and the private constructor casts them into the parent fields. The layout has no expressions, so
 * the only tracked state is the included app bar binding, observed as local field 0. mDirtyFlags
 * is guarded by this object's lock. It is set by invalidateAll and by a whole-binding change from
 * the app bar, and cleared by executeBindings, which only forwards to the app bar.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityMoreGameBindingImpl extends ActivityMoreGameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots. Slot 0 is the root, which includes bf_base_appbar, and that binding goes to
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Id-only views and their slots: the RecyclerView to 2, the banner ConstraintLayout to 3,
        // the indicator to 4 and the LoopingViewPager to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_platform_recyclerview, 2);
        sViewsWithIds.put(R.id.game_top_banner_layout_constraintlayout, 3);
        sViewsWithIds.put(R.id.gameTopBannerLoopingIndicator, 4);
        sViewsWithIds.put(R.id.game_top_banner_looping_viewpager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMoreGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMoreGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type. For example, bindings[4] becomes the
        // CustomShapePagerIndicator and bindings[1] the app bar binding, passed last.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator) bindings[4]
            , (com.asksira.loopingviewpager.LoopingViewPager) bindings[5]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            );
        // Registers the app bar binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.moreGameAppbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes the mask from the initializer's all ones to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        moreGameAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any flag is set here or if the app bar still has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moreGameAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables. Any id gives true, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is set on both this binding and the app bar binding.
        moreGameAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoreGameAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId BR._all it sets bit 0x1 and returns true. For any other field it returns false.
     */
    private boolean onChangeMoreGameAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MoreGameAppbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the mask first lets a change raised during the app bar pass stay recorded.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(moreGameAppbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreGameAppbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
