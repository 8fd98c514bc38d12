/*
 * Gives typed access to the header container and its text view in the layout_setting_header layout
 * and creates instances by inflating R.layout.layout_setting_header or by binding an existing
 * root. The component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind. Both fields are final
 * and are set once when a concrete subclass calls the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSettingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView layoutHeaderTv;

  /**
   * The container and the text view have different types, so the argument order is checked at
   * compile time.
   */
  protected LayoutSettingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, AppCompatTextView layoutHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layoutHeaderTv = layoutHeaderTv;
  }

  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; a non-null root with attachToRoot false only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the header is added to root before this returns.
    return ViewDataBinding.<LayoutSettingHeaderBinding>inflateInternal(inflater, R.layout.layout_setting_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root's XML layout parameters unresolved until the
    // caller adds the view.
    return ViewDataBinding.<LayoutSettingHeaderBinding>inflateInternal(inflater, R.layout.layout_setting_header, null, false, component);
  }

  public static LayoutSettingHeaderBinding bind(@NonNull View view) {
    // Binds a header tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_setting_header, since the shared bind result is cast to
    // this type.
    return (LayoutSettingHeaderBinding)bind(component, view, R.layout.layout_setting_header);
  }
}
