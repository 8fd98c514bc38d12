/*
 * Holds typed references to the views of the layout_viewer_bottom_vertical layout and offers
 * static factories that either inflate that layout or bind a view already inflated from it. The
 * views cover a banner, rating, thumbs-up and heart counters, a comment link, a next-episode
 * block, and three recommendation slots with two badge images each. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and call the overloads that take
 * one. Those overloads pass R.layout.layout_viewer_bottom_vertical to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is abstract:
 * LayoutViewerBottomVerticalBindingImpl finds each view and hands it to the protected constructor,
 * and every field is final, so a binding's views never change after construction.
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

public abstract class LayoutViewerBottomVerticalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView viewerBannerIv;

  @NonNull
  public final ConstraintLayout viewerBottomLayout;

  /**
   * In LayoutViewerBottomVerticalBindingImpl this is bindings[0], the root view of the layout,
   * while every other field comes from a numbered id slot.
   */
  @NonNull
  public final ConstraintLayout viewerBottomMainLayout;

  @NonNull
  public final ConstraintLayout viewerBottomWrapperLayout;

  /**
   * Typed as plain View, so only View methods are reachable here without a cast.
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
   * This is the only field typed as the app's own RoundedWrapperLayout; the other fields are
   * platform, AppCompat or ConstraintLayout widgets.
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
   * The three recommendation slots repeat one pattern, numbered 1 to 3: a ConstraintLayout
   * container, a series image, an original badge and a Moamu badge. Code that fills them by index
   * has to keep the number suffixes aligned across all four fields.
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

  /**
   * Views arrive by position, so this order must match the casts in
   * LayoutViewerBottomVerticalBindingImpl's private constructor. Swapping two parameters of the
   * same type, such as two ConstraintLayouts, would still compile but would attach the wrong view
   * to a field. The Impl passes 0 for _localFieldCount.
   */
  protected LayoutViewerBottomVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView viewerBannerIv, ConstraintLayout viewerBottomLayout,
      ConstraintLayout viewerBottomMainLayout, ConstraintLayout viewerBottomWrapperLayout,
      View viewerDivision1, View viewerDivision2, AppCompatImageView viewerHeartIv,
      ConstraintLayout viewerHeartLayout, AppCompatTextView viewerHeartTv,
      AppCompatImageView viewerNextArrowIv, AppCompatImageView viewerNextContentIv,
      ConstraintLayout viewerNextContentLayout, AppCompatTextView viewerNextEpisodeTv,
      AppCompatImageView viewerNextIv, RoundedWrapperLayout viewerNextLayout,
      AppCompatTextView viewerNextTv, ConstraintLayout viewerRatingAndThumbUpAndHeartLayout,
      AppCompatImageView viewerRatingScoreIv, ConstraintLayout viewerRatingScoreLayout,
      AppCompatTextView viewerRatingScoreTv, ConstraintLayout viewerRecommendLayout,
      AppCompatImageView viewerRecommendSeries1, ConstraintLayout viewerRecommendSeries1Layout,
      AppCompatImageView viewerRecommendSeries2, ConstraintLayout viewerRecommendSeries2Layout,
      AppCompatImageView viewerRecommendSeries3, ConstraintLayout viewerRecommendSeries3Layout,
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

  /**
   * Standard LayoutInflater semantics apply: root supplies layout params for the inflated root
   * view, and it becomes a child of root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutViewerBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit type argument on inflateInternal makes the result
   * LayoutViewerBottomVerticalBinding without a cast. The component is forwarded unchanged, and
   * may be null.
   */
  @Deprecated
  @NonNull
  public static LayoutViewerBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewerBottomVerticalBinding>inflateInternal(inflater, R.layout.layout_viewer_bottom_vertical, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout params resolved against a ViewGroup.
   */
  @NonNull
  public static LayoutViewerBottomVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewerBottomVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the inflated view detached; the caller must add it to a
    // parent.
    return ViewDataBinding.<LayoutViewerBottomVerticalBinding>inflateInternal(inflater, R.layout.layout_viewer_bottom_vertical, null, false, component);
  }

  /**
   * For a view already inflated from layout_viewer_bottom_vertical, for example one placed by a
   * parent layout, rather than inflating a new copy.
   */
  public static LayoutViewerBottomVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerBottomVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (LayoutViewerBottomVerticalBinding)bind(component, view, R.layout.layout_viewer_bottom_vertical);
  }
}
