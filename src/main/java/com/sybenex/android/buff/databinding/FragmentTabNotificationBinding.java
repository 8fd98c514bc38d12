/*
 * Gives typed access to the fragment_tab_notification layout: an app bar, a RecyclerView, and two
 * ConstraintLayout groups, one with device-off text and setting text, the other with an error icon
 * and text. The app bar is held as its own binding, while the rest are plain views. Instances come
 * from inflate, which creates the layout, or from bind, which wraps a view already inflated from
 * it. Each path ends in a ViewDataBinding helper keyed by R.layout.fragment_tab_notification.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentTabNotificationBinding extends ViewDataBinding {
  /**
   * Typed as a nested binding rather than a view. The app bar's own views are reached through this
   * object's fields, and its root view through getRoot().
   */
  @NonNull
  public final BfBaseAppbarBinding notificationTabMainAppbar;

  /**
   * Parent group of the two device-off text views declared below.
   */
  @NonNull
  public final ConstraintLayout notificationTabMainDeviceOffLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView notificationTabMainDeviceOffSettingButtonTextview;

  @NonNull
  public final AppCompatTextView notificationTabMainDeviceOffTextTextview;

  @NonNull
  public final AppCompatImageView notificationTabMainEmptyErrorIconImageview;

  @NonNull
  public final AppCompatTextView notificationTabMainEmptyErrorTextTextview;

  /**
   * Parent group of the empty-state icon and text views.
   */
  @NonNull
  public final ConstraintLayout notificationTabMainEmptyLayoutConstraintlayout;

  @NonNull
  public final RecyclerView notificationTabMainRecyclerview;

  /**
   * Eight references in field order. The nested app-bar binding must already exist when it is
   * passed in, because the field holding it is final and set only here.
   */
  protected FragmentTabNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BfBaseAppbarBinding notificationTabMainAppbar,
      ConstraintLayout notificationTabMainDeviceOffLayoutConstraintlayout,
      AppCompatTextView notificationTabMainDeviceOffSettingButtonTextview,
      AppCompatTextView notificationTabMainDeviceOffTextTextview,
      AppCompatImageView notificationTabMainEmptyErrorIconImageview,
      AppCompatTextView notificationTabMainEmptyErrorTextTextview,
      ConstraintLayout notificationTabMainEmptyLayoutConstraintlayout,
      RecyclerView notificationTabMainRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationTabMainAppbar = notificationTabMainAppbar;
    this.notificationTabMainDeviceOffLayoutConstraintlayout = notificationTabMainDeviceOffLayoutConstraintlayout;
    this.notificationTabMainDeviceOffSettingButtonTextview = notificationTabMainDeviceOffSettingButtonTextview;
    this.notificationTabMainDeviceOffTextTextview = notificationTabMainDeviceOffTextTextview;
    this.notificationTabMainEmptyErrorIconImageview = notificationTabMainEmptyErrorIconImageview;
    this.notificationTabMainEmptyErrorTextTextview = notificationTabMainEmptyErrorTextTextview;
    this.notificationTabMainEmptyLayoutConstraintlayout = notificationTabMainEmptyLayoutConstraintlayout;
    this.notificationTabMainRecyclerview = notificationTabMainRecyclerview;
  }

  @NonNull
  public static FragmentTabNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with inflateInternal creating the layout and its binding.
    return ViewDataBinding.<FragmentTabNotificationBinding>inflateInternal(inflater, R.layout.fragment_tab_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the root comes back without parent layout parameters.
    return ViewDataBinding.<FragmentTabNotificationBinding>inflateInternal(inflater, R.layout.fragment_tab_notification, null, false, component);
  }

  public static FragmentTabNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build, and the cast holds only for a view
    // inflated from this layout.
    return (FragmentTabNotificationBinding)bind(component, view, R.layout.fragment_tab_notification);
  }
}
