/*
 * Gives typed access to the container and title text view of R.layout.layout_help_0. New views
 * come from the inflate overloads and existing ones from bind. Each short overload fills in
 * DataBindingUtil's default component and calls the overload marked deprecated, which passes the
 * layout id to ViewDataBinding.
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

public abstract class LayoutHelp0Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout help0Layout;

  @NonNull
  public final AppCompatTextView help0TitleTv;

  /**
   * Passes the component, root and observed-field count up to ViewDataBinding before storing the
   * layout and title views.
   */
  protected LayoutHelp0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout help0Layout, AppCompatTextView help0TitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.help0Layout = help0Layout;
    this.help0TitleTv = help0TitleTv;
  }

  @NonNull
  public static LayoutHelp0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; it then gives no layout parameters, and attachToRoot has nothing to attach
   * to.
   */
  @NonNull
  @Deprecated
  public static LayoutHelp0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelp0Binding>inflateInternal(inflater, R.layout.layout_help_0, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelp0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflating with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LayoutHelp0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHelp0Binding>inflateInternal(inflater, R.layout.layout_help_0, null, false, component);
  }

  public static LayoutHelp0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding.bind for a layout_help_0 binding on this view and casts it to this type.
   */
  @Deprecated
  public static LayoutHelp0Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHelp0Binding)bind(component, view, R.layout.layout_help_0);
  }
}
