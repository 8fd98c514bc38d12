/*
 * Exposes the three text views of the ticket pop-up message layout as public final fields, along
 * with static helpers that inflate the layout or wrap a view that already holds it. Each helper
 * without a component argument forwards DataBindingUtil's default component to its deprecated
 * counterpart. Only those counterparts call into ViewDataBinding, which builds the concrete
 * binding for the layout id and returns it to be cast here.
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

public abstract class LayoutMyTicketPopupMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView myTicketPopupCount;

  @NonNull
  public final AppCompatTextView myTicketPopupDate;

  @NonNull
  public final AppCompatTextView myTicketPopupTitle;

  /**
   * A concrete subclass calls this with the views it has looked up. Each field is assigned once
   * here and never changes afterwards.
   */
  protected LayoutMyTicketPopupMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView myTicketPopupCount,
      AppCompatTextView myTicketPopupDate, AppCompatTextView myTicketPopupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketPopupCount = myTicketPopupCount;
    this.myTicketPopupDate = myTicketPopupDate;
    this.myTicketPopupTitle = myTicketPopupTitle;
  }

  @NonNull
  public static LayoutMyTicketPopupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketPopupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutMyTicketPopupMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_ticket_popup_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMyTicketPopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketPopupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the layout is inflated detached and any layout parameters that need a
    // parent are not resolved.
    return (LayoutMyTicketPopupMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_ticket_popup_message,
    null, false, bindingComponent);
  }

  public static LayoutMyTicketPopupMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyTicketPopupMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that already holds this layout. The cast assumes the view was inflated from
    // layout_my_ticket_popup_message.
    return (LayoutMyTicketPopupMessageBinding)bind(bindingComponent, view, R.layout.layout_my_ticket_popup_message);
  }
}
