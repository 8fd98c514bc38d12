/*
 * Holds typed references to the 28 views of a dialog layout, along with the static ways to inflate
 * it or bind an existing view of it. The fields form groups by prefix: buyContentBox and the
 * buyDialog* views, then the subscribeTicket*, freeCoin* and firstPayment* views. Each group has
 * ConstraintLayouts, AppCompatTextViews and, in some groups, an image view, a button or a plain
 * line View. A concrete subclass fills every field once through the protected constructor. The
 * shorter inflate overloads add the default binding component, and the longer ones call
 * inflateInternal with this dialog's layout resource.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogCustomBuyItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so callers reach the views through
   * these fields for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout buyContentBox;

  @NonNull
  public final ConstraintLayout buyDialogBuyLayout;

  @NonNull
  public final AppCompatTextView buyDialogBuyProcessTextView;

  @NonNull
  public final AppCompatTextView buyDialogBuyTitleTextView;

  @NonNull
  public final AppCompatTextView buyDialogEpisodeTitleTextView;

  @NonNull
  public final ConstraintLayout buyDialogRentalLayout;

  @NonNull
  public final AppCompatTextView buyDialogRentalProcessTextView;

  @NonNull
  public final AppCompatTextView buyDialogRentalTitleTextView;

  @NonNull
  public final AppCompatTextView buyDialogSeriesEmptyCoinTextView;

  @NonNull
  public final AppCompatTextView buyDialogSeriesTitleTextView;

  /**
   * Typed as plain View rather than a widget class, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View buyDialogTopLineView;

  @NonNull
  public final ConstraintLayout firstPaymentChargeLayout;

  @NonNull
  public final AppCompatImageView firstPaymentImageView;

  @NonNull
  public final AppCompatTextView firstPaymentTextView1;

  @NonNull
  public final AppCompatTextView firstPaymentTextView2;

  @NonNull
  public final AppCompatTextView firstPaymentTextView3;

  @NonNull
  public final ConstraintLayout freeCoinChargeLayout;

  @NonNull
  public final AppCompatImageView freeCoinImageView;

  @NonNull
  public final AppCompatTextView freeCoinTextView1;

  @NonNull
  public final AppCompatTextView freeCoinTextView2;

  @NonNull
  public final AppCompatTextView freeCoinTextView3;

  /**
   * The only button among the fields; every other interactive area is a ConstraintLayout or a text
   * view.
   */
  @NonNull
  public final AppCompatButton subscribeTicketButton;

  @NonNull
  public final ConstraintLayout subscribeTicketLayout;

  @NonNull
  public final AppCompatTextView subscribeTicketText1;

  @NonNull
  public final AppCompatTextView subscribeTicketText2;

  @NonNull
  public final AppCompatTextView subscribeTicketText3;

  @NonNull
  public final AppCompatTextView subscribeTicketText4;

  /**
   * The second plain View field, alongside buyDialogTopLineView.
   */
  @NonNull
  public final View subscribeTicketTopLine;

  /**
   * Parameters follow the field order, which is alphabetical by name, not the order of the views
   * in the layout. Many parameters share the type AppCompatTextView. For example,
   * freeCoinTextView1, freeCoinTextView2 and freeCoinTextView3 are adjacent, so a subclass that
   * swaps two of them still compiles but binds the wrong views.
   */
  protected LayoutDialogCustomBuyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buyContentBox, ConstraintLayout buyDialogBuyLayout,
      AppCompatTextView buyDialogBuyProcessTextView, AppCompatTextView buyDialogBuyTitleTextView,
      AppCompatTextView buyDialogEpisodeTitleTextView, ConstraintLayout buyDialogRentalLayout,
      AppCompatTextView buyDialogRentalProcessTextView,
      AppCompatTextView buyDialogRentalTitleTextView,
      AppCompatTextView buyDialogSeriesEmptyCoinTextView,
      AppCompatTextView buyDialogSeriesTitleTextView, View buyDialogTopLineView,
      ConstraintLayout firstPaymentChargeLayout, AppCompatImageView firstPaymentImageView,
      AppCompatTextView firstPaymentTextView1, AppCompatTextView firstPaymentTextView2,
      AppCompatTextView firstPaymentTextView3, ConstraintLayout freeCoinChargeLayout,
      AppCompatImageView freeCoinImageView, AppCompatTextView freeCoinTextView1,
      AppCompatTextView freeCoinTextView2, AppCompatTextView freeCoinTextView3,
      AppCompatButton subscribeTicketButton, ConstraintLayout subscribeTicketLayout,
      AppCompatTextView subscribeTicketText1, AppCompatTextView subscribeTicketText2,
      AppCompatTextView subscribeTicketText3, AppCompatTextView subscribeTicketText4,
      View subscribeTicketTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyContentBox = buyContentBox;
    this.buyDialogBuyLayout = buyDialogBuyLayout;
    this.buyDialogBuyProcessTextView = buyDialogBuyProcessTextView;
    this.buyDialogBuyTitleTextView = buyDialogBuyTitleTextView;
    this.buyDialogEpisodeTitleTextView = buyDialogEpisodeTitleTextView;
    this.buyDialogRentalLayout = buyDialogRentalLayout;
    this.buyDialogRentalProcessTextView = buyDialogRentalProcessTextView;
    this.buyDialogRentalTitleTextView = buyDialogRentalTitleTextView;
    this.buyDialogSeriesEmptyCoinTextView = buyDialogSeriesEmptyCoinTextView;
    this.buyDialogSeriesTitleTextView = buyDialogSeriesTitleTextView;
    this.buyDialogTopLineView = buyDialogTopLineView;
    this.firstPaymentChargeLayout = firstPaymentChargeLayout;
    this.firstPaymentImageView = firstPaymentImageView;
    this.firstPaymentTextView1 = firstPaymentTextView1;
    this.firstPaymentTextView2 = firstPaymentTextView2;
    this.firstPaymentTextView3 = firstPaymentTextView3;
    this.freeCoinChargeLayout = freeCoinChargeLayout;
    this.freeCoinImageView = freeCoinImageView;
    this.freeCoinTextView1 = freeCoinTextView1;
    this.freeCoinTextView2 = freeCoinTextView2;
    this.freeCoinTextView3 = freeCoinTextView3;
    this.subscribeTicketButton = subscribeTicketButton;
    this.subscribeTicketLayout = subscribeTicketLayout;
    this.subscribeTicketText1 = subscribeTicketText1;
    this.subscribeTicketText2 = subscribeTicketText2;
    this.subscribeTicketText3 = subscribeTicketText3;
    this.subscribeTicketText4 = subscribeTicketText4;
    this.subscribeTicketTopLine = subscribeTicketTopLine;
  }

  @NonNull
  public static LayoutDialogCustomBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogCustomBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view, for example as a dialog's content.
    return ViewDataBinding.<LayoutDialogCustomBuyItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_buy_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCustomBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload taking a parent, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogCustomBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root gets no parent-derived layout parameters until
    // it is placed.
    return ViewDataBinding.<LayoutDialogCustomBuyItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_buy_item, null, false, component);
  }

  public static LayoutDialogCustomBuyItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the dialog layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogCustomBuyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (LayoutDialogCustomBuyItemBinding)bind(component, view, R.layout.layout_dialog_custom_buy_item);
  }
}
