/*
 * Holds typed references to the seventeen views and the included app bar binding of the
 * activity_select_buy layout, plus static factories that inflate that layout or wrap an already
 * inflated view. The protected constructor receives each reference in its parameter order and
 * stores it in a final field, so callers read the fields directly once a factory returns. Each
 * factory ends in a ViewDataBinding helper given R.layout.activity_select_buy. The overloads
 * without a component pass DataBindingUtil's default component.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivitySelectBuyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView selectBuyAllCheckboxImageview;

  @NonNull
  public final ConstraintLayout selectBuyAllCheckboxLayoutConstraintlayout;

  /**
   * This is a nested binding rather than a view. Its own views are reached through it, and its
   * binding pass runs as part of this binding's pass.
   */
  @NonNull
  public final BfBaseAppbarBinding selectBuyBaseAppbar;

  @NonNull
  public final ConstraintLayout selectBuyBottomBarLayoutConstraintlayout;

  @NonNull
  public final AppCompatButton selectBuyBuyButton;

  @NonNull
  public final ConstraintLayout selectBuyEpisodeHeaderFixedLayoutConstraintlayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selectBuyEpisodeHeaderFixedLayoutDividerView;

  /**
   * Its adapter and layout manager are not set anywhere in this class, so the screen code has to
   * supply them.
   */
  @NonNull
  public final RecyclerView selectBuyEpisodeRecyclerview;

  @NonNull
  public final ConstraintLayout selectBuyEpisodeSortTypeLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView selectBuyEpisodeSortingButtonIconImageview;

  @NonNull
  public final AppCompatTextView selectBuyEpisodeSortingButtonTextview;

  /**
   * Held only as a View, like the divider above.
   */
  @NonNull
  public final View selectBuyLoadingView;

  @NonNull
  public final AppCompatButton selectBuyRentalButton;

  @NonNull
  public final AppCompatTextView selectBuySelectEpisodeCountLabelTextview;

  @NonNull
  public final AppCompatTextView selectBuySelectEpisodeCountTextview;

  @NonNull
  public final AppCompatTextView selectBuySeriesCountTextview;

  /**
   * Its checked state is not bound by this class, so listeners have to be attached by the caller.
   */
  @NonNull
  public final SwitchCompat selectBuyUsingEpisodeHideSwitch;

  @NonNull
  public final AppCompatTextView selectBuyUsingEpisodeHideSwitchLabelTextview;

  /**
   * The parameters follow the field order, not the slot order of the bindings array; for example,
   * the first parameter is filled from slot 6. Several parameters share a type, so a subclass that
   * swapped two of them would still compile while assigning the wrong view.
   */
  protected ActivitySelectBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView selectBuyAllCheckboxImageview,
      ConstraintLayout selectBuyAllCheckboxLayoutConstraintlayout,
      BfBaseAppbarBinding selectBuyBaseAppbar,
      ConstraintLayout selectBuyBottomBarLayoutConstraintlayout,
      AppCompatButton selectBuyBuyButton,
      ConstraintLayout selectBuyEpisodeHeaderFixedLayoutConstraintlayout,
      View selectBuyEpisodeHeaderFixedLayoutDividerView, RecyclerView selectBuyEpisodeRecyclerview,
      ConstraintLayout selectBuyEpisodeSortTypeLayoutConstraintlayout,
      AppCompatImageView selectBuyEpisodeSortingButtonIconImageview,
      AppCompatTextView selectBuyEpisodeSortingButtonTextview, View selectBuyLoadingView,
      AppCompatButton selectBuyRentalButton,
      AppCompatTextView selectBuySelectEpisodeCountLabelTextview,
      AppCompatTextView selectBuySelectEpisodeCountTextview,
      AppCompatTextView selectBuySeriesCountTextview, SwitchCompat selectBuyUsingEpisodeHideSwitch,
      AppCompatTextView selectBuyUsingEpisodeHideSwitchLabelTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectBuyAllCheckboxImageview = selectBuyAllCheckboxImageview;
    this.selectBuyAllCheckboxLayoutConstraintlayout = selectBuyAllCheckboxLayoutConstraintlayout;
    this.selectBuyBaseAppbar = selectBuyBaseAppbar;
    this.selectBuyBottomBarLayoutConstraintlayout = selectBuyBottomBarLayoutConstraintlayout;
    this.selectBuyBuyButton = selectBuyBuyButton;
    this.selectBuyEpisodeHeaderFixedLayoutConstraintlayout = selectBuyEpisodeHeaderFixedLayoutConstraintlayout;
    this.selectBuyEpisodeHeaderFixedLayoutDividerView = selectBuyEpisodeHeaderFixedLayoutDividerView;
    this.selectBuyEpisodeRecyclerview = selectBuyEpisodeRecyclerview;
    this.selectBuyEpisodeSortTypeLayoutConstraintlayout = selectBuyEpisodeSortTypeLayoutConstraintlayout;
    this.selectBuyEpisodeSortingButtonIconImageview = selectBuyEpisodeSortingButtonIconImageview;
    this.selectBuyEpisodeSortingButtonTextview = selectBuyEpisodeSortingButtonTextview;
    this.selectBuyLoadingView = selectBuyLoadingView;
    this.selectBuyRentalButton = selectBuyRentalButton;
    this.selectBuySelectEpisodeCountLabelTextview = selectBuySelectEpisodeCountLabelTextview;
    this.selectBuySelectEpisodeCountTextview = selectBuySelectEpisodeCountTextview;
    this.selectBuySeriesCountTextview = selectBuySeriesCountTextview;
    this.selectBuyUsingEpisodeHideSwitch = selectBuyUsingEpisodeHideSwitch;
    this.selectBuyUsingEpisodeHideSwitchLabelTextview = selectBuyUsingEpisodeHideSwitchLabelTextview;
  }

  @NonNull
  public static ActivitySelectBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated root to root; false only uses root, if
    // non-null, to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectBuyBinding>inflateInternal(inflater, R.layout.activity_select_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters from the layout's root element are not applied until the
    // caller adds the view somewhere.
    return ViewDataBinding.<ActivitySelectBuyBinding>inflateInternal(inflater, R.layout.activity_select_buy, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_select_buy; the overload below casts the result to
   * this type.
   */
  public static ActivitySelectBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBuyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectBuyBinding)bind(component, view, R.layout.activity_select_buy);
  }
}
