/*
 * Declares typed, non-null handles to the views of the activity_service_check layout, plus the
 * static entry points that produce them. Callers either build the layout through one of the
 * inflate overloads or wrap a view that is already inflated with bind. Both routes end in
 * ViewDataBinding helpers keyed by R.layout.activity_service_check and return this abstract type.
 * Its fields are final and assigned once in the constructor, so a subclass must locate every view
 * before calling it.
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

public abstract class ActivityServiceCheckBinding extends ViewDataBinding {
  @NonNull
  public final View serviceCheckDivider1View;

  @NonNull
  public final View serviceCheckDivider2View;

  @NonNull
  public final AppCompatImageView serviceCheckErrorImageview;

  @NonNull
  public final AppCompatTextView serviceCheckErrorTitleTextview;

  @NonNull
  public final ConstraintLayout serviceCheckMessageConstraintlayout;

  @NonNull
  public final AppCompatTextView serviceCheckMessageTextview;

  @NonNull
  public final AppCompatTextView serviceCheckMessageTitleTextview;

  @NonNull
  public final ConstraintLayout serviceCheckTimeConstraintlayout;

  @NonNull
  public final AppCompatTextView serviceCheckTimeTextview;

  @NonNull
  public final AppCompatTextView serviceCheckTimeTitleTextview;

  /**
   * Stores each view the caller has already located. _localFieldCount is passed straight to
   * ViewDataBinding, which uses it to size the observers for watched fields.
   */
  protected ActivityServiceCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View serviceCheckDivider1View, View serviceCheckDivider2View,
      AppCompatImageView serviceCheckErrorImageview, AppCompatTextView serviceCheckErrorTitleTextview,
      ConstraintLayout serviceCheckMessageConstraintlayout,
      AppCompatTextView serviceCheckMessageTextview, AppCompatTextView serviceCheckMessageTitleTextview,
      ConstraintLayout serviceCheckTimeConstraintlayout,
      AppCompatTextView serviceCheckTimeTextview, AppCompatTextView serviceCheckTimeTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceCheckDivider1View = serviceCheckDivider1View;
    this.serviceCheckDivider2View = serviceCheckDivider2View;
    this.serviceCheckErrorImageview = serviceCheckErrorImageview;
    this.serviceCheckErrorTitleTextview = serviceCheckErrorTitleTextview;
    this.serviceCheckMessageConstraintlayout = serviceCheckMessageConstraintlayout;
    this.serviceCheckMessageTextview = serviceCheckMessageTextview;
    this.serviceCheckMessageTitleTextview = serviceCheckMessageTitleTextview;
    this.serviceCheckTimeConstraintlayout = serviceCheckTimeConstraintlayout;
    this.serviceCheckTimeTextview = serviceCheckTimeTextview;
    this.serviceCheckTimeTitleTextview = serviceCheckTimeTitleTextview;
  }

  /**
   * Supplies the process-wide default binding component from DataBindingUtil, so callers need not
   * pass one.
   */
  @NonNull
  public static ActivityServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new hierarchy is added to root. With false, root only provides
   * layout parameters, following the usual LayoutInflater contract.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceCheckBinding>inflateInternal(inflater, R.layout.activity_service_check, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout root gets no layout parameters from a container until
   * it is attached somewhere.
   */
  @NonNull
  public static ActivityServiceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceCheckBinding>inflateInternal(inflater, R.layout.activity_service_check, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_service_check, using the default
   * component.
   */
  public static ActivityServiceCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library helper returns the general ViewDataBinding type.
    return (ActivityServiceCheckBinding)bind(component, view, R.layout.activity_service_check);
  }
}
