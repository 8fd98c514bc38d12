/*
 * Fills the theme binding's views from an inflated layout. mapBindings collects them into an
 * eleven-slot array, with slot 0 as the root ConstraintLayout and slots 1 to 10 taken from the id
 * table; the private constructor then passes ten of them to the parent. A dirty bit set by
 * invalidateAll and cleared by executeBindings is the only state, since nothing is bound to
 * variables or observable fields.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class BottomFragmentViewerSettingThemeBindingImpl extends BottomFragmentViewerSettingThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings. The ids use slots 1 to 10, so with slot 0 reserved for
     * the root the array needs 11 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewer_setting_theme_constraint_layout, 1);
        sViewsWithIds.put(R.id.viewer_setting_theme_title_textview, 2);
        sViewsWithIds.put(R.id.viewer_setting_theme_button_constraint_layout, 3);
        sViewsWithIds.put(R.id.viewer_setting_theme_radio_group, 4);
        sViewsWithIds.put(R.id.viewer_setting_white_theme_radio_button, 5);
        sViewsWithIds.put(R.id.viewer_setting_grey_09_theme_radio_button, 6);
        sViewsWithIds.put(R.id.viewer_setting_grey_06_theme_radio_button, 7);
        sViewsWithIds.put(R.id.viewer_setting_black_theme_radio_button, 8);
        sViewsWithIds.put(R.id.viewer_setting_ivory_theme_radio_button, 9);
        sViewsWithIds.put(R.id.viewer_setting_theme_line, 10);
    }
    /**
     * Any nonzero value makes hasPendingBindings report true; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BottomFragmentViewerSettingThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomFragmentViewerSettingThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order: slot 8 (black) goes first,
        // slot 9 (ivory) fourth and slot 5 (white) last. The line in slot 10 is cast to plain
        // View.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatRadioButton) bindings[8], (androidx.appcompat.widget.AppCompatRadioButton) bindings[7], (androidx.appcompat.widget.AppCompatRadioButton) bindings[6], (androidx.appcompat.widget.AppCompatRadioButton) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (View) bindings[10], (android.widget.RadioGroup) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs later and clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored; the value is dropped and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
