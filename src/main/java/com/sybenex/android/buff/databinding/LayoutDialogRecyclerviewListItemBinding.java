/*
 * Wraps a layout with a single text view, layout_dialog_recyclerview_list_item, and offers static
 * methods to inflate it or bind an existing view of it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding with this layout's id. The protected constructor stores the one view in a final
 * field.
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

public abstract class LayoutDialogRecyclerviewListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogSelectTextView;

  /**
   * Stores only the text view reference; no text or click handling is set here.
   */
  protected LayoutDialogRecyclerviewListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dialogSelectTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSelectTextView = dialogSelectTextView;
  }

  @NonNull
  public static LayoutDialogRecyclerviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row its parent's layout parameters
    // without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogRecyclerviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogRecyclerviewListItemBinding>inflateInternal(inflater, R.layout.layout_dialog_recyclerview_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogRecyclerviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogRecyclerviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated row has no parent layout parameters.
    return ViewDataBinding.<LayoutDialogRecyclerviewListItemBinding>inflateInternal(inflater, R.layout.layout_dialog_recyclerview_list_item, null, false, component);
  }

  @NonNull
  public static LayoutDialogRecyclerviewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogRecyclerviewListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view already inflated from this layout; the cast relies on that layout id.
    return (LayoutDialogRecyclerviewListItemBinding)bind(component, view, R.layout.layout_dialog_recyclerview_list_item);
  }
}
