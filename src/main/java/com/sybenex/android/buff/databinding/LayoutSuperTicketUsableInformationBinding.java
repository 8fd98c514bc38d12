/*
 * Abstract binding for the layout_super_ticket_usable_information layout. It exposes two
 * ConstraintLayouts and five AppCompatTextViews as public final fields, all supplied through the
 * protected constructor. Static inflate and bind methods create or attach an instance. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated component-taking variants. Those variants call inflateInternal or bind with this
 * layout's resource id and cast the resulting ViewDataBinding to this type, so callers receive a
 * fully wired object with every field already set.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Callers reach the layout's views through the public final fields, which are each assigned once
 * in the constructor and never changed.
 */
public abstract class LayoutSuperTicketUsableInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutSuperTicketUsableInformationConstraintLayout;

  @NonNull
  public final AppCompatTextView layoutSuperTicketUsableInformationCountTextview;

  @NonNull
  public final AppCompatTextView layoutSuperTicketUsableInformationDueDateTextview;

  @NonNull
  public final AppCompatTextView layoutSuperTicketUsableInformationTitleTextview;

  @NonNull
  public final AppCompatTextView layoutSuperTicketUsableInformationTypeTextview;

  @NonNull
  public final ConstraintLayout layoutSuperTicketUsableInformationWarningConstraintLayout;

  @NonNull
  public final AppCompatTextView layoutSuperTicketUsableInformationWarningTextview;

  /**
   * The seven view parameters must be passed in the same order as the fields they fill. Two of
   * them are ConstraintLayouts and five are AppCompatTextViews, and a mismatched order would not
   * compile for mismatched types but could silently swap two same-typed text views.
   */
  protected LayoutSuperTicketUsableInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutSuperTicketUsableInformationConstraintLayout,
      AppCompatTextView layoutSuperTicketUsableInformationCountTextview,
      AppCompatTextView layoutSuperTicketUsableInformationDueDateTextview,
      AppCompatTextView layoutSuperTicketUsableInformationTitleTextview,
      AppCompatTextView layoutSuperTicketUsableInformationTypeTextview,
      ConstraintLayout layoutSuperTicketUsableInformationWarningConstraintLayout,
      AppCompatTextView layoutSuperTicketUsableInformationWarningTextview) {
    // The superclass receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSuperTicketUsableInformationConstraintLayout = layoutSuperTicketUsableInformationConstraintLayout;
    this.layoutSuperTicketUsableInformationCountTextview = layoutSuperTicketUsableInformationCountTextview;
    this.layoutSuperTicketUsableInformationDueDateTextview = layoutSuperTicketUsableInformationDueDateTextview;
    this.layoutSuperTicketUsableInformationTitleTextview = layoutSuperTicketUsableInformationTitleTextview;
    this.layoutSuperTicketUsableInformationTypeTextview = layoutSuperTicketUsableInformationTypeTextview;
    this.layoutSuperTicketUsableInformationWarningConstraintLayout = layoutSuperTicketUsableInformationWarningConstraintLayout;
    this.layoutSuperTicketUsableInformationWarningTextview = layoutSuperTicketUsableInformationWarningTextview;
  }

  @NonNull
  public static LayoutSuperTicketUsableInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperTicketUsableInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource id, adding the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutSuperTicketUsableInformationBinding>inflateInternal(inflater, R.layout.layout_super_ticket_usable_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSuperTicketUsableInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless inflate delegates to the component overload, which passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperTicketUsableInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root view is not attached
    // to any ViewGroup.
    return ViewDataBinding.<LayoutSuperTicketUsableInformationBinding>inflateInternal(inflater, R.layout.layout_super_ticket_usable_information, null, false, component);
  }

  public static LayoutSuperTicketUsableInformationBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSuperTicketUsableInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type, so the view passed in
    // must come from this layout.
    return (LayoutSuperTicketUsableInformationBinding)bind(component, view, R.layout.layout_super_ticket_usable_information);
  }
}
