/*
 * Holds typed references to the activity_free_charge layout: an included app bar binding and a
 * linear layout. The static inflate and bind methods pass that layout id to the data binding
 * runtime, and the overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * layout declares no binding variables, so this class has no model setter.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityFreeChargeBinding extends ViewDataBinding {
  /**
   * This is the included app bar's binding object, not a view.
   */
  @NonNull
  public final BfBaseAppbarBinding freeChargeAppbar;

  @NonNull
  public final LinearLayout freeChargeLinearlayout;

  /**
   * Both references are assigned once here and never change.
   */
  protected ActivityFreeChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding freeChargeAppbar, LinearLayout freeChargeLinearlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeChargeAppbar = freeChargeAppbar;
    this.freeChargeLinearlayout = freeChargeLinearlayout;
  }

  /**
   * As with LayoutInflater, attachToRoot chooses whether the tree is added to root or root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityFreeChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeChargeBinding>inflateInternal(inflater, R.layout.activity_free_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFreeChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeChargeBinding>inflateInternal(inflater, R.layout.activity_free_charge, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_free_charge.
   */
  @NonNull
  public static ActivityFreeChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeChargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFreeChargeBinding)bind(component, view, R.layout.activity_free_charge);
  }
}
