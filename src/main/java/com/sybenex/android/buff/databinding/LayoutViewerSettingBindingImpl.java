/*
 * Concrete settings binding. mapBindings fills a nineteen-slot array from the id table, and the
 * private constructor casts each slot into the parent's fields. The root tag is then cleared and a
 * first rebind is requested. With no variables or observable fields, executeBindings only resets
 * the dirty flag, so the binding itself never changes what the views show.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutViewerSettingBindingImpl extends LayoutViewerSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot indexes follow the layout's nesting: the setting layout is 1, the display block 2
        // to 4, the scroll block 5 to 12, auto scroll 13 to 15 and position 16 to 18. Slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_layout, 1);
        sViewsWithIds.put(R.id.display_layout, 2);
        sViewsWithIds.put(R.id.display_imageview, 3);
        sViewsWithIds.put(R.id.display_seek_bar, 4);
        sViewsWithIds.put(R.id.scroll_layout, 5);
        sViewsWithIds.put(R.id.scroll_textview, 6);
        sViewsWithIds.put(R.id.viewerSettingHorizontalScrollLayout, 7);
        sViewsWithIds.put(R.id.viewerSettingHorizontalScrollIv, 8);
        sViewsWithIds.put(R.id.viewerSettingHorizontalScrollTv, 9);
        sViewsWithIds.put(R.id.viewerSettingVerticalScrollLayout, 10);
        sViewsWithIds.put(R.id.viewerSettingVerticalScrollIv, 11);
        sViewsWithIds.put(R.id.viewerSettingVerticalScrollTv, 12);
        sViewsWithIds.put(R.id.auto_scroll_layout, 13);
        sViewsWithIds.put(R.id.auto_scroll_textview, 14);
        sViewsWithIds.put(R.id.viewerSettingAutoScrollSwitch, 15);
        sViewsWithIds.put(R.id.position_layout, 16);
        sViewsWithIds.put(R.id.position_textview, 17);
        sViewsWithIds.put(R.id.viewerSettingPositionSwitch, 18);
    }

    public LayoutViewerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the root plus the eighteen ids above; adding an id means adding an entry
        // and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutViewerSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so the slots are out of sequence:
        // autoScrollLayout takes slot 13, and settingRootLayout takes the root from slot 0. Slot
        // 15 is cast only to View, matching the parent's field type.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AppCompatSeekBar) bindings[4]
            , (ConstraintLayout) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[15]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (SwitchCompat) bindings[18]
            , (AppCompatImageView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (AppCompatTextView) bindings[12]
            );
        // Clears the layout compiler's tag on the root before setRootTag links the root to this
        // binding.
        this.settingRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so any nonzero value counts as pending until executeBindings
                // resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist in this layout, so the value is dropped for every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag under the lock is the whole
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
