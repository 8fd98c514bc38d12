/*
 * Typed view holder for the layout_viewer_vertical_item layout: it exposes the root
 * ConstraintLayout, an image view and a reload image view as final fields, and offers static
 * inflate and bind factories. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout's id, which builds the concrete binding subclass. The overloads without a component
 * argument fill in DataBindingUtil's default component, which may be null.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutViewerVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView verticalViewerItemImageview;

  @NonNull
  public final AppCompatImageView verticalViewerReload;

  /**
   * Only subclasses call this, passing the views already found in the inflated hierarchy;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LayoutViewerVerticalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      AppCompatImageView verticalViewerItemImageview,
      AppCompatImageView verticalViewerReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.verticalViewerItemImageview = verticalViewerItemImageview;
    this.verticalViewerReload = verticalViewerReload;
  }

  @NonNull
  public static LayoutViewerVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like LayoutInflater, this uses root for layout parameters and adds the inflated view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutViewerVerticalItemBinding>inflateInternal(inflater, R.layout.layout_viewer_vertical_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must add getRoot() to
    // a view hierarchy itself.
    return ViewDataBinding.<LayoutViewerVerticalItemBinding>inflateInternal(inflater, R.layout.layout_viewer_vertical_item, null, false, component);
  }

  public static LayoutViewerVerticalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerVerticalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the cast
    // holds because the layout id selects this binding type.
    return (LayoutViewerVerticalItemBinding)bind(component, view, R.layout.layout_viewer_vertical_item);
  }
}
