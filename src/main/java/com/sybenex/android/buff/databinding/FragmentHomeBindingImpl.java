/*
 * Builds the concrete FragmentHomeBinding. A static table assigns view ids to slots 1 to 13,
 * mapBindings fills a 14-slot array from the inflated tree, and the constructor casts each slot to
 * its view type and hands them to FragmentHomeBinding. Slot 0 is the root ConstraintLayout, kept
 * as mboundView0. The rebind cycle only tracks one dirty flag, because executeBindings updates no
 * view.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array. Slot 0 holds the root, hence an
        // array of 14 for 13 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_main_loading_layout, 1);
        sViewsWithIds.put(R.id.home_main_swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.home_main_recyclerview, 3);
        sViewsWithIds.put(R.id.home_main_appbarlayout, 4);
        sViewsWithIds.put(R.id.home_main_toolbarlayout, 5);
        sViewsWithIds.put(R.id.home_main_toolbar, 6);
        sViewsWithIds.put(R.id.home_main_bf_logo_imageview, 7);
        sViewsWithIds.put(R.id.home_main_category_buttons_constraintlayout, 8);
        sViewsWithIds.put(R.id.home_main_webtoon_textview, 9);
        sViewsWithIds.put(R.id.home_main_novel_textview, 10);
        sViewsWithIds.put(R.id.home_appbar_bottom_line_view, 11);
        sViewsWithIds.put(R.id.home_main_top_scroll_constraintlayout, 12);
        sViewsWithIds.put(R.id.home_main_top_scroll_button_cardview, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores every view with a listed id at its slot; for
        // example, home_main_toolbar goes into slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentHomeBinding's constructor order, not slot order. bindings[11]
        // (home_appbar_bottom_line_view) comes first and bindings[9] (home_main_webtoon_textview)
        // last. The loading layout in slot 1 is cast only to View.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.sybenex.android.buff.core.ui.view.BFNestedScrollableRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on it, and invalidateAll
        // schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. The lock orders this write against
                // the reads in hasPendingBindings and executeBindings.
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
        // Keeps no variables and answers true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so there are no field changes to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the pass's only effect, so hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
