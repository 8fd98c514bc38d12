/*
 * Gives typed access to the activity_more_setting layout's nested appbar binding and recycler
 * view, plus static inflate and bind entry points. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
  /**
   * Binding of the included bf_base_appbar layout, so its views are reached through this object
   * rather than by id here.
   */
  @NonNull
  public final BfBaseAppbarBinding moreSettingAppbar;

  @NonNull
  public final RecyclerView settingRecyclerview;

  /**
   * The implementation passes 1 as _localFieldCount, the one observed slot for the appbar binding.
   */
  protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding moreSettingAppbar, RecyclerView settingRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreSettingAppbar = moreSettingAppbar;
    this.settingRecyclerview = settingRecyclerview;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root is detached and carries no parent layout parameters.
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, null, false, component);
  }

  public static ActivityMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for an already inflated view of this layout.
    return (ActivityMoreSettingBinding)bind(component, view, R.layout.activity_more_setting);
  }
}
