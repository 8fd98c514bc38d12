/*
 * Declares the typed references of the activity_help layout: an included app bar binding, a
 * TabLayout and a ViewPager2. Static inflate and bind overloads all resolve to ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_help, using either DataBindingUtil's default
 * component or one passed in. ActivityHelpBindingImpl fills the final fields through the protected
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.sybenex.android.buff.R;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  /**
   * This is the binding of the included bf_base_appbar layout, not a view.
   */
  @NonNull
  public final BfBaseAppbarBinding helpAppbar;

  @NonNull
  public final TabLayout helpTablayout;

  @NonNull
  public final ViewPager2 helpViewpager;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding helpAppbar,
      TabLayout helpTablayout,
      ViewPager2 helpViewpager) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; ActivityHelpBindingImpl
    // passes 1, for helpAppbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAppbar = helpAppbar;
    this.helpTablayout = helpTablayout;
    this.helpViewpager = helpViewpager;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; the new views stay unattached.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view must be attached by the caller.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of an activity_help layout.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
