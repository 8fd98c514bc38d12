/*
 * Gives typed access to the views of the series-home buy item layout and creates that access
 * either by inflating the layout or by binding an existing view tree. Each static inflate and bind
 * method resolves a binding component, which is the default one unless the caller passes its own.
 * It then hands the layout resource id to ViewDataBinding, and casts the result back to this type.
 * The concrete subclass that gets created calls the protected constructor with every view, and the
 * constructor stores each one in a public final field. Those fields never change after
 * construction, so holders of the binding can read any of them at any time.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

/**
 * Abstract, so instances come only from a subclass calling the protected constructor. Every public
 * field is final and annotated NonNull, which promises callers a view they can use without a null
 * check.
 */
public abstract class LayoutSeriesHomeBuyItemBinding extends ViewDataBinding {
  /**
   * The five discountBuy fields (discount coin, name, original coin, original line, rate) mirror
   * the five discountRental fields one for one and differ only in prefix, so a change to one set
   * usually needs the same change in the other.
   */
  @NonNull
  public final AppCompatTextView discountBuyDiscountCoinTextView;

  @NonNull
  public final AppCompatTextView discountBuyNameTextView;

  @NonNull
  public final AppCompatTextView discountBuyOriginalCoinTextView;

  /**
   * Typed as plain View rather than a text view, like discountRentalOriginalLineView, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View discountBuyOriginalLineView;

  @NonNull
  public final AppCompatTextView discountBuyRateTextView;

  @NonNull
  public final AppCompatTextView discountRentalDiscountCoinTextView;

  @NonNull
  public final AppCompatTextView discountRentalNameTextView;

  @NonNull
  public final AppCompatTextView discountRentalOriginalCoinTextView;

  @NonNull
  public final View discountRentalOriginalLineView;

  @NonNull
  public final AppCompatTextView discountRentalRateTextView;

  /**
   * Carries the discount prefix but belongs to neither the buy set nor the rental set above.
   */
  @NonNull
  public final AppCompatTextView discountSingleLineJoinView;

  /**
   * guestSubscribeButton is an AppCompatTextView while guestWaitFreeButton is an AppCompatButton,
   * so code that handles both alike can rely only on what they share as TextView subclasses.
   */
  @NonNull
  public final AppCompatTextView guestSubscribeButton;

  /**
   * The three guestSubscribeText fields share one type and differ only by their trailing number,
   * so mixing them up still compiles.
   */
  @NonNull
  public final AppCompatTextView guestSubscribeText1;

  @NonNull
  public final AppCompatTextView guestSubscribeText2;

  @NonNull
  public final AppCompatTextView guestSubscribeText3;

  @NonNull
  public final AppCompatButton guestWaitFreeButton;

  @NonNull
  public final AppCompatTextView seriesHomeAppendGiftButton;

  @NonNull
  public final AppCompatTextView seriesHomeAppendGiftCountTextView;

  /**
   * The append-gift group is a ConstraintLayout container with a button, a count and a title, all
   * three typed as AppCompatTextView.
   */
  @NonNull
  public final ConstraintLayout seriesHomeAppendGiftLayout;

  @NonNull
  public final AppCompatTextView seriesHomeAppendGiftTitleTextView;

  @NonNull
  public final AppCompatImageView seriesHomeBannerImageView;

  @NonNull
  public final ConstraintLayout seriesHomeBannerLayout;

  @NonNull
  public final AppCompatTextView seriesHomeBuyDescriptionTextView;

  @NonNull
  public final LinearLayout seriesHomeBuyDiscountLayout;

  @NonNull
  public final AppCompatTextView seriesHomeBuyTitleTextView;

  @NonNull
  public final ConstraintLayout seriesHomeDiscountBuyLayout;

  @NonNull
  public final ConstraintLayout seriesHomeDiscountRentalLayout;

  @NonNull
  public final ConstraintLayout seriesHomeGuestGiftLayout;

  /**
   * The only field whose type is the project's own RoundedWrapperLayout; every other field is a
   * platform or AndroidX view.
   */
  @NonNull
  public final RoundedWrapperLayout seriesHomeInfoContainer;

  /**
   * The Moa, Normal and Super ticket groups all have a ConstraintLayout plus a rental count
   * layout, count text and title. Moa and Super add a badge image and an info popup button. Normal
   * and Super add buy count views and a ticket title. Only Moa has the remaining-time and time
   * views.
   */
  @NonNull
  public final AppCompatImageView seriesHomeMoaTicketBadgeImageview;

