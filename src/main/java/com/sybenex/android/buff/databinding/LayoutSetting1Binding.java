/*
 * Gives typed access to the three text views of the layout_setting_1 layout and builds instances
 * by inflating R.layout.layout_setting_1 or by binding to a view tree that already exists. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind. None of
 * the fields has a container type, so callers reach the root through getRoot().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSetting1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView layout1TitleTv;

  @NonNull
  public final AppCompatTextView layout1UpdateYnTv;

  @NonNull
  public final AppCompatTextView layout1VersionTv;

  /**
   * All three views are AppCompatTextView and are set in alphabetical order, so a subclass that
   * swaps two of them still compiles.
   */
  protected LayoutSetting1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView layout1TitleTv, AppCompatTextView layout1UpdateYnTv,
      AppCompatTextView layout1VersionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1TitleTv = layout1TitleTv;
    this.layout1UpdateYnTv = layout1UpdateYnTv;
    this.layout1VersionTv = layout1VersionTv;
  }

  @NonNull
  public static LayoutSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a non-null root with attachToRoot false supplies layout
    // parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is already added to root on return.
    return ViewDataBinding.<LayoutSetting1Binding>inflateInternal(inflater, R.layout.layout_setting_1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's XML layout parameters are not resolved, and the caller adds the
    // view to a container.
    return ViewDataBinding.<LayoutSetting1Binding>inflateInternal(inflater, R.layout.layout_setting_1, null, false, component);
  }

  public static LayoutSetting1Binding bind(@NonNull View view) {
    // For a tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSetting1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_setting_1 for the cast of the shared bind result to
    // hold.
    return (LayoutSetting1Binding)bind(component, view, R.layout.layout_setting_1);
  }
}
