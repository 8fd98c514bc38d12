/*
 * Gives typed access to the two containers of the epub viewer's pager item layout, an outer
 * ConstraintLayout and a FrameLayout. It also provides static factories that produce a binding by
 * inflating that layout or by binding an already inflated root. No variables are declared, so a
 * binding only exposes these views.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutEpubViewerViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout epubViewerItemContainer;

  @NonNull
  public final FrameLayout epubViewerLayoutContainer;

  protected LayoutEpubViewerViewpagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout epubViewerItemContainer,
      FrameLayout epubViewerLayoutContainer) {
    // Both containers are assigned once here into final fields, so they keep referring to the
    // views of this inflation for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.epubViewerItemContainer = epubViewerItemContainer;
    this.epubViewerLayoutContainer = epubViewerLayoutContainer;
  }

  @NonNull
  public static LayoutEpubViewerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the item view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEpubViewerViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_viewpager_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEpubViewerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return ViewDataBinding.<LayoutEpubViewerViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_viewpager_item, null, false, component);
  }

  @NonNull
  public static LayoutEpubViewerViewpagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerViewpagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view by this layout's id; the view must be the root of a
    // layout_epub_viewer_viewpager_item inflation.
    return (LayoutEpubViewerViewpagerItemBinding)bind(component, view, R.layout.layout_epub_viewer_viewpager_item);
  }
}
