/*
 * Holds the single RecyclerView of the layout_recyclerview_component_genre layout. Instances are
 * reached through static inflate and bind methods that end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout's id. The overloads without a component pass
 * DataBindingUtil's default one, while those that take one are deprecated.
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

public abstract class LayoutRecyclerviewComponentGenreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView genreRecyclerview;

  /**
   * Called by a subclass with the RecyclerView it found; no adapter is attached here, so the list
   * shows nothing until calling code sets one.
   */
  protected LayoutRecyclerviewComponentGenreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView genreRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreRecyclerview = genreRecyclerview;
  }

  @NonNull
  public static LayoutRecyclerviewComponentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the parent with attachToRoot false when the caller will add the root itself, so layout
    // params still come from that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerviewComponentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_recyclerview_component_genre, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerviewComponentGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerviewComponentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root is created detached and without a parent's layout
    // params.
    return ViewDataBinding.<LayoutRecyclerviewComponentGenreBinding>inflateInternal(inflater, R.layout.layout_recyclerview_component_genre, null, false, component);
  }

  @NonNull
  public static LayoutRecyclerviewComponentGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerviewComponentGenreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, since the binding is resolved by
    // R.layout.layout_recyclerview_component_genre before the cast.
    return (LayoutRecyclerviewComponentGenreBinding)bind(component, view, R.layout.layout_recyclerview_component_genre);
  }
}
