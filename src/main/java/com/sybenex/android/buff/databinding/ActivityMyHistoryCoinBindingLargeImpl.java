/*
 * Provides the same mapping and bind cycle as ActivityMyHistoryCoinBindingImpl under another class
 * name. One mapBindings pass over the root fills 39 slots: slot 0 is the root ConstraintLayout,
 * slot 2 is the bf_base_appbar include, and the rest are views looked up by id. Those slots are
 * cast into the ActivityMyHistoryCoinBinding fields, and the constructor then forces an initial
 * bind. mDirtyFlags, locked on this, is the only state the class tracks.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No variables or expressions are declared for this layout, so each bind pass only resets flags
 * and defers to the included app bar binding.
 */
public class ActivityMyHistoryCoinBindingLargeImpl extends ActivityMyHistoryCoinBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 must equal the count given to mapBindings, which is one more than the top slot index,
        // 38.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // The root at slot 0 holds a single include from bf_base_appbar, and its binding is placed
        // in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Gives each id its slot, covering slots 1 and 3 to 38. With the root in 0 and the include
        // in 2, no slot of the 39 is left empty.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_history_coin_loading_view, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_layout_constraintlayout, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_holding_coins_layout_constraintlayout, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_holding_coins_title_textview, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_holding_coins_warning_imageview, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_holding_coins_textview, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_history_coin_charge_button, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_divider_view, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_list_layout_constraintlayout, 10);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_pay_coin_layout_constraintlayout, 11);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_pay_coin_title_textview, 12);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_pay_coin_textview, 13);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_list_left_vertical_divider_view, 14);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_bonus_coin_layout_constraintlayout, 15);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_bonus_coin_title_textview, 16);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_bonus_coin_textview, 17);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_list_right_vertical_divider_view, 18);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_event_coin_layout_constraintlayout, 19);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_event_coin_title_textview, 20);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_event_coin_textview, 21);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_list_layout_constraintlayout, 22);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_tab_layout_constraintlayout, 23);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.acquisition_history_layout_constraintlayout, 24);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.acquisition_history_textview, 25);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.acquisition_history_underline_view, 26);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.use_history_layout_constraintlayout, 27);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.use_history_textview, 28);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.use_history_underline_view, 29);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.charge_history_layout_constraintlayout, 30);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.charge_history_textview, 31);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.charge_history_underline_view, 32);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.refund_history_layout_constraintlayout, 33);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.refund_history_textview, 34);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.refund_history_underline_view, 35);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.cash_receipt_button, 36);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_tab_divider_view, 37);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.my_coin_history_container_framelayout, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyHistoryCoinBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the tree under root yields the Object[39] that the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityMyHistoryCoinBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, here only the app bar. Argument order follows
        // the superclass parameters rather than slot numbers; for example, slot 1 (the loading
        // view id) goes in as the twenty-fifth argument.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[38]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.view.View) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[29]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings relied on to find the root view.
        this.mboundView0.setTag(null);
        // From here on, changes in the app bar reach onFieldChange with localFieldId 0. The call
        // relies on super having set myCoinHistoryBaseAppbar.
        setContainedBinding(this.myCoinHistoryBaseAppbar);
        setRootTag(root);
        // Must come after every field is assigned, since it reaches into the include and queues
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the all-ones starting value of mDirtyFlags
                // collapses to the single invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Keeps the include dirty as well, so a full rebind reaches both bindings.
        myCoinHistoryBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This read is synchronized against the flag writes made elsewhere in this class.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding is only settled when the app bar binding is settled too.
        if (myCoinHistoryBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include shares this lifecycle owner for any LiveData it observes.
        myCoinHistoryBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field; every other id yields false with no flag set.
        switch (localFieldId) {
            case 0 :
                return onChangeMyCoinHistoryBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyCoinHistoryBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MyCoinHistoryBaseAppbar, int fieldId) {
        // Bit 0x1 is raised only for fieldId 0. For example, 0 becomes 0x1, which makes
        // hasPendingBindings true until the next pass.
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
            // Resetting before the include runs means a change arriving mid-pass sets a new bit
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // All work in a pass is the app bar's own pending bindings.
        executeBindingsOn(myCoinHistoryBaseAppbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted as set and the value is dropped, since no variable exists to
        // hold it.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
