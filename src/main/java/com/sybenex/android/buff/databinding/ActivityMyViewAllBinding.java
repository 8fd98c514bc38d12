/*
 * Declares the view handles for the view-all screen: an included app bar binding and a
 * RecyclerView. It also provides the static entry points that create a binding, either by
 * inflating the activity_my_view_all layout or by binding an already inflated view. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the longer ones, which
 * pass the layout id to the ViewDataBinding helpers.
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

public abstract class ActivityMyViewAllBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding myViewAllBaseAppbar;

  @NonNull
  public final RecyclerView myViewAllRecyclerview;

  protected ActivityMyViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding myViewAllBaseAppbar, RecyclerView myViewAllRecyclerview) {
    // _localFieldCount tells the base class how many observed fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.myViewAllBaseAppbar = myViewAllBaseAppbar;
    this.myViewAllRecyclerview = myViewAllRecyclerview;
  }

  @NonNull
  public static ActivityMyViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyViewAllBinding>inflateInternal(inflater, R.layout.activity_my_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new root is returned unattached, with no layout params from
    // a parent.
    return ViewDataBinding.<ActivityMyViewAllBinding>inflateInternal(inflater, R.layout.activity_my_view_all, null, false, component);
  }

  public static ActivityMyViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_my_view_all, because the
    // binding class is chosen by that layout id.
    return (ActivityMyViewAllBinding)bind(component, view, R.layout.activity_my_view_all);
  }
}
