/*
 * Holds typed references to the views of the activity_my_order_multiple_history layout: an
 * included app bar binding plus many ConstraintLayout containers, AppCompatTextView labels and a
 * plain line View. Most containers share a name prefix with a title and a subtitle text view, but
 * the binding keeps each one as an independent final field and records no link between them. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an already inflated view. The one-argument and three-argument forms pass
 * DataBindingUtil.getDefaultComponent(). The class stores references only; a concrete subclass
 * must supply the views through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Abstract, so instances come only from a subclass reached through inflate or bind, never from
 * direct construction.
 */
public abstract class ActivityMyOrderMultipleHistoryBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View; its views are reached through its own fields and its root
   * through getRoot().
   */
  @NonNull
  public final BfBaseAppbarBinding myOrderMultipleAppbar;

  /**
   * Changing visibility on a container field such as this one also hides or shows its child text
   * views. Setting text still needs the separate title and subtitle fields.
   */
  @NonNull
  public final ConstraintLayout myOrderMultipleBuyPriceLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleBuyPriceSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleBuyPriceTitleTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleCoinSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleCoinTitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleDateTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleDiscountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleDiscountSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleDiscountTitleTextview;

  /**
   * This group pairs its container with two text views, a plain one and one named Rental. The two
   * are distinct fields, so text meant for one must not go to the other.
   */
  @NonNull
  public final ConstraintLayout myOrderMultipleEpisodeCountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleEpisodeCountRentalTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleEpisodeCountTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleInfoLayoutConstraintlayout;

  /**
   * The only field typed as plain View: it shows no text and has no text API.
   */
  @NonNull
  public final View myOrderMultipleLineView;

  @NonNull
  public final ConstraintLayout myOrderMultipleMoaLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleMoaSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleMoaTitleTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleOrderTitleLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleOrderTitleTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleRentalLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleRentalSubtitleTextview;

  /**
   * The RentalSuper container and its texts are separate fields from the Rental ones above. Their
   * names differ only by the Super part, so they are easy to mix up.
   */
  @NonNull
  public final ConstraintLayout myOrderMultipleRentalSuperLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleRentalSuperSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleRentalSuperTitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleRentalTitleTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleTermDiscountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleTermDiscountSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleTermDiscountTitleTextview;

  /**
   * The title text and date text have their own fields. They are not reached through this
   * container, and this binding does not link them to it.
   */
  @NonNull
  public final ConstraintLayout myOrderMultipleTitleAndDateLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleTitleTextview;

  @NonNull
  public final ConstraintLayout myOrderMultipleTotalDiscountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView myOrderMultipleTotalDiscountSubtitleTextview;

  @NonNull
  public final AppCompatTextView myOrderMultipleTotalDiscountTitleTextview;

  /**
   * After the three base arguments come 35 view arguments sorted by field name, starting with the
   * app bar. Each is stored in the field of the same name. Many neighbouring arguments share the
   * type AppCompatTextView or ConstraintLayout, so swapping two still compiles but puts the wrong
   * view in a field.
   */
  protected ActivityMyOrderMultipleHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BfBaseAppbarBinding myOrderMultipleAppbar,
      ConstraintLayout myOrderMultipleBuyPriceLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleBuyPriceSubtitleTextview,
      AppCompatTextView myOrderMultipleBuyPriceTitleTextview,
      ConstraintLayout myOrderMultipleCoinLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleCoinSubtitleTextview,
      AppCompatTextView myOrderMultipleCoinTitleTextview,
      AppCompatTextView myOrderMultipleDateTextview,
      ConstraintLayout myOrderMultipleDiscountLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleDiscountSubtitleTextview,
      AppCompatTextView myOrderMultipleDiscountTitleTextview,
      ConstraintLayout myOrderMultipleEpisodeCountLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleEpisodeCountRentalTextview,
      AppCompatTextView myOrderMultipleEpisodeCountTextview,
      ConstraintLayout myOrderMultipleInfoLayoutConstraintlayout, View myOrderMultipleLineView,
      ConstraintLayout myOrderMultipleMoaLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleMoaSubtitleTextview,
      AppCompatTextView myOrderMultipleMoaTitleTextview,
      ConstraintLayout myOrderMultipleOrderTitleLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleOrderTitleTextview,
      ConstraintLayout myOrderMultipleRentalLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleRentalSubtitleTextview,
      ConstraintLayout myOrderMultipleRentalSuperLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleRentalSuperSubtitleTextview,
      AppCompatTextView myOrderMultipleRentalSuperTitleTextview,
      AppCompatTextView myOrderMultipleRentalTitleTextview,
      ConstraintLayout myOrderMultipleTermDiscountLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleTermDiscountSubtitleTextview,
      AppCompatTextView myOrderMultipleTermDiscountTitleTextview,
      ConstraintLayout myOrderMultipleTitleAndDateLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleTitleTextview,
      ConstraintLayout myOrderMultipleTotalDiscountLayoutConstraintlayout,
      AppCompatTextView myOrderMultipleTotalDiscountSubtitleTextview,
      AppCompatTextView myOrderMultipleTotalDiscountTitleTextview) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as-is; @NonNull is an annotation and performs no check at run time.
    this.myOrderMultipleAppbar = myOrderMultipleAppbar;
    this.myOrderMultipleBuyPriceLayoutConstraintlayout = myOrderMultipleBuyPriceLayoutConstraintlayout;
    this.myOrderMultipleBuyPriceSubtitleTextview = myOrderMultipleBuyPriceSubtitleTextview;
    this.myOrderMultipleBuyPriceTitleTextview = myOrderMultipleBuyPriceTitleTextview;
    this.myOrderMultipleCoinLayoutConstraintlayout = myOrderMultipleCoinLayoutConstraintlayout;
    this.myOrderMultipleCoinSubtitleTextview = myOrderMultipleCoinSubtitleTextview;
    this.myOrderMultipleCoinTitleTextview = myOrderMultipleCoinTitleTextview;
    this.myOrderMultipleDateTextview = myOrderMultipleDateTextview;
    this.myOrderMultipleDiscountLayoutConstraintlayout = myOrderMultipleDiscountLayoutConstraintlayout;
    this.myOrderMultipleDiscountSubtitleTextview = myOrderMultipleDiscountSubtitleTextview;
    this.myOrderMultipleDiscountTitleTextview = myOrderMultipleDiscountTitleTextview;
    this.myOrderMultipleEpisodeCountLayoutConstraintlayout = myOrderMultipleEpisodeCountLayoutConstraintlayout;
    this.myOrderMultipleEpisodeCountRentalTextview = myOrderMultipleEpisodeCountRentalTextview;
    this.myOrderMultipleEpisodeCountTextview = myOrderMultipleEpisodeCountTextview;
    this.myOrderMultipleInfoLayoutConstraintlayout = myOrderMultipleInfoLayoutConstraintlayout;
    this.myOrderMultipleLineView = myOrderMultipleLineView;
    this.myOrderMultipleMoaLayoutConstraintlayout = myOrderMultipleMoaLayoutConstraintlayout;
    this.myOrderMultipleMoaSubtitleTextview = myOrderMultipleMoaSubtitleTextview;
    this.myOrderMultipleMoaTitleTextview = myOrderMultipleMoaTitleTextview;
    this.myOrderMultipleOrderTitleLayoutConstraintlayout = myOrderMultipleOrderTitleLayoutConstraintlayout;
    this.myOrderMultipleOrderTitleTextview = myOrderMultipleOrderTitleTextview;
    this.myOrderMultipleRentalLayoutConstraintlayout = myOrderMultipleRentalLayoutConstraintlayout;
    this.myOrderMultipleRentalSubtitleTextview = myOrderMultipleRentalSubtitleTextview;
    this.myOrderMultipleRentalSuperLayoutConstraintlayout = myOrderMultipleRentalSuperLayoutConstraintlayout;
    this.myOrderMultipleRentalSuperSubtitleTextview = myOrderMultipleRentalSuperSubtitleTextview;
    this.myOrderMultipleRentalSuperTitleTextview = myOrderMultipleRentalSuperTitleTextview;
    this.myOrderMultipleRentalTitleTextview = myOrderMultipleRentalTitleTextview;
    this.myOrderMultipleTermDiscountLayoutConstraintlayout = myOrderMultipleTermDiscountLayoutConstraintlayout;
    this.myOrderMultipleTermDiscountSubtitleTextview = myOrderMultipleTermDiscountSubtitleTextview;
    this.myOrderMultipleTermDiscountTitleTextview = myOrderMultipleTermDiscountTitleTextview;
    this.myOrderMultipleTitleAndDateLayoutConstraintlayout = myOrderMultipleTitleAndDateLayoutConstraintlayout;
    this.myOrderMultipleTitleTextview = myOrderMultipleTitleTextview;
    this.myOrderMultipleTotalDiscountLayoutConstraintlayout = myOrderMultipleTotalDiscountLayoutConstraintlayout;
    this.myOrderMultipleTotalDiscountSubtitleTextview = myOrderMultipleTotalDiscountSubtitleTextview;
    this.myOrderMultipleTotalDiscountTitleTextview = myOrderMultipleTotalDiscountTitleTextview;
  }

  @NonNull
  public static ActivityMyOrderMultipleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument overload, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrderMultipleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is not attached anywhere and gets
    // no layout params from a parent.
    return ViewDataBinding.<ActivityMyOrderMultipleHistoryBinding>inflateInternal(inflater, R.layout.activity_my_order_multiple_history, null, false, component);
  }

  @NonNull
  public static ActivityMyOrderMultipleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrderMultipleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root before
    // the binding is returned.
    return ViewDataBinding.<ActivityMyOrderMultipleHistoryBinding>inflateInternal(inflater, R.layout.activity_my_order_multiple_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrderMultipleHistoryBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyOrderMultipleHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps the existing view against the activity_my_order_multiple_history layout id; the cast
    // assumes the view came from that layout.
    return (ActivityMyOrderMultipleHistoryBinding)bind(component, view, R.layout.activity_my_order_multiple_history);
  }
}
