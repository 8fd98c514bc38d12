/*
 * Declares the previewer screen's binding, whose only exposed view is a FrameLayout container. It
 * also provides the static factories that inflate activity_previewer or bind an existing view to
 * it. The overloads without a component argument supply DataBindingUtil's default component and
 * forward to the ones that call into ViewDataBinding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityPreviewerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout previewerContainerFramelayout;

  protected ActivityPreviewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout previewerContainerFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is stored as final and non-null, so callers can use it directly once inflation
    // returns.
    this.previewerContainerFramelayout = previewerContainerFramelayout;
  }

  @NonNull
  public static ActivityPreviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewerBinding>inflateInternal(inflater, R.layout.activity_previewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root that is not attached to any parent.
    return ViewDataBinding.<ActivityPreviewerBinding>inflateInternal(inflater, R.layout.activity_previewer, null, false, component);
  }

  public static ActivityPreviewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewerBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view was not inflated from activity_previewer, the lookup or the cast can fail, so
    // pass only that layout's root.
    return (ActivityPreviewerBinding)bind(component, view, R.layout.activity_previewer);
  }
}
