/*
 * Gives typed access to the four views of the super ticket receive dialog layout: a title, a
 * message, a due date text and a divider. Its static factories inflate
 * R.layout.layout_dialog_super_ticket_receive or bind to a view already inflated from it. Every
 * path goes through ViewDataBinding.inflateInternal or the protected bind, and the concrete
 * subclass's constructor fills the final fields here from the views it has found.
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

public abstract class LayoutDialogSuperTicketReceiveBinding extends ViewDataBinding {
  /**
   * Plain View, so callers get only visibility and layout control over the divider.
   */
  @NonNull
  public final View superTicketReceiveDialogDividerView;

  /**
   * The text fields are AppCompatTextView, so the layout elements at these ids must be of that
   * type or the binding cannot be built.
   */
  @NonNull
  public final AppCompatTextView superTicketReceiveDialogDueDateTextview;

  @NonNull
  public final AppCompatTextView superTicketReceiveDialogMessageTextview;

  @NonNull
  public final AppCompatTextView superTicketReceiveDialogTitleTextview;

  /**
   * Only subclasses call this, with each view already resolved. The fields are final and set once
   * here.
   */
  protected LayoutDialogSuperTicketReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View superTicketReceiveDialogDividerView,
      AppCompatTextView superTicketReceiveDialogDueDateTextview,
      AppCompatTextView superTicketReceiveDialogMessageTextview,
      AppCompatTextView superTicketReceiveDialogTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superTicketReceiveDialogDividerView = superTicketReceiveDialogDividerView;
    this.superTicketReceiveDialogDueDateTextview = superTicketReceiveDialogDueDateTextview;
    this.superTicketReceiveDialogMessageTextview = superTicketReceiveDialogMessageTextview;
    this.superTicketReceiveDialogTitleTextview = superTicketReceiveDialogTitleTextview;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent. With false the parent
   * only supplies layout parameters.
   */
  @NonNull
  public static LayoutDialogSuperTicketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogSuperTicketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate variant yields this same dialog layout.
    return ViewDataBinding.<LayoutDialogSuperTicketReceiveBinding>inflateInternal(inflater, R.layout.layout_dialog_super_ticket_receive, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the root lacks parent layout parameters until the
   * caller adds it.
   */
  @NonNull
  public static LayoutDialogSuperTicketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogSuperTicketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogSuperTicketReceiveBinding>inflateInternal(inflater, R.layout.layout_dialog_super_ticket_receive, null, false, component);
  }

  /**
   * The view is expected to be the root of this layout, since the lookup uses its layout id. The
   * default component resolves to the Object overload below.
   */
  public static LayoutDialogSuperTicketReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogSuperTicketReceiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base binding to this type.
    return (LayoutDialogSuperTicketReceiveBinding)bind(component, view, R.layout.layout_dialog_super_ticket_receive);
  }
}
