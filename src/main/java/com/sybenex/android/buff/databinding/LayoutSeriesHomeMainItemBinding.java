/*
 * Holds typed references to the nine views of the layout_series_home_main_item layout and offers
 * static factories that either inflate that layout or attach to a copy that is already inflated.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_series_home_main_item, and every bind overload ends in the shared
 * ViewDataBinding.bind keyed on the same layout id. A concrete subclass creates the instance and
 * fills the final fields through the protected constructor. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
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

import com.google.android.flexbox.FlexboxLayout;
import com.sybenex.android.buff.R;

public abstract class LayoutSeriesHomeMainItemBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so adding or removing a view means
   * changing the field list, the constructor parameters and the subclass that passes the views in.
   */
  @NonNull
  public final AppCompatTextView seriesDescriptionMoreButton;

  @NonNull
  public final AppCompatTextView seriesHomeCategoryInfoTextView;

  @NonNull
  public final AppCompatTextView seriesHomeDescriptionTextView;

  @NonNull
  public final AppCompatImageView seriesHomeMoreImageview;

  @NonNull
  public final AppCompatTextView seriesHomeSubTitleTextView;

  @NonNull
  public final FlexboxLayout seriesHomeTagGroupLayout;

  @NonNull
  public final AppCompatTextView seriesHomeTitleTextView;

  @NonNull
  public final ConstraintLayout seriesHomeTopGradient;

  @NonNull
  public final AppCompatImageView seriesHomeTopImageView;

  /**
   * Parameters follow the alphabetical field order, not layout order; the five text views and the
   * two image views share types, so the caller must keep each view in its matching slot because
   * the compiler cannot catch a swap.
   */
  protected LayoutSeriesHomeMainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView seriesDescriptionMoreButton,
      AppCompatTextView seriesHomeCategoryInfoTextView,
      AppCompatTextView seriesHomeDescriptionTextView, AppCompatImageView seriesHomeMoreImageview,
      AppCompatTextView seriesHomeSubTitleTextView, FlexboxLayout seriesHomeTagGroupLayout,
      AppCompatTextView seriesHomeTitleTextView, ConstraintLayout seriesHomeTopGradient,
      AppCompatImageView seriesHomeTopImageView) {
    // The superclass keeps the root view and the number of observed local fields, which the
    // concrete subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesDescriptionMoreButton = seriesDescriptionMoreButton;
    this.seriesHomeCategoryInfoTextView = seriesHomeCategoryInfoTextView;
    this.seriesHomeDescriptionTextView = seriesHomeDescriptionTextView;
    this.seriesHomeMoreImageview = seriesHomeMoreImageview;
    this.seriesHomeSubTitleTextView = seriesHomeSubTitleTextView;
    this.seriesHomeTagGroupLayout = seriesHomeTagGroupLayout;
    this.seriesHomeTitleTextView = seriesHomeTitleTextView;
    this.seriesHomeTopGradient = seriesHomeTopGradient;
    this.seriesHomeTopImageView = seriesHomeTopImageView;
  }

  @NonNull
  public static LayoutSeriesHomeMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; with attachToRoot false a non-null root still
    // supplies layout parameters for the inflated root without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSeriesHomeMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root right away, so the caller must
    // not add getRoot() to it a second time.
    return ViewDataBinding.<LayoutSeriesHomeMainItemBinding>inflateInternal(inflater, R.layout.layout_series_home_main_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSeriesHomeMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSeriesHomeMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attach is false, the root's XML layout parameters are not
    // resolved against any container, and the caller adds the view wherever it is needed.
    return ViewDataBinding.<LayoutSeriesHomeMainItemBinding>inflateInternal(inflater, R.layout.layout_series_home_main_item, null, false, component);
  }

  public static LayoutSeriesHomeMainItemBinding bind(@NonNull View view) {
    // For a view tree inflated elsewhere; it uses the default component just as the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSeriesHomeMainItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of layout_series_home_main_item, and the result of the
    // shared bind is cast to this type.
    return (LayoutSeriesHomeMainItemBinding)bind(component, view, R.layout.layout_series_home_main_item);
  }
}
