/*
 * Holds the views of the push-notification item: a guide text and an open button made of a layout
 * with an image and a text. The static factories give a binding to callers that either inflate the
 * layout fresh or already have its root view. Every overload ends at inflateInternal or the
 * inherited bind, using the same layout id, and the ones without a component get the default
 * component first.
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

import com.sybenex.android.buff.R;

public abstract class LayoutNotificationPushItemBinding extends ViewDataBinding {
  /**
   * The open-button image, its text and the layout that contains them are separate fields, so
   * callers can set a click handler or text on each part.
   */
  @NonNull
  public final AppCompatImageView notificationOpenButtonImageView;

  @NonNull
  public final ConstraintLayout notificationOpenButtonLayout;

  @NonNull
  public final AppCompatTextView notificationOpenButtonTextView;

  @NonNull
  public final AppCompatTextView notificationPushGuideDescriptionTextView;

  /**
   * Assigns each final field once; the subclass passes the views in the same order as the
   * parameters.
   */
  protected LayoutNotificationPushItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView notificationOpenButtonImageView,
      ConstraintLayout notificationOpenButtonLayout, AppCompatTextView notificationOpenButtonTextView,
      AppCompatTextView notificationPushGuideDescriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationOpenButtonImageView = notificationOpenButtonImageView;
    this.notificationOpenButtonLayout = notificationOpenButtonLayout;
    this.notificationOpenButtonTextView = notificationOpenButtonTextView;
    this.notificationPushGuideDescriptionTextView = notificationPushGuideDescriptionTextView;
  }

  @NonNull
  public static LayoutNotificationPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The common entry point; the component is filled in here so the caller does not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is also added to root.
    return ViewDataBinding.<LayoutNotificationPushItemBinding>inflateInternal(inflater, R.layout.layout_notification_push_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotificationPushItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller has no parent to inflate into.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters yet.
    return ViewDataBinding.<LayoutNotificationPushItemBinding>inflateInternal(inflater, R.layout.layout_notification_push_item, null, false, component);
  }

  public static LayoutNotificationPushItemBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotificationPushItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the base class can bind the given view with that layout.
    return (LayoutNotificationPushItemBinding)bind(component, view, R.layout.layout_notification_push_item);
  }
}
