/*
 * Holds the views of the activity_all_day layout as final fields: an app bar binding, a TabLayout
 * and a ViewPager2. It provides inflate and bind factories keyed to R.layout.activity_all_day. The
 * inflate overloads route through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind. Each uses DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.sybenex.android.buff.R;

public abstract class ActivityAllDayBinding extends ViewDataBinding {
  /**
   * A nested binding for the app bar. Its views are fields of that object.
   */
  @NonNull
  public final BfBaseAppbarBinding allDayAppbar;

  /**
   * The tab strip and the pager are separate fields. Nothing here links them, so the caller must
   * connect them.
   */
  @NonNull
  public final TabLayout allDayTablayout;

  @NonNull
  public final ViewPager2 allDayViewpager;

  protected ActivityAllDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding allDayAppbar,
      TabLayout allDayTablayout,
      ViewPager2 allDayViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDayAppbar = allDayAppbar;
    this.allDayTablayout = allDayTablayout;
    this.allDayViewpager = allDayViewpager;
  }

  @NonNull
  public static ActivityAllDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllDayBinding>inflateInternal(inflater, R.layout.activity_all_day, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static ActivityAllDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllDayBinding>inflateInternal(inflater, R.layout.activity_all_day, null, false, component);
  }

  public static ActivityAllDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only when the view was inflated from activity_all_day.
   */
  @Deprecated
  public static ActivityAllDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllDayBinding)bind(component, view, R.layout.activity_all_day);
  }
}
