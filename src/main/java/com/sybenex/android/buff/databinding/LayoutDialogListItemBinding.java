/*
 * Exposes the views of a list-style dialog layout: a title, a RecyclerView for the entries, and a
 * cancel button inside a button row. It also offers static methods that inflate
 * layout_dialog_list_item or bind an existing view of it. The overloads without a component look
 * up DataBindingUtil's default component and forward to the deprecated overloads, which pass this
 * layout's resource id to ViewDataBinding. All fields are final and assigned once in the protected
 * constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogBoxLayout;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  @NonNull
  public final AppCompatButton dialogCancelButton;

  /**
   * Nothing here sets an adapter or a layout manager. The caller must supply both before the list
   * shows any rows.
   */
  @NonNull
  public final RecyclerView dialogRecyclerView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * Only stores view references; it attaches no listener and sets no text, so each view starts as
   * it was inflated.
   */
  protected LayoutDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogBoxLayout, LinearLayout dialogButtonLayout,
      AppCompatButton dialogCancelButton, RecyclerView dialogRecyclerView,
      AppCompatTextView dialogTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBoxLayout = dialogBoxLayout;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogRecyclerView = dialogRecyclerView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @NonNull
  public static LayoutDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogListItemBinding>inflateInternal(inflater, R.layout.layout_dialog_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and without attaching, so the returned view has no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<LayoutDialogListItemBinding>inflateInternal(inflater, R.layout.layout_dialog_list_item, null, false, component);
  }

  @NonNull
  public static LayoutDialogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from layout_dialog_list_item. The cast assumes that layout,
    // and no new views are created.
    return (LayoutDialogListItemBinding)bind(component, view, R.layout.layout_dialog_list_item);
  }
}
