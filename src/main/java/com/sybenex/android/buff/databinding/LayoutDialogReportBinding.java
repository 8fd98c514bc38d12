/*
 * Gives typed access to the views of the report dialog layout and offers static factories that
 * either inflate R.layout.layout_dialog_report or attach to a view already inflated from it. Every
 * factory path ends in ViewDataBinding.inflateInternal or the protected bind, and both hand back a
 * concrete subclass. That subclass's constructor passes the located views up to the constructor
 * here, which stores them in these final fields. The views are a title, three label and value text
 * pairs, a reason label, a RadioGridGroup, ten radio buttons, and a button row with cancel,
 * divider and OK.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RadioGridGroup;

public abstract class LayoutDialogReportBinding extends ViewDataBinding {
  /**
   * Radio button fields hold views already cast to AppCompatRadioButton, so a layout that changes
   * one of these elements to another widget type fails when the binding is built, not when the
   * field is used.
   */
  @NonNull
  public final AppCompatRadioButton reportADRadioBtn;

  @NonNull
  public final AppCompatRadioButton reportAbuseRadioBtn;

  @NonNull
  public final ConstraintLayout reportBtnLayout;

  @NonNull
  public final AppCompatButton reportCancelBtn;

  @NonNull
  public final AppCompatRadioButton reportCashRadioBtn;

  @NonNull
  public final AppCompatRadioButton reportCopyrightRadioBtn;

  @NonNull
  public final AppCompatTextView reportDateTimeLabel;

  @NonNull
  public final AppCompatTextView reportDateTimeTextView;

  /**
   * Typed only as View, so callers get no widget methods from it, just visibility, layout and
   * drawing.
   */
  @NonNull
  public final View reportDiv;

  @NonNull
  public final AppCompatRadioButton reportEtcRadioBtn;

  @NonNull
  public final AppCompatRadioButton reportIllegalRadioBtn;

  @NonNull
  public final AppCompatRadioButton reportInsultRadioBtn;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final AppCompatTextView reportMyNickLabel;

  @NonNull
  public final AppCompatTextView reportMyNickTextView;

  @NonNull
  public final AppCompatRadioButton reportObsceneRadioBtn;

  @NonNull
  public final AppCompatButton reportOkBtn;

  @NonNull
  public final AppCompatTextView reportOtherNickLabel;

  @NonNull
  public final AppCompatTextView reportOtherNickTextView;

  @NonNull
  public final AppCompatRadioButton reportPrivacyRadioBtn;

  /**
   * Custom group class from the core ui package, held by its own type so callers can use its
   * methods directly.
   */
  @NonNull
  public final RadioGridGroup reportRadioGroup;

  @NonNull
  public final AppCompatTextView reportReasonLabel;

  @NonNull
  public final AppCompatRadioButton reportRepeatRadioBtn;

  @NonNull
  public final AppCompatTextView reportTitleTextView;

  /**
   * Only subclasses call this, and each argument must already be the view found for that id,
   * because every field is final and assigned exactly once here. _localFieldCount goes to the base
   * class, which uses it to size its observer slots.
   */
  protected LayoutDialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton reportADRadioBtn, AppCompatRadioButton reportAbuseRadioBtn,
      ConstraintLayout reportBtnLayout, AppCompatButton reportCancelBtn,
      AppCompatRadioButton reportCashRadioBtn, AppCompatRadioButton reportCopyrightRadioBtn,
      AppCompatTextView reportDateTimeLabel, AppCompatTextView reportDateTimeTextView, View reportDiv,
      AppCompatRadioButton reportEtcRadioBtn, AppCompatRadioButton reportIllegalRadioBtn,
      AppCompatRadioButton reportInsultRadioBtn, ConstraintLayout reportLayout,
      AppCompatTextView reportMyNickLabel, AppCompatTextView reportMyNickTextView,
      AppCompatRadioButton reportObsceneRadioBtn, AppCompatButton reportOkBtn,
      AppCompatTextView reportOtherNickLabel, AppCompatTextView reportOtherNickTextView,
      AppCompatRadioButton reportPrivacyRadioBtn, RadioGridGroup reportRadioGroup,
      AppCompatTextView reportReasonLabel, AppCompatRadioButton reportRepeatRadioBtn,
      AppCompatTextView reportTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportADRadioBtn = reportADRadioBtn;
    this.reportAbuseRadioBtn = reportAbuseRadioBtn;
    this.reportBtnLayout = reportBtnLayout;
    this.reportCancelBtn = reportCancelBtn;
    this.reportCashRadioBtn = reportCashRadioBtn;
    this.reportCopyrightRadioBtn = reportCopyrightRadioBtn;
    this.reportDateTimeLabel = reportDateTimeLabel;
    this.reportDateTimeTextView = reportDateTimeTextView;
    this.reportDiv = reportDiv;
    this.reportEtcRadioBtn = reportEtcRadioBtn;
    this.reportIllegalRadioBtn = reportIllegalRadioBtn;
    this.reportInsultRadioBtn = reportInsultRadioBtn;
    this.reportLayout = reportLayout;
    this.reportMyNickLabel = reportMyNickLabel;
    this.reportMyNickTextView = reportMyNickTextView;
    this.reportObsceneRadioBtn = reportObsceneRadioBtn;
    this.reportOkBtn = reportOkBtn;
    this.reportOtherNickLabel = reportOtherNickLabel;
    this.reportOtherNickTextView = reportOtherNickTextView;
    this.reportPrivacyRadioBtn = reportPrivacyRadioBtn;
    this.reportRadioGroup = reportRadioGroup;
    this.reportReasonLabel = reportReasonLabel;
    this.reportRepeatRadioBtn = reportRepeatRadioBtn;
    this.reportTitleTextView = reportTitleTextView;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters to the inflated root. With
   * true the root is added to it before the binding is returned.
   */
  @NonNull
  public static LayoutDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces a binding for this same layout,
    // whatever component is passed.
    return ViewDataBinding.<LayoutDialogReportBinding>inflateInternal(inflater, R.layout.layout_dialog_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogReportBinding>inflateInternal(inflater, R.layout.layout_dialog_report, null, false, component);
  }

  /**
   * The view should be the root inflated from this layout, since the lookup is keyed by
   * R.layout.layout_dialog_report. The default component is forwarded as an Object, so this
   * resolves to the deprecated overload below.
   */
  public static LayoutDialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this class for
    // callers.
    return (LayoutDialogReportBinding)bind(component, view, R.layout.layout_dialog_report);
  }
}
