/*
 * Exposes the super-ticket detail layout as three typed members: the nested binding of an included
 * app bar, a gradient view and a RecyclerView. The inflate overloads build the hierarchy from
 * R.layout.activity_super_ticket_detail, while bind wraps a view that is already inflated. Each
 * path goes through ViewDataBinding and returns this abstract type. Its fields are set once in the
 * constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivitySuperTicketDetailBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view: the included app bar layout has its own
   * BfBaseAppbarBinding, and its views are reached through this field.
   */
  @NonNull
  public final BfBaseAppbarBinding superTicketDetailAppbarLayout;

  @NonNull
  public final View superTicketDetailGradientView;

  @NonNull
  public final RecyclerView superTicketDetailRecyclerview;

  /**
   * The subclass has to pass the included binding already built, because the field is final and
   * the subclass forwards lifecycle and rebind calls to it.
   */
  protected ActivitySuperTicketDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BfBaseAppbarBinding superTicketDetailAppbarLayout,
      View superTicketDetailGradientView, RecyclerView superTicketDetailRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superTicketDetailAppbarLayout = superTicketDetailAppbarLayout;
    this.superTicketDetailGradientView = superTicketDetailGradientView;
    this.superTicketDetailRecyclerview = superTicketDetailRecyclerview;
  }

  /**
   * Delegates using the default binding component. attachToRoot decides whether the hierarchy is
   * added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySuperTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperTicketDetailBinding>inflateInternal(inflater, R.layout.activity_super_ticket_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivitySuperTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperTicketDetailBinding>inflateInternal(inflater, R.layout.activity_super_ticket_detail, null, false, component);
  }

  /**
   * Wraps an existing view of this layout using the default component.
   */
  public static ActivitySuperTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperTicketDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySuperTicketDetailBinding)bind(component, view, R.layout.activity_super_ticket_detail);
  }
}
