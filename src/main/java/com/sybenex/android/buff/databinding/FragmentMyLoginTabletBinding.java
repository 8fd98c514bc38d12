/*
 * Holds typed references to the views of the fragment_my_login_tablet layout, so screen code
 * reaches each view through a field instead of looking it up by id. The static inflate overloads
 * build the view tree from the layout resource through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a tree that already exists. Both paths end in a concrete subclass
 * constructor, which passes one view per field, in a fixed order, into the protected constructor
 * here. That constructor sets every final field once. No variable setters or binding expressions
 * are declared, so the class serves as a view holder.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

/**
 * Abstract, so instances come only from a subclass that supplies the views. Every field is final
 * and annotated non-null, so each one must be filled in the constructor and cannot be swapped
 * afterwards.
 */
public abstract class FragmentMyLoginTabletBinding extends ViewDataBinding {
  /**
   * The buys group (container, view-all text, view-all row, recycler view, title) has the same
   * five-member shape as the reads and pins groups below, and the three are wired the same way.
   */
  @NonNull
  public final ConstraintLayout myBuysLayout;

  @NonNull
  public final AppCompatTextView myBuysViewAll;

  @NonNull
  public final ConstraintLayout myBuysViewAllLayout;

  /**
   * Nothing in this class attaches an adapter or layout manager to this list, so the code that
   * owns the binding has to supply its contents.
   */
  @NonNull
  public final RecyclerView myBuysViewAllRecyclerView;

  @NonNull
  public final AppCompatTextView myBuysViewAllTitle;

  @NonNull
  public final ConstraintLayout myCoinsLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View myDivisionView;

  /**
   * Despite the word "dialog" in its name, this is an image view held inside the layout, not a
   * separate window.
   */
  @NonNull
  public final AppCompatImageView myFirstPaymentDialog;

  @NonNull
  public final AppCompatButton myHoldingCoinsBtn;

  @NonNull
  public final AppCompatTextView myHoldingCoinsTextview;

  @NonNull
  public final AppCompatImageView myHoldingCoinsTitleIv;

  @NonNull
  public final AppCompatTextView myHoldingCoinsTitleTv;

  @NonNull
  public final AppCompatImageView myHoldingCoinsWarningImageview;

  @NonNull
  public final ConstraintLayout myHoldingCoinsWarningLayout;

  @NonNull
  public final AppCompatImageView myHoldingVoucherTitleIv;

  @NonNull
  public final AppCompatTextView myHoldingVoucherTitleTv;

  /**
   * The Java name is camel case, but the subclass finds this view under the snake_case id
   * my_login_header_container_constraintlayout.
   */
  @NonNull
  public final ConstraintLayout myLoginHeaderContainerConstraintlayout;

  @NonNull
  public final ConstraintLayout myLoginUserInfoLayout;

  @NonNull
  public final ConstraintLayout myLogoutButtonLayout;

  @NonNull
  public final AppCompatTextView myMoreVoucherCountTv;

  @NonNull
  public final AppCompatTextView myNickName;

  @NonNull
  public final ConstraintLayout myPinsLayout;

  @NonNull
  public final AppCompatTextView myPinsViewAll;

  @NonNull
  public final ConstraintLayout myPinsViewAllLayout;

  @NonNull
  public final RecyclerView myPinsViewAllRecyclerView;

  @NonNull
  public final AppCompatTextView myPinsViewAllTitle;

  @NonNull
  public final CardView myProfileCardView;

  @NonNull
  public final AppCompatImageView myProfileIv;

  /**
   * A LinearLayout, unlike the surrounding ConstraintLayout containers, so its children are
   * positioned by LinearLayout rules.
   */
  @NonNull
  public final LinearLayout myReadsAndPinsAndBuysLayout;

  @NonNull
  public final ConstraintLayout myReadsLayout;

  @NonNull
  public final AppCompatTextView myReadsViewAll;

  @NonNull
  public final ConstraintLayout myReadsViewAllLayout;

