/*
 * Holds typed references to the three views of layout_viewer_horizontal_copyright: the root
 * ConstraintLayout, an inner wrapper ConstraintLayout and a text view. It also provides static
 * factories that inflate that layout or bind a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil's default component. The component-taking overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * LayoutViewerHorizontalCopyrightBindingImpl locates the views and passes them to the protected
 * constructor.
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

public abstract class LayoutViewerHorizontalCopyrightBinding extends ViewDataBinding {
  /**
   * This is bindings[0] in LayoutViewerHorizontalCopyrightBindingImpl, the root of the layout.
   */
  @NonNull
  public final ConstraintLayout copyrightMainLayout;

  @NonNull
  public final ConstraintLayout copyrightWrapperLayout;

  @NonNull
  public final AppCompatTextView verticalViewerCopyTitle;

  /**
   * Views arrive by position. Both layouts are ConstraintLayout, so swapping them here or in the
   * Impl's casts would compile but assign the wrong view.
   */
  protected LayoutViewerHorizontalCopyrightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout copyrightMainLayout,
      ConstraintLayout copyrightWrapperLayout, AppCompatTextView verticalViewerCopyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyrightMainLayout = copyrightMainLayout;
    this.copyrightWrapperLayout = copyrightWrapperLayout;
    this.verticalViewerCopyTitle = verticalViewerCopyTitle;
  }

  /**
   * root supplies layout params for the inflated view, which is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutViewerHorizontalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewerHorizontalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewerHorizontalCopyrightBinding>inflateInternal(inflater, R.layout.layout_viewer_horizontal_copyright, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerHorizontalCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewerHorizontalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the inflated view detached and without parent-derived
    // layout params.
    return ViewDataBinding.<LayoutViewerHorizontalCopyrightBinding>inflateInternal(inflater, R.layout.layout_viewer_horizontal_copyright, null, false, component);
  }

  public static LayoutViewerHorizontalCopyrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerHorizontalCopyrightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type.
    return (LayoutViewerHorizontalCopyrightBinding)bind(component, view, R.layout.layout_viewer_horizontal_copyright);
  }
}
