/*
 * Concrete binding for the extra-large variant of the home banners item layout, wired the same way
 * as the other two subclasses in this document, so a view id or slot changed in one must be
 * changed in all. Construction maps the root and the 24 id-bearing views into a 25-slot array,
 * passes them to the parent, tags the root with this binding and marks it dirty. With no variables
 * to bind, executeBindings only clears the dirty flag that hasPendingBindings checks, and every
 * access to that flag is synchronized on this object.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutHomeBannersItemBindingXlargeImpl extends LayoutHomeBannersItemBinding  {

    /**
     * Null, so only views in this tree itself are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to array slot; the 24 entries fill slots 1 through 24 once each, and the
     * root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_banner_container_constraintlayout, 1);
        sViewsWithIds.put(R.id.home_banners_viewpager2, 2);
        sViewsWithIds.put(R.id.home_banner_indicator_textview, 3);
        sViewsWithIds.put(R.id.quick_menu_container_constraintlayout, 4);
        sViewsWithIds.put(R.id.quick_menu_today_up_container_constraintlayout, 5);
        sViewsWithIds.put(R.id.quick_menu_today_up_imageview, 6);
        sViewsWithIds.put(R.id.quick_menu_today_up_title_textview, 7);
        sViewsWithIds.put(R.id.quick_menu_divider1, 8);
        sViewsWithIds.put(R.id.quick_menu_ranking_container_constraintlayout, 9);
        sViewsWithIds.put(R.id.quick_menu_ranking_imageview, 10);
        sViewsWithIds.put(R.id.quick_menu_ranking_title_textview, 11);
        sViewsWithIds.put(R.id.quick_menu_divider2, 12);
        sViewsWithIds.put(R.id.quick_menu_hot_moamu_container_constraintlayout, 13);
        sViewsWithIds.put(R.id.quick_menu_hot_moamu_imageview, 14);
        sViewsWithIds.put(R.id.quick_menu_hot_moamu_title_textview, 15);
        sViewsWithIds.put(R.id.quick_menu_divider3, 16);
        sViewsWithIds.put(R.id.quick_menu_gift_container_constraintlayout, 17);
        sViewsWithIds.put(R.id.quick_menu_gift_imageview, 18);
        sViewsWithIds.put(R.id.quick_menu_gift_title_textview, 19);
        sViewsWithIds.put(R.id.quick_menu_divider4, 20);
        sViewsWithIds.put(R.id.quick_menu_event_container_constraintlayout, 21);
        sViewsWithIds.put(R.id.quick_menu_event_imageview, 22);
        sViewsWithIds.put(R.id.quick_menu_event_title_textview, 23);
        sViewsWithIds.put(R.id.quick_menu_container_bottom_margin, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeBannersItemBindingXlargeImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single pass of mapBindings fills the array; its length, 25, covers slot 0 plus the 24
        // id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBannersItemBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong index here still compiles but fails at the cast or wires the wrong view. For
        // example, the pager is read from bindings[2] even though it is the third view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Takes the root from slot 0 and requires it to be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag used to find the root during mapping; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction, so the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and requestRebind follows so that executeBindings will clear
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, because no values are written to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
