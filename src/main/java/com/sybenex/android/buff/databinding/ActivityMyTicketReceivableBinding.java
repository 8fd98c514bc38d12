/*
 * Declares typed handles for the activity_my_ticket_receivable layout: the included app-bar
 * binding, a RecyclerView, and a warning block made of a container, an image and a text view.
 * Static inflate and bind overloads create the layout or attach to an existing one. The overloads
 * without a component fill in DataBindingUtil's default and delegate to the deprecated overloads,
 * and only those overloads reach inflateInternal or the base bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityMyTicketReceivableBinding extends ViewDataBinding {
  /**
   * Holds the binding for the included app-bar layout rather than a view.
   */
  @NonNull
  public final BfBaseAppbarBinding myTicketReceivableAppbar;

  @NonNull
  public final RecyclerView myTicketReceivableRecyclerview;

  @NonNull
  public final ConstraintLayout myTicketReceivableWarningContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView myTicketReceivableWarningImageview;

  @NonNull
  public final AppCompatTextView myTicketReceivableWarningTextview;

  /**
   * The fields are final and assigned once here, from views the subclass has already cast out of
   * its mapped array.
   */
  protected ActivityMyTicketReceivableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BfBaseAppbarBinding myTicketReceivableAppbar,
      RecyclerView myTicketReceivableRecyclerview,
      ConstraintLayout myTicketReceivableWarningContainerConstraintlayout,
      AppCompatImageView myTicketReceivableWarningImageview,
      AppCompatTextView myTicketReceivableWarningTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketReceivableAppbar = myTicketReceivableAppbar;
    this.myTicketReceivableRecyclerview = myTicketReceivableRecyclerview;
    this.myTicketReceivableWarningContainerConstraintlayout = myTicketReceivableWarningContainerConstraintlayout;
    this.myTicketReceivableWarningImageview = myTicketReceivableWarningImageview;
    this.myTicketReceivableWarningTextview = myTicketReceivableWarningTextview;
  }

  @NonNull
  public static ActivityMyTicketReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTicketReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the layout's resource id and returns the binding typed by the explicit generic
    // argument.
    return ViewDataBinding.<ActivityMyTicketReceivableBinding>inflateInternal(inflater, R.layout.activity_my_ticket_receivable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTicketReceivableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTicketReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching to one.
    return ViewDataBinding.<ActivityMyTicketReceivableBinding>inflateInternal(inflater, R.layout.activity_my_ticket_receivable, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated from this layout instead of inflating a new
   * one.
   */
  public static ActivityMyTicketReceivableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTicketReceivableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_ticket_receivable.
    return (ActivityMyTicketReceivableBinding)bind(component, view, R.layout.activity_my_ticket_receivable);
  }
}