  @NonNull
  public final ConstraintLayout seriesHomeMoaTicketConstraintLayout;

  @NonNull
  public final AppCompatButton seriesHomeMoaTicketInfoPopupButton;

  @NonNull
  public final ConstraintLayout seriesHomeMoaTicketRentalCountConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeMoaTicketRentalCountTextView;

  @NonNull
  public final AppCompatTextView seriesHomeMoaTicketRentalRemainingTimeTextView;

  /**
   * Field names mix Textview, TextView, Imageview and Constraintlayout casings, so references to
   * them must match each spelling exactly.
   */
  @NonNull
  public final AppCompatTextView seriesHomeMoaTicketRentalTitleTextview;

  @NonNull
  public final AppCompatTextView seriesHomeMoaTicketTimeTextview;

  @NonNull
  public final ConstraintLayout seriesHomeNormalTicketBuyCountConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeNormalTicketBuyCountTextView;

  @NonNull
  public final AppCompatTextView seriesHomeNormalTicketBuyTitleTextview;

  @NonNull
  public final ConstraintLayout seriesHomeNormalTicketConstraintLayout;

  @NonNull
  public final ConstraintLayout seriesHomeNormalTicketRentalCountConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeNormalTicketRentalCountTextView;

  @NonNull
  public final AppCompatTextView seriesHomeNormalTicketRentalTitleTextview;

  @NonNull
  public final AppCompatTextView seriesHomeNormalTicketTitleTextview;

  /**
   * The notification group is a layout, a new badge image, a next image and a title text.
   */
  @NonNull
  public final ConstraintLayout seriesHomeNotiLayout;

  @NonNull
  public final AppCompatImageView seriesHomeNotiNewBadge;

  @NonNull
  public final AppCompatImageView seriesHomeNotiNext;

  @NonNull
  public final AppCompatTextView seriesHomeNotiTitle;

  /**
   * The select-buy group has a button and discount coin text, both AppCompatTextView, plus a help
   * layout and an outer layout.
   */
  @NonNull
  public final AppCompatTextView seriesHomeSelectBuyButton;

  @NonNull
  public final AppCompatTextView seriesHomeSelectBuyDiscountCoinTextView;

  @NonNull
  public final ConstraintLayout seriesHomeSelectBuyHelpLayout;

  @NonNull
  public final ConstraintLayout seriesHomeSelectBuyLayout;

  @NonNull
  public final AppCompatImageView seriesHomeSuperTicketBadgeImageview;

  @NonNull
  public final ConstraintLayout seriesHomeSuperTicketBuyCountConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeSuperTicketBuyCountTextView;

  @NonNull
  public final AppCompatTextView seriesHomeSuperTicketBuyTitleTextview;

  @NonNull
  public final ConstraintLayout seriesHomeSuperTicketConstraintLayout;

  @NonNull
  public final AppCompatButton seriesHomeSuperTicketInfoPopupButton;

  @NonNull
  public final ConstraintLayout seriesHomeSuperTicketRentalCountConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeSuperTicketRentalCountTextView;

  @NonNull
  public final AppCompatTextView seriesHomeSuperTicketRentalTitleTextview;

  @NonNull
  public final AppCompatTextView seriesHomeSuperTicketTitleTextview;

  /**
   * The ticket information and total-count fields are separate from the Moa, Normal and Super
   * groups above, and each has its own container.
   */
  @NonNull
  public final ConstraintLayout seriesHomeTicketInformationConstraintLayout;

  @NonNull
  public final ConstraintLayout seriesHomeTicketTotalCountInfoConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeTicketTotalCountInfoTitleTextview;

  @NonNull
  public final AppCompatTextView seriesHomeTotalTicketCountTextview;

  @NonNull
  public final ConstraintLayout seriesHomeZeroTimeLayout;

  @NonNull
  public final AppCompatTextView seriesHomeZeroTimeTitleTextView;

  /**
   * waitFreeInfoLayout and zeroTimeImageView lack the seriesHome prefix that most other fields
   * carry.
   */
  @NonNull
  public final ConstraintLayout waitFreeInfoLayout;

  @NonNull
  public final AppCompatImageView zeroTimeImageView;

