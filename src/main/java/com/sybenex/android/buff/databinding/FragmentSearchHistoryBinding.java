/*
 * Gives typed access to the views of the fragment_search_history layout, here a single
 * RecyclerView. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads end in ViewDataBinding.bind. The object returned is therefore built
 * by the data binding library and only cast to this type. Overloads with no component argument
 * supply DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it refers to the same view for as long as the
   * binding lives.
   */
  @NonNull
  public final RecyclerView searchHistoryListRecyclerview;

  protected FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchHistoryListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHistoryListRecyclerview = searchHistoryListRecyclerview;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent still supplies layout params while the view
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller has to add the new root view to
   * a container.
   */
  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, null, false, component);
  }

  public static FragmentSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSearchHistoryBinding)bind(component, view, R.layout.fragment_search_history);
  }
}
