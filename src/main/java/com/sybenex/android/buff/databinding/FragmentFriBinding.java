/*
 * Binds the fragment_fri layout and exposes its one RecyclerView, fridayToonListRecyclerview. The
 * inflate overloads without a component fill in DataBindingUtil's default component and pass
 * control to the overloads that take one, and those call ViewDataBinding.inflateInternal with the
 * fragment_fri id. Bind works the same way on a view that already exists. The field is final and
 * set only in the constructor.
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

public abstract class FragmentFriBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fridayToonListRecyclerview;

  /**
   * Hands the component, root view and local field count to ViewDataBinding before storing the
   * list, so the base class is set up before any field is read.
   */
  protected FragmentFriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fridayToonListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fridayToonListRecyclerview = fridayToonListRecyclerview;
  }

  @NonNull
  public static FragmentFriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root is used only for layout params and the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriBinding>inflateInternal(inflater, R.layout.fragment_fri, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned view has no parent and no parent layout params
    // until it is placed somewhere.
    return ViewDataBinding.<FragmentFriBinding>inflateInternal(inflater, R.layout.fragment_fri, null, false, component);
  }

  public static FragmentFriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; a view that is not the root of fragment_fri does not yield this
    // type.
    return (FragmentFriBinding)bind(component, view, R.layout.fragment_fri);
  }
}
