/*
 * Builds the novel series item binding by mapping the layout's thirteen identified views and its
 * root into a fourteen-slot array. Slots 1 to 13 go to the parent constructor in its parameter
 * order. The root at slot 0 is kept privately as mboundView0 rather than exposed. After
 * construction the binding is marked dirty and a rebind is requested; the rebind only clears the
 * dirty flag, because there are no variables or observed fields to write to the views.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class LayoutUpdateNovelSeriesItemBindingImpl extends LayoutUpdateNovelSeriesItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the parent's parameter order here, so slot n feeds the nth view
        // parameter. Reordering these entries without changing the casts below would hand views to
        // the wrong fields.
        sViewsWithIds.put(R.id.topMarginView, 1);
        sViewsWithIds.put(R.id.update_novel_series_free_number, 2);
        sViewsWithIds.put(R.id.update_novel_series_genre, 3);
        sViewsWithIds.put(R.id.update_novel_series_hit, 4);
        sViewsWithIds.put(R.id.update_novel_series_layout, 5);
        sViewsWithIds.put(R.id.update_novel_series_moamu_icon, 6);
        sViewsWithIds.put(R.id.update_novel_series_new_icon, 7);
        sViewsWithIds.put(R.id.update_novel_series_original_icon, 8);
        sViewsWithIds.put(R.id.update_novel_series_rest_icon, 9);
        sViewsWithIds.put(R.id.update_novel_series_thumbnail, 10);
        sViewsWithIds.put(R.id.update_novel_series_title, 11);
        sViewsWithIds.put(R.id.update_novel_series_up_icon, 12);
        sViewsWithIds.put(R.id.update_novel_series_writer, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutUpdateNovelSeriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 for the root and 1 to 13 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutUpdateNovelSeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast to plain View because topMarginView is declared as View. Any cast
        // throws ClassCastException if the layout changes that view's type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. The field initializer has already run, and this call
        // replaces its all-ones value with bit 0.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing anything, since this binding holds no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
