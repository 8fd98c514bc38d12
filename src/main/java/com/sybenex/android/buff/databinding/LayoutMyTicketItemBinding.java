/*
 * Gives typed access to sixteen views of the layout_my_ticket_item layout: text views, image
 * views, constraint layouts and two plain View objects. The inflate methods build the tree from
 * that layout, and the bind methods attach to a tree that exists already. Both end in
 * ViewDataBinding, which creates the concrete binding. That binding hands the found views to the
 * constructor, which stores each one in a final field. Callers read the views from those fields
 * instead of calling findViewById.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * The class has no binding variables or setters, so it carries view references only.
 */
public abstract class LayoutMyTicketItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView myTicketHistorySelectBuyArrowImageview;

  @NonNull
  public final AppCompatImageView myTicketHistorySuperTicketDetailArrowImageview;

  @NonNull
  public final ConstraintLayout myTicketHistorySuperTicketDetailConstraintLayout;

  @NonNull
  public final AppCompatTextView myTicketHistorySuperTicketDetailTextview;

  @NonNull
  public final View myTicketHistorySuperTicketDivider;

  @NonNull
  public final AppCompatTextView myTicketHistoryUsablePurchaseType;

  @NonNull
  public final AppCompatImageView myTicketItemBadge;

  @NonNull
  public final AppCompatTextView myTicketItemCount;

  @NonNull
  public final AppCompatTextView myTicketItemDate;

  @NonNull
  public final View myTicketItemDateDivider;

  @NonNull
  public final ConstraintLayout myTicketItemDateLayout;

  @NonNull
  public final AppCompatTextView myTicketItemTitle;

  @NonNull
  public final ConstraintLayout myTicketItemTitleLayout;

  @NonNull
  public final AppCompatTextView myTicketItemUsableDate;

  @NonNull
  public final ConstraintLayout myTicketItemUsablePurchaseType;

  @NonNull
  public final AppCompatTextView myTicketItemUsableType;

  /**
   * The sixteen parameters are positional, and several share a type: seven are text views and four
   * are image views. A subclass passing views out of order would therefore compile but put views
   * in the wrong fields.
   */
  protected LayoutMyTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView myTicketHistorySelectBuyArrowImageview,
      AppCompatImageView myTicketHistorySuperTicketDetailArrowImageview,
      ConstraintLayout myTicketHistorySuperTicketDetailConstraintLayout,
      AppCompatTextView myTicketHistorySuperTicketDetailTextview, View myTicketHistorySuperTicketDivider,
      AppCompatTextView myTicketHistoryUsablePurchaseType, AppCompatImageView myTicketItemBadge,
      AppCompatTextView myTicketItemCount, AppCompatTextView myTicketItemDate,
      View myTicketItemDateDivider, ConstraintLayout myTicketItemDateLayout,
      AppCompatTextView myTicketItemTitle, ConstraintLayout myTicketItemTitleLayout,
      AppCompatTextView myTicketItemUsableDate, ConstraintLayout myTicketItemUsablePurchaseType,
      AppCompatTextView myTicketItemUsableType) {
    // _localFieldCount is handed to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketHistorySelectBuyArrowImageview = myTicketHistorySelectBuyArrowImageview;
    this.myTicketHistorySuperTicketDetailArrowImageview = myTicketHistorySuperTicketDetailArrowImageview;
    this.myTicketHistorySuperTicketDetailConstraintLayout = myTicketHistorySuperTicketDetailConstraintLayout;
    this.myTicketHistorySuperTicketDetailTextview = myTicketHistorySuperTicketDetailTextview;
    this.myTicketHistorySuperTicketDivider = myTicketHistorySuperTicketDivider;
    this.myTicketHistoryUsablePurchaseType = myTicketHistoryUsablePurchaseType;
    this.myTicketItemBadge = myTicketItemBadge;
    this.myTicketItemCount = myTicketItemCount;
    this.myTicketItemDate = myTicketItemDate;
    this.myTicketItemDateDivider = myTicketItemDateDivider;
    this.myTicketItemDateLayout = myTicketItemDateLayout;
    this.myTicketItemTitle = myTicketItemTitle;
    this.myTicketItemTitleLayout = myTicketItemTitleLayout;
    this.myTicketItemUsableDate = myTicketItemUsableDate;
    this.myTicketItemUsablePurchaseType = myTicketItemUsablePurchaseType;
    this.myTicketItemUsableType = myTicketItemUsableType;
  }

  @NonNull
  public static LayoutMyTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_my_ticket_item under root and returns the binding typed for
    // this class.
    return ViewDataBinding.<LayoutMyTicketItemBinding>inflateInternal(inflater, R.layout.layout_my_ticket_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, producing a tree that is not attached anywhere.
    return ViewDataBinding.<LayoutMyTicketItemBinding>inflateInternal(inflater, R.layout.layout_my_ticket_item, null, false, component);
  }

  public static LayoutMyTicketItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind resolves the binding for this layout id, and the result is cast to
    // this type.
    return (LayoutMyTicketItemBinding)bind(component, view, R.layout.layout_my_ticket_item);
  }
}
