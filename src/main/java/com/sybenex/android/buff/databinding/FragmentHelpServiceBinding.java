/*
 * Wraps the fragment_help_service layout and exposes its helpServiceRecyclerview list. Each public
 * entry point either inflates the layout through ViewDataBinding.inflateInternal or binds an
 * inflated view through ViewDataBinding's bind, using the caller's component or DataBindingUtil's
 * default. The layout id never varies, and the final list field is set once when the binding is
 * built.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentHelpServiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpServiceRecyclerview;

  protected FragmentHelpServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpServiceRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpServiceRecyclerview = helpServiceRecyclerview;
  }

  @NonNull
  public static FragmentHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves the parent and attach choice to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpServiceBinding>inflateInternal(inflater, R.layout.fragment_help_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and false, so the view is returned unattached.
    return ViewDataBinding.<FragmentHelpServiceBinding>inflateInternal(inflater, R.layout.fragment_help_service, null, false, component);
  }

  public static FragmentHelpServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_help_service.
    return (FragmentHelpServiceBinding)bind(component, view, R.layout.fragment_help_service);
  }
}
