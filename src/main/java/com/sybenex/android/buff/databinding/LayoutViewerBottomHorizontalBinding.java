/*
 * Holds typed references to every view with an id in R.layout.layout_viewer_bottom_horizontal and
 * provides the static factories that inflate or bind that layout. Every field is final and is set
 * once by the protected constructor, which a concrete subclass calls with views it has already
 * looked up. The inflate and bind methods go through ViewDataBinding and cast the result to this
 * type, so callers get a working instance without naming the subclass. The non-deprecated
 * overloads add DataBindingUtil's default component and then delegate to the deprecated ones that
 * take an explicit component.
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
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

public abstract class LayoutViewerBottomHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView viewerBannerIv;

  @NonNull
  public final ConstraintLayout viewerBottomLayout;

  /**
   * Receives bindings[0], the root passed to LayoutViewerBottomHorizontalBindingImpl, so this is
   * the same view the binding was created on.
   */
  @NonNull
  public final ConstraintLayout viewerBottomMainLayout;

  /**
   * Filled from slot 1 of the Impl's id table, and viewerBottomLayout from slot 2.
   */
  @NonNull
  public final ConstraintLayout viewerBottomWrapperLayout;

  /**
   * Typed as plain View, as is viewerDivision2, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewerDivision1;

  @NonNull
  public final View viewerDivision2;

  @NonNull
  public final AppCompatImageView viewerHeartIv;

  @NonNull
  public final ConstraintLayout viewerHeartLayout;

  @NonNull
  public final AppCompatTextView viewerHeartTv;

  @NonNull
  public final AppCompatImageView viewerNextArrowIv;

  @NonNull
  public final AppCompatImageView viewerNextContentIv;

  @NonNull
  public final ConstraintLayout viewerNextContentLayout;

  @NonNull
  public final AppCompatTextView viewerNextEpisodeTv;

  @NonNull
  public final AppCompatImageView viewerNextIv;

  /**
   * This is the only field of the app's own RoundedWrapperLayout type. If that view's class
   * changes in the layout, this type and the Impl's cast of bindings[17] must change together.
   */
  @NonNull
  public final RoundedWrapperLayout viewerNextLayout;

  @NonNull
  public final AppCompatTextView viewerNextTv;

  @NonNull
  public final ConstraintLayout viewerRatingAndThumbUpAndHeartLayout;

  @NonNull
  public final AppCompatImageView viewerRatingScoreIv;

  @NonNull
  public final ConstraintLayout viewerRatingScoreLayout;

  @NonNull
  public final AppCompatTextView viewerRatingScoreTv;

  @NonNull
  public final ConstraintLayout viewerRecommendLayout;

  /**
   * Each numbered recommendation has a layout, an image, an Original badge and a Moamu badge. In
   * the Impl's table they sit in consecutive slots, for example 26 to 29 for number 1 and 30 to 33
   * for number 2.
   */
  @NonNull
  public final AppCompatImageView viewerRecommendSeries1;

  @NonNull
  public final ConstraintLayout viewerRecommendSeries1Layout;

  @NonNull
  public final AppCompatImageView viewerRecommendSeries2;

  @NonNull
  public final ConstraintLayout viewerRecommendSeries2Layout;

  @NonNull
  public final AppCompatImageView viewerRecommendSeries3;

  @NonNull
  public final ConstraintLayout viewerRecommendSeries3Layout;

  /**
   * Pairs with viewerRecommendSeries1 by its trailing number; badge 2 and badge 3 pair with series
   * 2 and series 3.
   */
  @NonNull
  public final AppCompatImageView viewerRecommendSeriesMoamuBadge1;

  @NonNull
  public final AppCompatImageView viewerRecommendSeriesMoamuBadge2;

  @NonNull
  public final AppCompatImageView viewerRecommendSeriesMoamuBadge3;

  @NonNull
  public final AppCompatImageView viewerRecommendSeriesOriginalBadge1;

  @NonNull
  public final AppCompatImageView viewerRecommendSeriesOriginalBadge2;

  @NonNull
  public final AppCompatImageView viewerRecommendSeriesOriginalBadge3;

  @NonNull
  public final AppCompatTextView viewerRecommendTv;

  @NonNull
  public final AppCompatImageView viewerThumbsUpIv;

  @NonNull
  public final ConstraintLayout viewerThumbsUpLayout;

  @NonNull
  public final AppCompatTextView viewerThumbsUpTv;

  @NonNull
  public final AppCompatTextView viewerViewAllCommentTv;

  protected LayoutViewerBottomHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView viewerBannerIv,
      ConstraintLayout viewerBottomLayout, ConstraintLayout viewerBottomMainLayout,
      ConstraintLayout viewerBottomWrapperLayout, View viewerDivision1, View viewerDivision2,
      AppCompatImageView viewerHeartIv, ConstraintLayout viewerHeartLayout,
      AppCompatTextView viewerHeartTv, AppCompatImageView viewerNextArrowIv,
      AppCompatImageView viewerNextContentIv, ConstraintLayout viewerNextContentLayout,
      AppCompatTextView viewerNextEpisodeTv, AppCompatImageView viewerNextIv,
      RoundedWrapperLayout viewerNextLayout, AppCompatTextView viewerNextTv,
      ConstraintLayout viewerRatingAndThumbUpAndHeartLayout, AppCompatImageView viewerRatingScoreIv,
      ConstraintLayout viewerRatingScoreLayout, AppCompatTextView viewerRatingScoreTv,
      ConstraintLayout viewerRecommendLayout, AppCompatImageView viewerRecommendSeries1,
      ConstraintLayout viewerRecommendSeries1Layout, AppCompatImageView viewerRecommendSeries2,
      ConstraintLayout viewerRecommendSeries2Layout, AppCompatImageView viewerRecommendSeries3,
      ConstraintLayout viewerRecommendSeries3Layout,
      AppCompatImageView viewerRecommendSeriesMoamuBadge1,
      AppCompatImageView viewerRecommendSeriesMoamuBadge2,
      AppCompatImageView viewerRecommendSeriesMoamuBadge3,
      AppCompatImageView viewerRecommendSeriesOriginalBadge1,
      AppCompatImageView viewerRecommendSeriesOriginalBadge2,
      AppCompatImageView viewerRecommendSeriesOriginalBadge3, AppCompatTextView viewerRecommendTv,
      AppCompatImageView viewerThumbsUpIv, ConstraintLayout viewerThumbsUpLayout,
      AppCompatTextView viewerThumbsUpTv, AppCompatTextView viewerViewAllCommentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerBannerIv = viewerBannerIv;
    this.viewerBottomLayout = viewerBottomLayout;
    this.viewerBottomMainLayout = viewerBottomMainLayout;
    this.viewerBottomWrapperLayout = viewerBottomWrapperLayout;
    this.viewerDivision1 = viewerDivision1;
    this.viewerDivision2 = viewerDivision2;
    this.viewerHeartIv = viewerHeartIv;
    this.viewerHeartLayout = viewerHeartLayout;
    this.viewerHeartTv = viewerHeartTv;
    this.viewerNextArrowIv = viewerNextArrowIv;
    this.viewerNextContentIv = viewerNextContentIv;
    this.viewerNextContentLayout = viewerNextContentLayout;
    this.viewerNextEpisodeTv = viewerNextEpisodeTv;
    this.viewerNextIv = viewerNextIv;
    this.viewerNextLayout = viewerNextLayout;
    this.viewerNextTv = viewerNextTv;
    this.viewerRatingAndThumbUpAndHeartLayout = viewerRatingAndThumbUpAndHeartLayout;
    this.viewerRatingScoreIv = viewerRatingScoreIv;
    this.viewerRatingScoreLayout = viewerRatingScoreLayout;
    this.viewerRatingScoreTv = viewerRatingScoreTv;
    this.viewerRecommendLayout = viewerRecommendLayout;
    this.viewerRecommendSeries1 = viewerRecommendSeries1;
    this.viewerRecommendSeries1Layout = viewerRecommendSeries1Layout;
    this.viewerRecommendSeries2 = viewerRecommendSeries2;
    this.viewerRecommendSeries2Layout = viewerRecommendSeries2Layout;
    this.viewerRecommendSeries3 = viewerRecommendSeries3;
    this.viewerRecommendSeries3Layout = viewerRecommendSeries3Layout;
    this.viewerRecommendSeriesMoamuBadge1 = viewerRecommendSeriesMoamuBadge1;
    this.viewerRecommendSeriesMoamuBadge2 = viewerRecommendSeriesMoamuBadge2;
    this.viewerRecommendSeriesMoamuBadge3 = viewerRecommendSeriesMoamuBadge3;
    this.viewerRecommendSeriesOriginalBadge1 = viewerRecommendSeriesOriginalBadge1;
    this.viewerRecommendSeriesOriginalBadge2 = viewerRecommendSeriesOriginalBadge2;
    this.viewerRecommendSeriesOriginalBadge3 = viewerRecommendSeriesOriginalBadge3;
    this.viewerRecommendTv = viewerRecommendTv;
    this.viewerThumbsUpIv = viewerThumbsUpIv;
    this.viewerThumbsUpLayout = viewerThumbsUpLayout;
    this.viewerThumbsUpTv = viewerThumbsUpTv;
    this.viewerViewAllCommentTv = viewerViewAllCommentTv;
  }

  @NonNull
  public static LayoutViewerBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules for root and attachToRoot. When attachToRoot is true, the new
    // view is added to root. When it is false, a non-null root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding through the layout id. The cast
    // relies on that binding being a subclass of this type, as
    // LayoutViewerBottomHorizontalBindingImpl is.
    return (LayoutViewerBottomHorizontalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_viewer_bottom_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no container layout params until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerBottomHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means nothing is attached and no parent layout params are applied.
    return (LayoutViewerBottomHorizontalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_viewer_bottom_horizontal, null, false, component);
  }

  public static LayoutViewerBottomHorizontalBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerBottomHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with this layout's id, so the binding class is
    // chosen by the layout rather than by the view's type.
    return (LayoutViewerBottomHorizontalBinding)bind(component, view, R.layout.layout_viewer_bottom_horizontal);
  }
}
