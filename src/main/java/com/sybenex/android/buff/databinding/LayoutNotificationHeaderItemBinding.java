/*
 * Holds the three views of the notification header layout and offers static ways to get a binding
 * for it. The inflate overloads build a new view tree from the layout resource, and bind wraps a
 * view that has already been inflated. Overloads without a component argument fetch the default
 * component and forward it, so every path ends in inflateInternal or the inherited bind, with the
 * same layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutNotificationHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View notificationBottomLine;

  @NonNull
  public final ConstraintLayout notificationMessageBox;

  @NonNull
  public final ConstraintLayout notificationTitleBar;

  /**
   * The concrete subclass finds the views and passes them in; this constructor only stores them,
   * and _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutNotificationHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View notificationBottomLine, ConstraintLayout notificationMessageBox,
      ConstraintLayout notificationTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationBottomLine = notificationBottomLine;
    this.notificationMessageBox = notificationMessageBox;
    this.notificationTitleBar = notificationTitleBar;
  }

  @NonNull
  public static LayoutNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is returned
    // without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNotificationHeaderItemBinding>inflateInternal(inflater, R.layout.layout_notification_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without parent layout parameters and is not
    // attached.
    return ViewDataBinding.<LayoutNotificationHeaderItemBinding>inflateInternal(inflater, R.layout.layout_notification_header_item, null, false, component);
  }

  public static LayoutNotificationHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotificationHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from this layout.
    return (LayoutNotificationHeaderItemBinding)bind(component, view, R.layout.layout_notification_header_item);
  }
}