  @NonNull
  public final RecyclerView myReadsViewAllRecyclerView;

  @NonNull
  public final AppCompatTextView myReadsViewAllTitle;

  @NonNull
  public final ConstraintLayout myRecommendItemsLayout;

  @NonNull
  public final AppCompatImageView myRecommendIv;

  @NonNull
  public final ConstraintLayout myRecommendLayout;

  /**
   * The recommend slots 1 to 3 each have a layout, an image and two badges, matched by the numeric
   * suffix. Adding a fourth slot means new fields here, new constructor parameters and new table
   * entries in the subclass.
   */
  @NonNull
  public final AppCompatImageView myRecommendSeries1;

  @NonNull
  public final ConstraintLayout myRecommendSeries1Layout;

  @NonNull
  public final AppCompatImageView myRecommendSeries2;

  @NonNull
  public final ConstraintLayout myRecommendSeries2Layout;

  @NonNull
  public final AppCompatImageView myRecommendSeries3;

  @NonNull
  public final ConstraintLayout myRecommendSeries3Layout;

  @NonNull
  public final AppCompatImageView myRecommendSeriesMoamuBadge1;

  @NonNull
  public final AppCompatImageView myRecommendSeriesMoamuBadge2;

  @NonNull
  public final AppCompatImageView myRecommendSeriesMoamuBadge3;

  @NonNull
  public final AppCompatImageView myRecommendSeriesOriginalBadge1;

  @NonNull
  public final AppCompatImageView myRecommendSeriesOriginalBadge2;

  @NonNull
  public final AppCompatImageView myRecommendSeriesOriginalBadge3;

  @NonNull
  public final AppCompatTextView myRecommendTv;

  @NonNull
  public final ConstraintLayout myReloadLayout;

  @NonNull
  public final ConstraintLayout mySettingLayout;

  @NonNull
  public final AppCompatTextView mySettingTitle;

  /**
   * The scrolling container; the sections above are held inside it, per the subclass's id table,
   * where it takes slot 1.
   */
  @NonNull
  public final NestedScrollView myTabNestedScrollView;

  /**
   * This is the AppCompat Toolbar from androidx, not the platform android.widget.Toolbar, so its
   * API follows the androidx class.
   */
  @NonNull
  public final Toolbar myTabToolbar;

  @NonNull
  public final ConstraintLayout myTicketLayout;

  @NonNull
  public final AppCompatButton myTicketReceivableBtn;

  @NonNull
  public final AppCompatTextView myTitleTv;

  @NonNull
  public final View myToolbarBottomLine;

  @NonNull
  public final ConstraintLayout myToolbarSettingButtonLayout;

  @NonNull
  public final AppCompatTextView myToolbarTv;

  @NonNull
  public final ConstraintLayout settingButtonLayout;

