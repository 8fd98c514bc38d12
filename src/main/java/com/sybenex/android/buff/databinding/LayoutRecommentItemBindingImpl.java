/*
 * Finds the 26 named views of layout_recomment_item and its root in one pass, then hands them to
 * the parent's fields. mapBindings fills a 27-slot array using sViewsWithIds, which maps each view
 * id to a slot from 1 to 26. Slot 0 receives the root ConstraintLayout, which is kept privately in
 * mboundView0 because no public field takes it. There are no variables or observed fields, so a
 * rebind only resets mDirtyFlags. invalidateAll sets the flag and requests a pass, executeBindings
 * clears it, and hasPendingBindings reports whether that pass is still due.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutRecommentItemBindingImpl extends LayoutRecommentItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must stay unique and between 1 and 26, because the array passed to mapBindings
        // holds 27 entries and slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reRecommentIsMine, 1);
        sViewsWithIds.put(R.id.reRecommentLayout, 2);
        sViewsWithIds.put(R.id.reRecommentReplyIv, 3);
        sViewsWithIds.put(R.id.reRecommentProfileCardView, 4);
        sViewsWithIds.put(R.id.reRecommentProfileIv, 5);
        sViewsWithIds.put(R.id.reRecommentToplayout, 6);
        sViewsWithIds.put(R.id.reRecommentBestIconIv, 7);
        sViewsWithIds.put(R.id.reRecommentNickNameTv, 8);
        sViewsWithIds.put(R.id.reRecommentDateTv, 9);
        sViewsWithIds.put(R.id.reRecommentDateDivider, 10);
        sViewsWithIds.put(R.id.reRecommentTimeTv, 11);
        sViewsWithIds.put(R.id.reRecommentMidLayout, 12);
        sViewsWithIds.put(R.id.reRecommentContentTv, 13);
        sViewsWithIds.put(R.id.reRecommentContentReportAndDeleteLayout, 14);
        sViewsWithIds.put(R.id.reRecommentContentReportAndDeleteLayoutIv, 15);
        sViewsWithIds.put(R.id.reRecommentContentReportAndDeleteLayoutTv, 16);
        sViewsWithIds.put(R.id.reRecommentBottomLayout, 17);
        // Some ids use underscores while the parent's fields are camelCase. Matching is by slot,
        // so R.id.re_recomment_heart_layout lands in slot 18 and is passed on as
        // reRecommentHeartLayout.
        sViewsWithIds.put(R.id.re_recomment_heart_layout, 18);
        sViewsWithIds.put(R.id.re_recomment_heart_imageview, 19);
        sViewsWithIds.put(R.id.re_recomment_heart_textview, 20);
        sViewsWithIds.put(R.id.reRecommentDeleteLayout, 21);
        sViewsWithIds.put(R.id.reRecommentDeleteIb, 22);
        sViewsWithIds.put(R.id.reRecommentDeleteTv, 23);
        sViewsWithIds.put(R.id.re_recomment_more_layout, 24);
        sViewsWithIds.put(R.id.re_recomment_more_imageview, 25);
        sViewsWithIds.put(R.id.recommentDivider, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutRecommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutRecommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot for the parameter in that position. The first parameter,
        // reRecommentBestIconIv, takes bindings[7] because R.id.reRecommentBestIconIv maps to 7,
        // and the last, recommentDivider, takes bindings[26]. A cast fails with ClassCastException
        // if a view's type in the layout stops matching.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it. invalidateAll
        // then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here, because there is nothing to bind; locking keeps
                // invalidation and executeBindings from racing on the flag.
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
        // No variable is stored; every id and value is ignored and true is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout observes no fields, which matches the zero count given
        // to the parent constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
