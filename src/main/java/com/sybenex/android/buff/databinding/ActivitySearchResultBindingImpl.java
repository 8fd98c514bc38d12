/*
 * Binds the search result screen layout. The constructor walks the inflated tree once to fill an
 * 11-slot array with the root, the included app bar binding and nine id-tagged views, then casts
 * them into the superclass fields. The app bar is the only observed local field, so invalidation,
 * pending checks, lifecycle owner and each binding pass are forwarded to it. mDirtyFlags, guarded
 * by synchronized(this), records this binding's own state.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes bf_base_appbar, and that include's binding is stored in slot
        // 1. The size 11 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps each view id to its slot in the bindings array. Slots 2 to 10 are used so they do
        // not collide with the root at 0 or the include at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_filter_header_layout_constraintlayout, 2);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_genre_textview, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_filter_layout_constraintlayout, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_filter_label_textview, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_filter_badge_icon_view, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_not_found_layout_constraintlayout, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_not_found_textview, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_filter_reset_button, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.search_result_recyclerview, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, with the app bar binding as local field 0.
        // Each cast relies on mapBindings having put a view of that type at the slot given in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding as the app bar binding's container, so a rebind the app bar
        // requests is passed up to this binding.
        setContainedBinding(this.searchResultAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation bit in the flag map below. The value is
                // assigned rather than ORed, so a pending 0x1 is dropped, but any non-zero value
                // still counts as pending.
                mDirtyFlags = 0x2L;
        }
        searchResultAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchResultAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the id and value are ignored and true is
        // returned for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchResultAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResultAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchResultAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SearchResultAppbar, int fieldId) {
        // Only field id 0 from the app bar sets flag 0x1. For example, 0x2 left by invalidateAll
        // becomes 0x3, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child pass, so a change arriving
            // during that pass sets a fresh flag for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchResultAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResultAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
