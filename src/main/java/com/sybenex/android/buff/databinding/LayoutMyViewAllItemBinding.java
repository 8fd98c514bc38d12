/*
 * Declares typed public handles to eighteen views of the view-all item layout, along with static
 * helpers that inflate that layout or wrap a view that already holds it. The protected constructor
 * fills each field once. A concrete subclass calls it with the views it has looked up in the
 * inflated tree, and callers then read the fields directly instead of searching by id. Each
 * inflate or bind overload that omits a component forwards DataBindingUtil's default component to
 * a deprecated overload, and only those overloads call ViewDataBinding with the layout id.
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

public abstract class LayoutMyViewAllItemBinding extends ViewDataBinding {
  @NonNull
  public final View myViewAllGenreAndTalentsDivider;

  @NonNull
  public final ConstraintLayout myViewAllGenreAndTalentsLayout;

  @NonNull
  public final AppCompatTextView myViewAllGenreTv;

  @NonNull
  public final AppCompatImageView myViewAllIv;

  @NonNull
  public final ConstraintLayout myViewAllMainLayout;

  @NonNull
  public final AppCompatImageView myViewAllNotiIv;

  @NonNull
  public final ConstraintLayout myViewAllPinAndNotiLayout;

  @NonNull
  public final AppCompatImageView myViewAllPinIv;

  @NonNull
  public final AppCompatTextView myViewAllTalentsTv;

  @NonNull
  public final ConstraintLayout myViewAllTicketLayout;

  @NonNull
  public final AppCompatTextView myViewAllTicketTv;

  @NonNull
  public final ConstraintLayout myViewAllTitleLayout;

  @NonNull
  public final AppCompatImageView myViewAllTitleMoamuBadge;

  @NonNull
  public final AppCompatImageView myViewAllTitleNewBadge;

  @NonNull
  public final AppCompatImageView myViewAllTitleOriginalBadge;

  @NonNull
  public final AppCompatImageView myViewAllTitleRestBadge;

  @NonNull
  public final AppCompatTextView myViewAllTitleTv;

  @NonNull
  public final AppCompatImageView myViewAllTitleUpBadge;

  /**
   * Parameters follow the alphabetical order of the field names. Eight of them are
   * AppCompatImageView and five are ConstraintLayout, so swapping two of the same type would still
   * compile but would put the wrong view in a field.
   */
  protected LayoutMyViewAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View myViewAllGenreAndTalentsDivider, ConstraintLayout myViewAllGenreAndTalentsLayout,
      AppCompatTextView myViewAllGenreTv, AppCompatImageView myViewAllIv,
      ConstraintLayout myViewAllMainLayout, AppCompatImageView myViewAllNotiIv,
      ConstraintLayout myViewAllPinAndNotiLayout, AppCompatImageView myViewAllPinIv,
      AppCompatTextView myViewAllTalentsTv, ConstraintLayout myViewAllTicketLayout,
      AppCompatTextView myViewAllTicketTv, ConstraintLayout myViewAllTitleLayout,
      AppCompatImageView myViewAllTitleMoamuBadge, AppCompatImageView myViewAllTitleNewBadge,
      AppCompatImageView myViewAllTitleOriginalBadge, AppCompatImageView myViewAllTitleRestBadge,
      AppCompatTextView myViewAllTitleTv, AppCompatImageView myViewAllTitleUpBadge) {
    // Passes the number of observable fields the subclass tracks to the base class before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.myViewAllGenreAndTalentsDivider = myViewAllGenreAndTalentsDivider;
    this.myViewAllGenreAndTalentsLayout = myViewAllGenreAndTalentsLayout;
    this.myViewAllGenreTv = myViewAllGenreTv;
    this.myViewAllIv = myViewAllIv;
    this.myViewAllMainLayout = myViewAllMainLayout;
    this.myViewAllNotiIv = myViewAllNotiIv;
    this.myViewAllPinAndNotiLayout = myViewAllPinAndNotiLayout;
    this.myViewAllPinIv = myViewAllPinIv;
    this.myViewAllTalentsTv = myViewAllTalentsTv;
    this.myViewAllTicketLayout = myViewAllTicketLayout;
    this.myViewAllTicketTv = myViewAllTicketTv;
    this.myViewAllTitleLayout = myViewAllTitleLayout;
    this.myViewAllTitleMoamuBadge = myViewAllTitleMoamuBadge;
    this.myViewAllTitleNewBadge = myViewAllTitleNewBadge;
    this.myViewAllTitleOriginalBadge = myViewAllTitleOriginalBadge;
    this.myViewAllTitleRestBadge = myViewAllTitleRestBadge;
    this.myViewAllTitleTv = myViewAllTitleTv;
    this.myViewAllTitleUpBadge = myViewAllTitleUpBadge;
  }

  @NonNull
  public static LayoutMyViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may be null, and with attachToRoot true the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates layout_my_view_all_item and casts the binding the library creates for it.
    return (LayoutMyViewAllItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_view_all_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMyViewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the layout is inflated detached, so layout parameters that need a parent are
    // not resolved.
    return (LayoutMyViewAllItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_view_all_item,
    null, false, bindingComponent);
  }

  public static LayoutMyViewAllItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyViewAllItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from layout_my_view_all_item.
    return (LayoutMyViewAllItemBinding)bind(bindingComponent, view, R.layout.layout_my_view_all_item);
  }
}
