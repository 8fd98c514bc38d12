/*
 * Gives typed access to a container and a logout button in the layout_setting_3 layout and creates
 * instances by inflating R.layout.layout_setting_3 or by binding an existing root. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind. The container field
 * keeps the name layout2MainLayout in this class as well.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSetting3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout2MainLayout;

  @NonNull
  public final AppCompatButton logoutButton;

  /**
   * The button and the container differ in type, so the two arguments cannot be swapped without a
   * compile error.
   */
  protected LayoutSetting3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout2MainLayout, AppCompatButton logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2MainLayout = layout2MainLayout;
    this.logoutButton = logoutButton;
  }

  @NonNull
  public static LayoutSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot false a non-null root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is already a child of root on return.
    return ViewDataBinding.<LayoutSetting3Binding>inflateInternal(inflater, R.layout.layout_setting_3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSetting3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout parameters are not resolved, so the caller attaches
    // the view.
    return ViewDataBinding.<LayoutSetting3Binding>inflateInternal(inflater, R.layout.layout_setting_3, null, false, component);
  }

  public static LayoutSetting3Binding bind(@NonNull View view) {
    // For a tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSetting3Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_setting_3 for the cast to this type to hold.
    return (LayoutSetting3Binding)bind(component, view, R.layout.layout_setting_3);
  }
}
