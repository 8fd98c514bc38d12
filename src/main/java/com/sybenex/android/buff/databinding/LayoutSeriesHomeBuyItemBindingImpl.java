/*
 * Connects the views of one inflated layout to typed references and runs a binding cycle that sets
 * no view values. The static table maps 71 view ids to slots 1–71 of the array that mapBindings
 * fills, and slot 0 holds the root ConstraintLayout. The private constructor casts those slots to
 * their widget types and hands them to the parent constructor. The layout has no variables or
 * observable fields, so the dirty flag is the only state: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

public class LayoutSeriesHomeBuyItemBindingImpl extends LayoutSeriesHomeBuyItemBinding {

	/**
	 * Null because the layout has no included sub-layouts with their own bindings, so mapBindings
	 * creates no nested bindings.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Keys are view ids and values are slot indexes in the bindings array. A new view needs an
	 * entry here, a higher slot count passed to mapBindings, and a read of its slot in the
	 * constructor.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Example: the view with id seriesHomeInfoContainer is stored in bindings[1], which the
		// constructor casts to RoundedWrapperLayout.
		sViewsWithIds.put(R.id.seriesHomeInfoContainer, 1);
		sViewsWithIds.put(R.id.seriesHomeNotiLayout, 2);
		sViewsWithIds.put(R.id.seriesHomeNotiNewBadge, 3);
		sViewsWithIds.put(R.id.seriesHomeNotiTitle, 4);
		sViewsWithIds.put(R.id.seriesHomeNotiNext, 5);
		sViewsWithIds.put(R.id.seriesHomeZeroTimeLayout, 6);
		sViewsWithIds.put(R.id.zeroTimeImageView, 7);
		sViewsWithIds.put(R.id.waitFreeInfoLayout, 8);
		sViewsWithIds.put(R.id.seriesHomeZeroTimeTitleTextView, 9);
		sViewsWithIds.put(R.id.guestWaitFreeButton, 10);
		sViewsWithIds.put(R.id.seriesHomeGuestGiftLayout, 11);
		sViewsWithIds.put(R.id.guestSubscribeText1, 12);
		sViewsWithIds.put(R.id.guestSubscribeText2, 13);
		sViewsWithIds.put(R.id.guestSubscribeText3, 14);
		sViewsWithIds.put(R.id.guestSubscribeButton, 15);
		sViewsWithIds.put(R.id.series_home_ticket_information_constraint_layout, 16);
		sViewsWithIds.put(R.id.series_home_ticket_total_count_info_constraintlayout, 17);
		sViewsWithIds.put(R.id.series_home_ticket_total_count_info_title_textview, 18);
		sViewsWithIds.put(R.id.series_home_total_ticket_count_textview, 19);
		sViewsWithIds.put(R.id.series_home_moa_ticket_constraint_layout, 20);
		sViewsWithIds.put(R.id.series_home_moa_ticket_badge_imageview, 21);
		sViewsWithIds.put(R.id.series_home_moa_ticket_time_textview, 22);
		sViewsWithIds.put(R.id.series_home_moa_ticket_info_popup_button, 23);
		sViewsWithIds.put(R.id.series_home_moa_ticket_rental_count_constraintlayout, 24);
		sViewsWithIds.put(R.id.series_home_moa_ticket_rental_title_textview, 25);
		sViewsWithIds.put(R.id.series_home_moa_ticket_rental_count_textView, 26);
		sViewsWithIds.put(R.id.series_home_moa_ticket_rental_remaining_time_textView, 27);
		sViewsWithIds.put(R.id.series_home_super_ticket_constraint_layout, 28);
		sViewsWithIds.put(R.id.series_home_super_ticket_badge_imageview, 29);
		sViewsWithIds.put(R.id.series_home_super_ticket_title_textview, 30);
		sViewsWithIds.put(R.id.series_home_super_ticket_info_popup_button, 31);
		sViewsWithIds.put(R.id.series_home_super_ticket_rental_count_constraintlayout, 32);
		sViewsWithIds.put(R.id.series_home_super_ticket_rental_title_textview, 33);
		sViewsWithIds.put(R.id.series_home_super_ticket_rental_count_textView, 34);
		sViewsWithIds.put(R.id.series_home_super_ticket_buy_count_constraintlayout, 35);
		sViewsWithIds.put(R.id.series_home_super_ticket_buy_title_textview, 36);
		sViewsWithIds.put(R.id.series_home_super_ticket_buy_count_textView, 37);
		sViewsWithIds.put(R.id.series_home_normal_ticket_constraint_layout, 38);
		sViewsWithIds.put(R.id.series_home_normal_ticket_title_textview, 39);
		sViewsWithIds.put(R.id.series_home_normal_ticket_rental_count_constraintlayout, 40);
		sViewsWithIds.put(R.id.series_home_normal_ticket_rental_title_textview, 41);
		sViewsWithIds.put(R.id.series_home_normal_ticket_rental_count_textView, 42);
		sViewsWithIds.put(R.id.series_home_normal_ticket_buy_count_constraintlayout, 43);
		sViewsWithIds.put(R.id.series_home_normal_ticket_buy_title_textview, 44);
		sViewsWithIds.put(R.id.series_home_normal_ticket_buy_count_textView, 45);
		sViewsWithIds.put(R.id.seriesHomeAppendGiftLayout, 46);
		sViewsWithIds.put(R.id.seriesHomeAppendGiftTitleTextView, 47);
		sViewsWithIds.put(R.id.seriesHomeAppendGiftCountTextView, 48);
		sViewsWithIds.put(R.id.seriesHomeAppendGiftButton, 49);
		sViewsWithIds.put(R.id.seriesHomeSelectBuyLayout, 50);
		sViewsWithIds.put(R.id.seriesHomeBuyTitleTextView, 51);
		sViewsWithIds.put(R.id.seriesHomeSelectBuyButton, 52);
		sViewsWithIds.put(R.id.seriesHomeBuyDiscountLayout, 53);
		sViewsWithIds.put(R.id.seriesHomeBuyDescriptionTextView, 54);
		sViewsWithIds.put(R.id.seriesHomeDiscountRentalLayout, 55);
		sViewsWithIds.put(R.id.discountRentalNameTextView, 56);
		sViewsWithIds.put(R.id.discountRentalOriginalCoinTextView, 57);
		sViewsWithIds.put(R.id.discountRentalOriginalLineView, 58);
		sViewsWithIds.put(R.id.discountRentalDiscountCoinTextView, 59);
		sViewsWithIds.put(R.id.discountRentalRateTextView, 60);
		sViewsWithIds.put(R.id.discountSingleLineJoinView, 61);
		sViewsWithIds.put(R.id.seriesHomeDiscountBuyLayout, 62);
		sViewsWithIds.put(R.id.discountBuyNameTextView, 63);
		sViewsWithIds.put(R.id.discountBuyOriginalCoinTextView, 64);
		sViewsWithIds.put(R.id.discountBuyOriginalLineView, 65);
		sViewsWithIds.put(R.id.discountBuyDiscountCoinTextView, 66);
		sViewsWithIds.put(R.id.discountBuyRateTextView, 67);
		sViewsWithIds.put(R.id.seriesHomeBannerLayout, 68);
		sViewsWithIds.put(R.id.seriesHomeBannerImageView, 69);
		sViewsWithIds.put(R.id.seriesHomeSelectBuyHelpLayout, 70);
		sViewsWithIds.put(R.id.seriesHomeSelectBuyDiscountCoinTextView, 71);
	}

	/**
	 * The root is kept here because the parent constructor only receives the views that carry ids.
	 */
	private final ConstraintLayout mboundView0;

	/**
	 * With every bit set, the binding counts as pending from construction until the first
	 * executeBindings. invalidateAll in the constructor then narrows the flag to its single bit.
	 */
	private long mDirtyFlags = -1L;

	/**
	 * 72 slots are the root at slot 0 plus the ids mapped to slots 1 through 71.
	 */
	public LayoutSeriesHomeBuyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
	}
	private LayoutSeriesHomeBuyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the parent constructor's parameter order, not slot order, which is
		// why slot 66 comes first. Each cast must match the widget class in the layout, or
		// construction throws ClassCastException.
		super(bindingComponent, root, 0
			, (AppCompatTextView) bindings[66]
			, (AppCompatTextView) bindings[63]
			, (AppCompatTextView) bindings[64]
			, (View) bindings[65]
			, (AppCompatTextView) bindings[67]
			, (AppCompatTextView) bindings[59]
			, (AppCompatTextView) bindings[56]
			, (AppCompatTextView) bindings[57]
			, (View) bindings[58]
			, (AppCompatTextView) bindings[60]
			, (AppCompatTextView) bindings[61]
			, (AppCompatTextView) bindings[15]
			, (AppCompatTextView) bindings[12]
			, (AppCompatTextView) bindings[13]
			, (AppCompatTextView) bindings[14]
			, (AppCompatButton) bindings[10]
			, (AppCompatTextView) bindings[49]
			, (AppCompatTextView) bindings[48]
			, (ConstraintLayout) bindings[46]
			, (AppCompatTextView) bindings[47]
			, (AppCompatImageView) bindings[69]
			, (ConstraintLayout) bindings[68]
			, (AppCompatTextView) bindings[54]
			, (LinearLayout) bindings[53]
			, (AppCompatTextView) bindings[51]
			, (ConstraintLayout) bindings[62]
			, (ConstraintLayout) bindings[55]
			, (ConstraintLayout) bindings[11]
			, (RoundedWrapperLayout) bindings[1]
			, (AppCompatImageView) bindings[21]
			, (ConstraintLayout) bindings[20]
			, (AppCompatButton) bindings[23]
			, (ConstraintLayout) bindings[24]
			, (AppCompatTextView) bindings[26]
			, (AppCompatTextView) bindings[27]
			, (AppCompatTextView) bindings[25]
			, (AppCompatTextView) bindings[22]
			, (ConstraintLayout) bindings[43]
			, (AppCompatTextView) bindings[45]
			, (AppCompatTextView) bindings[44]
			, (ConstraintLayout) bindings[38]
			, (ConstraintLayout) bindings[40]
			, (AppCompatTextView) bindings[42]
			, (AppCompatTextView) bindings[41]
			, (AppCompatTextView) bindings[39]
			, (ConstraintLayout) bindings[2]
			, (AppCompatImageView) bindings[3]
			, (AppCompatImageView) bindings[5]
			, (AppCompatTextView) bindings[4]
			, (AppCompatTextView) bindings[52]
			, (AppCompatTextView) bindings[71]
			, (ConstraintLayout) bindings[70]
			, (ConstraintLayout) bindings[50]
			, (AppCompatImageView) bindings[29]
			, (ConstraintLayout) bindings[35]
			, (AppCompatTextView) bindings[37]
			, (AppCompatTextView) bindings[36]
			, (ConstraintLayout) bindings[28]
			, (AppCompatButton) bindings[31]
			, (ConstraintLayout) bindings[32]
			, (AppCompatTextView) bindings[34]
			, (AppCompatTextView) bindings[33]
			, (AppCompatTextView) bindings[30]
			, (ConstraintLayout) bindings[16]
			, (ConstraintLayout) bindings[17]
			, (AppCompatTextView) bindings[18]
			, (AppCompatTextView) bindings[19]
			, (ConstraintLayout) bindings[6]
			, (AppCompatTextView) bindings[9]
			, (ConstraintLayout) bindings[8]
			, (AppCompatImageView) bindings[7]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// Clears the plain tag that marked the root during mapping. setRootTag then stores this
		// binding on the root so it can later be found from the view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty so the first scheduled pass runs executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The flag is read and written under the instance lock, the same lock that
		// hasPendingBindings and executeBindings take, so a rebind requested from another thread
		// is not lost.
		synchronized(this) {
				// This is the only flag bit the binding uses.
				mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings for a later frame instead of running it now.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any nonzero value counts as pending, including the initial -1.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The layout declares no variables, so nothing is stored, and the call reports true for
		// any id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable is registered and there is never a change
		// to react to.
		return false;
	}

	@Override
	protected void executeBindings() {
		// There are no binding expressions, so clearing the flag is all that happens. After this,
		// hasPendingBindings returns false until invalidateAll runs again.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
