/*
 * Connects the select-buy-check screen's inflated view tree to the typed fields declared by
 * ActivitySelectBuyCheckBinding, and keeps one included app-bar binding in step with it. The
 * static tables tell mapBindings which array slot each ID-bearing view and the include land in.
 * The private constructor then casts those slots into the superclass fields in that constructor's
 * parameter order. There are no layout variables, so the dirty-flag cycle (invalidateAll,
 * hasPendingBindings, onFieldChange, executeBindings) exists to forward invalidation and
 * pending-work checks to the included app bar and to flush it whenever this binding executes.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectBuyCheckBindingImpl extends ActivitySelectBuyCheckBinding {

    /**
     * Tells mapBindings which child layouts are included and which slot receives each child's
     * binding; built once in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 46 slots: 0 for the root, 2 for the included app bar, and 1 plus 3 through 45 for the 44
        // views listed in sViewsWithIds, so 1 + 1 + 44 = 46; this must match the count the public
        // constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The three arrays pair up by position: include tag bf_base_appbar, its binding slot 2,
        // and its layout resource; the leading 0 names the parent, the root view in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps each view ID to the slot mapBindings fills with that view; the private constructor
        // reads those slots back by number, so renumbering here without changing the casts would
        // give a field the wrong view or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_loading_view, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_coin_content_layout_constraintlayout, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_episodes_layout_constraintlayout, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_episodes_header_layout_constraintlayout, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_series_title_textview, 6);
        // For example, the reselect button's ID goes to slot 7, which the private constructor
        // casts to AppCompatButton.
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_reselect_button, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_episode_list_count_textview, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_type_textview, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_coin_info_layout_constraintlayout, 10);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_coin_info_header_layout_constraintlayout, 11);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_buy_content_row_layout_constraintlayout, 12);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_total_coin_value_textview, 13);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_discount_row_layout_constraintlayout, 14);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_discount_total_coin_value_textview, 15);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_discount_info_layout_constraintlayout, 16);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_wait_free_layout_constraintlayout, 17);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_wait_free_title_textview, 18);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_wait_free_value_textview, 19);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_layout_constraintlayout, 20);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_title_textview, 21);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_value_textview, 22);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_super_layout_constraintlayout, 23);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_super_title_textview, 24);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_rental_ticket_super_value_textview, 25);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_layout_constraintlayout, 26);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_title_textview, 27);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_value_textview, 28);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_super_layout_constraintlayout, 29);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_super_title_textview, 30);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_buy_ticket_super_value_textview, 31);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_term_discount_layout_constraintlayout, 32);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_term_discount_title_textview, 33);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_term_discount_value_textview, 34);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_discount_layout_constraintlayout, 35);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_discount_title_textview, 36);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_info_discount_value_textview, 37);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_required_coin_layout_constraintlayout, 38);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_required_coin_value_textview, 39);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_short_of_coin_layout_constraintlayout, 40);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_short_of_coin_value_textview, 41);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_guide_title_textview, 42);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_guide_detail_layout_linearlayout, 43);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_next_button_layout_constraintlayout, 44);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.select_buy_check_next_button_label_textview, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the root's view tree once through mapBindings, which returns the 46-slot array built
     * from the two tables, then hands that array to the private constructor.
     */
    public ActivitySelectBuyCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivitySelectBuyCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable field, the included app-bar binding,
        // tracked as local field 0 in onFieldChange. The remaining arguments follow the superclass
        // constructor's parameter order rather than slot order, e.g. slot 2 (the app bar) comes
        // first and slot 9 comes last.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Slot 0 is the root ConstraintLayout itself, kept here rather than in the superclass
        // because no public field exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the app-bar binding as a child, so its changes reach onFieldChange as local
        // field 0 and its rebind requests go through this binding.
        setContainedBinding(this.selectBuyCheckBaseAppbar);
        // Stores this binding on the root view so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; the field initializer's all-ones
        // value is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only flag 1 (0x2), which the flag mapping lists as null, so no own variable is
        // bound; the app bar is invalidated separately so both bindings are dirty before the
        // single rebind request.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        selectBuyCheckBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included app bar still has work; either
        // one alone returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (selectBuyCheckBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value, since this class has no variable
        // fields to store it in.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to the included app bar so both bindings observe one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        selectBuyCheckBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app-bar binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectBuyCheckBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectBuyCheckBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SelectBuyCheckBaseAppbar, int fieldId) {
        // BR._all means the whole child binding changed; only that sets flag 0 (0x1) and returns
        // true, so a change to a single property of the app bar is not counted here.
        if (fieldId == com.sybenex.android.buff.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the work runs, so a change arriving mid-pass
        // sets fresh bits for the next pass; the only work is flushing the included app bar.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(selectBuyCheckBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectBuyCheckBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
