/*
 * Concrete binding for layout_preview_progress that finds all twenty-one named views in a single
 * pass and hands them to LayoutPreviewProgressBinding. The id table maps each view id to a slot in
 * a 22-entry array. The private constructor casts each slot in the superclass's parameter order,
 * and the root ConstraintLayout in slot 0 stays private. No variables or observed fields exist, so
 * the rebind cycle only sets and clears one dirty flag.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public class LayoutPreviewProgressBindingImpl extends LayoutPreviewProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root and is not listed. Slots 1 to 21 below, plus the root, give the 22
     * entries requested from mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewProgressBar, 1);
        sViewsWithIds.put(R.id.t1, 2);
        sViewsWithIds.put(R.id.previewerIconCardView, 3);
        sViewsWithIds.put(R.id.previewerIconIv, 4);
        sViewsWithIds.put(R.id.previewerBadgeIv, 5);
        sViewsWithIds.put(R.id.previewerTitleTv, 6);
        sViewsWithIds.put(R.id.t2, 7);
        sViewsWithIds.put(R.id.previewerIconCardView2, 8);
        sViewsWithIds.put(R.id.previewerIconIv2, 9);
        sViewsWithIds.put(R.id.previewerBadgeIv2, 10);
        sViewsWithIds.put(R.id.previewerTitleTv2, 11);
        sViewsWithIds.put(R.id.previewerCloseBtn, 12);
        sViewsWithIds.put(R.id.item, 13);
        sViewsWithIds.put(R.id.seekBar1, 14);
        sViewsWithIds.put(R.id.item2, 15);
        sViewsWithIds.put(R.id.seekBar2, 16);
        sViewsWithIds.put(R.id.item3, 17);
        sViewsWithIds.put(R.id.seekBar3, 18);
        sViewsWithIds.put(R.id.item4, 19);
        sViewsWithIds.put(R.id.seekBar4, 20);
        // The id is view_pager while the superclass field is viewPager, and slot 21 is what links
        // them.
        sViewsWithIds.put(R.id.view_pager, 21);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Adding a view needs a new slot in the table and a count above 22, or the cast in the private
     * constructor reads past the array.
     */
    public LayoutPreviewProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutPreviewProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in field order, not index order. For example, seekBar3 is slot 18 and the
        // seventeenth view argument. The 0 means there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag below then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first rebind request sees a complete binding.
        invalidateAll();
    }

    /**
     * The flag starts as all ones and becomes 0x1 here, then requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Keeps no variables: returns true for any id and value, null included, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * False in every case, because with zero local fields nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Just clears the flag, which makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
