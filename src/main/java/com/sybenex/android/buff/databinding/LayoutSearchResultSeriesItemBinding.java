/*
 * Gives direct, typed access to 20 views of the layout_search_result_series_item layout. They
 * include a thumbnail image inside a FrameLayout, title, genre, writer and hit texts, five icon
 * image views, and a discount layout with two text views. There is also a FlexboxLayout named for
 * tags and two fields typed as plain View. An instance comes from the static inflate or bind
 * methods. These end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_search_result_series_item and a binding component, DataBindingUtil's default
 * unless one is given. Every field is final and set once in the protected constructor.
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

public abstract class LayoutSearchResultSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allViewSeriesLayout;

  @NonNull
  public final ConstraintLayout seriesAllDiscountLayout;

  @NonNull
  public final AppCompatTextView seriesAllDiscountTextView1;

  @NonNull
  public final AppCompatTextView seriesAllDiscountTextView2;

  @NonNull
  public final AppCompatTextView seriesFreeNumber;

  @NonNull
  public final AppCompatTextView seriesGenre;

  @NonNull
  public final ConstraintLayout seriesGenreAndWriterLayout;

  @NonNull
  public final AppCompatTextView seriesHit;

  @NonNull
  public final AppCompatImageView seriesMoamuIcon;

  @NonNull
  public final AppCompatImageView seriesNewIcon;

  @NonNull
  public final AppCompatImageView seriesOriginalIcon;

  @NonNull
  public final AppCompatImageView seriesRestIcon;

  /**
   * Typed as plain View, like topMarginView, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View seriesSeparate;

  /**
   * A FlexboxLayout from the flexbox library rather than a ConstraintLayout, so child views added
   * to it are placed by its flex settings.
   */
  @NonNull
  public final FlexboxLayout seriesTagsLayout;

  @NonNull
  public final AppCompatImageView seriesThumbnail;

  /**
   * The only container here from android.widget rather than AndroidX.
   */
  @NonNull
  public final FrameLayout seriesThumbnailLayout;

  @NonNull
  public final AppCompatTextView seriesTitle;

  @NonNull
  public final AppCompatImageView seriesUpIcon;

  @NonNull
  public final AppCompatTextView seriesWriter;

  @NonNull
  public final View topMarginView;

  /**
   * Views arrive in declaration order. Since many parameters share a type, a subclass that passed
   * two of them in swapped order would still compile but fill the wrong fields.
   */
  protected LayoutSearchResultSeriesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout allViewSeriesLayout,
      ConstraintLayout seriesAllDiscountLayout, AppCompatTextView seriesAllDiscountTextView1,
      AppCompatTextView seriesAllDiscountTextView2, AppCompatTextView seriesFreeNumber,
      AppCompatTextView seriesGenre, ConstraintLayout seriesGenreAndWriterLayout,
      AppCompatTextView seriesHit, AppCompatImageView seriesMoamuIcon,
      AppCompatImageView seriesNewIcon, AppCompatImageView seriesOriginalIcon,
      AppCompatImageView seriesRestIcon, View seriesSeparate, FlexboxLayout seriesTagsLayout,
      AppCompatImageView seriesThumbnail, FrameLayout seriesThumbnailLayout,
      AppCompatTextView seriesTitle, AppCompatImageView seriesUpIcon,
      AppCompatTextView seriesWriter, View topMarginView) {
    // The local field count is handed to ViewDataBinding, which uses it for tracking observed
    // fields; this class observes nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.allViewSeriesLayout = allViewSeriesLayout;
    this.seriesAllDiscountLayout = seriesAllDiscountLayout;
    this.seriesAllDiscountTextView1 = seriesAllDiscountTextView1;
    this.seriesAllDiscountTextView2 = seriesAllDiscountTextView2;
    this.seriesFreeNumber = seriesFreeNumber;
    this.seriesGenre = seriesGenre;
    this.seriesGenreAndWriterLayout = seriesGenreAndWriterLayout;
    this.seriesHit = seriesHit;
    this.seriesMoamuIcon = seriesMoamuIcon;
    this.seriesNewIcon = seriesNewIcon;
    this.seriesOriginalIcon = seriesOriginalIcon;
    this.seriesRestIcon = seriesRestIcon;
    this.seriesSeparate = seriesSeparate;
    this.seriesTagsLayout = seriesTagsLayout;
    this.seriesThumbnail = seriesThumbnail;
    this.seriesThumbnailLayout = seriesThumbnailLayout;
    this.seriesTitle = seriesTitle;
    this.seriesUpIcon = seriesUpIcon;
    this.seriesWriter = seriesWriter;
    this.topMarginView = topMarginView;
  }

  @NonNull
  public static LayoutSearchResultSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a parent and attachToRoot false, the root
    // gets that parent's layout params but is left for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchResultSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is typed as a plain Object; ViewDataBinding.inflateInternal
    // inflates the layout and builds the matching binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_result_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchResultSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchResultSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchResultSeriesItemBinding>inflateInternal(inflater, R.layout.layout_search_result_series_item, null, false, component);
  }

  @NonNull
  public static LayoutSearchResultSeriesItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_search_result_series_item, since the binding
    // is resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchResultSeriesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns to this class.
    return (LayoutSearchResultSeriesItemBinding)bind(component, view, R.layout.layout_search_result_series_item);
  }
}
