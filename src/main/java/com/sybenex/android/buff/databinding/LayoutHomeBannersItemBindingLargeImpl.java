/*
 * Concrete binding for the large variant of the home banners item layout; its id-to-slot table and
 * constructor wiring match the other subclasses in this document, so a change to a view id or slot
 * must be mirrored in all three. The public constructor maps the inflated tree into a 25-slot
 * array and passes the views to the parent. The only state is a dirty-flag word: it is set during
 * construction, cleared by executeBindings, and checked by hasPendingBindings, always under a lock
 * on this object.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutHomeBannersItemBindingLargeImpl extends LayoutHomeBannersItemBinding  {

    /**
     * No included layouts are mapped, so the slot array holds only views of this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id points to one slot from 1 to 24; slot 0 is reserved for the root.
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

    public LayoutHomeBannersItemBindingLargeImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree under root once and stores each view whose id is in the
        // table at its slot. The array length 25 is one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBannersItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the parent's parameters. For example, quick_menu_event_imageview
        // sits at slot 22, so bindings[22] is cast to AppCompatImageView and passed as the
        // eleventh view argument.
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
        // The root view comes from slot 0, and the cast requires a ConstraintLayout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag used to find the root while mapping, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with the single flag this binding uses, then asks for
                // a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings take.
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
        // Nothing is observed, so there is never a field change that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
