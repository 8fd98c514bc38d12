/*
 * Binds the terms layout: it walks the inflated view tree once and fills a 19-slot array indexed
 * by the static tables. It then hands each slot to the parent constructor as a typed field. The
 * included app bar binding is the only observed child. A change there sets a dirty bit,
 * requestRebind schedules a pass, and executeBindings clears the bits and runs the child's pending
 * bindings. mDirtyFlags is the shared state and is read and written only inside synchronized(this)
 * blocks, while every call into the child binding happens outside them.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class ActivityTermsBindingImpl extends ActivityTermsBinding {

    /**
     * Slot 0, the root ConstraintLayout, holds one include of bf_base_appbar whose binding goes
     * into slot 1. The 19 is the total slot count and must equal the count passed to mapBindings
     * in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0,
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps each view id to its slot; slots 2 through 18 are assigned here, so together with 0
        // and 1 all 19 indices are used. For example R.id.terms_agree_ok_button lands in slot 18
        // and becomes termsAgreeOkButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.terms_title_textview, 2);
        sViewsWithIds.put(R.id.terms_title_divider_view, 3);
        sViewsWithIds.put(R.id.terms_bufftoon_terms_check_box_layout_constraintlayout, 4);
        sViewsWithIds.put(R.id.terms_bufftoon_terms_checkbox, 5);
        sViewsWithIds.put(R.id.terms_bufftoon_terms_contents_textview, 6);
        sViewsWithIds.put(R.id.terms_bufftoon_terms_subcontents_textview, 7);
        sViewsWithIds.put(R.id.terms_bufftoon_terms_more_button_textview, 8);
        sViewsWithIds.put(R.id.terms_personal_information_agreement_checkbox_layout_constraintlayout, 9);
        sViewsWithIds.put(R.id.terms_personal_information_agreement_checkbox, 10);
        sViewsWithIds.put(R.id.terms_personal_information_agreement_contents_textview, 11);
        sViewsWithIds.put(R.id.terms_personal_information_agreement_sub_contents_textview, 12);
        sViewsWithIds.put(R.id.terms_personal_information_agreement_more_button_textview, 13);
        sViewsWithIds.put(R.id.terms_contents_divider_view, 14);
        sViewsWithIds.put(R.id.terms_agree_all_checkbox_layout_constraintlayout, 15);
        sViewsWithIds.put(R.id.terms_agree_all_checkbox, 16);
        sViewsWithIds.put(R.id.terms_agree_all_contents_textview, 17);
        sViewsWithIds.put(R.id.terms_agree_ok_button, 18);
    }
    /**
     * Root layout taken from slot 0; it is kept privately and not exposed as a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the array before the private constructor runs, so the casts there see the
     * views it located.
     */
    public ActivityTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The third argument, 1, is the number of locally observed objects; here that is only the app
     * bar binding, as local field id 0. Each index must match the tables above. For example,
     * bindings[16] is terms_agree_all_checkbox and goes first because termsAgreeAllCheckbox is the
     * parent's first view parameter. If a layout change alters a view's type, it shows up as a
     * ClassCastException at these casts.
     */
    private ActivityTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot 0 view before setRootTag below tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        // Links the app bar binding to this one so that a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.termsBaseAppbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 (0x2) has no mapped expression and only makes the
                // flags non-zero, so hasPendingBindings reports true until the next pass. The
                // child is invalidated separately just below.
                mDirtyFlags = 0x2L;
        }
        termsBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (termsBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the app bar child so both bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        termsBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTermsBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTermsBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding TermsBaseAppbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other field ids from the child are
        // ignored and leave the flags unchanged.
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
        // Flags are cleared before the child runs, so a change that arrives during the child's
        // pass sets a fresh bit that stays recorded instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(termsBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): termsBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
