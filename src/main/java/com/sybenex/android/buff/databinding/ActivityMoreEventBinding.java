/*
 * Gives typed access to the activity_more_event layout: an event RecyclerView and the included app
 * bar binding. The inflate overloads take an optional parent and attach choice. The bind overloads
 * take an already inflated root. All of them route to the base class with
 * R.layout.activity_more_event, and they use the default component when none is passed.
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

public abstract class ActivityMoreEventBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eventRecyclerview;

  @NonNull
  public final BfBaseAppbarBinding moreEventAppbar;

  /**
   * The subclass passes the RecyclerView from slot 2 and the app bar binding from slot 1.
   */
  protected ActivityMoreEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView eventRecyclerview,
      BfBaseAppbarBinding moreEventAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventRecyclerview = eventRecyclerview;
    this.moreEventAppbar = moreEventAppbar;
  }

  @NonNull
  public static ActivityMoreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument becomes the DataBindingComponent for the new binding and may be null.
    return ViewDataBinding.<ActivityMoreEventBinding>inflateInternal(inflater, R.layout.activity_more_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is created standalone.
    return ViewDataBinding.<ActivityMoreEventBinding>inflateInternal(inflater, R.layout.activity_more_event, null, false, component);
  }

  public static ActivityMoreEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this type, so the view must come from activity_more_event.
   */
  @Deprecated
  public static ActivityMoreEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreEventBinding)bind(component, view, R.layout.activity_more_event);
  }
}
