/*
 * Holds typed references to layout_viewer_horizontal_item, which contains a PhotoView inside
 * photoViewLayout and a reload image inside horizontalViewerReloadLayout. It also provides static
 * factories that inflate the layout or bind an existing view of it. Overloads without a component
 * fill in DataBindingUtil's default component. The component-taking overloads pass
 * R.layout.layout_viewer_horizontal_item to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The class is abstract, so a subclass has to supply the four views to the
 * protected constructor.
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
import com.sybenex.android.buff.core.ui.viewer.photoview.PhotoView;

public abstract class LayoutViewerHorizontalItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView horizontalViewerReload;

  @NonNull
  public final ConstraintLayout horizontalViewerReloadLayout;

  /**
   * Typed as the app's PhotoView from core.ui.viewer.photoview, so that class's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ConstraintLayout photoViewLayout;

  /**
   * Views arrive by position. The two ConstraintLayout parameters can be swapped without a compile
   * error, which would silently mix up the reload and photo containers.
   */
  protected LayoutViewerHorizontalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView horizontalViewerReload,
      ConstraintLayout horizontalViewerReloadLayout, PhotoView photoView,
      ConstraintLayout photoViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalViewerReload = horizontalViewerReload;
    this.horizontalViewerReloadLayout = horizontalViewerReloadLayout;
    this.photoView = photoView;
    this.photoViewLayout = photoViewLayout;
  }

  /**
   * root supplies layout params for the inflated view, which is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutViewerHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewerHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewerHorizontalItemBinding>inflateInternal(inflater, R.layout.layout_viewer_horizontal_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewerHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached view; the caller must attach it, for
    // example as a pager or list item.
    return ViewDataBinding.<LayoutViewerHorizontalItemBinding>inflateInternal(inflater, R.layout.layout_viewer_horizontal_item, null, false, component);
  }

  public static LayoutViewerHorizontalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerHorizontalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (LayoutViewerHorizontalItemBinding)bind(component, view, R.layout.layout_viewer_horizontal_item);
  }
}
