/*
 * Wraps the header container and its text view from R.layout.layout_help_header. Callers get an
 * instance either by inflating the layout or by binding a view already inflated from it. The short
 * overloads supply DataBindingUtil's default component and forward to the overloads marked
 * deprecated, which pass the layout id on to ViewDataBinding.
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

public abstract class LayoutHelpHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout helpHeaderLayout;

  @NonNull
  public final AppCompatTextView helpHeaderTv;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then keeps the header
   * layout and text view.
   */
  protected LayoutHelpHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout helpHeaderLayout, AppCompatTextView helpHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpHeaderLayout = helpHeaderLayout;
    this.helpHeaderTv = helpHeaderTv;
  }

  @NonNull
  public static LayoutHelpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies layout parameters for the new views, and attachToRoot
   * decides whether they are also added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpHeaderBinding>inflateInternal(inflater, R.layout.layout_help_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and no attaching, so the caller must add the returned root to a parent.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpHeaderBinding>inflateInternal(inflater, R.layout.layout_help_header, null, false, component);
  }

  public static LayoutHelpHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for layout_help_header's id to this type.
   */
  @Deprecated
  public static LayoutHelpHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHelpHeaderBinding)bind(component, view, R.layout.layout_help_header);
  }
}
