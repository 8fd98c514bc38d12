/*
 * Holds typed references to the views of the dialog_fragment_buy layout and offers static
 * factories that either inflate that layout or wrap a view tree that was already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_fragment_buy; these pick a concrete subclass, which passes the views to the
 * protected constructor. The 24 final fields are set once in that constructor and never
 * reassigned, so callers can read them as soon as inflate or bind returns. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() themselves.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.sybenex.android.buff.R;

/**
 * Abstract, so only a subclass that has already located the views can create an instance; this
 * class declares view fields only and no layout variables.
 */
public abstract class DialogFragmentBuyBinding extends ViewDataBinding {
  /**
   * Like every field here it is annotated NonNull, which relies on the layout providing each view
   * that the constructor receives.
   */
  @NonNull
  public final ConstraintLayout dialogFragmentBuyCancelAndConfirmConstraintLayout;

  @NonNull
  public final View dialogFragmentBuyCancelAndConfirmDividingLine;

  @NonNull
  public final MaterialButton dialogFragmentBuyCancelButton;

  @NonNull
  public final ConstraintLayout dialogFragmentBuyCoinShortageConstraintLayout;

  @NonNull
  public final View dialogFragmentBuyCoinShortageDividingLine;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyCoinShortageTextview;

  @NonNull
  public final MaterialButton dialogFragmentBuyConfirmButton;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyEpisodeTitleTextview;

  /**
   * The coin image sits in the same benefit group as the two numbered benefit text views declared
   * around it.
   */
  @NonNull
  public final AppCompatImageView dialogFragmentBuyGetBenefitCoinImageview;

  @NonNull
  public final ConstraintLayout dialogFragmentBuyGetBenefitConstraintLayout;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyGetBenefitTextview1;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyGetBenefitTextview2;

  @NonNull
  public final ConstraintLayout dialogFragmentBuyGetTicketAndBenefitConstraintLayout;

  @NonNull
  public final AppCompatButton dialogFragmentBuyGetTicketButton;

  @NonNull
  public final ConstraintLayout dialogFragmentBuyGetTicketConstraintLayout;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyGetTicketDescriptionTextview;

  @NonNull
  public final View dialogFragmentBuyGetTicketDividingLine;

  @NonNull
  public final ConstraintLayout dialogFragmentBuyGetTicketParentConstraintLayout;

  @NonNull
  public final AppCompatTextView dialogFragmentBuyHoldingCoinTextview;

  @NonNull
  public final ConstraintLayout dialogFragmentBuySelectButtonConstraintLayout;

  /**
   * The buy and rental choices are two independent MaterialRadioButton references; this class adds
   * no logic that connects them.
   */
  @NonNull
  public final MaterialRadioButton dialogFragmentBuySelectBuyButton;

  @NonNull
  public final MaterialRadioButton dialogFragmentBuySelectRentalButton;

  @NonNull
  public final ConstraintLayout dialogFragmentBuySeriesAndEpisodeTitleConstraintLayout;

