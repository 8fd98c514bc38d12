/*
 * Gives typed access to the helpEtcRecyclerview list in the fragment_help_etc layout. Four inflate
 * overloads and two bind overloads lead to the same ViewDataBinding calls, differing only in
 * whether a parent is given and whether the caller passes a component or gets DataBindingUtil's
 * default. Every path uses R.layout.fragment_help_etc, and the list reference is final after
 * construction.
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

public abstract class FragmentHelpEtcBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpEtcRecyclerview;

  /**
   * The super call registers the root and local field count with ViewDataBinding; the list field
   * is assigned afterwards and never reassigned.
   */
  protected FragmentHelpEtcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpEtcRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpEtcRecyclerview = helpEtcRecyclerview;
  }

  @NonNull
  public static FragmentHelpEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to root; with false, root
    // only shapes the layout params.
    return ViewDataBinding.<FragmentHelpEtcBinding>inflateInternal(inflater, R.layout.fragment_help_etc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached.
    return ViewDataBinding.<FragmentHelpEtcBinding>inflateInternal(inflater, R.layout.fragment_help_etc, null, false, component);
  }

  public static FragmentHelpEtcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpEtcBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the given view is the root of fragment_help_etc.
    return (FragmentHelpEtcBinding)bind(component, view, R.layout.fragment_help_etc);
  }
}
