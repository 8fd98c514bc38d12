/*
 * Exposes the views of the daily event coin popup: an image, a coin text, an end-date text, two
 * content texts and the layout that holds them. The static inflate methods create the popup
 * content from its layout resource, while bind attaches to one that already exists. Each overload
 * without a component argument supplies the default component and calls its counterpart, and all
 * paths use the same layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * The fields are final and assigned once in the constructor, so a binding always points at the
 * views it was created with.
 */
public abstract class LayoutPopupDailyEventCoinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dailyEventCoin;

  @NonNull
  public final AppCompatTextView dailyEventCoinEndDt;

  @NonNull
  public final AppCompatImageView dailyEventCoinImage;

  @NonNull
  public final ConstraintLayout dailyEventCoinLayout;

  @NonNull
  public final AppCompatTextView dailyEventContents1;

  @NonNull
  public final AppCompatTextView dailyEventContents2;

  /**
   * The six views come in the order of the field declarations; _localFieldCount goes to the base
   * class, which uses it to track observable fields.
   */
  protected LayoutPopupDailyEventCoinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dailyEventCoin, AppCompatTextView dailyEventCoinEndDt,
      AppCompatImageView dailyEventCoinImage, ConstraintLayout dailyEventCoinLayout,
      AppCompatTextView dailyEventContents1, AppCompatTextView dailyEventContents2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyEventCoin = dailyEventCoin;
    this.dailyEventCoinEndDt = dailyEventCoinEndDt;
    this.dailyEventCoinImage = dailyEventCoinImage;
    this.dailyEventCoinLayout = dailyEventCoinLayout;
    this.dailyEventContents1 = dailyEventContents1;
    this.dailyEventContents2 = dailyEventContents2;
  }

  @NonNull
  public static LayoutPopupDailyEventCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters for the popup content.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupDailyEventCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and creates the binding for this layout id.
    return ViewDataBinding.<LayoutPopupDailyEventCoinBinding>inflateInternal(inflater, R.layout.layout_popup_daily_event_coin, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupDailyEventCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupDailyEventCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachToRoot; the caller decides where to place the returned root.
    return ViewDataBinding.<LayoutPopupDailyEventCoinBinding>inflateInternal(inflater, R.layout.layout_popup_daily_event_coin, null, false, component);
  }

  public static LayoutPopupDailyEventCoinBinding bind(@NonNull View view) {
    // Fills in the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupDailyEventCoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view with this layout's id, then casts the result to this type.
    return (LayoutPopupDailyEventCoinBinding)bind(component, view, R.layout.layout_popup_daily_event_coin);
  }
}
