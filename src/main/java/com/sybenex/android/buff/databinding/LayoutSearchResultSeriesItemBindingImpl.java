/*
 * Holds direct references to the views of the search result series row layout, found once when the
 * row is bound, and runs a binding cycle that has nothing to evaluate. The public constructor
 * scans the view tree with mapBindings, and the private one hands the found views to the parent
 * constructor, tags the root and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share the mDirtyFlags bit mask under the object lock, and executing bindings
 * only clears that mask.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutSearchResultSeriesItemBindingImpl extends LayoutSearchResultSeriesItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topMarginView, 1);
        sViewsWithIds.put(R.id.seriesThumbnailLayout, 2);
        sViewsWithIds.put(R.id.seriesThumbnail, 3);
        sViewsWithIds.put(R.id.seriesOriginalIcon, 4);
        sViewsWithIds.put(R.id.seriesMoamuIcon, 5);
        sViewsWithIds.put(R.id.seriesNewIcon, 6);
        sViewsWithIds.put(R.id.seriesUpIcon, 7);
        sViewsWithIds.put(R.id.seriesRestIcon, 8);
        sViewsWithIds.put(R.id.seriesTitle, 9);
        sViewsWithIds.put(R.id.seriesGenreAndWriterLayout, 10);
        sViewsWithIds.put(R.id.seriesGenre, 11);
        sViewsWithIds.put(R.id.seriesSeparate, 12);
        sViewsWithIds.put(R.id.seriesWriter, 13);
        sViewsWithIds.put(R.id.seriesTagsLayout, 14);
        sViewsWithIds.put(R.id.seriesFreeNumber, 15);
        sViewsWithIds.put(R.id.seriesHit, 16);
        sViewsWithIds.put(R.id.seriesAllDiscountLayout, 17);
        sViewsWithIds.put(R.id.seriesAllDiscountTextView1, 18);
        sViewsWithIds.put(R.id.seriesAllDiscountTextView2, 19);
    }

    public LayoutSearchResultSeriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 is the root plus the 19 ids above; a smaller size would leave the
        // later slots with no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutSearchResultSeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked. Each cast picks a
        // slot by its index in sViewsWithIds, so the argument order follows the parent constructor
        // and not the slot order: seriesAllDiscountLayout is slot 17 but is the second view
        // passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[1]
            );
        // Clears the plain tag on the root view, slot 0, now that mapBindings has used it to find
        // the views.
        this.allViewSeriesLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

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
            // Any nonzero bit means a scheduled pass has not run yet; right after construction the
            // value is 1, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, because this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the mask, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
