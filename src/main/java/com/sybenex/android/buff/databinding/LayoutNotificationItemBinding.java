/*
 * Exposes the five views of a notification list item, which are an image, a title, a description,
 * a date-time text and their containing layout, and offers static factories for a binding.
 * Inflating creates the view tree from the layout resource and maps it to these fields. Binding
 * reuses a view that already exists. Each overload that has no component argument fills in the
 * default component, then delegates to the overload that does.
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

/**
 * Only LayoutNotificationItemBindingImpl in this package extends this class; it looks the views up
 * and hands them to the constructor.
 */
public abstract class LayoutNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView notificationDateTimeTextView;

  @NonNull
  public final AppCompatTextView notificationDescriptionTextView;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final ConstraintLayout notificationItemLayout;

  @NonNull
  public final AppCompatTextView notificationTitleTextView;

  /**
   * Arguments follow the order of the fields, and the subclass must match this order when it picks
   * values out of its bindings array.
   */
  protected LayoutNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView notificationDateTimeTextView,
      AppCompatTextView notificationDescriptionTextView, AppCompatImageView notificationImageView,
      ConstraintLayout notificationItemLayout, AppCompatTextView notificationTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationDateTimeTextView = notificationDateTimeTextView;
    this.notificationDescriptionTextView = notificationDescriptionTextView;
    this.notificationImageView = notificationImageView;
    this.notificationItemLayout = notificationItemLayout;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, cast to this type.
    return ViewDataBinding.<LayoutNotificationItemBinding>inflateInternal(inflater, R.layout.layout_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root to a view
    // tree.
    return ViewDataBinding.<LayoutNotificationItemBinding>inflateInternal(inflater, R.layout.layout_notification_item, null, false, component);
  }

  public static LayoutNotificationItemBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the view is the root of this layout.
    return (LayoutNotificationItemBinding)bind(component, view, R.layout.layout_notification_item);
  }
}
