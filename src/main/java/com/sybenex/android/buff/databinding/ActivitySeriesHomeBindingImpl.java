/*
 * Fills the series-home binding's view fields from an inflated view tree. The static ID table
 * assigns each of 18 views a slot, mapBindings fills a 19-slot array, and the private constructor
 * casts the slots into the superclass fields. The layout has no variables, includes or observed
 * fields. The dirty-flag cycle therefore only records whether a pass is pending, and
 * executeBindings does nothing beyond clearing it.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivitySeriesHomeBindingImpl extends ActivitySeriesHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no child bindings.
        sIncludes = null;
        // Slot numbers 1 to 18 must match the indices the private constructor reads; slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.series_home_loading_view, 1);
        sViewsWithIds.put(R.id.series_home_background_imageview, 2);
        sViewsWithIds.put(R.id.series_home_contents_list_recyclerview, 3);
        sViewsWithIds.put(R.id.series_home_header_gradient_view, 4);
        sViewsWithIds.put(R.id.series_home_base_appbar, 5);
        sViewsWithIds.put(R.id.series_home_toolbar_layout_collapsingtoolbarlayout, 6);
        sViewsWithIds.put(R.id.series_home_toolbar, 7);
        sViewsWithIds.put(R.id.series_home_toolbar_prev_button_imagebutton, 8);
        sViewsWithIds.put(R.id.series_home_toolbar_title_textview, 9);
        sViewsWithIds.put(R.id.series_home_toolbar_category_buttons_layout_constraintlayout, 10);
        sViewsWithIds.put(R.id.series_home_toolbar_notification_button_imageview, 11);
        sViewsWithIds.put(R.id.series_home_toolbar_pin_button_imageview, 12);
        sViewsWithIds.put(R.id.series_home_toolbar_share_button_imageview, 13);
        sViewsWithIds.put(R.id.series_home_appbar_divider_view, 14);
        sViewsWithIds.put(R.id.series_home_quick_button_container_constraintlayout, 15);
        sViewsWithIds.put(R.id.series_home_quick_button_layout_constraintlayout, 16);
        sViewsWithIds.put(R.id.series_home_quick_button_title_textview, 17);
        sViewsWithIds.put(R.id.series_home_quick_button_description_textview, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySeriesHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 = root slot 0 plus the 18 IDs above; the count must cover the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySeriesHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is registered, which is why onFieldChange never
        // reports a change. Arguments follow the superclass parameter order, so the divider view
        // in slot 14 comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups on the same view return it, then marks
        // it dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, mapped to null, so invalidating just sets that bit and
                // schedules a pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; every id returns true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: there are no expressions or children to update, so
        // hasPendingBindings returns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
