/*
 * Gives typed access to the views of the activity_my_history_coin layout and supplies static
 * inflate and bind entry points for it. The fields form repeated groups. Four history entries
 * (acquisition, charge, refund, use) each have a container layout, a text view and an underline
 * view. Four coin entries (bonus, event, holding, pay) each have a container layout, a value text
 * view and a title text view. Beside these sit the nested appbar binding, two buttons, dividers
 * and containers. The protected constructor assigns all 38 fields once; inflation uses
 * ViewDataBinding.inflateInternal with this layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityMyHistoryCoinBinding extends ViewDataBinding {
  /**
   * Container of the acquisition history entry; the charge, refund and use entries below repeat
   * the same layout, text view and underline trio.
   */
  @NonNull
  public final ConstraintLayout acquisitionHistoryLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView acquisitionHistoryTextview;

  /**
   * Underlines are typed as plain View, so only View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View acquisitionHistoryUnderlineView;

  @NonNull
  public final AppCompatButton cashReceiptButton;

  @NonNull
  public final ConstraintLayout chargeHistoryLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView chargeHistoryTextview;

  @NonNull
  public final View chargeHistoryUnderlineView;

  /**
   * Bonus coin container; the event, holding and pay entries repeat this layout, value text view
   * and title text view pattern.
   */
  @NonNull
  public final ConstraintLayout myBonusCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myBonusCoinTextview;

  @NonNull
  public final AppCompatTextView myBonusCoinTitleTextview;

  /**
   * Nested binding for the included bf_base_appbar layout; its own views are reached through it,
   * not through fields here.
   */
  @NonNull
  public final BfBaseAppbarBinding myCoinHistoryBaseAppbar;

  @NonNull
  public final FrameLayout myCoinHistoryContainerFramelayout;

  @NonNull
  public final View myCoinHistoryDividerView;

  @NonNull
  public final ConstraintLayout myCoinHistoryLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout myCoinHistoryListLayoutConstraintlayout;

  @NonNull
  public final View myCoinHistoryTabDividerView;

  @NonNull
  public final ConstraintLayout myCoinHistoryTabLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout myCoinListLayoutConstraintlayout;

  @NonNull
  public final View myCoinListLeftVerticalDividerView;

  @NonNull
  public final View myCoinListRightVerticalDividerView;

  @NonNull
  public final ConstraintLayout myEventCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myEventCoinTextview;

  @NonNull
  public final AppCompatTextView myEventCoinTitleTextview;

  @NonNull
  public final AppCompatButton myHistoryCoinChargeButton;

  /**
   * Also typed as plain View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View myHistoryCoinLoadingView;

  @NonNull
  public final ConstraintLayout myHoldingCoinsLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myHoldingCoinsTextview;

  @NonNull
  public final AppCompatTextView myHoldingCoinsTitleTextview;

  /**
   * Only the holding coins entry carries a warning image besides its value and title.
   */
  @NonNull
  public final AppCompatImageView myHoldingCoinsWarningImageview;

  @NonNull
  public final ConstraintLayout myPayCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myPayCoinTextview;

  @NonNull
  public final AppCompatTextView myPayCoinTitleTextview;

  @NonNull
  public final ConstraintLayout refundHistoryLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView refundHistoryTextview;

  @NonNull
  public final View refundHistoryUnderlineView;

  @NonNull
  public final ConstraintLayout useHistoryLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView useHistoryTextview;

  @NonNull
  public final View useHistoryUnderlineView;

  /**
   * Arguments come in the same alphabetical order as the fields and are stored unchanged. Many
   * share a type (View, AppCompatTextView, ConstraintLayout), so two swapped arguments still
   * compile but wire the wrong views; a new view must be inserted at its sorted position here and
   * in the caller.
   */
  protected ActivityMyHistoryCoinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout acquisitionHistoryLayoutConstraintlayout,
      AppCompatTextView acquisitionHistoryTextview, View acquisitionHistoryUnderlineView,
      AppCompatButton cashReceiptButton, ConstraintLayout chargeHistoryLayoutConstraintlayout,
      AppCompatTextView chargeHistoryTextview, View chargeHistoryUnderlineView,
      ConstraintLayout myBonusCoinLayoutConstraintlayout, AppCompatTextView myBonusCoinTextview,
      AppCompatTextView myBonusCoinTitleTextview, BfBaseAppbarBinding myCoinHistoryBaseAppbar,
      FrameLayout myCoinHistoryContainerFramelayout, View myCoinHistoryDividerView,
      ConstraintLayout myCoinHistoryLayoutConstraintlayout,
      ConstraintLayout myCoinHistoryListLayoutConstraintlayout, View myCoinHistoryTabDividerView,
      ConstraintLayout myCoinHistoryTabLayoutConstraintlayout,
      ConstraintLayout myCoinListLayoutConstraintlayout, View myCoinListLeftVerticalDividerView,
      View myCoinListRightVerticalDividerView, ConstraintLayout myEventCoinLayoutConstraintlayout,
      AppCompatTextView myEventCoinTextview, AppCompatTextView myEventCoinTitleTextview,
      AppCompatButton myHistoryCoinChargeButton, View myHistoryCoinLoadingView,
      ConstraintLayout myHoldingCoinsLayoutConstraintlayout,
      AppCompatTextView myHoldingCoinsTextview, AppCompatTextView myHoldingCoinsTitleTextview,
      AppCompatImageView myHoldingCoinsWarningImageview,
      ConstraintLayout myPayCoinLayoutConstraintlayout, AppCompatTextView myPayCoinTextview,
      AppCompatTextView myPayCoinTitleTextview,
      ConstraintLayout refundHistoryLayoutConstraintlayout,
      AppCompatTextView refundHistoryTextview, View refundHistoryUnderlineView,
      ConstraintLayout useHistoryLayoutConstraintlayout, AppCompatTextView useHistoryTextview,
      View useHistoryUnderlineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acquisitionHistoryLayoutConstraintlayout = acquisitionHistoryLayoutConstraintlayout;
    this.acquisitionHistoryTextview = acquisitionHistoryTextview;
    this.acquisitionHistoryUnderlineView = acquisitionHistoryUnderlineView;
    this.cashReceiptButton = cashReceiptButton;
    this.chargeHistoryLayoutConstraintlayout = chargeHistoryLayoutConstraintlayout;
    this.chargeHistoryTextview = chargeHistoryTextview;
    this.chargeHistoryUnderlineView = chargeHistoryUnderlineView;
    this.myBonusCoinLayoutConstraintlayout = myBonusCoinLayoutConstraintlayout;
    this.myBonusCoinTextview = myBonusCoinTextview;
    this.myBonusCoinTitleTextview = myBonusCoinTitleTextview;
    this.myCoinHistoryBaseAppbar = myCoinHistoryBaseAppbar;
    this.myCoinHistoryContainerFramelayout = myCoinHistoryContainerFramelayout;
    this.myCoinHistoryDividerView = myCoinHistoryDividerView;
    this.myCoinHistoryLayoutConstraintlayout = myCoinHistoryLayoutConstraintlayout;
    this.myCoinHistoryListLayoutConstraintlayout = myCoinHistoryListLayoutConstraintlayout;
    this.myCoinHistoryTabDividerView = myCoinHistoryTabDividerView;
    this.myCoinHistoryTabLayoutConstraintlayout = myCoinHistoryTabLayoutConstraintlayout;
    this.myCoinListLayoutConstraintlayout = myCoinListLayoutConstraintlayout;
    this.myCoinListLeftVerticalDividerView = myCoinListLeftVerticalDividerView;
    this.myCoinListRightVerticalDividerView = myCoinListRightVerticalDividerView;
    this.myEventCoinLayoutConstraintlayout = myEventCoinLayoutConstraintlayout;
    this.myEventCoinTextview = myEventCoinTextview;
    this.myEventCoinTitleTextview = myEventCoinTitleTextview;
    this.myHistoryCoinChargeButton = myHistoryCoinChargeButton;
    this.myHistoryCoinLoadingView = myHistoryCoinLoadingView;
    this.myHoldingCoinsLayoutConstraintlayout = myHoldingCoinsLayoutConstraintlayout;
    this.myHoldingCoinsTextview = myHoldingCoinsTextview;
    this.myHoldingCoinsTitleTextview = myHoldingCoinsTitleTextview;
    this.myHoldingCoinsWarningImageview = myHoldingCoinsWarningImageview;
    this.myPayCoinLayoutConstraintlayout = myPayCoinLayoutConstraintlayout;
    this.myPayCoinTextview = myPayCoinTextview;
    this.myPayCoinTitleTextview = myPayCoinTitleTextview;
    this.refundHistoryLayoutConstraintlayout = refundHistoryLayoutConstraintlayout;
    this.refundHistoryTextview = refundHistoryTextview;
    this.refundHistoryUnderlineView = refundHistoryUnderlineView;
    this.useHistoryLayoutConstraintlayout = useHistoryLayoutConstraintlayout;
    this.useHistoryTextview = useHistoryTextview;
    this.useHistoryUnderlineView = useHistoryUnderlineView;
  }

  @NonNull
  public static ActivityMyHistoryCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree under root,
    // false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHistoryCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.activity_my_history_coin and casts it to this type through
    // the generic call.
    return ViewDataBinding.<ActivityMyHistoryCoinBinding>inflateInternal(inflater, R.layout.activity_my_history_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyHistoryCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHistoryCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityMyHistoryCoinBinding>inflateInternal(inflater, R.layout.activity_my_history_coin, null, false, component);
  }

  public static ActivityMyHistoryCoinBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyHistoryCoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast to this
    // type relies on that id.
    return (ActivityMyHistoryCoinBinding)bind(component, view, R.layout.activity_my_history_coin);
  }
}
