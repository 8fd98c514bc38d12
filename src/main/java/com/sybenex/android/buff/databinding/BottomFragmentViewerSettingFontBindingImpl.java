/*
 * Concrete binding for the font layout. A static table gives each view id a slot. mapBindings
 * fills an array of 9 views from the root, and the private constructor hands those slots to the
 * parent in parameter order. With no variables and no observed fields, the single dirty bit is set
 * by invalidateAll and cleared by executeBindings, and nothing else happens in a pass.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class BottomFragmentViewerSettingFontBindingImpl extends BottomFragmentViewerSettingFontBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view; the eight ids take slots 1 to 8, which is why mapBindings is
        // asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewer_setting_font_constraintlayout, 1);
        sViewsWithIds.put(R.id.viewer_setting_font_title_textview, 2);
        sViewsWithIds.put(R.id.viewer_setting_font_radio_group_constraintlayout, 3);
        sViewsWithIds.put(R.id.viewer_setting_font_radio_group, 4);
        sViewsWithIds.put(R.id.viewer_setting_font_spoqa_radio_button, 5);
        sViewsWithIds.put(R.id.viewer_setting_font_notoserif_radio_button, 6);
        sViewsWithIds.put(R.id.viewer_setting_font_ridi_radio_button, 7);
        sViewsWithIds.put(R.id.viewer_setting_font_line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomFragmentViewerSettingFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Keep 9 one above the highest slot in the table, or an index would fall outside the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomFragmentViewerSettingFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots; for example the divider is slot 8,
        // the group slot 4 and the title slot 2, so a slot change must be mirrored in these
        // indexes. No local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so a plain assignment marks everything.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the library schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due; the flags are nonzero right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is acted on.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
