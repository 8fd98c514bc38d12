/*
 * Holds final, non-null references to the nineteen views of the all-today series item layout,
 * among them a FlexboxLayout for tags and a FrameLayout around the thumbnail. It also offers
 * static ways to obtain a binding. A concrete subclass finds the views and passes them to the
 * protected constructor, which only stores them. The inflate overloads inflate this layout
 * resource, optionally under a parent, and the bind overloads wrap a view already inflated from
 * it; overloads without a component supply DataBindingUtil's default.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import com.sybenex.android.buff.R;

public abstract class LayoutViewAllTodaySeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allViewTodaySeriesAllDiscountLayout;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesAllDiscountTextView1;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesAllDiscountTextView2;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesFreeNumber;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesGenre;

  @NonNull
  public final ConstraintLayout allViewTodaySeriesGenreAndWriterLayout;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesHit;

  /**
   * This field is also the layout's root view, which the concrete binding fills from slot 0.
   */
  @NonNull
  public final ConstraintLayout allViewTodaySeriesLayout;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesMoamuIcon;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesNewIcon;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesOriginalIcon;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesRestIcon;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View allViewTodaySeriesSeparate;

  /**
   * FlexboxLayout comes from Google's flexbox library, which must be on the classpath for this
   * class to load.
   */
  @NonNull
  public final FlexboxLayout allViewTodaySeriesTagsLayout;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesThumbnail;

  @NonNull
  public final FrameLayout allViewTodaySeriesThumbnailLayout;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesTitle;

  @NonNull
  public final AppCompatImageView allViewTodaySeriesUpIcon;

  @NonNull
  public final AppCompatTextView allViewTodaySeriesWriter;

  /**
   * Parameters are in alphabetical field order, not layout order. The concrete binding reorders
   * its slots to fit; for example, it passes slot 16 first for
   * allViewTodaySeriesAllDiscountLayout.
   */
  protected LayoutViewAllTodaySeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allViewTodaySeriesAllDiscountLayout,
      AppCompatTextView allViewTodaySeriesAllDiscountTextView1,
      AppCompatTextView allViewTodaySeriesAllDiscountTextView2,
      AppCompatTextView allViewTodaySeriesFreeNumber,
      AppCompatTextView allViewTodaySeriesGenre,
      ConstraintLayout allViewTodaySeriesGenreAndWriterLayout,
      AppCompatTextView allViewTodaySeriesHit,
      ConstraintLayout allViewTodaySeriesLayout,
      AppCompatImageView allViewTodaySeriesMoamuIcon,
      AppCompatImageView allViewTodaySeriesNewIcon,
      AppCompatImageView allViewTodaySeriesOriginalIcon,
      AppCompatImageView allViewTodaySeriesRestIcon,
      View allViewTodaySeriesSeparate,
      FlexboxLayout allViewTodaySeriesTagsLayout,
      AppCompatImageView allViewTodaySeriesThumbnail,
      FrameLayout allViewTodaySeriesThumbnailLayout,
      AppCompatTextView allViewTodaySeriesTitle,
      AppCompatImageView allViewTodaySeriesUpIcon,
      AppCompatTextView allViewTodaySeriesWriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allViewTodaySeriesAllDiscountLayout = allViewTodaySeriesAllDiscountLayout;
    this.allViewTodaySeriesAllDiscountTextView1 = allViewTodaySeriesAllDiscountTextView1;
    this.allViewTodaySeriesAllDiscountTextView2 = allViewTodaySeriesAllDiscountTextView2;
    this.allViewTodaySeriesFreeNumber = allViewTodaySeriesFreeNumber;
    this.allViewTodaySeriesGenre = allViewTodaySeriesGenre;
    this.allViewTodaySeriesGenreAndWriterLayout = allViewTodaySeriesGenreAndWriterLayout;
    this.allViewTodaySeriesHit = allViewTodaySeriesHit;
    this.allViewTodaySeriesLayout = allViewTodaySeriesLayout;
    this.allViewTodaySeriesMoamuIcon = allViewTodaySeriesMoamuIcon;
    this.allViewTodaySeriesNewIcon = allViewTodaySeriesNewIcon;
    this.allViewTodaySeriesOriginalIcon = allViewTodaySeriesOriginalIcon;
    this.allViewTodaySeriesRestIcon = allViewTodaySeriesRestIcon;
    this.allViewTodaySeriesSeparate = allViewTodaySeriesSeparate;
    this.allViewTodaySeriesTagsLayout = allViewTodaySeriesTagsLayout;
    this.allViewTodaySeriesThumbnail = allViewTodaySeriesThumbnail;
    this.allViewTodaySeriesThumbnailLayout = allViewTodaySeriesThumbnailLayout;
    this.allViewTodaySeriesTitle = allViewTodaySeriesTitle;
    this.allViewTodaySeriesUpIcon = allViewTodaySeriesUpIcon;
    this.allViewTodaySeriesWriter = allViewTodaySeriesWriter;
  }

  @NonNull
  public static LayoutViewAllTodaySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the new
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllTodaySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewAllTodaySeriesItemBinding>inflateInternal(inflater, R.layout.layout_view_all_today_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewAllTodaySeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to add the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllTodaySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewAllTodaySeriesItemBinding>inflateInternal(inflater, R.layout.layout_view_all_today_series_item, null, false, component);
  }

  public static LayoutViewAllTodaySeriesItemBinding bind(@NonNull View view) {
    // Binds an existing view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewAllTodaySeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned by bind.
    return (LayoutViewAllTodaySeriesItemBinding)bind(component, view, R.layout.layout_view_all_today_series_item);
  }
}