  @NonNull
  public final AppCompatTextView dialogFragmentBuySeriesTitleTextview;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must put each view
   * in the matching slot. A swap between two parameters of the same type would compile and
   * silently bind the wrong view. _localFieldCount is the number of observed fields, forwarded
   * unchanged to the base class.
   */
  protected DialogFragmentBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout dialogFragmentBuyCancelAndConfirmConstraintLayout,
                                  View dialogFragmentBuyCancelAndConfirmDividingLine,
                                  MaterialButton dialogFragmentBuyCancelButton,
                                  ConstraintLayout dialogFragmentBuyCoinShortageConstraintLayout,
                                  View dialogFragmentBuyCoinShortageDividingLine,
                                  AppCompatTextView dialogFragmentBuyCoinShortageTextview,
                                  MaterialButton dialogFragmentBuyConfirmButton,
                                  AppCompatTextView dialogFragmentBuyEpisodeTitleTextview,
                                  AppCompatImageView dialogFragmentBuyGetBenefitCoinImageview,
                                  ConstraintLayout dialogFragmentBuyGetBenefitConstraintLayout,
                                  AppCompatTextView dialogFragmentBuyGetBenefitTextview1,
                                  AppCompatTextView dialogFragmentBuyGetBenefitTextview2,
                                  ConstraintLayout dialogFragmentBuyGetTicketAndBenefitConstraintLayout,
                                  AppCompatButton dialogFragmentBuyGetTicketButton,
                                  ConstraintLayout dialogFragmentBuyGetTicketConstraintLayout,
                                  AppCompatTextView dialogFragmentBuyGetTicketDescriptionTextview,
                                  View dialogFragmentBuyGetTicketDividingLine,
                                  ConstraintLayout dialogFragmentBuyGetTicketParentConstraintLayout,
                                  AppCompatTextView dialogFragmentBuyHoldingCoinTextview,
                                  ConstraintLayout dialogFragmentBuySelectButtonConstraintLayout,
                                  MaterialRadioButton dialogFragmentBuySelectBuyButton,
                                  MaterialRadioButton dialogFragmentBuySelectRentalButton,
                                  ConstraintLayout dialogFragmentBuySeriesAndEpisodeTitleConstraintLayout,
                                  AppCompatTextView dialogFragmentBuySeriesTitleTextview) {
    // The base class records the component and root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFragmentBuyCancelAndConfirmConstraintLayout = dialogFragmentBuyCancelAndConfirmConstraintLayout;
    this.dialogFragmentBuyCancelAndConfirmDividingLine = dialogFragmentBuyCancelAndConfirmDividingLine;
    this.dialogFragmentBuyCancelButton = dialogFragmentBuyCancelButton;
    this.dialogFragmentBuyCoinShortageConstraintLayout = dialogFragmentBuyCoinShortageConstraintLayout;
    this.dialogFragmentBuyCoinShortageDividingLine = dialogFragmentBuyCoinShortageDividingLine;
    this.dialogFragmentBuyCoinShortageTextview = dialogFragmentBuyCoinShortageTextview;
    this.dialogFragmentBuyConfirmButton = dialogFragmentBuyConfirmButton;
    this.dialogFragmentBuyEpisodeTitleTextview = dialogFragmentBuyEpisodeTitleTextview;
    this.dialogFragmentBuyGetBenefitCoinImageview = dialogFragmentBuyGetBenefitCoinImageview;
    this.dialogFragmentBuyGetBenefitConstraintLayout = dialogFragmentBuyGetBenefitConstraintLayout;
    this.dialogFragmentBuyGetBenefitTextview1 = dialogFragmentBuyGetBenefitTextview1;
    this.dialogFragmentBuyGetBenefitTextview2 = dialogFragmentBuyGetBenefitTextview2;
    this.dialogFragmentBuyGetTicketAndBenefitConstraintLayout = dialogFragmentBuyGetTicketAndBenefitConstraintLayout;
    this.dialogFragmentBuyGetTicketButton = dialogFragmentBuyGetTicketButton;
    this.dialogFragmentBuyGetTicketConstraintLayout = dialogFragmentBuyGetTicketConstraintLayout;
    this.dialogFragmentBuyGetTicketDescriptionTextview = dialogFragmentBuyGetTicketDescriptionTextview;
    this.dialogFragmentBuyGetTicketDividingLine = dialogFragmentBuyGetTicketDividingLine;
    this.dialogFragmentBuyGetTicketParentConstraintLayout = dialogFragmentBuyGetTicketParentConstraintLayout;
    this.dialogFragmentBuyHoldingCoinTextview = dialogFragmentBuyHoldingCoinTextview;
    this.dialogFragmentBuySelectButtonConstraintLayout = dialogFragmentBuySelectButtonConstraintLayout;
    this.dialogFragmentBuySelectBuyButton = dialogFragmentBuySelectBuyButton;
    this.dialogFragmentBuySelectRentalButton = dialogFragmentBuySelectRentalButton;
    this.dialogFragmentBuySeriesAndEpisodeTitleConstraintLayout = dialogFragmentBuySeriesAndEpisodeTitleConstraintLayout;
    this.dialogFragmentBuySeriesTitleTextview = dialogFragmentBuySeriesTitleTextview;
  }

  /**
   * Main entry point, using the default component. attachToParent follows LayoutInflater rules:
   * with true the root is added to parent at once; with false a non-null parent still supplies
   * layout params.
   */
  @NonNull
  public static DialogFragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the explicit type argument types the
   * result of inflateInternal as this class.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentBuyBinding>inflateInternal(inflater, R.layout.dialog_fragment_buy, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root has no parent layout params until the
   * caller adds it to a container.
   */
  @NonNull
  public static DialogFragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, with an explicit component; null parent and false are passed
   * directly to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentBuyBinding>inflateInternal(inflater, R.layout.dialog_fragment_buy, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dialog_fragment_buy. Unlike the inflate methods, the
   * result is not annotated NonNull.
   */
  public static DialogFragmentBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the result is cast here; the layout
    // id tells it which binding class to build.
    return (DialogFragmentBuyBinding)bind(component, view, R.layout.dialog_fragment_buy);
  }
}
