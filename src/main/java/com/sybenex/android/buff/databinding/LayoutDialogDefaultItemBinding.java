/*
 * Gives typed, non-null handles to the views of the default dialog layout and static entry points
 * that inflate or bind that layout. The layout has a title, a scrollable message, and a button row
 * with cancel and OK buttons separated by a line view. The overloads without a component argument
 * fetch DataBindingUtil's default component and pass it to the deprecated overloads. Those hand
 * layout_dialog_default_item to ViewDataBinding. A subclass constructor fills the final fields
 * once, so every handle is set before a caller receives the binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final View defaultDialogButtonLine;

  @NonNull
  public final ConstraintLayout dialogBoxLayout;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  @NonNull
  public final AppCompatButton dialogCancelButton;

  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final AppCompatTextView dialogMessageTextView;

  @NonNull
  public final AppCompatButton dialogOkButton;

  @NonNull
  public final ScrollView dialogScrollView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * Protected, so only a subclass builds it. Several parameters share a type: two
   * ConstraintLayouts, two AppCompatButtons and two AppCompatTextViews. A caller that swaps two of
   * them would still compile but would expose the wrong view under each name.
   */
  protected LayoutDialogDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defaultDialogButtonLine, ConstraintLayout dialogBoxLayout, LinearLayout dialogButtonLayout,
      AppCompatButton dialogCancelButton, ConstraintLayout dialogContentLayout,
      AppCompatTextView dialogMessageTextView, AppCompatButton dialogOkButton, ScrollView dialogScrollView,
      AppCompatTextView dialogTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultDialogButtonLine = defaultDialogButtonLine;
    this.dialogBoxLayout = dialogBoxLayout;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogMessageTextView = dialogMessageTextView;
    this.dialogOkButton = dialogOkButton;
    this.dialogScrollView = dialogScrollView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the inflated view. With true,
   * the view is also added to root.
   */
  @NonNull
  public static LayoutDialogDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDefaultItemBinding>inflateInternal(inflater, R.layout.layout_dialog_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and without parent layout
    // parameters. The caller must place it in a container or dialog itself.
    return ViewDataBinding.<LayoutDialogDefaultItemBinding>inflateInternal(inflater, R.layout.layout_dialog_default_item, null, false, component);
  }

  @NonNull
  public static LayoutDialogDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogDefaultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated instead of inflating a new one. The cast relies on
    // that view coming from layout_dialog_default_item.
    return (LayoutDialogDefaultItemBinding)bind(component, view, R.layout.layout_dialog_default_item);
  }
}
