/*
 * Binds the eighteen views of a view-all list item layout to fields of the base class without
 * evaluating any data expressions; these include nested ConstraintLayouts, image badges and text
 * views. The public constructor asks mapBindings to walk the root hierarchy into a 19-slot array.
 * The private constructor casts slots 1 to 18 to the types the base class expects and passes them
 * on in slot order. The root ConstraintLayout lands in slot 0 and is kept in a private field.
 * Rebind bookkeeping is one flag long, read and written under the instance lock.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class LayoutMyViewAllItemBindingImpl extends LayoutMyViewAllItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's parameter order, so inserting an id in the
        // middle shifts every later cast. A view whose actual class differs from its cast type
        // throws ClassCastException when the binding is built.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_view_all_genre_and_talents_divider, 1);
        sViewsWithIds.put(R.id.my_view_all_genre_and_talents_layout, 2);
        sViewsWithIds.put(R.id.myViewAllGenreTv, 3);
        sViewsWithIds.put(R.id.myViewAllIv, 4);
        sViewsWithIds.put(R.id.myViewAllMainLayout, 5);
        sViewsWithIds.put(R.id.myViewAllNotiIv, 6);
        sViewsWithIds.put(R.id.myViewAllPinAndNotiLayout, 7);
        sViewsWithIds.put(R.id.myViewAllPinIv, 8);
        sViewsWithIds.put(R.id.myViewAllTalentsTv, 9);
        sViewsWithIds.put(R.id.myViewAllTicketLayout, 10);
        sViewsWithIds.put(R.id.myViewAllTicketTv, 11);
        sViewsWithIds.put(R.id.my_view_all_title_layout, 12);
        sViewsWithIds.put(R.id.myViewAllTitleMoamuBadge, 13);
        sViewsWithIds.put(R.id.myViewAllTitleNewBadge, 14);
        sViewsWithIds.put(R.id.myViewAllTitleOriginalBadge, 15);
        sViewsWithIds.put(R.id.myViewAllTitleRestBadge, 16);
        sViewsWithIds.put(R.id.myViewAllTitleTv, 17);
        sViewsWithIds.put(R.id.myViewAllTitleUpBadge, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMyViewAllItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals the root slot plus the 18 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutMyViewAllItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 0 tells the base class there are no observable local fields to track, which
        // matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then stores this binding on the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind so the scheduled pass sees pending work;
                // requestRebind only schedules the pass and does not bind at once.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the pass only resets the flag, so
            // hasPendingBindings returns false afterwards.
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
