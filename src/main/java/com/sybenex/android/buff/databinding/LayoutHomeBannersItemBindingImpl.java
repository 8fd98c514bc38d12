/*
 * Concrete binding for the home banners item layout: it finds the root and each of the 24
 * id-bearing views in one pass over the inflated tree and hands them to the parent's constructor.
 * It binds no data, so its only state is a dirty-flag word. The constructor marks the word dirty
 * and requests a rebind, executeBindings later clears it, and hasPendingBindings reports whether
 * that has happened yet. The flag is read and written only inside synchronized(this) blocks.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutHomeBannersItemBindingImpl extends LayoutHomeBannersItemBinding  {

    /**
     * Null because no included layouts are mapped into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 24 with no gaps or
     * repeats, leaving slot 0 for the root.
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

    public LayoutHomeBannersItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills a 25-element array: the root plus
        // the 24 ids. The size must stay above the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBannersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // homeBannerIndicatorTextview is the second view argument but reads bindings[3], because
        // its id was put at slot 3, after the pager at slot 2.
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
        // Slot 0 is the root; the cast assumes the layout's root element is a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during mapping, so that setRootTag can then store
        // this binding on the root and it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, and leaves only bit 0 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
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
        // The local field count is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no variables or expressions are pushed into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
