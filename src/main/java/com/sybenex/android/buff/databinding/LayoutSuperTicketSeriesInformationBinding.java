/*
 * Abstract binding for the layout_super_ticket_series_information layout. It exposes one
 * ConstraintLayout as a public final field that a subclass supplies through the protected
 * constructor. Static inflate and bind methods are the entry points: the shorter overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * inflateInternal with this layout's resource id, or bind with an existing view, and cast the
 * ViewDataBinding that comes back to this type.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSuperTicketSeriesInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutSuperTicketSeriesInformationPopupButton;

  /**
   * Subclasses pass the resolved view here along with the local field count, which goes to
   * ViewDataBinding.
   */
  protected LayoutSuperTicketSeriesInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutSuperTicketSeriesInformationPopupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSuperTicketSeriesInformationPopupButton = layoutSuperTicketSeriesInformationPopupButton;
  }

  @NonNull
  public static LayoutSuperTicketSeriesInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperTicketSeriesInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id passed here determines which concrete binding inflateInternal builds.
    return ViewDataBinding.<LayoutSuperTicketSeriesInformationBinding>inflateInternal(inflater, R.layout.layout_super_ticket_series_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSuperTicketSeriesInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by going through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperTicketSeriesInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached from any view
    // group.
    return ViewDataBinding.<LayoutSuperTicketSeriesInformationBinding>inflateInternal(inflater, R.layout.layout_super_ticket_series_information, null, false, component);
  }

  public static LayoutSuperTicketSeriesInformationBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSuperTicketSeriesInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a subtype of this class.
    return (LayoutSuperTicketSeriesInformationBinding)bind(component, view, R.layout.layout_super_ticket_series_information);
  }
}
