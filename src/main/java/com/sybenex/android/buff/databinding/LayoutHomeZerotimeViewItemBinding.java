/*
 * Gives typed access to the views of the home zerotime item layout: start and end margin views,
 * two badge image views and the content image view. Instances come from inflate on
 * R.layout.layout_home_zerotime_view_item or from bind on an existing view of that layout, both
 * delegating to ViewDataBinding. Fields are final and assigned only in the constructor.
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

public abstract class LayoutHomeZerotimeViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView moamuBadgeImageView;

  @NonNull
  public final AppCompatImageView originalBadgeImageView;

  /**
   * zerotimeContentImageview is the only content view; unlike the today item, this layout has no
   * text view.
   */
  @NonNull
  public final AppCompatImageView zerotimeContentImageview;

  /**
   * Parameters follow the field order, and the concrete binding passes its views in this order, so
   * any change has to be matched there.
   */
  protected LayoutHomeZerotimeViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentEndMargin, View contentStartMargin,
      AppCompatImageView moamuBadgeImageView, AppCompatImageView originalBadgeImageView,
      AppCompatImageView zerotimeContentImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.moamuBadgeImageView = moamuBadgeImageView;
    this.originalBadgeImageView = originalBadgeImageView;
    this.zerotimeContentImageview = zerotimeContentImageview;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters, which matters when inflating
   * list items.
   */
  @NonNull
  public static LayoutHomeZerotimeViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeZerotimeViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeZerotimeViewItemBinding>inflateInternal(inflater, R.layout.layout_home_zerotime_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeZerotimeViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, so the view is created unattached and without parent
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeZerotimeViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeZerotimeViewItemBinding>inflateInternal(inflater, R.layout.layout_home_zerotime_view_item, null, false, component);
  }

  public static LayoutHomeZerotimeViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library maps this view to a binding of layout_home_zerotime_view_item.
   */
  @Deprecated
  public static LayoutHomeZerotimeViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeZerotimeViewItemBinding)bind(component, view, R.layout.layout_home_zerotime_view_item);
  }
}
