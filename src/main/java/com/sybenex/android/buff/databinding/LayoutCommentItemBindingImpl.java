/*
 * Connects the view tree of one comment row to the typed fields of LayoutCommentItemBinding. A
 * static table assigns each view id a slot in the array that mapBindings fills. The private
 * constructor then passes those slots to the parent constructor by position. The layout binds no
 * variables and observes no fields, so the binding cycle comes down to one dirty flag: the
 * constructor calls invalidateAll to set it and request a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutCommentItemBindingImpl extends LayoutCommentItemBinding  {

    /**
     * No included layouts are resolved for this row, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids use slots 1 to 26. Each number must match the index that the private constructor
        // casts for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commentIsMine, 1);
        sViewsWithIds.put(R.id.commentLayout, 2);
        sViewsWithIds.put(R.id.commentProfileCardView, 3);
        sViewsWithIds.put(R.id.commentProfileIv, 4);
        sViewsWithIds.put(R.id.commentToplayout, 5);
        sViewsWithIds.put(R.id.commentBestIconIv, 6);
        sViewsWithIds.put(R.id.commentNickNameTv, 7);
        sViewsWithIds.put(R.id.commentDateTimeTv, 8);
        sViewsWithIds.put(R.id.commentMidLayout, 9);
        sViewsWithIds.put(R.id.commentContentTv, 10);
        sViewsWithIds.put(R.id.commentContentReportAndDeleteLayout, 11);
        sViewsWithIds.put(R.id.commentContentReportAndDeleteLayoutIv, 12);
        sViewsWithIds.put(R.id.commentContentReportAndDeleteLayoutTv, 13);
        sViewsWithIds.put(R.id.commentBottomLayout, 14);
        sViewsWithIds.put(R.id.commentLikeLayout, 15);
        sViewsWithIds.put(R.id.commentLikeIb, 16);
        sViewsWithIds.put(R.id.commentLikeTv, 17);
        sViewsWithIds.put(R.id.commentRecommentLayout, 18);
        sViewsWithIds.put(R.id.commentRecommentIb, 19);
        sViewsWithIds.put(R.id.commentRecommentTv, 20);
        sViewsWithIds.put(R.id.commentDeleteLayout, 21);
        sViewsWithIds.put(R.id.commentDeleteIb, 22);
        sViewsWithIds.put(R.id.commentDeleteTv, 23);
        sViewsWithIds.put(R.id.comment_more_layout, 24);
        sViewsWithIds.put(R.id.comment_more_imageview, 25);
        sViewsWithIds.put(R.id.commentDivider, 26);
    }
    /**
     * The root ConstraintLayout, read from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root in slot 0 plus the 26 ids in sViewsWithIds. Adding a
        // view id to the table means raising this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then each view cast from its slot in the parent's
        // parameter order, which is not slot order. For example, slot 6 (commentBestIconIv) comes
        // first and slot 14 (commentBottomLayout) second, so a wrong index still compiles whenever
        // the cast types agree.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, then setRootTag ties this binding to the
        // root view, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all read or write mDirtyFlags
        // under this object's lock.
        synchronized(this) {
                // A single bit is enough because there are no per-variable bindings to track.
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
        // This binding keeps no variables, so nothing is stored and true is returned for any id
        // and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so a change is never
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written to, so clearing the flag is the only thing that ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
