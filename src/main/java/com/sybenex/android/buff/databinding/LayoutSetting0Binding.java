/*
 * Exposes the eight views of the layout_setting_0 layout as final fields, including a Switch and a
 * plain View, and creates instances by inflating that layout or by binding to an existing root.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both keyed on R.layout.layout_setting_0. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. A subclass
 * supplies the views through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSetting0Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout0DevicePuhsOnOffLayout;

  @NonNull
  public final AppCompatImageView layout0DevicePushGo;

  /**
   * This field is typed only as View, so callers have just the View methods unless they cast it.
   */
  @NonNull
  public final View layout0FakeView;

  /**
   * The concrete subclass passes slot 0, which is the root, so this field and getRoot() refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout layout0MainLayout;

  @NonNull
  public final AppCompatTextView layout0SubTitleTv;

  @NonNull
  public final Switch layout0Swch;

  @NonNull
  public final AppCompatTextView layout0TextView;

  @NonNull
  public final AppCompatTextView layout0TitleTv;

  /**
   * Parameters follow alphabetical field order; the two ConstraintLayouts and the three text views
   * share types, so swapping two of them would still compile.
   */
  protected LayoutSetting0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout0DevicePuhsOnOffLayout, AppCompatImageView layout0DevicePushGo,
      View layout0FakeView, ConstraintLayout layout0MainLayout,
      AppCompatTextView layout0SubTitleTv, Switch layout0Swch, AppCompatTextView layout0TextView,
      AppCompatTextView layout0TitleTv) {
    // Passes along the root and the observed field count, which the concrete subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout0DevicePuhsOnOffLayout = layout0DevicePuhsOnOffLayout;
    this.layout0DevicePushGo = layout0DevicePushGo;
    this.layout0FakeView = layout0FakeView;
    this.layout0MainLayout = layout0MainLayout;
    this.layout0SubTitleTv = layout0SubTitleTv;
    this.layout0Swch = layout0Swch;
    this.layout0TextView = layout0TextView;
    this.layout0TitleTv = layout0TitleTv;
  }

  @NonNull
  public static LayoutSetting0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; when attachToRoot is false a non-null root still supplies layout
    // parameters without the view being added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is already added to root when this returns.
    return ViewDataBinding.<LayoutSetting0Binding>inflateInternal(inflater, R.layout.layout_setting_0, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSetting0Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout parameters are not resolved, so the caller must
    // add the view to a container itself.
    return ViewDataBinding.<LayoutSetting0Binding>inflateInternal(inflater, R.layout.layout_setting_0, null, false, component);
  }

  public static LayoutSetting0Binding bind(@NonNull View view) {
    // For a tree inflated elsewhere; it goes through the deprecated overload with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSetting0Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_setting_0, because the shared bind result is cast to
    // this type.
    return (LayoutSetting0Binding)bind(component, view, R.layout.layout_setting_0);
  }
}
