/*
 * Holds direct references to the views of the fragment_my_login layout and creates them, either by
 * inflating that layout or by attaching to a view that was already inflated from it. Each inflate
 * or bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_my_login. The library then builds the concrete subclass, and its constructor
 * passes every located view up to this class's constructor. The view fields are final, are set
 * once in that constructor and are never reassigned. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and then forward to the deprecated overloads that
 * take a component.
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
 * Abstract, so callers get instances only from the static factories, which return the concrete
 * subclass typed as this class.
 */
public abstract class FragmentMyLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout myBuysLayout;

  @NonNull
  public final AppCompatTextView myBuysViewAll;

  @NonNull
  public final ConstraintLayout myBuysViewAllLayout;

  /**
   * This is one of three RecyclerView fields, together with myPinsViewAllRecyclerView and
   * myReadsViewAllRecyclerView. The binding only exposes them; any adapter or layout manager has
   * to be attached by the code that owns the binding.
   */
  @NonNull
  public final RecyclerView myBuysViewAllRecyclerView;

  @NonNull
  public final AppCompatTextView myBuysViewAllTitle;

  @NonNull
  public final ConstraintLayout myCoinsLayout;

  /**
   * Typed as plain View rather than a widget subclass, so callers get only the View API for it, as
   * with myToolbarBottomLine.
   */
  @NonNull
  public final View myDivisionView;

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
   * The only LinearLayout among the fields. Changing its tag in the layout also means changing
   * this field's type and the matching cast in the subclass.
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
   * The NestedScrollView that the subclass maps to slot 1 of its view array.
   */
  @NonNull
  public final NestedScrollView myTabNestedScrollView;

  /**
   * Typed as the AppCompat Toolbar, not the platform android.widget.Toolbar. The two are different
   * classes, so the layout must use the AppCompat one or the subclass's cast fails.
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
   * Called only by the concrete subclass, which passes views in exactly this parameter order. Many
   * parameters share a type (for example, eighteen are ConstraintLayout), so swapping two of them
   * still compiles but wires the wrong view to a field. _localFieldCount is the number of
   * observable fields the base class tracks, and the subclass passes 0.
   */
  protected FragmentMyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    // Java requires the super call first. It registers the root and the binding component with the
    // base class before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignment from parameter to field, repeated for every view. Nothing is
    // copied or wrapped, so each field is the live view inside the inflated hierarchy.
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
   * root supplies layout parameters for the inflated root view, and attachToRoot decides whether
   * the new hierarchy is also added to root.
   */
  @NonNull
  public static FragmentMyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the process-wide default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my_login and returns the binding the library
    // created for that layout. The type argument makes the result come back as this class with no
    // cast at the call site.
    return ViewDataBinding.<FragmentMyLoginBinding>inflateInternal(inflater, R.layout.fragment_my_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater ignores the layout_ attributes of
   * the root element, so the caller must supply layout parameters when adding the view.
   */
  @NonNull
  public static FragmentMyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<FragmentMyLoginBinding>inflateInternal(inflater, R.layout.fragment_my_login, null, false, component);
  }

  /**
   * For a view that already exists, which must be the root of a fragment_my_login hierarchy. The
   * base bind resolves the binding through that layout id.
   */
  public static FragmentMyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so it is cast here. If the view was inflated from
    // another layout, the lookup cannot yield this type and the call fails instead of returning a
    // mismatched binding.
    return (FragmentMyLoginBinding)bind(component, view, R.layout.fragment_my_login);
  }
}
