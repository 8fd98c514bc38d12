/*
 * Concrete binding for the tablet login layout. A static table maps each view id to a slot index,
 * mapBindings walks the root view and fills a 63-slot array, and the private constructor casts
 * each slot to its field type and passes it up in the superclass's parameter order. Slot 0 holds
 * the root ConstraintLayout, which is kept privately. A dirty-flag word guarded by this object's
 * lock tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. No expressions are evaluated, so a rebind only resets the flags.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

/**
 * Extends the abstract binding and fills its fields; the inflate and bind paths of the parent
 * arrive here.
 */
public class FragmentMyLoginTabletBindingImpl extends FragmentMyLoginTabletBinding {

    /**
     * Null because the layout maps no included layouts into this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view resource id, value is its slot index in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 62; index 0 is left for the root view. For example,
        // R.id.myBuysLayout maps to 36, and the constructor reads bindings[36] as its first view
        // argument, which ends up in myBuysLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myTabNestedScrollView, 1);
        sViewsWithIds.put(R.id.my_login_header_container_constraintlayout, 2);
        sViewsWithIds.put(R.id.myLoginUserInfoLayout, 3);
        sViewsWithIds.put(R.id.myTitleTv, 4);
        sViewsWithIds.put(R.id.settingButtonLayout, 5);
        sViewsWithIds.put(R.id.myProfileCardView, 6);
        sViewsWithIds.put(R.id.myProfileIv, 7);
        sViewsWithIds.put(R.id.myNickName, 8);
        sViewsWithIds.put(R.id.mySettingLayout, 9);
        sViewsWithIds.put(R.id.mySettingTitle, 10);
        sViewsWithIds.put(R.id.myDivisionView, 11);
        sViewsWithIds.put(R.id.myFirstPaymentDialog, 12);
        sViewsWithIds.put(R.id.myCoinsLayout, 13);
        sViewsWithIds.put(R.id.myHoldingCoinsTitleTv, 14);
        sViewsWithIds.put(R.id.myHoldingCoinsTitleIv, 15);
        // This id and the one at 381 are snake_case while their fields are camel case; the lookup
        // goes by id, so renaming a field does not change it.
        sViewsWithIds.put(R.id.my_holding_coins_textview, 16);
        sViewsWithIds.put(R.id.myHoldingCoinsWarningLayout, 17);
        sViewsWithIds.put(R.id.my_holding_coins_warning_imageview, 18);
        sViewsWithIds.put(R.id.myHoldingCoinsBtn, 19);
        sViewsWithIds.put(R.id.myTicketLayout, 20);
        sViewsWithIds.put(R.id.myHoldingVoucherTitleTv, 21);
        sViewsWithIds.put(R.id.myHoldingVoucherTitleIv, 22);
        sViewsWithIds.put(R.id.myMoreVoucherCountTv, 23);
        sViewsWithIds.put(R.id.myTicketReceivableBtn, 24);
        sViewsWithIds.put(R.id.myReadsAndPinsAndBuysLayout, 25);
        sViewsWithIds.put(R.id.myReadsLayout, 26);
        sViewsWithIds.put(R.id.myReadsViewAllLayout, 27);
        sViewsWithIds.put(R.id.myReadsViewAllTitle, 28);
        sViewsWithIds.put(R.id.myReadsViewAll, 29);
        sViewsWithIds.put(R.id.myReadsViewAllRecyclerView, 30);
        sViewsWithIds.put(R.id.myPinsLayout, 31);
        sViewsWithIds.put(R.id.myPinsViewAllLayout, 32);
        sViewsWithIds.put(R.id.myPinsViewAllTitle, 33);
        sViewsWithIds.put(R.id.myPinsViewAll, 34);
        sViewsWithIds.put(R.id.myPinsViewAllRecyclerView, 35);
        sViewsWithIds.put(R.id.myBuysLayout, 36);
        sViewsWithIds.put(R.id.myBuysViewAllLayout, 37);
        sViewsWithIds.put(R.id.myBuysViewAllTitle, 38);
        sViewsWithIds.put(R.id.myBuysViewAll, 39);
        sViewsWithIds.put(R.id.myBuysViewAllRecyclerView, 40);
        sViewsWithIds.put(R.id.myRecommendLayout, 41);
        sViewsWithIds.put(R.id.myRecommendIv, 42);
        sViewsWithIds.put(R.id.myRecommendTv, 43);
        sViewsWithIds.put(R.id.myRecommendItemsLayout, 44);
        sViewsWithIds.put(R.id.myRecommendSeries1Layout, 45);
        sViewsWithIds.put(R.id.myRecommendSeries1, 46);
        sViewsWithIds.put(R.id.myRecommendSeriesOriginalBadge1, 47);
        sViewsWithIds.put(R.id.myRecommendSeriesMoamuBadge1, 48);
        sViewsWithIds.put(R.id.myRecommendSeries2Layout, 49);
        sViewsWithIds.put(R.id.myRecommendSeries2, 50);
        sViewsWithIds.put(R.id.myRecommendSeriesOriginalBadge2, 51);
        sViewsWithIds.put(R.id.myRecommendSeriesMoamuBadge2, 52);
        sViewsWithIds.put(R.id.myRecommendSeries3Layout, 53);
        sViewsWithIds.put(R.id.myRecommendSeries3, 54);
        sViewsWithIds.put(R.id.myRecommendSeriesOriginalBadge3, 55);
        sViewsWithIds.put(R.id.myRecommendSeriesMoamuBadge3, 56);
        sViewsWithIds.put(R.id.myReloadLayout, 57);
        sViewsWithIds.put(R.id.myLogoutButtonLayout, 58);
        sViewsWithIds.put(R.id.myTabToolbar, 59);
        sViewsWithIds.put(R.id.myToolbarTv, 60);
        sViewsWithIds.put(R.id.myToolbarSettingButtonLayout, 61);
        sViewsWithIds.put(R.id.myToolbarBottomLine, 62);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 63 is the array size: 62 id slots plus slot 0 for the root. Adding an id to the table
     * without raising this count would place its index outside the array.
     */
    public FragmentMyLoginTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching parameter, so an index that points at a view
     * of another class fails with ClassCastException during construction. For example,
     * bindings[11] is cast to View for myDivisionView.
     */
    private FragmentMyLoginTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the local field count, so no observable fields are registered for
        // change tracking.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Slot 0 is the root, filled by mapBindings even though no id is listed for it in the
        // table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag then records this binding on root so that later
        // lookups of that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the field initializer has set mDirtyFlags, so the first pending state
        // is the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this object guards mDirtyFlags; hasPendingBindings and executeBindings take
        // the same lock.
        synchronized(this) {
                // 0x1L is the only bit used, because no variables or observable fields exist to
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never runs while mDirtyFlags is
        // locked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; after construction this is true until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here, so the value is discarded and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change can ever mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since there are no expressions to evaluate or
        // views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
