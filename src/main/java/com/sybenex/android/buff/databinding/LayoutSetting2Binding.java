/*
 * Gives typed access to the container and title view of the layout_setting_2 layout and creates
 * instances by inflating R.layout.layout_setting_2 or by binding an existing root. The
 * component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated forms,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass sets
 * both final fields once through the protected constructor.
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

public abstract class LayoutSetting2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout2MainLayout;

  @NonNull
  public final AppCompatTextView layout2TitleTv;

  /**
   * The two views differ in type, so a swapped argument would fail to compile; the superclass
   * keeps the root and the observed field count.
   */
  protected LayoutSetting2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout2MainLayout, AppCompatTextView layout2TitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2MainLayout = layout2MainLayout;
    this.layout2TitleTv = layout2TitleTv;
  }

  @NonNull
  public static LayoutSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; a non-null root with attachToRoot false is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root before this returns, so it must not be
    // added again.
    return ViewDataBinding.<LayoutSetting2Binding>inflateInternal(inflater, R.layout.layout_setting_2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout parameters unresolved until the caller places the
    // view itself.
    return ViewDataBinding.<LayoutSetting2Binding>inflateInternal(inflater, R.layout.layout_setting_2, null, false, component);
  }

  public static LayoutSetting2Binding bind(@NonNull View view) {
    // Binds a tree inflated elsewhere with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSetting2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_setting_2, since the shared bind result is cast to this
    // type.
    return (LayoutSetting2Binding)bind(component, view, R.layout.layout_setting_2);
  }
}
