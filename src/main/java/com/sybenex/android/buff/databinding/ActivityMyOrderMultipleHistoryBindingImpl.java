/*
 * Binds the order-history screen's layout. A static table gives 34 view ids and one included
 * app-bar layout fixed slots in a 36-element array; mapBindings fills that array from the inflated
 * tree, and the private constructor hands it to the superclass fields. The layout declares no
 * variables, so the only binding work is forwarding invalidation, lifecycle and rebinds to the
 * included app-bar binding. Changes from that child arrive through onFieldChange as local field 0
 * and set bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and executeBindings clears both
 * before running the child's bindings.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class ActivityMyOrderMultipleHistoryBindingImpl extends ActivityMyOrderMultipleHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 36 covers slot 0 for the root, slot 1 for the include and slots 2
        // through 35 for the id-mapped views. Using a slot number above 35 in the table would
        // require raising this and the count passed to mapBindings together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 0, the root layout, includes bf_base_appbar, and the binding for that include is
        // stored in slot 1 under the tag name given here.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Each entry pairs a view id with its slot. The constructor reads those slots back by
        // number, so the numbers here and the casts below must agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_order_multiple_title_and_date_layout_constraintlayout, 2);
        sViewsWithIds.put(R.id.my_order_multiple_title_textview, 3);
        sViewsWithIds.put(R.id.my_order_multiple_date_textview, 4);
        sViewsWithIds.put(R.id.my_order_multiple_episode_count_layout_constraintlayout, 5);
        sViewsWithIds.put(R.id.my_order_multiple_episode_count_textview, 6);
        sViewsWithIds.put(R.id.my_order_multiple_episode_count_rental_textview, 7);
        sViewsWithIds.put(R.id.my_order_multiple_order_title_layout_constraintlayout, 8);
        sViewsWithIds.put(R.id.my_order_multiple_order_title_textview, 9);
        sViewsWithIds.put(R.id.my_order_multiple_info_layout_constraintlayout, 10);
        sViewsWithIds.put(R.id.my_order_multiple_buy_price_layout_constraintlayout, 11);
        sViewsWithIds.put(R.id.my_order_multiple_buy_price_title_textview, 12);
        sViewsWithIds.put(R.id.my_order_multiple_buy_price_subtitle_textview, 13);
        sViewsWithIds.put(R.id.my_order_multiple_total_discount_layout_constraintlayout, 14);
        sViewsWithIds.put(R.id.my_order_multiple_total_discount_title_textview, 15);
        sViewsWithIds.put(R.id.my_order_multiple_total_discount_subtitle_textview, 16);
        sViewsWithIds.put(R.id.my_order_multiple_moa_layout_constraintlayout, 17);
        sViewsWithIds.put(R.id.my_order_multiple_moa_title_textview, 18);
        sViewsWithIds.put(R.id.my_order_multiple_moa_subtitle_textview, 19);
        sViewsWithIds.put(R.id.my_order_multiple_rental_layout_constraintlayout, 20);
        sViewsWithIds.put(R.id.my_order_multiple_rental_title_textview, 21);
        sViewsWithIds.put(R.id.my_order_multiple_rental_subtitle_textview, 22);
        sViewsWithIds.put(R.id.my_order_multiple_rental_super_layout_constraintlayout, 23);
        sViewsWithIds.put(R.id.my_order_multiple_rental_super_title_textview, 24);
        sViewsWithIds.put(R.id.my_order_multiple_rental_super_subtitle_textview, 25);
        sViewsWithIds.put(R.id.my_order_multiple_term_discount_layout_constraintlayout, 26);
        sViewsWithIds.put(R.id.my_order_multiple_term_discount_title_textview, 27);
        sViewsWithIds.put(R.id.my_order_multiple_term_discount_subtitle_textview, 28);
        sViewsWithIds.put(R.id.my_order_multiple_discount_layout_constraintlayout, 29);
        sViewsWithIds.put(R.id.my_order_multiple_discount_title_textview, 30);
        sViewsWithIds.put(R.id.my_order_multiple_discount_subtitle_textview, 31);
        sViewsWithIds.put(R.id.my_order_multiple_line_view, 32);
        sViewsWithIds.put(R.id.my_order_multiple_coin_layout_constraintlayout, 33);
        sViewsWithIds.put(R.id.my_order_multiple_coin_title_textview, 34);
        sViewsWithIds.put(R.id.my_order_multiple_coin_subtitle_textview, 35);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyOrderMultipleHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the filled array. Its length of 36
        // must match the capacity given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMyOrderMultipleHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, here only the included app-bar binding at
        // local field id 0. The arguments follow the superclass constructor's parameter order, not
        // slot order (slot 11 comes before slot 2), so each cast must pair the right slot with the
        // right field type; a mismatch fails with ClassCastException at inflation.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Slot 0 is the layout root, and its tag is cleared once mapping has used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the app-bar binding as a child so that its change notifications reach
        // onFieldChange with local field id 0.
        setContainedBinding(this.myOrderMultipleAppbar);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because bit 0x2 alone is enough to
                // force a pass when the layout has no variables.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well; otherwise its own views would keep their old values
        // through the next pass.
        myOrderMultipleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding has any dirty bit set or the app-bar binding reports
        // pending work of its own. The lock covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myOrderMultipleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so that anything it observes follows the lifecycle of
        // this screen.
        myOrderMultipleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and the result is true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app-bar binding, is registered. Any other id returns false,
        // which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMyOrderMultipleAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyOrderMultipleAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MyOrderMultipleAppbar, int fieldId) {
        // Field id 0 marks the whole child as changed: it sets bit 0x1 and returns true so that a
        // rebind is scheduled. Other field ids leave the flags untouched and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are reset before binding, so a change recorded during the pass leaves a bit
        // set for the next check.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so the pass only runs the child's pending
        // bindings.
        executeBindingsOn(myOrderMultipleAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myOrderMultipleAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
