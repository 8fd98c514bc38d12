/*
 * Concrete binding for fragment_secession_main. It finds the layout's views once, passes them up
 * to the abstract parent, and tracks pending rebinds with a dirty-flag bitmask. The static table
 * maps each view id to a slot in the array that mapBindings fills by walking the root's tree, and
 * the private constructor reads those slots in the parent's parameter order. The binding has no
 * variables or observed fields, so a rebind only clears the flags.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class FragmentSecessionMainBindingImpl extends FragmentSecessionMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared, so mapBindings resolves plain views only.
        sIncludes = null;
        // Slots run from 1 to 23, and slot 0 is the root view, so the array passed to mapBindings
        // needs 24 entries. Adding a view here also means raising that count and adding a matching
        // constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secession_main_scrollView, 1);
        sViewsWithIds.put(R.id.secession_main_info_title_textview, 2);
        sViewsWithIds.put(R.id.secession_main_all_info_constrinatlayout, 3);
        sViewsWithIds.put(R.id.secession_main_divider1_view, 4);
        sViewsWithIds.put(R.id.secession_main_web_and_icoin_and_androidcoin_info_constraintlayout, 5);
        sViewsWithIds.put(R.id.secession_main_web_coin_info_constraintlayout, 6);
        sViewsWithIds.put(R.id.secession_main_web_coin_textview, 7);
        sViewsWithIds.put(R.id.secession_main_web_coin_button, 8);
        sViewsWithIds.put(R.id.secession_main_android_coin_info_constraintlayout, 9);
        sViewsWithIds.put(R.id.secession_main_android_coin_textview, 10);
        sViewsWithIds.put(R.id.secession_main_android_coin_button, 11);
        sViewsWithIds.put(R.id.secession_main_icoin_info_constrinatlayout, 12);
        sViewsWithIds.put(R.id.secession_main_icoin_textview, 13);
        sViewsWithIds.put(R.id.secession_main_icoin_button, 14);
        sViewsWithIds.put(R.id.secession_main_service_info_linearlayout1, 15);
        sViewsWithIds.put(R.id.secession_main_service_info_linearlayout2, 16);
        sViewsWithIds.put(R.id.secession_main_divider2_view, 17);
        sViewsWithIds.put(R.id.secession_main_agree_constraintlayout, 18);
        sViewsWithIds.put(R.id.secession_main_agree_checkBox, 19);
        sViewsWithIds.put(R.id.secession_main_agree_contents_textview, 20);
        sViewsWithIds.put(R.id.secession_main_button_constraintlayout, 21);
        sViewsWithIds.put(R.id.secession_main_cancel_button, 22);
        sViewsWithIds.put(R.id.secession_main_submit_button, 23);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSecessionMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view in one tree walk, then chains to the private constructor with the
        // filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSecessionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked. Each cast must match
        // the view type at its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root once view mapping has used it. setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags happen under this object's lock, in invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules a rebind rather than running executeBindings
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so this returns false only after executeBindings
            // has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind just resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
