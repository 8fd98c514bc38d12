/*
 * Binds the daily info popup layout: a title, a linear container and seven numbered rows, each
 * made of a No text and a Content text. The fields are set once in the constructor, so callers
 * fill each row by writing to the matching pair, for example CoinPartyT3No and CoinPartyT3Content
 * for row 3. The static inflate and bind methods follow the pattern of the other bindings:
 * overloads without a component get the default one and forward to the overload that takes a
 * component, and every path uses layout_popup_daily_info.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutPopupDailyInfoBinding extends ViewDataBinding {
  /**
   * Field names start with an upper-case letter and are used exactly as written; renaming one
   * means renaming it in the subclass and in every caller too.
   */
  @NonNull
  public final AppCompatTextView CoinPartyT1Content;

  @NonNull
  public final AppCompatTextView CoinPartyT1No;

  @NonNull
  public final AppCompatTextView CoinPartyT2Content;

  @NonNull
  public final AppCompatTextView CoinPartyT2No;

  @NonNull
  public final AppCompatTextView CoinPartyT3Content;

  @NonNull
  public final AppCompatTextView CoinPartyT3No;

  @NonNull
  public final AppCompatTextView CoinPartyT4Content;

  @NonNull
  public final AppCompatTextView CoinPartyT4No;

  @NonNull
  public final AppCompatTextView CoinPartyT5Content;

  @NonNull
  public final AppCompatTextView CoinPartyT5No;

  @NonNull
  public final AppCompatTextView CoinPartyT6Content;

  @NonNull
  public final AppCompatTextView CoinPartyT6No;

  @NonNull
  public final AppCompatTextView CoinPartyT7Content;

  @NonNull
  public final AppCompatTextView CoinPartyT7No;

  /**
   * The outer LinearLayout that contains the title and all seven rows.
   */
  @NonNull
  public final LinearLayout dailyInfoLayout;

  @NonNull
  public final AppCompatTextView dailyInfoTitle;

  /**
   * The parameter order pairs Content before No for each row from T1 to T7, followed by the layout
   * and the title; the concrete subclass has to pass views in exactly this order, or a text will
   * land in the wrong field.
   */
  protected LayoutPopupDailyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView CoinPartyT1Content, AppCompatTextView CoinPartyT1No,
      AppCompatTextView CoinPartyT2Content, AppCompatTextView CoinPartyT2No,
      AppCompatTextView CoinPartyT3Content, AppCompatTextView CoinPartyT3No,
      AppCompatTextView CoinPartyT4Content, AppCompatTextView CoinPartyT4No,
      AppCompatTextView CoinPartyT5Content, AppCompatTextView CoinPartyT5No,
      AppCompatTextView CoinPartyT6Content, AppCompatTextView CoinPartyT6No,
      AppCompatTextView CoinPartyT7Content, AppCompatTextView CoinPartyT7No,
      LinearLayout dailyInfoLayout, AppCompatTextView dailyInfoTitle) {
    // The base class sets up the root and local field tracking before the sixteen view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.CoinPartyT1Content = CoinPartyT1Content;
    this.CoinPartyT1No = CoinPartyT1No;
    this.CoinPartyT2Content = CoinPartyT2Content;
    this.CoinPartyT2No = CoinPartyT2No;
    this.CoinPartyT3Content = CoinPartyT3Content;
    this.CoinPartyT3No = CoinPartyT3No;
    this.CoinPartyT4Content = CoinPartyT4Content;
    this.CoinPartyT4No = CoinPartyT4No;
    this.CoinPartyT5Content = CoinPartyT5Content;
    this.CoinPartyT5No = CoinPartyT5No;
    this.CoinPartyT6Content = CoinPartyT6Content;
    this.CoinPartyT6No = CoinPartyT6No;
    this.CoinPartyT7Content = CoinPartyT7Content;
    this.CoinPartyT7No = CoinPartyT7No;
    this.dailyInfoLayout = dailyInfoLayout;
    this.dailyInfoTitle = dailyInfoTitle;
  }

  @NonNull
  public static LayoutPopupDailyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that have no component use this overload, which supplies the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupDailyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the popup layout and returns it cast to this binding type.
    return ViewDataBinding.<LayoutPopupDailyInfoBinding>inflateInternal(inflater, R.layout.layout_popup_daily_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupDailyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupDailyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root has no parent layout parameters until
    // the caller adds it.
    return ViewDataBinding.<LayoutPopupDailyInfoBinding>inflateInternal(inflater, R.layout.layout_popup_daily_info, null, false, component);
  }

  public static LayoutPopupDailyInfoBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupDailyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must have been inflated from this
    // layout.
    return (LayoutPopupDailyInfoBinding)bind(component, view, R.layout.layout_popup_daily_info);
  }
}
