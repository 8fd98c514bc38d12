/*
 * Holds one plain View and five image views from the layout_my_reads_series_item layout, so
 * callers can reach them without id lookups. The inflate methods build the tree from that layout,
 * and the bind methods attach to a tree inflated elsewhere. Either way, ViewDataBinding creates
 * the concrete binding, whose constructor passes the found views here to be kept in final fields.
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

public abstract class LayoutMyReadsSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final View modifyBackgroundView;

  @NonNull
  public final AppCompatImageView modifyCheckBoxImageView;

  @NonNull
  public final AppCompatImageView myReadOriginalBadge;

  @NonNull
  public final AppCompatImageView myReadUpdateBadge;

  @NonNull
  public final AppCompatImageView myReadWaitFreeBadge;

  @NonNull
  public final AppCompatImageView myReadsAppImageView;

  /**
   * Views arrive in a fixed positional order and are stored unchanged. A subclass must pass them
   * in exactly this order, because the parameters are not told apart by type alone.
   */
  protected LayoutMyReadsSeriesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View modifyBackgroundView,
      AppCompatImageView modifyCheckBoxImageView, AppCompatImageView myReadOriginalBadge,
      AppCompatImageView myReadUpdateBadge, AppCompatImageView myReadWaitFreeBadge,
      AppCompatImageView myReadsAppImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modifyBackgroundView = modifyBackgroundView;
    this.modifyCheckBoxImageView = modifyCheckBoxImageView;
    this.myReadOriginalBadge = myReadOriginalBadge;
    this.myReadUpdateBadge = myReadUpdateBadge;
    this.myReadWaitFreeBadge = myReadWaitFreeBadge;
    this.myReadsAppImageView = myReadsAppImageView;
  }

  @NonNull
  public static LayoutMyReadsSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyReadsSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root and attaches it there only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutMyReadsSeriesItemBinding>inflateInternal(inflater, R.layout.layout_my_reads_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyReadsSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyReadsSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMyReadsSeriesItemBinding>inflateInternal(inflater, R.layout.layout_my_reads_series_item, null, false, component);
  }

  public static LayoutMyReadsSeriesItemBinding bind(@NonNull View view) {
    // Attaches to an existing root view of this layout, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyReadsSeriesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding resolved for this layout id by ViewDataBinding's bind is cast to this type.
    return (LayoutMyReadsSeriesItemBinding)bind(component, view, R.layout.layout_my_reads_series_item);
  }
}
