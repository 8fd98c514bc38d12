/*
 * Gives typed access to the seventeen views of layout_more_series_item and provides static ways to
 * obtain them. The inflate overloads load that layout resource through inflateInternal. The bind
 * overloads wrap a view that has already been inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the variant that does. The protected constructor
 * receives the views from a subclass, which resolves them from the inflated tree.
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

public abstract class LayoutMoreSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allViewSeriesLayout;

  @NonNull
  public final ConstraintLayout seriesAllDiscountLayout;

  @NonNull
  public final AppCompatTextView seriesAllDiscountTextView2;

  @NonNull
  public final AppCompatTextView seriesFreeNumber;

  @NonNull
  public final AppCompatTextView seriesGenre;

  @NonNull
  public final AppCompatTextView seriesHit;

  @NonNull
  public final ConstraintLayout seriesItemInfoWrapper;

  @NonNull
  public final AppCompatImageView seriesMoamuIcon;

  @NonNull
  public final AppCompatImageView seriesNewIcon;

  @NonNull
  public final AppCompatImageView seriesOriginalIcon;

  @NonNull
  public final AppCompatImageView seriesRestIcon;

  /**
   * This is the only field typed from the flexbox library rather than from androidx or the
   * platform. Tag views are therefore laid out by FlexboxLayout's wrapping rules.
   */
  @NonNull
  public final FlexboxLayout seriesTagsLayout;

  @NonNull
  public final AppCompatImageView seriesThumbnail;

  @NonNull
  public final AppCompatTextView seriesTitle;

  @NonNull
  public final AppCompatImageView seriesUpIcon;

  @NonNull
  public final AppCompatTextView seriesWriter;

  /**
   * This is typed as a plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View topMarginView;

  /**
   * The parameter order must match the order the subclass passes cast views in. Two
   * ConstraintLayout or two AppCompatTextView arguments swapped would compile and silently bind
   * the wrong views.
   */
  protected LayoutMoreSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allViewSeriesLayout,
      ConstraintLayout seriesAllDiscountLayout,
      AppCompatTextView seriesAllDiscountTextView2,
      AppCompatTextView seriesFreeNumber,
      AppCompatTextView seriesGenre,
      AppCompatTextView seriesHit,
      ConstraintLayout seriesItemInfoWrapper,
      AppCompatImageView seriesMoamuIcon,
      AppCompatImageView seriesNewIcon,
      AppCompatImageView seriesOriginalIcon,
      AppCompatImageView seriesRestIcon,
      FlexboxLayout seriesTagsLayout,
      AppCompatImageView seriesThumbnail,
      AppCompatTextView seriesTitle,
      AppCompatImageView seriesUpIcon,
      AppCompatTextView seriesWriter,
      View topMarginView) {
    // _localFieldCount tells the base class how many observable fields to track before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.allViewSeriesLayout = allViewSeriesLayout;
    this.seriesAllDiscountLayout = seriesAllDiscountLayout;
    this.seriesAllDiscountTextView2 = seriesAllDiscountTextView2;
    this.seriesFreeNumber = seriesFreeNumber;
    this.seriesGenre = seriesGenre;
    this.seriesHit = seriesHit;
    this.seriesItemInfoWrapper = seriesItemInfoWrapper;
    this.seriesMoamuIcon = seriesMoamuIcon;
    this.seriesNewIcon = seriesNewIcon;
    this.seriesOriginalIcon = seriesOriginalIcon;
    this.seriesRestIcon = seriesRestIcon;
    this.seriesTagsLayout = seriesTagsLayout;
    this.seriesThumbnail = seriesThumbnail;
    this.seriesTitle = seriesTitle;
    this.seriesUpIcon = seriesUpIcon;
    this.seriesWriter = seriesWriter;
    this.topMarginView = topMarginView;
  }

  @NonNull
  public static LayoutMoreSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters, which is the usual choice for list items whose parent attaches them
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMoreSeriesItemBinding>inflateInternal(inflater, R.layout.layout_more_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutMoreSeriesItemBinding>inflateInternal(inflater, R.layout.layout_more_series_item, null, false, component);
  }

  /**
   * Use this when the layout is already inflated, for example by an adapter, instead of inflating
   * it again.
   */
  public static LayoutMoreSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns the base binding type, so the cast narrows it to this class for the
    // layout_more_series_item resource.
    return (LayoutMoreSeriesItemBinding)bind(component, view, R.layout.layout_more_series_item);
  }
}
