/*
 * Gives typed access to the seven views of R.layout.layout_history_refund_item: a button, four
 * text views and two plain View lines. inflate builds that tree and bind wraps one built earlier.
 * The overloads without a component pass DataBindingUtil's default component to the overloads
 * marked deprecated, which call ViewDataBinding with this layout's id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutHistoryRefundItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton myRefundHistoryItemBtn;

  @NonNull
  public final AppCompatTextView myRefundHistoryItemCash;

  @NonNull
  public final AppCompatTextView myRefundHistoryItemCoin;

  @NonNull
  public final AppCompatTextView myRefundHistoryItemDate;

  @NonNull
  public final View myRefundHistoryItemDivider;

  @NonNull
  public final AppCompatTextView myRefundHistoryItemType;

  @NonNull
  public final View refundItemLine;

  /**
   * Four parameters are AppCompatTextView and two are plain View, so arguments given in the wrong
   * order still compile but land in the wrong fields. Callers must follow the declared order.
   */
  protected LayoutHistoryRefundItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton myRefundHistoryItemBtn,
      AppCompatTextView myRefundHistoryItemCash, AppCompatTextView myRefundHistoryItemCoin,
      AppCompatTextView myRefundHistoryItemDate, View myRefundHistoryItemDivider,
      AppCompatTextView myRefundHistoryItemType, View refundItemLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRefundHistoryItemBtn = myRefundHistoryItemBtn;
    this.myRefundHistoryItemCash = myRefundHistoryItemCash;
    this.myRefundHistoryItemCoin = myRefundHistoryItemCoin;
    this.myRefundHistoryItemDate = myRefundHistoryItemDate;
    this.myRefundHistoryItemDivider = myRefundHistoryItemDivider;
    this.myRefundHistoryItemType = myRefundHistoryItemType;
    this.refundItemLine = refundItemLine;
  }

  @NonNull
  public static LayoutHistoryRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it provides layout parameters, and attachToRoot decides whether the new
   * views are added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutHistoryRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryRefundItemBinding>inflateInternal(inflater, R.layout.layout_history_refund_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHistoryRefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the caller to attach the returned
   * root.
   */
  @NonNull
  @Deprecated
  public static LayoutHistoryRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryRefundItemBinding>inflateInternal(inflater, R.layout.layout_history_refund_item, null, false, component);
  }

  public static LayoutHistoryRefundItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Requests the binding for layout_history_refund_item's id from ViewDataBinding.bind and casts
   * it to this class.
   */
  @Deprecated
  public static LayoutHistoryRefundItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHistoryRefundItemBinding)bind(component, view, R.layout.layout_history_refund_item);
  }
}
