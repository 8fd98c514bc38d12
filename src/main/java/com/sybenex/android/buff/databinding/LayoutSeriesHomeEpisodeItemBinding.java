/*
 * Declares typed references to seventeen views of the layout_series_home_episode_item layout, plus
 * static methods that inflate that layout or attach a binding to an existing view. The views
 * arrive through the protected constructor from a concrete subclass, which maps them out of the
 * inflated tree. Each inflate overload ends in inflateInternal with this layout resource, and each
 * bind overload ends in the base bind with it. Overloads without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class LayoutSeriesHomeEpisodeItemBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and annotated non-null. A field refers to whatever
   * view the subclass passed in its position, so the subclass's slot-to-argument order decides
   * which view it holds.
   */
  @NonNull
  public final AppCompatImageView episodeBGMIconImageView;

  @NonNull
  public final AppCompatImageView episodeBookmarkIcon;

  @NonNull
  public final View episodeBottomLine;

  @NonNull
  public final AppCompatTextView episodeDateTextView;

  @NonNull
  public final AppCompatImageView episodeImageView;

  @NonNull
  public final ConstraintLayout episodeInfoLayout;

  @NonNull
  public final ConstraintLayout episodeItem;

  @NonNull
  public final AppCompatImageView episodeItemFoldingImageView;

  @NonNull
  public final AppCompatTextView episodeItemPreviewCountTextView;

  @NonNull
  public final ConstraintLayout episodeItemPreviewFoldButton;

  @NonNull
  public final AppCompatTextView episodeItemPreviewLabelTextView;

  @NonNull
  public final ConstraintLayout episodeItemPreviewLayout;

  @NonNull
  public final AppCompatImageView episodePreviewLockImageView;

  @NonNull
  public final AppCompatTextView episodeStateTextView;

  @NonNull
  public final AppCompatTextView episodeTextView;

  @NonNull
  public final View episodeTopLine;

  @NonNull
  public final AppCompatImageView episodeUpBadgeImageView;

  /**
   * Parameters follow field-name order. The subclass call must use the same order: two same-typed
   * arguments in swapped places still compile but wire the wrong views.
   */
  protected LayoutSeriesHomeEpisodeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView episodeBGMIconImageView,
      AppCompatImageView episodeBookmarkIcon, View episodeBottomLine,
      AppCompatTextView episodeDateTextView, AppCompatImageView episodeImageView,
      ConstraintLayout episodeInfoLayout, ConstraintLayout episodeItem,
      AppCompatImageView episodeItemFoldingImageView,
      AppCompatTextView episodeItemPreviewCountTextView,
      ConstraintLayout episodeItemPreviewFoldButton,
      AppCompatTextView episodeItemPreviewLabelTextView,
      ConstraintLayout episodeItemPreviewLayout, AppCompatImageView episodePreviewLockImageView,
      AppCompatTextView episodeStateTextView, AppCompatTextView episodeTextView,
      View episodeTopLine, AppCompatImageView episodeUpBadgeImageView) {
    // The base class receives the root and field count before any view is stored. The subclass
    // shown passes 0 here because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeBGMIconImageView = episodeBGMIconImageView;
    this.episodeBookmarkIcon = episodeBookmarkIcon;
    this.episodeBottomLine = episodeBottomLine;
    this.episodeDateTextView = episodeDateTextView;
    this.episodeImageView = episodeImageView;
    this.episodeInfoLayout = episodeInfoLayout;
    this.episodeItem = episodeItem;
    this.episodeItemFoldingImageView = episodeItemFoldingImageView;
    this.episodeItemPreviewCountTextView = episodeItemPreviewCountTextView;
    this.episodeItemPreviewFoldButton = episodeItemPreviewFoldButton;
    this.episodeItemPreviewLabelTextView = episodeItemPreviewLabelTextView;
    this.episodeItemPreviewLayout = episodeItemPreviewLayout;
    this.episodePreviewLockImageView = episodePreviewLockImageView;
    this.episodeStateTextView = episodeStateTextView;
    this.episodeTextView = episodeTextView;
    this.episodeTopLine = episodeTopLine;
    this.episodeUpBadgeImageView = episodeUpBadgeImageView;
  }

  @NonNull
  public static LayoutSeriesHomeEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSeriesHomeEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root as well as returned.
    return ViewDataBinding.<LayoutSeriesHomeEpisodeItemBinding>inflateInternal(inflater, R.layout.layout_series_home_episode_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSeriesHomeEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSeriesHomeEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<LayoutSeriesHomeEpisodeItemBinding>inflateInternal(inflater, R.layout.layout_series_home_episode_item, null, false, component);
  }

  public static LayoutSeriesHomeEpisodeItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSeriesHomeEpisodeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to create for the view.
    return (LayoutSeriesHomeEpisodeItemBinding)bind(component, view, R.layout.layout_series_home_episode_item);
  }
}