  /**
   * Parameters are positional and follow the field declaration order, which is alphabetical by
   * name. Most of them share the AppCompatTextView or ConstraintLayout type, so a subclass that
   * passes two views in swapped order compiles but stores the wrong view in each field.
   */
  protected LayoutSeriesHomeBuyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView discountBuyDiscountCoinTextView, AppCompatTextView discountBuyNameTextView,
      AppCompatTextView discountBuyOriginalCoinTextView, View discountBuyOriginalLineView,
      AppCompatTextView discountBuyRateTextView, AppCompatTextView discountRentalDiscountCoinTextView,
      AppCompatTextView discountRentalNameTextView, AppCompatTextView discountRentalOriginalCoinTextView,
      View discountRentalOriginalLineView, AppCompatTextView discountRentalRateTextView,
      AppCompatTextView discountSingleLineJoinView, AppCompatTextView guestSubscribeButton,
      AppCompatTextView guestSubscribeText1, AppCompatTextView guestSubscribeText2,
      AppCompatTextView guestSubscribeText3, AppCompatButton guestWaitFreeButton,
      AppCompatTextView seriesHomeAppendGiftButton, AppCompatTextView seriesHomeAppendGiftCountTextView,
      ConstraintLayout seriesHomeAppendGiftLayout, AppCompatTextView seriesHomeAppendGiftTitleTextView,
      AppCompatImageView seriesHomeBannerImageView, ConstraintLayout seriesHomeBannerLayout,
      AppCompatTextView seriesHomeBuyDescriptionTextView, LinearLayout seriesHomeBuyDiscountLayout,
      AppCompatTextView seriesHomeBuyTitleTextView, ConstraintLayout seriesHomeDiscountBuyLayout,
      ConstraintLayout seriesHomeDiscountRentalLayout, ConstraintLayout seriesHomeGuestGiftLayout,
      RoundedWrapperLayout seriesHomeInfoContainer, AppCompatImageView seriesHomeMoaTicketBadgeImageview,
      ConstraintLayout seriesHomeMoaTicketConstraintLayout, AppCompatButton seriesHomeMoaTicketInfoPopupButton,
      ConstraintLayout seriesHomeMoaTicketRentalCountConstraintlayout,
      AppCompatTextView seriesHomeMoaTicketRentalCountTextView,
      AppCompatTextView seriesHomeMoaTicketRentalRemainingTimeTextView,
      AppCompatTextView seriesHomeMoaTicketRentalTitleTextview, AppCompatTextView seriesHomeMoaTicketTimeTextview,
      ConstraintLayout seriesHomeNormalTicketBuyCountConstraintlayout,
      AppCompatTextView seriesHomeNormalTicketBuyCountTextView,
      AppCompatTextView seriesHomeNormalTicketBuyTitleTextview,
      ConstraintLayout seriesHomeNormalTicketConstraintLayout,
      ConstraintLayout seriesHomeNormalTicketRentalCountConstraintlayout,
      AppCompatTextView seriesHomeNormalTicketRentalCountTextView,
      AppCompatTextView seriesHomeNormalTicketRentalTitleTextview,
      AppCompatTextView seriesHomeNormalTicketTitleTextview, ConstraintLayout seriesHomeNotiLayout,
      AppCompatImageView seriesHomeNotiNewBadge, AppCompatImageView seriesHomeNotiNext,
      AppCompatTextView seriesHomeNotiTitle, AppCompatTextView seriesHomeSelectBuyButton,
      AppCompatTextView seriesHomeSelectBuyDiscountCoinTextView, ConstraintLayout seriesHomeSelectBuyHelpLayout,
      ConstraintLayout seriesHomeSelectBuyLayout, AppCompatImageView seriesHomeSuperTicketBadgeImageview,
      ConstraintLayout seriesHomeSuperTicketBuyCountConstraintlayout,
      AppCompatTextView seriesHomeSuperTicketBuyCountTextView,
      AppCompatTextView seriesHomeSuperTicketBuyTitleTextview,
      ConstraintLayout seriesHomeSuperTicketConstraintLayout,
      AppCompatButton seriesHomeSuperTicketInfoPopupButton,
      ConstraintLayout seriesHomeSuperTicketRentalCountConstraintlayout,
      AppCompatTextView seriesHomeSuperTicketRentalCountTextView,
      AppCompatTextView seriesHomeSuperTicketRentalTitleTextview,
      AppCompatTextView seriesHomeSuperTicketTitleTextview,
      ConstraintLayout seriesHomeTicketInformationConstraintLayout,
      ConstraintLayout seriesHomeTicketTotalCountInfoConstraintlayout,
      AppCompatTextView seriesHomeTicketTotalCountInfoTitleTextview,
      AppCompatTextView seriesHomeTotalTicketCountTextview, ConstraintLayout seriesHomeZeroTimeLayout,
      AppCompatTextView seriesHomeZeroTimeTitleTextView, ConstraintLayout waitFreeInfoLayout,
      AppCompatImageView zeroTimeImageView) {
    // Java requires the super call first. It gives ViewDataBinding the binding component, the root
    // view of the layout and the count of local fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here. A new field added without an assignment
    // fails to compile, and a removed one must also lose its parameter.
    this.discountBuyDiscountCoinTextView = discountBuyDiscountCoinTextView;
    this.discountBuyNameTextView = discountBuyNameTextView;
    this.discountBuyOriginalCoinTextView = discountBuyOriginalCoinTextView;
    this.discountBuyOriginalLineView = discountBuyOriginalLineView;
    this.discountBuyRateTextView = discountBuyRateTextView;
    this.discountRentalDiscountCoinTextView = discountRentalDiscountCoinTextView;
    this.discountRentalNameTextView = discountRentalNameTextView;
    this.discountRentalOriginalCoinTextView = discountRentalOriginalCoinTextView;
    this.discountRentalOriginalLineView = discountRentalOriginalLineView;
    this.discountRentalRateTextView = discountRentalRateTextView;
    this.discountSingleLineJoinView = discountSingleLineJoinView;
    this.guestSubscribeButton = guestSubscribeButton;
    this.guestSubscribeText1 = guestSubscribeText1;
    this.guestSubscribeText2 = guestSubscribeText2;
    this.guestSubscribeText3 = guestSubscribeText3;
    this.guestWaitFreeButton = guestWaitFreeButton;
    this.seriesHomeAppendGiftButton = seriesHomeAppendGiftButton;
    this.seriesHomeAppendGiftCountTextView = seriesHomeAppendGiftCountTextView;
    this.seriesHomeAppendGiftLayout = seriesHomeAppendGiftLayout;
    this.seriesHomeAppendGiftTitleTextView = seriesHomeAppendGiftTitleTextView;
    this.seriesHomeBannerImageView = seriesHomeBannerImageView;
    this.seriesHomeBannerLayout = seriesHomeBannerLayout;
    this.seriesHomeBuyDescriptionTextView = seriesHomeBuyDescriptionTextView;
    this.seriesHomeBuyDiscountLayout = seriesHomeBuyDiscountLayout;
    this.seriesHomeBuyTitleTextView = seriesHomeBuyTitleTextView;
    this.seriesHomeDiscountBuyLayout = seriesHomeDiscountBuyLayout;
    this.seriesHomeDiscountRentalLayout = seriesHomeDiscountRentalLayout;
    this.seriesHomeGuestGiftLayout = seriesHomeGuestGiftLayout;
    this.seriesHomeInfoContainer = seriesHomeInfoContainer;
    this.seriesHomeMoaTicketBadgeImageview = seriesHomeMoaTicketBadgeImageview;
    this.seriesHomeMoaTicketConstraintLayout = seriesHomeMoaTicketConstraintLayout;
    this.seriesHomeMoaTicketInfoPopupButton = seriesHomeMoaTicketInfoPopupButton;
    this.seriesHomeMoaTicketRentalCountConstraintlayout = seriesHomeMoaTicketRentalCountConstraintlayout;
    this.seriesHomeMoaTicketRentalCountTextView = seriesHomeMoaTicketRentalCountTextView;
    this.seriesHomeMoaTicketRentalRemainingTimeTextView = seriesHomeMoaTicketRentalRemainingTimeTextView;
    this.seriesHomeMoaTicketRentalTitleTextview = seriesHomeMoaTicketRentalTitleTextview;
    this.seriesHomeMoaTicketTimeTextview = seriesHomeMoaTicketTimeTextview;
    this.seriesHomeNormalTicketBuyCountConstraintlayout = seriesHomeNormalTicketBuyCountConstraintlayout;
    this.seriesHomeNormalTicketBuyCountTextView = seriesHomeNormalTicketBuyCountTextView;
    this.seriesHomeNormalTicketBuyTitleTextview = seriesHomeNormalTicketBuyTitleTextview;
    this.seriesHomeNormalTicketConstraintLayout = seriesHomeNormalTicketConstraintLayout;
    this.seriesHomeNormalTicketRentalCountConstraintlayout = seriesHomeNormalTicketRentalCountConstraintlayout;
    this.seriesHomeNormalTicketRentalCountTextView = seriesHomeNormalTicketRentalCountTextView;
    this.seriesHomeNormalTicketRentalTitleTextview = seriesHomeNormalTicketRentalTitleTextview;
    this.seriesHomeNormalTicketTitleTextview = seriesHomeNormalTicketTitleTextview;
    this.seriesHomeNotiLayout = seriesHomeNotiLayout;
    this.seriesHomeNotiNewBadge = seriesHomeNotiNewBadge;
    this.seriesHomeNotiNext = seriesHomeNotiNext;
    this.seriesHomeNotiTitle = seriesHomeNotiTitle;
    this.seriesHomeSelectBuyButton = seriesHomeSelectBuyButton;
    this.seriesHomeSelectBuyDiscountCoinTextView = seriesHomeSelectBuyDiscountCoinTextView;
    this.seriesHomeSelectBuyHelpLayout = seriesHomeSelectBuyHelpLayout;
    this.seriesHomeSelectBuyLayout = seriesHomeSelectBuyLayout;
    this.seriesHomeSuperTicketBadgeImageview = seriesHomeSuperTicketBadgeImageview;
    this.seriesHomeSuperTicketBuyCountConstraintlayout = seriesHomeSuperTicketBuyCountConstraintlayout;
    this.seriesHomeSuperTicketBuyCountTextView = seriesHomeSuperTicketBuyCountTextView;
    this.seriesHomeSuperTicketBuyTitleTextview = seriesHomeSuperTicketBuyTitleTextview;
    this.seriesHomeSuperTicketConstraintLayout = seriesHomeSuperTicketConstraintLayout;
    this.seriesHomeSuperTicketInfoPopupButton = seriesHomeSuperTicketInfoPopupButton;
    this.seriesHomeSuperTicketRentalCountConstraintlayout = seriesHomeSuperTicketRentalCountConstraintlayout;
    this.seriesHomeSuperTicketRentalCountTextView = seriesHomeSuperTicketRentalCountTextView;
    this.seriesHomeSuperTicketRentalTitleTextview = seriesHomeSuperTicketRentalTitleTextview;
    this.seriesHomeSuperTicketTitleTextview = seriesHomeSuperTicketTitleTextview;
    this.seriesHomeTicketInformationConstraintLayout = seriesHomeTicketInformationConstraintLayout;
    this.seriesHomeTicketTotalCountInfoConstraintlayout = seriesHomeTicketTotalCountInfoConstraintlayout;
    this.seriesHomeTicketTotalCountInfoTitleTextview = seriesHomeTicketTotalCountInfoTitleTextview;
    this.seriesHomeTotalTicketCountTextview = seriesHomeTotalTicketCountTextview;
    this.seriesHomeZeroTimeLayout = seriesHomeZeroTimeLayout;
    this.seriesHomeZeroTimeTitleTextView = seriesHomeZeroTimeTitleTextView;
    this.waitFreeInfoLayout = waitFreeInfoLayout;
    this.zeroTimeImageView = zeroTimeImageView;
  }

  /**
   * Unlike the four-argument overload, this one requires a non-null root. With attachToRoot true
   * the inflated view is added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static LayoutSeriesHomeBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which the deprecated overload then passes through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet every inflate call that has a parent ends up here. The root is nullable in
   * this signature only.
   */
  @NonNull
  @Deprecated
  public static LayoutSeriesHomeBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on ViewDataBinding creating, for this layout id, a binding that subclasses
    // this class. The layout id is fixed, so every overload builds the same view tree.
    return (LayoutSeriesHomeBuyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_series_home_buy_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. This matches calling the four-argument form with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static LayoutSeriesHomeBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so deprecated and non-deprecated callers share one
    // inflation path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated counterpart of the no-parent inflate, which lets a caller supply its own component.
   */
  @NonNull
  @Deprecated
  public static LayoutSeriesHomeBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view is detached. The layout params of
    // its root element are not resolved against any parent until it is added to one.
    return (LayoutSeriesHomeBuyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_series_home_buy_item, null, false, component);
  }

  /**
   * Inflates nothing: the view passed in must already be the root of this layout, and the binding
   * wraps the existing views.
   */
  public static LayoutSeriesHomeBuyItemBinding bind(@NonNull View view) {
    // Passes the default component, matching what the non-deprecated inflate methods use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and may be null there.
   */
  @Deprecated
  public static LayoutSeriesHomeBuyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind takes the component first and the view second, the reverse of
    // this method's public argument order. The cast relies on the same layout-id mapping as
    // inflate.
    return (LayoutSeriesHomeBuyItemBinding)bind(component, view, R.layout.layout_series_home_buy_item);
  }
}
