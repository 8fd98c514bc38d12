/*
 * Binds the activity_select_buy layout. One call to mapBindings fills a 19-slot array with the
 * root, the included app bar binding and seventeen id-tagged views, and the private constructor
 * casts these into the superclass fields. The app bar binding is the only observed local field, so
 * invalidation, pending checks, lifecycle owner and each binding pass are forwarded to it.
 * mDirtyFlags records this binding's own dirty state under synchronized(this).
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectBuyBindingImpl extends ActivitySelectBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include's binding goes to slot 2, because the root holds slot 0 and the loading view
        // holds slot 1. The size 19 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Each id's slot must match the index the private constructor casts from. For example,
        // select_buy_all_checkbox_imageview is slot 6, which becomes the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_loading_view, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_recyclerview, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_header_fixed_layout_constraintlayout, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_all_checkbox_layout_constraintlayout, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_all_checkbox_imageview, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_series_count_textview, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_using_episode_hide_switch, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_using_episode_hide_switch_label_textview, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_sort_type_layout_constraintlayout, 10);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_sorting_button_icon_imageview, 11);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_sorting_button_textview, 12);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_episode_header_fixed_layout_divider_view, 13);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_bottom_bar_layout_constraintlayout, 14);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_select_episode_count_label_textview, 15);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_select_episode_count_textview, 16);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_rental_button, 17);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_buy_button, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySelectBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 6 comes first,
        // slot 2 (the app bar) third and slot 1 (the loading view) twelfth. The leading 1 is the
        // observed local field count.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the app bar binding's container, so a rebind requested by the app bar
        // is handled through this binding.
        setContainedBinding(this.selectBuyBaseAppbar);
        setRootTag(root);
        // Schedules the first binding pass. Until it runs, hasPendingBindings returns true because
        // mDirtyFlags is 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        selectBuyBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (selectBuyBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the id and value are not looked at and true comes back
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle owner as this one.
        selectBuyBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar binding counted by the 1 in the constructor; any other id
        // is not tracked and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectBuyBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectBuyBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SelectBuyBaseAppbar, int fieldId) {
        // Field id 0 ORs in flag 0x1, so if 0x2 is still pending the flags become 0x3. Either way,
        // returning true tells the caller a rebind is needed.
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
            mDirtyFlags = 0;
        }
        // The app bar's pass runs after the flags are cleared, so flags set meanwhile by
        // onChangeSelectBuyBaseAppbar survive to a later pass.
        executeBindingsOn(selectBuyBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectBuyBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
