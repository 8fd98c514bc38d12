/*
 * Gives the usable ticket list layout a typed holder: a final field for each of its id-tagged
 * views, namely a total-count header, an empty-state group of layout, image and text, and the
 * recycler view for the list. The fields are filled once by the constructor, and the static
 * inflate and bind methods create or attach an instance for fragment_usable_ticket through the
 * data binding library. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The class holds no variables or observable state.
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

/**
 * Abstract so that the subclass found through the library supplies the view lookup; obtain
 * instances only through inflate or bind.
 */
public abstract class FragmentUsableTicketBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null, so the layout must provide every one of these ids.
   */
  @NonNull
  public final ConstraintLayout myTicketHistoryTotalConstraintlayout;

  @NonNull
  public final AppCompatTextView myTicketHistoryTotalCountTextview;

  @NonNull
  public final View myTicketHistoryTotalLayoutUnderlineView;

  @NonNull
  public final ConstraintLayout myTicketHistoryUsableEmptyConstraintlayout;

  @NonNull
  public final AppCompatImageView myTicketHistoryUsableEmptyImageview;

  @NonNull
  public final AppCompatTextView myTicketHistoryUsableEmptyTextview;

  /**
   * The RecyclerView shows nothing until other code gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView myTicketHistoryUsableRecyclerview;

  /**
   * Views come in alphabetical order of field name; two share ConstraintLayout and two share
   * AppCompatTextView, so swapped arguments would compile but bind the wrong view.
   */
  protected FragmentUsableTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout myTicketHistoryTotalConstraintlayout,
      AppCompatTextView myTicketHistoryTotalCountTextview, View myTicketHistoryTotalLayoutUnderlineView,
      ConstraintLayout myTicketHistoryUsableEmptyConstraintlayout,
      AppCompatImageView myTicketHistoryUsableEmptyImageview,
      AppCompatTextView myTicketHistoryUsableEmptyTextview,
      RecyclerView myTicketHistoryUsableRecyclerview) {
    // The local field count is how many observed fields the base class must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketHistoryTotalConstraintlayout = myTicketHistoryTotalConstraintlayout;
    this.myTicketHistoryTotalCountTextview = myTicketHistoryTotalCountTextview;
    this.myTicketHistoryTotalLayoutUnderlineView = myTicketHistoryTotalLayoutUnderlineView;
    this.myTicketHistoryUsableEmptyConstraintlayout = myTicketHistoryUsableEmptyConstraintlayout;
    this.myTicketHistoryUsableEmptyImageview = myTicketHistoryUsableEmptyImageview;
    this.myTicketHistoryUsableEmptyTextview = myTicketHistoryUsableEmptyTextview;
    this.myTicketHistoryUsableRecyclerview = myTicketHistoryUsableRecyclerview;
  }

  @NonNull
  public static FragmentUsableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_usable_ticket, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUsableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_usable_ticket and returns the binding made for it, typed
    // by the generic argument.
    return ViewDataBinding.<FragmentUsableTicketBinding>inflateInternal(inflater, R.layout.fragment_usable_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsableTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_usable_ticket, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUsableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUsableTicketBinding>inflateInternal(inflater, R.layout.fragment_usable_ticket, null, false, component);
  }

  public static FragmentUsableTicketBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_usable_ticket, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUsableTicketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_usable_ticket.
    return (FragmentUsableTicketBinding)bind(component, view, R.layout.fragment_usable_ticket);
  }
}
