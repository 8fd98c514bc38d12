/*
 * Declares typed handles for the activity_secession layout, an included app bar binding and a
 * FrameLayout, plus static ways to get one by inflating that layout or by wrapping an already
 * inflated view. Every inflate and bind route ends in a ViewDataBinding helper given
 * R.layout.activity_secession. The overloads without a component pass DataBindingUtil's default
 * one, and the fields are set once by the constructor of whatever subclass the helper creates.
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

public abstract class ActivitySecessionBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding secessionBaseAppbar;

  @NonNull
  public final FrameLayout secessionContainerFramelayout;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields the
   * subclass tracks.
   */
  protected ActivitySecessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding secessionBaseAppbar, FrameLayout secessionContainerFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secessionBaseAppbar = secessionBaseAppbar;
    this.secessionContainerFramelayout = secessionContainerFramelayout;
  }

  @NonNull
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecessionBinding>inflateInternal(inflater, R.layout.activity_secession, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySecessionBinding>inflateInternal(inflater, R.layout.activity_secession, null, false, component);
  }

  public static ActivitySecessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecessionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySecessionBinding)bind(component, view, R.layout.activity_secession);
  }
}
