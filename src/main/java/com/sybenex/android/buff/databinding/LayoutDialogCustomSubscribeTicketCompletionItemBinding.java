/*
 * Gives typed access to three text views of the
 * layout_dialog_custom_subscribe_ticket_completion_item layout: a result title, a series title and
 * a date/time line. The inflate and bind overloads without a component read DataBindingUtil's
 * default component. They forward it to the deprecated Object-typed overloads, which pass this
 * layout's id to the data binding library and return the binding it creates for that id.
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

public abstract class LayoutDialogCustomSubscribeTicketCompletionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogDateTimeTextView;

  @NonNull
  public final AppCompatTextView dialogResultTitleTextView;

  @NonNull
  public final AppCompatTextView dialogSeriesTitleTextView;

  /**
   * All three view parameters are AppCompatTextView, so their order must match the assignments
   * below. A swap compiles but points each field at the wrong view.
   */
  protected LayoutDialogCustomSubscribeTicketCompletionItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatTextView dialogDateTimeTextView,
      AppCompatTextView dialogResultTitleTextView, AppCompatTextView dialogSeriesTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDateTimeTextView = dialogDateTimeTextView;
    this.dialogResultTitleTextView = dialogResultTitleTextView;
    this.dialogSeriesTitleTextView = dialogSeriesTitleTextView;
  }

  @NonNull
  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards whatever default component is set, including null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // it stays detached.
    return ViewDataBinding.<LayoutDialogCustomSubscribeTicketCompletionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_subscribe_ticket_completion_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached hierarchy, so binding.getRoot() must be added to a parent before it
    // shows.
    return ViewDataBinding.<LayoutDialogCustomSubscribeTicketCompletionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_subscribe_ticket_completion_item, null, false, component);
  }

  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogCustomSubscribeTicketCompletionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root view of this layout, because the layout id passed here selects the
    // binding that is then cast to this type.
    return (LayoutDialogCustomSubscribeTicketCompletionItemBinding)bind(component, view, R.layout.layout_dialog_custom_subscribe_ticket_completion_item);
  }
}
