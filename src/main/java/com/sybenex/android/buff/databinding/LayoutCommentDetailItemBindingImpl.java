/*
 * Construction maps the comment detail tree into a 29-slot array, with slot 0 for the root and
 * slots 1 to 28 from the IDs in sViewsWithIds. It then hands 28 of those slots to the parent
 * constructor in the parent's parameter order. A single dirty bit is the only state: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view, since the layout binds no variables.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutCommentDetailItemBindingImpl extends LayoutCommentDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each ID gets its own slot from 1 to 28, and slot 0 belongs to the root. Underscored IDs
        // such as R.id.recomment_heart_layout, in slot 17, still feed camel-case parameters, in
        // this case recommentHeartLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommentLayout, 1);
        sViewsWithIds.put(R.id.recommentIsMine, 2);
        sViewsWithIds.put(R.id.recommentProfileCardView, 3);
        sViewsWithIds.put(R.id.commentProfileIv, 4);
        sViewsWithIds.put(R.id.recommentToplayout, 5);
        sViewsWithIds.put(R.id.recommentBestIconIv, 6);
        sViewsWithIds.put(R.id.recommentNickNameTv, 7);
        sViewsWithIds.put(R.id.recommentDateTv, 8);
        sViewsWithIds.put(R.id.recommentDateDivider, 9);
        sViewsWithIds.put(R.id.recommentTimeTv, 10);
        sViewsWithIds.put(R.id.recommentMidLayout, 11);
        sViewsWithIds.put(R.id.recommentContentTv, 12);
        sViewsWithIds.put(R.id.recommentContentReportAndDeleteLayout, 13);
        sViewsWithIds.put(R.id.recommentContentReportAndDeleteLayoutIv, 14);
        sViewsWithIds.put(R.id.recommentContentReportAndDeleteLayoutTv, 15);
        sViewsWithIds.put(R.id.recommentBottomLayout, 16);
        sViewsWithIds.put(R.id.recomment_heart_layout, 17);
        sViewsWithIds.put(R.id.recomment_heart_imageview, 18);
        sViewsWithIds.put(R.id.recomment_heart_textview, 19);
        sViewsWithIds.put(R.id.recommentRecommentLayout, 20);
        sViewsWithIds.put(R.id.recommentRecommentIb, 21);
        sViewsWithIds.put(R.id.recommentRecommentTv, 22);
        sViewsWithIds.put(R.id.recomment_delete_layout, 23);
        sViewsWithIds.put(R.id.recommentDeleteIb, 24);
        sViewsWithIds.put(R.id.recommentDeleteTv, 25);
        sViewsWithIds.put(R.id.recomment_more_layout, 26);
        sViewsWithIds.put(R.id.recomment_more_imageview, 27);
        sViewsWithIds.put(R.id.recommentDivider, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCommentDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the array length: root slot 0 plus 28 ID'd views. A new view ID needs this
        // raised, or its slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutCommentDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's alphabetical parameter order, not slot order. The first
        // argument is bindings[4] (R.id.commentProfileIv) and the second is bindings[6]
        // (R.id.recommentBestIconIv). The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then tags the root with this binding so a
        // later lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the all-ones field initializer has already run, and invalidateAll replaces
        // it with 0x1L and schedules a rebind.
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
        // The flag is read under the same lock as the writes in invalidateAll and executeBindings,
        // so a check from another thread sees the latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true comes back for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here, and the views keep whatever callers set
            // on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
