/*
 * Exposes thirty-eight views of the buy info selection layout as final public fields, so callers
 * reach each view without looking it up by id. The views form parallel buy and rental sections, a
 * smaller use section, a header group with a checkbox, a sort button, a series count and a hide
 * switch, and coin and subscribe ticket rows. Because the class is abstract with a protected
 * constructor, the static inflate and bind factories return a subclass that supplies the found
 * views. Each overload without a component argument falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSelectBuyInfoItemBinding extends ViewDataBinding {
  /**
   * coinChargeButton is an AppCompatTextView rather than a Button, so a caller that wants it to
   * react to taps attaches a listener with setOnClickListener.
   */
  @NonNull
  public final AppCompatTextView coinChargeButton;

  @NonNull
  public final AppCompatTextView coinLabel;

  /**
   * The buy views below have matching rental views: a ConstraintLayout button with its image,
   * title, description, start and end text, inside main, sub and outer layouts. Code that updates
   * one section can follow the same field pattern for the other.
   */
  @NonNull
  public final ConstraintLayout selectBuyInfoButton;

  @NonNull
  public final AppCompatImageView selectBuyInfoButtonImageView;

  @NonNull
  public final AppCompatTextView selectBuyInfoDescriptionTextView;

  @NonNull
  public final AppCompatTextView selectBuyInfoEndTextView;

  /**
   * selectBuyInfoGroup is a LinearLayout, unlike the ConstraintLayout containers around it, so its
   * children are placed in linear order and not by constraints.
   */
  @NonNull
  public final LinearLayout selectBuyInfoGroup;

  /**
   * The checkbox is an image view inside its own ConstraintLayout, so its checked look comes from
   * the drawable a caller sets; it keeps no checked state of its own.
   */
  @NonNull
  public final AppCompatImageView selectBuyInfoItemCheckboxImageview;

  @NonNull
  public final ConstraintLayout selectBuyInfoItemCheckboxLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout;

  /**
   * The sort control is an icon and a text view inside
   * selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout; a caller that changes the sort order
   * updates both views itself.
   */
  @NonNull
  public final AppCompatImageView selectBuyInfoItemEpisodeSortingButtonIconImageview;

  @NonNull
  public final AppCompatTextView selectBuyInfoItemEpisodeSortingButtonTextview;

  @NonNull
  public final AppCompatTextView selectBuyInfoItemSeriesCountTextview;

  /**
   * SwitchCompat keeps its own checked state, so isChecked() gives the current choice directly;
   * this class holds no variable that mirrors it.
   */
  @NonNull
  public final SwitchCompat selectBuyInfoItemUsingEpisodeHideSwitch;

  @NonNull
  public final AppCompatTextView selectBuyInfoItemUsingEpisodeHideSwitchLabelTextview;

  @NonNull
  public final ConstraintLayout selectBuyInfoLayout;

  @NonNull
  public final ConstraintLayout selectBuyInfoMainLayout;

  @NonNull
  public final AppCompatTextView selectBuyInfoStartTextView;

  @NonNull
  public final ConstraintLayout selectBuyInfoSubLayout;

  @NonNull
  public final AppCompatTextView selectBuyInfoTitleTextView;

  @NonNull
  public final ConstraintLayout selectListHeaderLayout;

  /**
   * The rental fields match the buy fields one for one by suffix, for example
   * selectRentalInfoStartTextView pairs with selectBuyInfoStartTextView.
   */
  @NonNull
  public final ConstraintLayout selectRentalInfoButton;

  @NonNull
  public final AppCompatImageView selectRentalInfoButtonImageView;

  @NonNull
  public final AppCompatTextView selectRentalInfoDescriptionTextView;

  @NonNull
  public final AppCompatTextView selectRentalInfoEndTextView;

  @NonNull
  public final ConstraintLayout selectRentalInfoLayout;

  @NonNull
  public final ConstraintLayout selectRentalInfoMainLayout;

  @NonNull
  public final AppCompatTextView selectRentalInfoStartTextView;

  @NonNull
  public final ConstraintLayout selectRentalInfoSubLayout;

  @NonNull
  public final AppCompatTextView selectRentalInfoTitleTextView;

  /**
   * The use section has only a button, its image and three containers, with no text views, and its
   * sub layout is a LinearLayout, unlike the ConstraintLayout sub layouts of the buy and rental
   * sections.
   */
  @NonNull
  public final ConstraintLayout selectUseInfoButton;

  @NonNull
  public final AppCompatImageView selectUseInfoButtonImageView;

  @NonNull
  public final ConstraintLayout selectUseInfoLayout;

  @NonNull
  public final ConstraintLayout selectUseInfoMainLayout;

  @NonNull
  public final LinearLayout selectUseInfoSubLayout;

  /**
   * The subscribe ticket count is a text view inside its own ConstraintLayout, so the layout can
   * be hidden as a whole while the text is updated on its own.
   */
  @NonNull
  public final ConstraintLayout subscribeTicketCountLayout;

  @NonNull
  public final AppCompatTextView subscribeTicketCountTextView;

  @NonNull
  public final AppCompatTextView usedCoinValueTextView;

  /**
   * The parameters follow the same alphabetical order as the fields, and a subclass must pass
   * views positionally in that order; many share a type, so a misplaced argument compiles but
   * stores the wrong view.
   */
  protected LayoutSelectBuyInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView coinChargeButton, AppCompatTextView coinLabel,
      ConstraintLayout selectBuyInfoButton, AppCompatImageView selectBuyInfoButtonImageView,
      AppCompatTextView selectBuyInfoDescriptionTextView,
      AppCompatTextView selectBuyInfoEndTextView, LinearLayout selectBuyInfoGroup,
      AppCompatImageView selectBuyInfoItemCheckboxImageview,
      ConstraintLayout selectBuyInfoItemCheckboxLayoutConstraintlayout,
      ConstraintLayout selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout,
      AppCompatImageView selectBuyInfoItemEpisodeSortingButtonIconImageview,
      AppCompatTextView selectBuyInfoItemEpisodeSortingButtonTextview,
      AppCompatTextView selectBuyInfoItemSeriesCountTextview,
      SwitchCompat selectBuyInfoItemUsingEpisodeHideSwitch,
      AppCompatTextView selectBuyInfoItemUsingEpisodeHideSwitchLabelTextview,
      ConstraintLayout selectBuyInfoLayout, ConstraintLayout selectBuyInfoMainLayout,
      AppCompatTextView selectBuyInfoStartTextView, ConstraintLayout selectBuyInfoSubLayout,
      AppCompatTextView selectBuyInfoTitleTextView, ConstraintLayout selectListHeaderLayout,
      ConstraintLayout selectRentalInfoButton,
      AppCompatImageView selectRentalInfoButtonImageView,
      AppCompatTextView selectRentalInfoDescriptionTextView,
      AppCompatTextView selectRentalInfoEndTextView, ConstraintLayout selectRentalInfoLayout,
      ConstraintLayout selectRentalInfoMainLayout,
      AppCompatTextView selectRentalInfoStartTextView, ConstraintLayout selectRentalInfoSubLayout,
      AppCompatTextView selectRentalInfoTitleTextView, ConstraintLayout selectUseInfoButton,
      AppCompatImageView selectUseInfoButtonImageView, ConstraintLayout selectUseInfoLayout,
      ConstraintLayout selectUseInfoMainLayout, LinearLayout selectUseInfoSubLayout,
      ConstraintLayout subscribeTicketCountLayout,
      AppCompatTextView subscribeTicketCountTextView, AppCompatTextView usedCoinValueTextView) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, and it
    // is passed before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coinChargeButton = coinChargeButton;
    this.coinLabel = coinLabel;
    this.selectBuyInfoButton = selectBuyInfoButton;
    this.selectBuyInfoButtonImageView = selectBuyInfoButtonImageView;
    this.selectBuyInfoDescriptionTextView = selectBuyInfoDescriptionTextView;
    this.selectBuyInfoEndTextView = selectBuyInfoEndTextView;
    this.selectBuyInfoGroup = selectBuyInfoGroup;
    this.selectBuyInfoItemCheckboxImageview = selectBuyInfoItemCheckboxImageview;
    this.selectBuyInfoItemCheckboxLayoutConstraintlayout = selectBuyInfoItemCheckboxLayoutConstraintlayout;
    this.selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout = selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout;
    this.selectBuyInfoItemEpisodeSortingButtonIconImageview = selectBuyInfoItemEpisodeSortingButtonIconImageview;
    this.selectBuyInfoItemEpisodeSortingButtonTextview = selectBuyInfoItemEpisodeSortingButtonTextview;
    this.selectBuyInfoItemSeriesCountTextview = selectBuyInfoItemSeriesCountTextview;
    this.selectBuyInfoItemUsingEpisodeHideSwitch = selectBuyInfoItemUsingEpisodeHideSwitch;
    this.selectBuyInfoItemUsingEpisodeHideSwitchLabelTextview = selectBuyInfoItemUsingEpisodeHideSwitchLabelTextview;
    this.selectBuyInfoLayout = selectBuyInfoLayout;
    this.selectBuyInfoMainLayout = selectBuyInfoMainLayout;
    this.selectBuyInfoStartTextView = selectBuyInfoStartTextView;
    this.selectBuyInfoSubLayout = selectBuyInfoSubLayout;
    this.selectBuyInfoTitleTextView = selectBuyInfoTitleTextView;
    this.selectListHeaderLayout = selectListHeaderLayout;
    this.selectRentalInfoButton = selectRentalInfoButton;
    this.selectRentalInfoButtonImageView = selectRentalInfoButtonImageView;
    this.selectRentalInfoDescriptionTextView = selectRentalInfoDescriptionTextView;
    this.selectRentalInfoEndTextView = selectRentalInfoEndTextView;
    this.selectRentalInfoLayout = selectRentalInfoLayout;
    this.selectRentalInfoMainLayout = selectRentalInfoMainLayout;
    this.selectRentalInfoStartTextView = selectRentalInfoStartTextView;
    this.selectRentalInfoSubLayout = selectRentalInfoSubLayout;
    this.selectRentalInfoTitleTextView = selectRentalInfoTitleTextView;
    this.selectUseInfoButton = selectUseInfoButton;
    this.selectUseInfoButtonImageView = selectUseInfoButtonImageView;
    this.selectUseInfoLayout = selectUseInfoLayout;
    this.selectUseInfoMainLayout = selectUseInfoMainLayout;
    this.selectUseInfoSubLayout = selectUseInfoSubLayout;
    this.subscribeTicketCountLayout = subscribeTicketCountLayout;
    this.subscribeTicketCountTextView = subscribeTicketCountTextView;
    this.usedCoinValueTextView = usedCoinValueTextView;
  }

  @NonNull
  public static LayoutSelectBuyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSelectBuyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the generic result of inflateInternal; R.layout.layout_select_buy_info_item
    // fixes which resource is inflated.
    return (LayoutSelectBuyInfoItemBinding)ViewDataBinding.<LayoutSelectBuyInfoItemBinding>inflateInternal(inflater, R.layout.layout_select_buy_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectBuyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSelectBuyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and gets no
    // parent layout parameters until the caller adds it.
    return (LayoutSelectBuyInfoItemBinding)ViewDataBinding.<LayoutSelectBuyInfoItemBinding>inflateInternal(inflater, R.layout.layout_select_buy_info_item, null, false, component);
  }

  public static LayoutSelectBuyInfoItemBinding bind(@NonNull View view) {
    // Wraps views that already exist, so nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSelectBuyInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in should be the root of this same layout resource for the thirty-eight
    // fields to be filled from it.
    return (LayoutSelectBuyInfoItemBinding)bind(component, view, R.layout.layout_select_buy_info_item);
  }
}
