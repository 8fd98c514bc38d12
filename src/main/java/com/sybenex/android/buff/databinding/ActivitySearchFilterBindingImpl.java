/*
 * Concrete binding for activity_search_filter, whose views are all found by id and carry no bound
 * expressions. The static table gives each of twenty-one ids a slot from 1 to 21. The constructor
 * lets mapBindings fill a twenty-two-entry array, with slot 0 as the root, and casts each slot
 * into the matching base field. Because nothing is observed or bound, the dirty flag only tracks
 * whether invalidateAll has run since the last executeBindings, which clears it and does nothing
 * else.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivitySearchFilterBindingImpl extends ActivitySearchFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, filter_sort_flexboxlayout takes slot 8, and the constructor casts
        // bindings[8] to FlexboxLayout for filterSortFlexboxlayout.
        sViewsWithIds.put(R.id.filter_parent_layout_constraintlayout, 1);
        sViewsWithIds.put(R.id.filter_appbar, 2);
        sViewsWithIds.put(R.id.filter_reset_button, 3);
        sViewsWithIds.put(R.id.filter_popup_close_imagebutton, 4);
        sViewsWithIds.put(R.id.filter_scrollview, 5);
        sViewsWithIds.put(R.id.filter_sort_layout_constraintlayout, 6);
        sViewsWithIds.put(R.id.filter_sort_title_label_textview, 7);
        sViewsWithIds.put(R.id.filter_sort_flexboxlayout, 8);
        sViewsWithIds.put(R.id.filter_series_type_layout_constraintlayout, 9);
        sViewsWithIds.put(R.id.filter_series_type_label_textview, 10);
        sViewsWithIds.put(R.id.filter_series_type_flexboxlayout, 11);
        sViewsWithIds.put(R.id.filter_genre_layout_constraintlayout, 12);
        sViewsWithIds.put(R.id.filter_genre_label_textview, 13);
        sViewsWithIds.put(R.id.filter_genre_flexboxlayout, 14);
        sViewsWithIds.put(R.id.filter_schedule_layout_constraintlayout, 15);
        sViewsWithIds.put(R.id.filter_schedule_label_textview, 16);
        sViewsWithIds.put(R.id.filter_schedule_flexboxlayout, 17);
        sViewsWithIds.put(R.id.filter_option_layout_constraintlayout, 18);
        sViewsWithIds.put(R.id.filter_option_label_textview, 19);
        sViewsWithIds.put(R.id.filter_option_flexboxlayout, 20);
        sViewsWithIds.put(R.id.filter_bottom_button_layout_constraintlayout, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root at index 0 plus the twenty-one slots named in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed fields matches the empty switch in onFieldChange; the casts follow the
        // base constructor's alphabetical parameter order, so bindings[2] comes first as
        // filterAppbar and bindings[7] comes last as filterSortTitleLabelTextview.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ScrollView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag, bit 0, stands for everything; setting it makes
                // hasPendingBindings true until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change report returns false and nothing becomes dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
