/*
 * Provides inflate and bind factories for layout_more_title, and exposes no child view fields.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the overloads
 * that take one. Those load the resource through inflateInternal or attach to an existing view
 * through bind.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutMoreTitleBinding extends ViewDataBinding {
  /**
   * There are no view references to store, so construction only passes the component, root and
   * local field count to ViewDataBinding. The root stays available through getRoot().
   */
  protected LayoutMoreTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed unchanged to inflation, so a null root with true attaches
    // nothing.
    return ViewDataBinding.<LayoutMoreTitleBinding>inflateInternal(inflater, R.layout.layout_more_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent for layout parameters.
    return ViewDataBinding.<LayoutMoreTitleBinding>inflateInternal(inflater, R.layout.layout_more_title, null, false, component);
  }

  public static LayoutMoreTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general bind result to this class.
    return (LayoutMoreTitleBinding)bind(component, view, R.layout.layout_more_title);
  }
}
