/*
 * Holds the single container view of R.layout.layout_help_secession. The inflate overloads build
 * the layout and the bind overloads wrap an existing one. Those without a component argument take
 * DataBindingUtil's default component and forward to the overloads marked deprecated, which call
 * ViewDataBinding with this layout's id.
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

public abstract class LayoutHelpSecessionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout helpSecessionLayout;

  /**
   * Once ViewDataBinding has the component, root and observed-field count, the one container view
   * is stored.
   */
  protected LayoutHelpSecessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout helpSecessionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpSecessionLayout = helpSecessionLayout;
  }

  @NonNull
  public static LayoutHelpSecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot matters only with a non-null root, which also supplies the layout parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpSecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpSecessionBinding>inflateInternal(inflater, R.layout.layout_help_secession, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpSecessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent to take layout parameters from.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpSecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpSecessionBinding>inflateInternal(inflater, R.layout.layout_help_secession, null, false, component);
  }

  public static LayoutHelpSecessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for layout_help_secession's id to this type.
   */
  @Deprecated
  public static LayoutHelpSecessionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHelpSecessionBinding)bind(component, view, R.layout.layout_help_secession);
  }
}
