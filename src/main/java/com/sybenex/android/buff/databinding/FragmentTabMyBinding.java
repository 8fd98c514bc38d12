/*
 * Binds the fragment_tab_my layout, whose only exposed view is a FrameLayout. It offers the same
 * inflate and bind entry points as the other layout bindings, and all of them end in
 * ViewDataBinding helpers keyed by R.layout.fragment_tab_my.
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

public abstract class FragmentTabMyBinding extends ViewDataBinding {
  /**
   * The binding's only public view reference. It is set once in the constructor.
   */
  @NonNull
  public final FrameLayout myTabMainContainerFramelayout;

  protected FragmentTabMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout myTabMainContainerFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTabMainContainerFramelayout = myTabMainContainerFramelayout;
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMyBinding>inflateInternal(inflater, R.layout.fragment_tab_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<FragmentTabMyBinding>inflateInternal(inflater, R.layout.fragment_tab_my, null, false, component);
  }

  public static FragmentTabMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_tab_my, since the result is cast to this type.
    return (FragmentTabMyBinding)bind(component, view, R.layout.fragment_tab_my);
  }
}
