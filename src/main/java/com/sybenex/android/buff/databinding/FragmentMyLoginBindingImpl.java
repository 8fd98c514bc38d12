/*
 * Builds the concrete binding for fragment_my_login. A static table gives each of 62 view ids a
 * slot from 1 to 62. The public constructor has mapBindings walk the view tree into a 63-slot
 * array, with slot 0 holding the root ConstraintLayout. The private constructor casts each slot
 * and passes it to the parent constructor in parameter order. The layout declares no variables and
 * no observable fields, so a binding pass only clears mDirtyFlags. invalidateAll sets the flag and
 * schedules that pass, and hasPendingBindings reports whether the flag is still set.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * This is the class that the inflate and bind factories of the abstract parent end up
 * constructing.
 */
public class FragmentMyLoginBindingImpl extends FragmentMyLoginBinding {

    /**
     * Null means the layout has no included layouts whose bindings have to be collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slots must be unique and lie between 1 and
     * 62, because slot 0 holds the root and the array has 63 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.myBuysLayout maps to 36, so mapBindings stores that view in
        // bindings[36], which the private constructor casts to ConstraintLayout and passes as the
        // first view argument, myBuysLayout.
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
     * 63 is the 62 id slots plus the root slot. If a view is added to this table, the count must
     * grow with it, or its slot falls outside the array.
     */
    public FragmentMyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must line up twice: each slot with the type of its view, and each argument with
     * the parent's parameter order. If a slot holds another widget class, the cast throws a
     * ClassCastException. The 0 passed as _localFieldCount matches onFieldChange, because no
     * observable fields are tracked.
     */
    private FragmentMyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Slot 0 is absent from sViewsWithIds; mapBindings fills it with the root of the tree it
        // walked.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the mapping is done, so the view no longer carries the tag
        // that marked it as the layout root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this same instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so pending bindings are reported
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the same lock that hasPendingBindings and executeBindings
     * use, so a check never sees a half-finished update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set. The field starts with all bits set and the
     * constructor then sets it to 0x1, so a new binding reports pending work until its first pass.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
