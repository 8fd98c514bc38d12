/*
 * Exposes the eight views of the layout_dialog_custom_item dialog layout: a title, a scroll view,
 * a stub for body content and a cancel/ok button row. It offers the same inflate and bind entry
 * points as the other dialog bindings. The no-component overloads read DataBindingUtil's default
 * component and delegate to the deprecated Object-typed overloads, which hand
 * R.layout.layout_dialog_custom_item to the library. The stub is held as a ViewStubProxy so the
 * body can be inflated later and still be reached, together with its own binding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogCustomItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogBoxWrapLayout;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  @NonNull
  public final AppCompatImageView dialogButtonLine;

  @NonNull
  public final AppCompatButton dialogCancelButton;

  @NonNull
  public final ScrollView dialogCustomScrollView;

  @NonNull
  public final AppCompatButton dialogOkButton;

  /**
   * A ViewStub removes itself from the layout once it inflates, but the proxy still reports
   * isInflated, getRoot and getBinding for the inflated content.
   */
  @NonNull
  public final ViewStubProxy dialogStub;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * Parameters follow the field order, not the position of the views in the layout. The two
   * AppCompatButton arguments share a type, so swapping cancel and ok would compile without error.
   */
  protected LayoutDialogCustomItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dialogBoxWrapLayout, LinearLayout dialogButtonLayout,
      AppCompatImageView dialogButtonLine, AppCompatButton dialogCancelButton,
      ScrollView dialogCustomScrollView, AppCompatButton dialogOkButton, ViewStubProxy dialogStub,
      AppCompatTextView dialogTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBoxWrapLayout = dialogBoxWrapLayout;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogButtonLine = dialogButtonLine;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogCustomScrollView = dialogCustomScrollView;
    this.dialogOkButton = dialogOkButton;
    this.dialogStub = dialogStub;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @NonNull
  public static LayoutDialogCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated dialog layout becomes a child of
    // root; otherwise it stays detached.
    return ViewDataBinding.<LayoutDialogCustomItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent, so the caller adds binding.getRoot() itself.
    return ViewDataBinding.<LayoutDialogCustomItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_item, null, false, component);
  }

  public static LayoutDialogCustomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogCustomItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout_dialog_custom_item layout, since the layout id given
    // here selects the binding that is cast to this type.
    return (LayoutDialogCustomItemBinding)bind(component, view, R.layout.layout_dialog_custom_item);
  }
}
