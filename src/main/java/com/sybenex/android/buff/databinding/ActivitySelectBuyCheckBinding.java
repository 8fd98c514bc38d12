/*
 * Declares the view references for the activity_select_buy_check layout, together with the static
 * entry points that inflate or bind it. Each field is a public final reference assigned once in
 * the protected constructor, which a concrete subclass calls with the views it found. The first
 * field is itself a binding for an included layout. The inflate and bind overloads without a
 * component look up DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and return the result as this type.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Has no logic beyond holding views. Callers obtain instances only through inflate or bind,
 * because the constructor is protected.
 */
public abstract class ActivitySelectBuyCheckBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout, not a View. Reach the appbar's views through its own
   * fields.
   */
  @NonNull
  public final BfBaseAppbarBinding selectBuyCheckBaseAppbar;

  /**
   * NonNull here is an annotation checked by tools, not at run time. The constructor stores
   * whatever reference it is given.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckBuyContentRowLayoutConstraintlayout;

  /**
   * Like every field here, this is a view in the inflated tree, so use it on the main thread only.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckCoinContentLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckCoinInfoHeaderLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckCoinInfoLayoutConstraintlayout;

  /**
   * Declared as a LinearLayout although its name ends in Constraintlayout, so calls that exist
   * only on ConstraintLayout do not compile on it.
   */
  @NonNull
  public final LinearLayout selectBuyCheckDiscountInfoLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckDiscountRowLayoutConstraintlayout;

  /**
   * Text set on these views from code lasts until it is set again or the layout is inflated anew.
   */
  @NonNull
  public final AppCompatTextView selectBuyCheckDiscountTotalCoinValueTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckEpisodeListCountTextview;

  @NonNull
  public final ConstraintLayout selectBuyCheckEpisodesHeaderLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckEpisodesLayoutConstraintlayout;

  /**
   * A LinearLayout, as its name says, so its children lay out in their declared order.
   */
  @NonNull
  public final LinearLayout selectBuyCheckGuideDetailLayoutLinearlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckGuideTitleTextview;

  /**
   * Each Info row below comes as a layout container plus title and value text views. Showing or
   * hiding a row is done on the container.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckInfoBuyTicketLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoBuyTicketSuperTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoBuyTicketSuperValueTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoBuyTicketTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoBuyTicketValueTextview;

  @NonNull
  public final ConstraintLayout selectBuyCheckInfoDiscountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoDiscountTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoDiscountValueTextview;

  /**
   * Same container, title and value pattern as the other rows, here for the rental ticket entries.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckInfoRentalTicketLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoRentalTicketSuperTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoRentalTicketSuperValueTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoRentalTicketTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoRentalTicketValueTextview;

  /**
   * Again a container with a title text view and a value text view.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckInfoTermDiscountLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoTermDiscountTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoTermDiscountValueTextview;

  @NonNull
  public final ConstraintLayout selectBuyCheckInfoWaitFreeLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoWaitFreeTitleTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckInfoWaitFreeValueTextview;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View selectBuyCheckLoadingView;

  @NonNull
  public final AppCompatTextView selectBuyCheckNextButtonLabelTextview;

  /**
   * A container for the next-button label, separate from the label's text view declared just
   * above.
   */
  @NonNull
  public final ConstraintLayout selectBuyCheckNextButtonLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyCheckRequiredCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckRequiredCoinValueTextview;

  /**
   * The only button among the fields. This class attaches no listener, so click handling has to be
   * set from outside.
   */
  @NonNull
  public final AppCompatButton selectBuyCheckReselectButton;

  @NonNull
  public final AppCompatTextView selectBuyCheckSeriesTitleTextview;

  @NonNull
  public final ConstraintLayout selectBuyCheckShortOfCoinLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView selectBuyCheckShortOfCoinValueTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckTotalCoinValueTextview;

  @NonNull
  public final AppCompatTextView selectBuyCheckTypeTextview;

  /**
   * The parameters are positional, and many share a type. Swapping two ConstraintLayouts or two
   * text views still compiles but silently wires the wrong views, so the order must match the
   * declarations.
   */
  protected ActivitySelectBuyCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding selectBuyCheckBaseAppbar,
      ConstraintLayout selectBuyCheckBuyContentRowLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckCoinContentLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckCoinInfoHeaderLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckCoinInfoLayoutConstraintlayout,
      LinearLayout selectBuyCheckDiscountInfoLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckDiscountRowLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckDiscountTotalCoinValueTextview,
      AppCompatTextView selectBuyCheckEpisodeListCountTextview,
      ConstraintLayout selectBuyCheckEpisodesHeaderLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckEpisodesLayoutConstraintlayout,
      LinearLayout selectBuyCheckGuideDetailLayoutLinearlayout,
      AppCompatTextView selectBuyCheckGuideTitleTextview,
      ConstraintLayout selectBuyCheckInfoBuyTicketLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckInfoBuyTicketSuperTitleTextview,
      AppCompatTextView selectBuyCheckInfoBuyTicketSuperValueTextview,
      AppCompatTextView selectBuyCheckInfoBuyTicketTitleTextview,
      AppCompatTextView selectBuyCheckInfoBuyTicketValueTextview,
      ConstraintLayout selectBuyCheckInfoDiscountLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckInfoDiscountTitleTextview,
      AppCompatTextView selectBuyCheckInfoDiscountValueTextview,
      ConstraintLayout selectBuyCheckInfoRentalTicketLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckInfoRentalTicketSuperTitleTextview,
      AppCompatTextView selectBuyCheckInfoRentalTicketSuperValueTextview,
      AppCompatTextView selectBuyCheckInfoRentalTicketTitleTextview,
      AppCompatTextView selectBuyCheckInfoRentalTicketValueTextview,
      ConstraintLayout selectBuyCheckInfoTermDiscountLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckInfoTermDiscountTitleTextview,
      AppCompatTextView selectBuyCheckInfoTermDiscountValueTextview,
      ConstraintLayout selectBuyCheckInfoWaitFreeLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckInfoWaitFreeTitleTextview,
      AppCompatTextView selectBuyCheckInfoWaitFreeValueTextview,
      View selectBuyCheckLoadingView,
      AppCompatTextView selectBuyCheckNextButtonLabelTextview,
      ConstraintLayout selectBuyCheckNextButtonLayoutConstraintlayout,
      ConstraintLayout selectBuyCheckRequiredCoinLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckRequiredCoinValueTextview,
      AppCompatButton selectBuyCheckReselectButton,
      AppCompatTextView selectBuyCheckSeriesTitleTextview,
      ConstraintLayout selectBuyCheckShortOfCoinLayoutConstraintlayout,
      AppCompatTextView selectBuyCheckShortOfCoinValueTextview,
      AppCompatTextView selectBuyCheckTotalCoinValueTextview,
      AppCompatTextView selectBuyCheckTypeTextview) {
    // The parent stores the root and the count of watched local fields. After that, each field is
    // assigned exactly once and cannot change.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference only. The views stay in, and are owned by, the root's
    // view tree.
    this.selectBuyCheckBaseAppbar = selectBuyCheckBaseAppbar;
    this.selectBuyCheckBuyContentRowLayoutConstraintlayout = selectBuyCheckBuyContentRowLayoutConstraintlayout;
    this.selectBuyCheckCoinContentLayoutConstraintlayout = selectBuyCheckCoinContentLayoutConstraintlayout;
    this.selectBuyCheckCoinInfoHeaderLayoutConstraintlayout = selectBuyCheckCoinInfoHeaderLayoutConstraintlayout;
    this.selectBuyCheckCoinInfoLayoutConstraintlayout = selectBuyCheckCoinInfoLayoutConstraintlayout;
    this.selectBuyCheckDiscountInfoLayoutConstraintlayout = selectBuyCheckDiscountInfoLayoutConstraintlayout;
    this.selectBuyCheckDiscountRowLayoutConstraintlayout = selectBuyCheckDiscountRowLayoutConstraintlayout;
    this.selectBuyCheckDiscountTotalCoinValueTextview = selectBuyCheckDiscountTotalCoinValueTextview;
    this.selectBuyCheckEpisodeListCountTextview = selectBuyCheckEpisodeListCountTextview;
    this.selectBuyCheckEpisodesHeaderLayoutConstraintlayout = selectBuyCheckEpisodesHeaderLayoutConstraintlayout;
    this.selectBuyCheckEpisodesLayoutConstraintlayout = selectBuyCheckEpisodesLayoutConstraintlayout;
    this.selectBuyCheckGuideDetailLayoutLinearlayout = selectBuyCheckGuideDetailLayoutLinearlayout;
    this.selectBuyCheckGuideTitleTextview = selectBuyCheckGuideTitleTextview;
    this.selectBuyCheckInfoBuyTicketLayoutConstraintlayout = selectBuyCheckInfoBuyTicketLayoutConstraintlayout;
    this.selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout = selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout;
    this.selectBuyCheckInfoBuyTicketSuperTitleTextview = selectBuyCheckInfoBuyTicketSuperTitleTextview;
    this.selectBuyCheckInfoBuyTicketSuperValueTextview = selectBuyCheckInfoBuyTicketSuperValueTextview;
    this.selectBuyCheckInfoBuyTicketTitleTextview = selectBuyCheckInfoBuyTicketTitleTextview;
    this.selectBuyCheckInfoBuyTicketValueTextview = selectBuyCheckInfoBuyTicketValueTextview;
    this.selectBuyCheckInfoDiscountLayoutConstraintlayout = selectBuyCheckInfoDiscountLayoutConstraintlayout;
    this.selectBuyCheckInfoDiscountTitleTextview = selectBuyCheckInfoDiscountTitleTextview;
    this.selectBuyCheckInfoDiscountValueTextview = selectBuyCheckInfoDiscountValueTextview;
    this.selectBuyCheckInfoRentalTicketLayoutConstraintlayout = selectBuyCheckInfoRentalTicketLayoutConstraintlayout;
    this.selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout = selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout;
    this.selectBuyCheckInfoRentalTicketSuperTitleTextview = selectBuyCheckInfoRentalTicketSuperTitleTextview;
    this.selectBuyCheckInfoRentalTicketSuperValueTextview = selectBuyCheckInfoRentalTicketSuperValueTextview;
    this.selectBuyCheckInfoRentalTicketTitleTextview = selectBuyCheckInfoRentalTicketTitleTextview;
    this.selectBuyCheckInfoRentalTicketValueTextview = selectBuyCheckInfoRentalTicketValueTextview;
    this.selectBuyCheckInfoTermDiscountLayoutConstraintlayout = selectBuyCheckInfoTermDiscountLayoutConstraintlayout;
    this.selectBuyCheckInfoTermDiscountTitleTextview = selectBuyCheckInfoTermDiscountTitleTextview;
    this.selectBuyCheckInfoTermDiscountValueTextview = selectBuyCheckInfoTermDiscountValueTextview;
    this.selectBuyCheckInfoWaitFreeLayoutConstraintlayout = selectBuyCheckInfoWaitFreeLayoutConstraintlayout;
    this.selectBuyCheckInfoWaitFreeTitleTextview = selectBuyCheckInfoWaitFreeTitleTextview;
    this.selectBuyCheckInfoWaitFreeValueTextview = selectBuyCheckInfoWaitFreeValueTextview;
    this.selectBuyCheckLoadingView = selectBuyCheckLoadingView;
    this.selectBuyCheckNextButtonLabelTextview = selectBuyCheckNextButtonLabelTextview;
    this.selectBuyCheckNextButtonLayoutConstraintlayout = selectBuyCheckNextButtonLayoutConstraintlayout;
    this.selectBuyCheckRequiredCoinLayoutConstraintlayout = selectBuyCheckRequiredCoinLayoutConstraintlayout;
    this.selectBuyCheckRequiredCoinValueTextview = selectBuyCheckRequiredCoinValueTextview;
    this.selectBuyCheckReselectButton = selectBuyCheckReselectButton;
    this.selectBuyCheckSeriesTitleTextview = selectBuyCheckSeriesTitleTextview;
    this.selectBuyCheckShortOfCoinLayoutConstraintlayout = selectBuyCheckShortOfCoinLayoutConstraintlayout;
    this.selectBuyCheckShortOfCoinValueTextview = selectBuyCheckShortOfCoinValueTextview;
    this.selectBuyCheckTotalCoinValueTextview = selectBuyCheckTotalCoinValueTextview;
    this.selectBuyCheckTypeTextview = selectBuyCheckTypeTextview;
  }

  /**
   * For example, inflate(inflater, parent, false) fetches the default component and calls the
   * four-argument overload. That overload inflates activity_select_buy_check using parent for
   * layout parameters but does not attach the result.
   */
  @NonNull
  public static ActivitySelectBuyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent, or
    // null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBuyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivitySelectBuyCheckBinding>inflateInternal(inflater, R.layout.activity_select_buy_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBuyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which ends in a null
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBuyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout attributes on the layout's root element,
    // so the caller must add the view to a parent and give it params.
    return ViewDataBinding.<ActivitySelectBuyCheckBinding>inflateInternal(inflater, R.layout.activity_select_buy_check, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_select_buy_check.
   */
  public static ActivitySelectBuyCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBuyCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so binding a view from a different layout fails
    // here.
    return (ActivitySelectBuyCheckBinding)bind(component, view, R.layout.activity_select_buy_check);
  }
}
