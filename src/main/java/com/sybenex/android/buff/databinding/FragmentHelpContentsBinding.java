/*
 * Binds the fragment_help_contents layout and exposes the helpContentsRecyclerview list it
 * contains. Callers either inflate the layout fresh, with or without a parent, or bind a view that
 * is already inflated. The overloads without a component supply DataBindingUtil's default
 * component and then delegate to the deprecated overloads that accept one, which call into
 * ViewDataBinding with the fixed layout id. The single view field is final and set only by the
 * constructor.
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

public abstract class FragmentHelpContentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpContentsRecyclerview;

  protected FragmentHelpContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpContentsRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpContentsRecyclerview = helpContentsRecyclerview;
  }

  @NonNull
  public static FragmentHelpContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the deprecated overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpContentsBinding>inflateInternal(inflater, R.layout.fragment_help_contents, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller receives a detached root and must add it
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentHelpContentsBinding>inflateInternal(inflater, R.layout.fragment_help_contents, null, false, component);
  }

  public static FragmentHelpContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result from ViewDataBinding is cast to this type, which holds only when the view is the
    // root of fragment_help_contents.
    return (FragmentHelpContentsBinding)bind(component, view, R.layout.fragment_help_contents);
  }
}
