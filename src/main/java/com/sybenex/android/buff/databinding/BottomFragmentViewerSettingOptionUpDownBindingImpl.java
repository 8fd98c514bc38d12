/*
 * Holds the views of the up/down viewer-setting layout. The public constructor has
 * ViewDataBinding.mapBindings fill a nine-slot array from the inflated tree, and the private
 * constructor passes slots 1 to 8 to the parent binding while keeping slot 0 as the root. A single
 * dirty bit records whether a rebind is pending. Since no variables or observable fields exist,
 * executeBindings only clears that bit.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class BottomFragmentViewerSettingOptionUpDownBindingImpl extends BottomFragmentViewerSettingOptionUpDownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 belongs to the root, so
     * the ids take slots 1 to 8 and the array size passed to mapBindings is 8 + 1 = 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewer_setting_option_up_down_constraintlayout, 1);
        sViewsWithIds.put(R.id.viewer_setting_option_up_down_title_textview, 2);
        sViewsWithIds.put(R.id.viewer_setting_option_up_down_button_constraintlayout, 3);
        sViewsWithIds.put(R.id.viewer_setting_option_up_down_textview, 4);
        sViewsWithIds.put(R.id.viewer_setting_option_max_textview, 5);
        sViewsWithIds.put(R.id.viewer_setting_option_down_imagebutton, 6);
        sViewsWithIds.put(R.id.viewer_setting_option_up_imagebutton, 7);
        sViewsWithIds.put(R.id.viewer_setting_option_up_down_line, 8);
    }
    /**
     * A nonzero value means a rebind is pending; the constructor's invalidateAll sets it to 0x1
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public BottomFragmentViewerSettingOptionUpDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BottomFragmentViewerSettingOptionUpDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 6, the
        // down image button, comes first and slot 7, the up image button, comes last. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageButton) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (View) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatImageButton) bindings[7]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