  /**
   * Parameter order is the contract with the subclass, which passes positional arguments cast from
   * its binding array. Most parameters share a handful of types, so two swapped arguments of the
   * same type still compile and silently bind the wrong view to a field.
   */
  protected FragmentMyLoginTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout myBuysLayout, AppCompatTextView myBuysViewAll,
      ConstraintLayout myBuysViewAllLayout, RecyclerView myBuysViewAllRecyclerView,
      AppCompatTextView myBuysViewAllTitle, ConstraintLayout myCoinsLayout, View myDivisionView,
      AppCompatImageView myFirstPaymentDialog, AppCompatButton myHoldingCoinsBtn,
      AppCompatTextView myHoldingCoinsTextview, AppCompatImageView myHoldingCoinsTitleIv,
      AppCompatTextView myHoldingCoinsTitleTv, AppCompatImageView myHoldingCoinsWarningImageview,
      ConstraintLayout myHoldingCoinsWarningLayout, AppCompatImageView myHoldingVoucherTitleIv,
      AppCompatTextView myHoldingVoucherTitleTv,
      ConstraintLayout myLoginHeaderContainerConstraintlayout,
      ConstraintLayout myLoginUserInfoLayout, ConstraintLayout myLogoutButtonLayout,
      AppCompatTextView myMoreVoucherCountTv, AppCompatTextView myNickName,
      ConstraintLayout myPinsLayout, AppCompatTextView myPinsViewAll,
      ConstraintLayout myPinsViewAllLayout, RecyclerView myPinsViewAllRecyclerView,
      AppCompatTextView myPinsViewAllTitle, CardView myProfileCardView,
      AppCompatImageView myProfileIv, LinearLayout myReadsAndPinsAndBuysLayout,
      ConstraintLayout myReadsLayout, AppCompatTextView myReadsViewAll,
      ConstraintLayout myReadsViewAllLayout, RecyclerView myReadsViewAllRecyclerView,
      AppCompatTextView myReadsViewAllTitle, ConstraintLayout myRecommendItemsLayout,
      AppCompatImageView myRecommendIv, ConstraintLayout myRecommendLayout,
      AppCompatImageView myRecommendSeries1, ConstraintLayout myRecommendSeries1Layout,
      AppCompatImageView myRecommendSeries2, ConstraintLayout myRecommendSeries2Layout,
      AppCompatImageView myRecommendSeries3, ConstraintLayout myRecommendSeries3Layout,
      AppCompatImageView myRecommendSeriesMoamuBadge1,
      AppCompatImageView myRecommendSeriesMoamuBadge2,
      AppCompatImageView myRecommendSeriesMoamuBadge3,
      AppCompatImageView myRecommendSeriesOriginalBadge1,
      AppCompatImageView myRecommendSeriesOriginalBadge2,
      AppCompatImageView myRecommendSeriesOriginalBadge3, AppCompatTextView myRecommendTv,
      ConstraintLayout myReloadLayout, ConstraintLayout mySettingLayout,
      AppCompatTextView mySettingTitle, NestedScrollView myTabNestedScrollView, Toolbar myTabToolbar,
      ConstraintLayout myTicketLayout, AppCompatButton myTicketReceivableBtn,
      AppCompatTextView myTitleTv, View myToolbarBottomLine,
      ConstraintLayout myToolbarSettingButtonLayout, AppCompatTextView myToolbarTv,
      ConstraintLayout settingButtonLayout) {
    // Must come first in Java. The local field count tells ViewDataBinding how many observable
    // fields to track; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a view reference into its final field. Once construction finishes the
    // fields cannot be reassigned, so replacing a view means building a new binding.
    this.myBuysLayout = myBuysLayout;
    this.myBuysViewAll = myBuysViewAll;
    this.myBuysViewAllLayout = myBuysViewAllLayout;
    this.myBuysViewAllRecyclerView = myBuysViewAllRecyclerView;
    this.myBuysViewAllTitle = myBuysViewAllTitle;
    this.myCoinsLayout = myCoinsLayout;
    this.myDivisionView = myDivisionView;
    this.myFirstPaymentDialog = myFirstPaymentDialog;
    this.myHoldingCoinsBtn = myHoldingCoinsBtn;
    this.myHoldingCoinsTextview = myHoldingCoinsTextview;
    this.myHoldingCoinsTitleIv = myHoldingCoinsTitleIv;
    this.myHoldingCoinsTitleTv = myHoldingCoinsTitleTv;
    this.myHoldingCoinsWarningImageview = myHoldingCoinsWarningImageview;
    this.myHoldingCoinsWarningLayout = myHoldingCoinsWarningLayout;
    this.myHoldingVoucherTitleIv = myHoldingVoucherTitleIv;
    this.myHoldingVoucherTitleTv = myHoldingVoucherTitleTv;
    this.myLoginHeaderContainerConstraintlayout = myLoginHeaderContainerConstraintlayout;
    this.myLoginUserInfoLayout = myLoginUserInfoLayout;
    this.myLogoutButtonLayout = myLogoutButtonLayout;
    this.myMoreVoucherCountTv = myMoreVoucherCountTv;
    this.myNickName = myNickName;
    this.myPinsLayout = myPinsLayout;
    this.myPinsViewAll = myPinsViewAll;
    this.myPinsViewAllLayout = myPinsViewAllLayout;
    this.myPinsViewAllRecyclerView = myPinsViewAllRecyclerView;
    this.myPinsViewAllTitle = myPinsViewAllTitle;
    this.myProfileCardView = myProfileCardView;
    this.myProfileIv = myProfileIv;
    this.myReadsAndPinsAndBuysLayout = myReadsAndPinsAndBuysLayout;
    this.myReadsLayout = myReadsLayout;
    this.myReadsViewAll = myReadsViewAll;
    this.myReadsViewAllLayout = myReadsViewAllLayout;
    this.myReadsViewAllRecyclerView = myReadsViewAllRecyclerView;
    this.myReadsViewAllTitle = myReadsViewAllTitle;
    this.myRecommendItemsLayout = myRecommendItemsLayout;
    this.myRecommendIv = myRecommendIv;
    this.myRecommendLayout = myRecommendLayout;
    this.myRecommendSeries1 = myRecommendSeries1;
    this.myRecommendSeries1Layout = myRecommendSeries1Layout;
    this.myRecommendSeries2 = myRecommendSeries2;
    this.myRecommendSeries2Layout = myRecommendSeries2Layout;
    this.myRecommendSeries3 = myRecommendSeries3;
    this.myRecommendSeries3Layout = myRecommendSeries3Layout;
    this.myRecommendSeriesMoamuBadge1 = myRecommendSeriesMoamuBadge1;
    this.myRecommendSeriesMoamuBadge2 = myRecommendSeriesMoamuBadge2;
    this.myRecommendSeriesMoamuBadge3 = myRecommendSeriesMoamuBadge3;
    this.myRecommendSeriesOriginalBadge1 = myRecommendSeriesOriginalBadge1;
    this.myRecommendSeriesOriginalBadge2 = myRecommendSeriesOriginalBadge2;
    this.myRecommendSeriesOriginalBadge3 = myRecommendSeriesOriginalBadge3;
    this.myRecommendTv = myRecommendTv;
    this.myReloadLayout = myReloadLayout;
    this.mySettingLayout = mySettingLayout;
    this.mySettingTitle = mySettingTitle;
    this.myTabNestedScrollView = myTabNestedScrollView;
    this.myTabToolbar = myTabToolbar;
    this.myTicketLayout = myTicketLayout;
    this.myTicketReceivableBtn = myTicketReceivableBtn;
    this.myTitleTv = myTitleTv;
    this.myToolbarBottomLine = myToolbarBottomLine;
    this.myToolbarSettingButtonLayout = myToolbarSettingButtonLayout;
    this.myToolbarTv = myToolbarTv;
    this.settingButtonLayout = settingButtonLayout;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToRoot true, the
   * inflated tree is added to root, following the usual LayoutInflater contract.
   */
  @NonNull
  public static FragmentMyLoginTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload, so both entry points share one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component object; the annotation allows null.
   */
  @NonNull
  @Deprecated
  public static FragmentMyLoginTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument makes inflateInternal return this binding type. The layout id
    // selects which resource is inflated and which subclass is built for it.
    return ViewDataBinding.<FragmentMyLoginTabletBinding>inflateInternal(inflater, R.layout.fragment_my_login_tablet, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view comes back detached and the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMyLoginTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLoginTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent and attach flag, matching the detached contract of the
    // one-argument overload.
    return ViewDataBinding.<FragmentMyLoginTabletBinding>inflateInternal(inflater, R.layout.fragment_my_login_tablet, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, for example one inflated elsewhere from this same
   * layout, instead of inflating a new one.
   */
  public static FragmentMyLoginTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLoginTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding; the cast narrows it to this type for
    // the caller.
    return (FragmentMyLoginTabletBinding)bind(component, view, R.layout.fragment_my_login_tablet);
  }
}
