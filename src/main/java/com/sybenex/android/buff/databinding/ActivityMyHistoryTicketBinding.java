/*
 * Holds typed references to every view of the activity_my_history_ticket layout that code needs:
 * an included app bar binding, a tab row with two tabs that each have a title text view and an
 * underline view, a divider, and a container frame. The static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. The forms without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * class only stores references; its subclass ActivityMyHistoryTicketBindingImpl finds the views
 * and runs the rebinding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityMyHistoryTicketBinding extends ViewDataBinding {
  /**
   * A nested binding for the included app bar, not a View; reach its root through its own
   * getRoot().
   */
  @NonNull
  public final BfBaseAppbarBinding myTicketHistoryBaseAppbar;

  @NonNull
  public final FrameLayout myTicketHistoryContainerFramelayout;

  @NonNull
  public final ConstraintLayout myTicketHistoryTabLayoutConstraintlayout;

  @NonNull
  public final View myTicketHistoryTabLayoutDividerView;

  @NonNull
  public final ConstraintLayout myTicketHistoryUsableTabConstraintlayout;

  @NonNull
  public final AppCompatTextView myTicketHistoryUsableTitleTextview;

  @NonNull
  public final View myTicketHistoryUsableUnderlineView;

  @NonNull
  public final ConstraintLayout myTicketHistoryUsedTabConstraintlayout;

  @NonNull
  public final AppCompatTextView myTicketHistoryUsedTitleTextview;

  @NonNull
  public final View myTicketHistoryUsedUnderlineView;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields. Each view
   * argument is stored unchanged in the field of the same name, so a subclass must pass the views
   * in exactly this order.
   */
  protected ActivityMyHistoryTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding myTicketHistoryBaseAppbar,
      FrameLayout myTicketHistoryContainerFramelayout,
      ConstraintLayout myTicketHistoryTabLayoutConstraintlayout,
      View myTicketHistoryTabLayoutDividerView,
      ConstraintLayout myTicketHistoryUsableTabConstraintlayout,
      AppCompatTextView myTicketHistoryUsableTitleTextview, View myTicketHistoryUsableUnderlineView,
      ConstraintLayout myTicketHistoryUsedTabConstraintlayout,
      AppCompatTextView myTicketHistoryUsedTitleTextview, View myTicketHistoryUsedUnderlineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketHistoryBaseAppbar = myTicketHistoryBaseAppbar;
    this.myTicketHistoryContainerFramelayout = myTicketHistoryContainerFramelayout;
    this.myTicketHistoryTabLayoutConstraintlayout = myTicketHistoryTabLayoutConstraintlayout;
    this.myTicketHistoryTabLayoutDividerView = myTicketHistoryTabLayoutDividerView;
    this.myTicketHistoryUsableTabConstraintlayout = myTicketHistoryUsableTabConstraintlayout;
    this.myTicketHistoryUsableTitleTextview = myTicketHistoryUsableTitleTextview;
    this.myTicketHistoryUsableUnderlineView = myTicketHistoryUsableUnderlineView;
    this.myTicketHistoryUsedTabConstraintlayout = myTicketHistoryUsedTabConstraintlayout;
    this.myTicketHistoryUsedTitleTextview = myTicketHistoryUsedTitleTextview;
    this.myTicketHistoryUsedUnderlineView = myTicketHistoryUsedUnderlineView;
  }

  @NonNull
  public static ActivityMyHistoryTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached to anything and gets no layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHistoryTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means the caller decides where the inflated tree
    // goes.
    return ViewDataBinding.<ActivityMyHistoryTicketBinding>inflateInternal(inflater, R.layout.activity_my_history_ticket, null, false, component);
  }

  @NonNull
  public static ActivityMyHistoryTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root before
    // the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHistoryTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyHistoryTicketBinding>inflateInternal(inflater, R.layout.activity_my_history_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyHistoryTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyHistoryTicketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps the existing view against the activity_my_history_ticket layout id; the cast assumes
    // the view came from that layout.
    return (ActivityMyHistoryTicketBinding)bind(component, view, R.layout.activity_my_history_ticket);
  }
}
