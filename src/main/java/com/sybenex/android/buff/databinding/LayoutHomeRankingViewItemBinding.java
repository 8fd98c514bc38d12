/*
 * Gives typed access to each view with an id in the home ranking item layout: three ranked rows,
 * each with a thumbnail inside a frame, two badge icons, a number, title, genre, divider and
 * talent text, plus start and end margin views, two row dividers and the main and wrapper
 * constraint layouts. Callers get an instance through inflate, which inflates
 * R.layout.layout_home_ranking_view_item, or through bind, which wraps a view already inflated
 * from that layout. Both hand off to ViewDataBinding, which builds the concrete subclass. Every
 * field is final and assigned once in the constructor, so the views can be read directly instead
 * of looked up by id.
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

import com.sybenex.android.buff.R;

/**
 * Abstract so that the data binding library can supply the concrete class. Code outside should
 * hold only this type and reach views through its fields.
 */
public abstract class LayoutHomeRankingViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  /**
   * The rankingItem1, 2 and 3 groups each hold the same set of views for one row: divider, genre,
   * layout, number, talent, thumbnail and its frame, and title. Code that fills one row can
   * therefore be written once and applied to each group.
   */
  @NonNull
  public final View rankingItem1Divider;

  @NonNull
  public final AppCompatTextView rankingItem1Genre;

  @NonNull
  public final ConstraintLayout rankingItem1Layout;

  @NonNull
  public final AppCompatTextView rankingItem1Number;

  @NonNull
  public final AppCompatTextView rankingItem1Talent;

  @NonNull
  public final AppCompatImageView rankingItem1Thumbnail;

  @NonNull
  public final FrameLayout rankingItem1ThumbnailLayout;

  @NonNull
  public final AppCompatTextView rankingItem1Title;

  @NonNull
  public final View rankingItem2Divider;

  @NonNull
  public final AppCompatTextView rankingItem2Genre;

  @NonNull
  public final ConstraintLayout rankingItem2Layout;

  @NonNull
  public final AppCompatTextView rankingItem2Number;

  @NonNull
  public final AppCompatTextView rankingItem2Talent;

  @NonNull
  public final AppCompatImageView rankingItem2Thumbnail;

  @NonNull
  public final FrameLayout rankingItem2ThumbnailLayout;

  @NonNull
  public final AppCompatTextView rankingItem2Title;

  @NonNull
  public final View rankingItem3Divider;

  @NonNull
  public final AppCompatTextView rankingItem3Genre;

  @NonNull
  public final ConstraintLayout rankingItem3Layout;

  @NonNull
  public final AppCompatTextView rankingItem3Number;

  @NonNull
  public final AppCompatTextView rankingItem3Talent;

  @NonNull
  public final AppCompatImageView rankingItem3Thumbnail;

  @NonNull
  public final FrameLayout rankingItem3ThumbnailLayout;

  @NonNull
  public final AppCompatTextView rankingItem3Title;

  @NonNull
  public final View rankingItemDivider1;

  @NonNull
  public final View rankingItemDivider2;

  @NonNull
  public final ConstraintLayout rankingItemMainLayout;

  /**
   * rankingMoamuIcon1 to 3 and rankingOriginalIcon1 to 3 are badge icons for rows 1 to 3, numbered
   * by row like the rankingItem groups.
   */
  @NonNull
  public final AppCompatImageView rankingMoamuIcon1;

  @NonNull
  public final AppCompatImageView rankingMoamuIcon2;

  @NonNull
  public final AppCompatImageView rankingMoamuIcon3;

  @NonNull
  public final AppCompatImageView rankingOriginalIcon1;

  @NonNull
  public final AppCompatImageView rankingOriginalIcon2;

  @NonNull
  public final AppCompatImageView rankingOriginalIcon3;

  /**
   * Root view of the layout; the concrete class fills it from slot 0 of the mapped views, which
   * holds the root.
   */
  @NonNull
  public final ConstraintLayout rankingWrapperLayout;

  /**
   * The subclass passes views in exactly this parameter order, so inserting or reordering a
   * parameter means matching the cast list in the concrete constructor. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the concrete class passes 0.
   */
  protected LayoutHomeRankingViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentEndMargin, View contentStartMargin, View rankingItem1Divider,
      AppCompatTextView rankingItem1Genre, ConstraintLayout rankingItem1Layout,
      AppCompatTextView rankingItem1Number, AppCompatTextView rankingItem1Talent,
      AppCompatImageView rankingItem1Thumbnail, FrameLayout rankingItem1ThumbnailLayout,
      AppCompatTextView rankingItem1Title, View rankingItem2Divider,
      AppCompatTextView rankingItem2Genre, ConstraintLayout rankingItem2Layout,
      AppCompatTextView rankingItem2Number, AppCompatTextView rankingItem2Talent,
      AppCompatImageView rankingItem2Thumbnail, FrameLayout rankingItem2ThumbnailLayout,
      AppCompatTextView rankingItem2Title, View rankingItem3Divider,
      AppCompatTextView rankingItem3Genre, ConstraintLayout rankingItem3Layout,
      AppCompatTextView rankingItem3Number, AppCompatTextView rankingItem3Talent,
      AppCompatImageView rankingItem3Thumbnail, FrameLayout rankingItem3ThumbnailLayout,
      AppCompatTextView rankingItem3Title, View rankingItemDivider1, View rankingItemDivider2,
      ConstraintLayout rankingItemMainLayout, AppCompatImageView rankingMoamuIcon1,
      AppCompatImageView rankingMoamuIcon2, AppCompatImageView rankingMoamuIcon3,
      AppCompatImageView rankingOriginalIcon1, AppCompatImageView rankingOriginalIcon2,
      AppCompatImageView rankingOriginalIcon3, ConstraintLayout rankingWrapperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.rankingItem1Divider = rankingItem1Divider;
    this.rankingItem1Genre = rankingItem1Genre;
    this.rankingItem1Layout = rankingItem1Layout;
    this.rankingItem1Number = rankingItem1Number;
    this.rankingItem1Talent = rankingItem1Talent;
    this.rankingItem1Thumbnail = rankingItem1Thumbnail;
    this.rankingItem1ThumbnailLayout = rankingItem1ThumbnailLayout;
    this.rankingItem1Title = rankingItem1Title;
    this.rankingItem2Divider = rankingItem2Divider;
    this.rankingItem2Genre = rankingItem2Genre;
    this.rankingItem2Layout = rankingItem2Layout;
    this.rankingItem2Number = rankingItem2Number;
    this.rankingItem2Talent = rankingItem2Talent;
    this.rankingItem2Thumbnail = rankingItem2Thumbnail;
    this.rankingItem2ThumbnailLayout = rankingItem2ThumbnailLayout;
    this.rankingItem2Title = rankingItem2Title;
    this.rankingItem3Divider = rankingItem3Divider;
    this.rankingItem3Genre = rankingItem3Genre;
    this.rankingItem3Layout = rankingItem3Layout;
    this.rankingItem3Number = rankingItem3Number;
    this.rankingItem3Talent = rankingItem3Talent;
    this.rankingItem3Thumbnail = rankingItem3Thumbnail;
    this.rankingItem3ThumbnailLayout = rankingItem3ThumbnailLayout;
    this.rankingItem3Title = rankingItem3Title;
    this.rankingItemDivider1 = rankingItemDivider1;
    this.rankingItemDivider2 = rankingItemDivider2;
    this.rankingItemMainLayout = rankingItemMainLayout;
    this.rankingMoamuIcon1 = rankingMoamuIcon1;
    this.rankingMoamuIcon2 = rankingMoamuIcon2;
    this.rankingMoamuIcon3 = rankingMoamuIcon3;
    this.rankingOriginalIcon1 = rankingOriginalIcon1;
    this.rankingOriginalIcon2 = rankingOriginalIcon2;
    this.rankingOriginalIcon3 = rankingOriginalIcon3;
    this.rankingWrapperLayout = rankingWrapperLayout;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters for the item's outer view, which suits list adapters that attach the item
   * themselves.
   */
  @NonNull
  public static LayoutHomeRankingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component; the shorter overloads
   * forward here with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static LayoutHomeRankingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeRankingViewItemBinding>inflateInternal(inflater, R.layout.layout_home_ranking_view_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's outer view are not applied
   * until the view is added somewhere with its own parameters.
   */
  @NonNull
  public static LayoutHomeRankingViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless overload but with an explicit component; it passes null and false to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeRankingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeRankingViewItemBinding>inflateInternal(inflater, R.layout.layout_home_ranking_view_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static LayoutHomeRankingViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeRankingViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding for layout_home_ranking_view_item, so view
    // should be the root of that layout.
    return (LayoutHomeRankingViewItemBinding)bind(component, view, R.layout.layout_home_ranking_view_item);
  }
}
