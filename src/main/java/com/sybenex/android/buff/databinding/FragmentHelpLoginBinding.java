/*
 * Holds the view reference for the fragment_help_login layout, whose only exposed child is the
 * helpLoginRecyclerview list. Callers create it by inflating the layout or by binding an inflated
 * view, and the overloads without a component take DataBindingUtil's default component before
 * delegating. Each path names R.layout.fragment_help_login, so the returned object always matches
 * this layout, and the one list field stays fixed after the constructor.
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

public abstract class FragmentHelpLoginBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpLoginRecyclerview;

  protected FragmentHelpLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpLoginRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpLoginRecyclerview = helpLoginRecyclerview;
  }

  @NonNull
  public static FragmentHelpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpLoginBinding>inflateInternal(inflater, R.layout.fragment_help_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentHelpLoginBinding>inflateInternal(inflater, R.layout.fragment_help_login, null, false, component);
  }

  public static FragmentHelpLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's result, which matches this type only when the view is the root of
    // fragment_help_login.
    return (FragmentHelpLoginBinding)bind(component, view, R.layout.fragment_help_login);
  }
}
