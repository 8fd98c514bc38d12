/*
 * Declares the public view fields for the new-view item layout and the static entry points that
 * create a binding or attach one to an existing view. The protected constructor only stores the
 * nine views handed over by a concrete subclass, in parameter order. Each inflate overload ends in
 * inflateInternal with the layout resource. It either uses the caller's parent and attach choice,
 * or passes no parent and does not attach. Each bind overload hands an existing view and the
 * layout id to the base bind and casts the result. Overloads without a component argument fill it
 * from DataBindingUtil.getDefaultComponent.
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

public abstract class LayoutNewViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView newNovelImageView;

  @NonNull
  public final AppCompatTextView newSeriesDescriptionTextView;

  @NonNull
  public final AppCompatImageView newSeriesImageView;

  @NonNull
  public final ConstraintLayout newSeriesLayout;

  @NonNull
  public final AppCompatImageView newSeriesOriginalBadgeImageView;

  @NonNull
  public final AppCompatTextView newSeriesTitleTextView;

  @NonNull
  public final AppCompatImageView newSeriesWaitFreeBadgeImageView;

  /**
   * _localFieldCount goes straight to the base class, and the concrete subclass supplies 0 for it.
   * The views arrive already cast, so this constructor performs no lookups.
   */
  protected LayoutNewViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentEndMargin,
      View contentStartMargin,
      AppCompatImageView newNovelImageView,
      AppCompatTextView newSeriesDescriptionTextView,
      AppCompatImageView newSeriesImageView,
      ConstraintLayout newSeriesLayout,
      AppCompatImageView newSeriesOriginalBadgeImageView,
      AppCompatTextView newSeriesTitleTextView,
      AppCompatImageView newSeriesWaitFreeBadgeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.newNovelImageView = newNovelImageView;
    this.newSeriesDescriptionTextView = newSeriesDescriptionTextView;
    this.newSeriesImageView = newSeriesImageView;
    this.newSeriesLayout = newSeriesLayout;
    this.newSeriesOriginalBadgeImageView = newSeriesOriginalBadgeImageView;
    this.newSeriesTitleTextView = newSeriesTitleTextView;
    this.newSeriesWaitFreeBadgeImageView = newSeriesWaitFreeBadgeImageView;
  }

  @NonNull
  public static LayoutNewViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewViewItemBinding>inflateInternal(inflater, R.layout.layout_new_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is not attached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<LayoutNewViewItemBinding>inflateInternal(inflater, R.layout.layout_new_view_item, null, false, component);
  }

  public static LayoutNewViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of layout_new_view_item, since the layout id selects
    // which binding class the base bind builds.
    return (LayoutNewViewItemBinding)bind(component, view, R.layout.layout_new_view_item);
  }
}
