/*
 * Declares typed public handles to sixteen views of the receivable ticket item layout, mixing text
 * views, image views, a plain divider view and constraint layouts, along with static helpers that
 * inflate the layout or wrap an existing view. The concrete subclass maps the views from the
 * inflated tree and passes them into the protected constructor, so callers read fields instead of
 * searching by id. Every helper goes through ViewDataBinding with the same layout id, so that id
 * and the subclass's mapping must describe the same layout.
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

public abstract class LayoutMyTicketReceivableItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView myTicketReceivablUpBadge;

  @NonNull
  public final AppCompatTextView myTicketReceivableBtn;

  @NonNull
  public final AppCompatTextView myTicketReceivableClosedBtn;

  @NonNull
  public final AppCompatImageView myTicketReceivableCoverImage;

  @NonNull
  public final AppCompatTextView myTicketReceivableGenre;

  @NonNull
  public final View myTicketReceivableGenreAndTalentsDivider;

  @NonNull
  public final ConstraintLayout myTicketReceivableGenreAndTalentsLayout;

  /**
   * Holds the root of the layout: the concrete subclass passes mapping slot 0 here.
   */
  @NonNull
  public final ConstraintLayout myTicketReceivableMainLayout;

  @NonNull
  public final AppCompatImageView myTicketReceivableNewBadge;

  @NonNull
  public final AppCompatTextView myTicketReceivableTalents;

  @NonNull
  public final AppCompatTextView myTicketReceivableTicketType;

  @NonNull
  public final AppCompatTextView myTicketReceivableTitle;

  @NonNull
  public final ConstraintLayout myTicketReceivableTitleLayout;

  @NonNull
  public final AppCompatTextView myTicketReceivedBtn;

  @NonNull
  public final ConstraintLayout seriesInfoLayout;

  @NonNull
  public final ConstraintLayout ticketButtonLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Several parameters share a type, such as the seven AppCompatTextView ones, so passing
   * two of them in the wrong order would still compile but would bind the wrong views.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LayoutMyTicketReceivableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView myTicketReceivablUpBadge,
      AppCompatTextView myTicketReceivableBtn, AppCompatTextView myTicketReceivableClosedBtn,
      AppCompatImageView myTicketReceivableCoverImage, AppCompatTextView myTicketReceivableGenre,
      View myTicketReceivableGenreAndTalentsDivider,
      ConstraintLayout myTicketReceivableGenreAndTalentsLayout,
      ConstraintLayout myTicketReceivableMainLayout, AppCompatImageView myTicketReceivableNewBadge,
      AppCompatTextView myTicketReceivableTalents, AppCompatTextView myTicketReceivableTicketType,
      AppCompatTextView myTicketReceivableTitle, ConstraintLayout myTicketReceivableTitleLayout,
      AppCompatTextView myTicketReceivedBtn, ConstraintLayout seriesInfoLayout,
      ConstraintLayout ticketButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketReceivablUpBadge = myTicketReceivablUpBadge;
    this.myTicketReceivableBtn = myTicketReceivableBtn;
    this.myTicketReceivableClosedBtn = myTicketReceivableClosedBtn;
    this.myTicketReceivableCoverImage = myTicketReceivableCoverImage;
    this.myTicketReceivableGenre = myTicketReceivableGenre;
    this.myTicketReceivableGenreAndTalentsDivider = myTicketReceivableGenreAndTalentsDivider;
    this.myTicketReceivableGenreAndTalentsLayout = myTicketReceivableGenreAndTalentsLayout;
    this.myTicketReceivableMainLayout = myTicketReceivableMainLayout;
    this.myTicketReceivableNewBadge = myTicketReceivableNewBadge;
    this.myTicketReceivableTalents = myTicketReceivableTalents;
    this.myTicketReceivableTicketType = myTicketReceivableTicketType;
    this.myTicketReceivableTitle = myTicketReceivableTitle;
    this.myTicketReceivableTitleLayout = myTicketReceivableTitleLayout;
    this.myTicketReceivedBtn = myTicketReceivedBtn;
    this.seriesInfoLayout = seriesInfoLayout;
    this.ticketButtonLayout = ticketButtonLayout;
  }

  @NonNull
  public static LayoutMyTicketReceivableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root may be null, and with attachToRoot true the
    // result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketReceivableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates layout_my_ticket_receivable_item and returns the binding the library creates for
    // it, cast to this type.
    return (LayoutMyTicketReceivableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_ticket_receivable_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMyTicketReceivableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyTicketReceivableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the layout is inflated detached, so layout parameters that need a parent are
    // not resolved.
    return (LayoutMyTicketReceivableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_ticket_receivable_item,
    null, false, bindingComponent);
  }

  public static LayoutMyTicketReceivableItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyTicketReceivableItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view really holds layout_my_ticket_receivable_item.
    return (LayoutMyTicketReceivableItemBinding)bind(bindingComponent, view, R.layout.layout_my_ticket_receivable_item);
  }
}
