package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutViewerVerticalCopyrightBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so a subclass only passes the component, the root and the
   * observed-field count.
   */
  protected LayoutViewerVerticalCopyrightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutViewerVerticalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerVerticalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewerVerticalCopyrightBinding>inflateInternal(inflater, R.layout.layout_viewer_vertical_copyright, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerVerticalCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerVerticalCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutViewerVerticalCopyrightBinding>inflateInternal(inflater, R.layout.layout_viewer_vertical_copyright, null, false, component);
  }

  public static LayoutViewerVerticalCopyrightBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerVerticalCopyrightBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding from the generic bind to this type.
    return (LayoutViewerVerticalCopyrightBinding)bind(component, view, R.layout.layout_viewer_vertical_copyright);
  }
}
