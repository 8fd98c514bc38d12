/*
 * Wraps the fragment_finish_toon layout as a ViewDataBinding that exposes its one RecyclerView.
 * Instances come from the inflate overloads, which build a new view tree, or from bind, which
 * wraps an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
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

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentFinishToonBinding extends ViewDataBinding {
  // Set once by the constructor; it refers to the list view inside this layout.
  @NonNull
  public final RecyclerView finishRecyclerview;

  protected FragmentFinishToonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView finishRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishRecyclerview = finishRecyclerview;
  }

  @NonNull
  public static FragmentFinishToonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinishToonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinishToonBinding>inflateInternal(inflater, R.layout.fragment_finish_toon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFinishToonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinishToonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot leave the caller to add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentFinishToonBinding>inflateInternal(inflater, R.layout.fragment_finish_toon, null, false, component);
  }

  public static FragmentFinishToonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFinishToonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind yields this class for this layout id.
    return (FragmentFinishToonBinding)bind(component, view, R.layout.fragment_finish_toon);
  }
}
