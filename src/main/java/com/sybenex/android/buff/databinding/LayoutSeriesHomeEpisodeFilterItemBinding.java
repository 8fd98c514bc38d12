/*
 * Declares typed references to four views of the layout_series_home_episode_filter_item layout,
 * plus static entry points that inflate that layout or bind an existing view to it. Every inflate
 * overload ends in inflateInternal with this layout resource, and every bind overload ends in the
 * base bind with the same resource. The overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSeriesHomeEpisodeFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout episodeFilterLayout;

  @NonNull
  public final View episodefilterLayoutLine;

  @NonNull
  public final AppCompatTextView seriesHomeItemEpisodeSortingButtonTextview;

  @NonNull
  public final AppCompatTextView seriesScheduleTextView;

  /**
   * The constructor only stores views that a subclass pulled from the inflated tree.
   * _localFieldCount goes to the base class, which uses it to size its tracking of observable
   * fields.
   */
  protected LayoutSeriesHomeEpisodeFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout episodeFilterLayout, View episodefilterLayoutLine,
      AppCompatTextView seriesHomeItemEpisodeSortingButtonTextview,
      AppCompatTextView seriesScheduleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeFilterLayout = episodeFilterLayout;
    this.episodefilterLayoutLine = episodefilterLayoutLine;
    this.seriesHomeItemEpisodeSortingButtonTextview = seriesHomeItemEpisodeSortingButtonTextview;
    this.seriesScheduleTextView = seriesScheduleTextView;
  }

  @NonNull
  public static LayoutSeriesHomeEpisodeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSeriesHomeEpisodeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater: when attachToRoot is true, the new tree
    // is added to root as well as returned.
    return ViewDataBinding.<LayoutSeriesHomeEpisodeFilterItemBinding>inflateInternal(inflater, R.layout.layout_series_home_episode_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSeriesHomeEpisodeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSeriesHomeEpisodeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the layout's root element are not resolved against a
    // parent, and the returned tree is not attached anywhere.
    return ViewDataBinding.<LayoutSeriesHomeEpisodeFilterItemBinding>inflateInternal(inflater, R.layout.layout_series_home_episode_filter_item, null, false, component);
  }

  public static LayoutSeriesHomeEpisodeFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSeriesHomeEpisodeFilterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the given view.
    return (LayoutSeriesHomeEpisodeFilterItemBinding)bind(component, view, R.layout.layout_series_home_episode_filter_item);
  }
}
