/*
 * Holds the four image views of the layout_my_series_list_item layout. The inflate methods build
 * the tree from that layout, and the bind methods attach to an existing one. Both go through
 * ViewDataBinding, which creates the concrete binding and passes the found views to the
 * constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutMySeriesListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView moamuBadgeImageView;

  @NonNull
  public final AppCompatImageView myItemIv;

  @NonNull
  public final AppCompatImageView myItemOriginalBadge;

  @NonNull
  public final AppCompatImageView updateBadgeImageView;

  /**
   * All four parameters share one type, so the order in which a subclass passes them alone decides
   * which view lands in which field.
   */
  protected LayoutMySeriesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView moamuBadgeImageView, AppCompatImageView myItemIv,
      AppCompatImageView myItemOriginalBadge, AppCompatImageView updateBadgeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moamuBadgeImageView = moamuBadgeImageView;
    this.myItemIv = myItemIv;
    this.myItemOriginalBadge = myItemOriginalBadge;
    this.updateBadgeImageView = updateBadgeImageView;
  }

  @NonNull
  public static LayoutMySeriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; that component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMySeriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id; root receives the tree only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutMySeriesListItemBinding>inflateInternal(inflater, R.layout.layout_my_series_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMySeriesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no layout parameters come from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMySeriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is a detached tree.
    return ViewDataBinding.<LayoutMySeriesListItemBinding>inflateInternal(inflater, R.layout.layout_my_series_list_item, null, false, component);
  }

  public static LayoutMySeriesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMySeriesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; ViewDataBinding's bind result is cast to this
    // type.
    return (LayoutMySeriesListItemBinding)bind(component, view, R.layout.layout_my_series_list_item);
  }
}
