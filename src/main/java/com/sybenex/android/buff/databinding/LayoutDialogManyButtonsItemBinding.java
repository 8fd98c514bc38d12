/*
 * Exposes the views of a dialog layout with a title and a scrollable message. Its buttons sit in
 * one LinearLayout rather than in separate button fields, unlike the default dialog binding's
 * fixed cancel and OK. The static inflate and bind methods without a component look up
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * layout_dialog_many_buttons_item to ViewDataBinding. The protected constructor assigns every
 * final field once.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogManyButtonsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogBoxLayout;

  @NonNull
  public final ConstraintLayout dialogBoxTextViewWrapper;

  /**
   * The only button-related handle; no button inside it has its own field, so any work on buttons
   * goes through this layout's children.
   */
  @NonNull
  public final LinearLayout dialogButtonsLayout;

  @NonNull
  public final AppCompatTextView dialogMessageTextView;

  @NonNull
  public final ScrollView dialogScrollView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * dialogBoxLayout and dialogBoxTextViewWrapper are both ConstraintLayouts, and title and message
   * are both AppCompatTextViews. A subclass must pass each pair in this order, or the names point
   * at the wrong views.
   */
  protected LayoutDialogManyButtonsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dialogBoxLayout,
      ConstraintLayout dialogBoxTextViewWrapper, LinearLayout dialogButtonsLayout,
      AppCompatTextView dialogMessageTextView, ScrollView dialogScrollView,
      AppCompatTextView dialogTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBoxLayout = dialogBoxLayout;
    this.dialogBoxTextViewWrapper = dialogBoxTextViewWrapper;
    this.dialogButtonsLayout = dialogButtonsLayout;
    this.dialogMessageTextView = dialogMessageTextView;
    this.dialogScrollView = dialogScrollView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @NonNull
  public static LayoutDialogManyButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogManyButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutDialogManyButtonsItemBinding>inflateInternal(inflater, R.layout.layout_dialog_many_buttons_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogManyButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogManyButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the view comes back detached and must be added by the caller.
    return ViewDataBinding.<LayoutDialogManyButtonsItemBinding>inflateInternal(inflater, R.layout.layout_dialog_many_buttons_item, null, false, component);
  }

  @NonNull
  public static LayoutDialogManyButtonsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogManyButtonsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from layout_dialog_many_buttons_item; the cast depends on that
    // layout.
    return (LayoutDialogManyButtonsItemBinding)bind(component, view, R.layout.layout_dialog_many_buttons_item);
  }
}
