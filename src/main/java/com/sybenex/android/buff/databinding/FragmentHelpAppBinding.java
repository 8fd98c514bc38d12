/*
 * Wraps the fragment_help_app layout, whose only exposed view is the helpAppRecyclerview list.
 * Creation has two entry points, inflate from a LayoutInflater or bind to an existing view, and
 * each has an overload that takes a component and one that uses
 * DataBindingUtil.getDefaultComponent(). The layout id R.layout.fragment_help_app is fixed in
 * every path, so the result always matches this class. No state exists beyond the final list
 * reference.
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

public abstract class FragmentHelpAppBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpAppRecyclerview;

  /**
   * The list reference is stored after the super call and never changes, so one binding always
   * points at the same RecyclerView.
   */
  protected FragmentHelpAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpAppRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAppRecyclerview = helpAppRecyclerview;
  }

  @NonNull
  public static FragmentHelpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the attach flag are passed to inflateInternal unchanged, so attaching
    // follows LayoutInflater's usual rules.
    return ViewDataBinding.<FragmentHelpAppBinding>inflateInternal(inflater, R.layout.fragment_help_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached.
    return ViewDataBinding.<FragmentHelpAppBinding>inflateInternal(inflater, R.layout.fragment_help_app, null, false, component);
  }

  public static FragmentHelpAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_help_app.
    return (FragmentHelpAppBinding)bind(component, view, R.layout.fragment_help_app);
  }
}
