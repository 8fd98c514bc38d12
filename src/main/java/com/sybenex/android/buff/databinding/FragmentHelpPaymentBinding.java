/*
 * Binds the fragment_help_payment layout and exposes its helpPaymentRecyclerview list. Inflating
 * and binding both end in ViewDataBinding with the fixed layout id, and the overloads without a
 * component supply DataBindingUtil's default one first. The class holds no data beyond the final
 * list reference assigned in the constructor, so one binding stays tied to one inflated hierarchy.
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

public abstract class FragmentHelpPaymentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpPaymentRecyclerview;

  /**
   * Sets up the ViewDataBinding base with the component, root and local field count, then stores
   * the list, which is never reassigned.
   */
  protected FragmentHelpPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpPaymentRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpPaymentRecyclerview = helpPaymentRecyclerview;
  }

  @NonNull
  public static FragmentHelpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the layout gets root's layout params but the
    // caller must add it to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpPaymentBinding>inflateInternal(inflater, R.layout.fragment_help_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned view detached.
    return ViewDataBinding.<FragmentHelpPaymentBinding>inflateInternal(inflater, R.layout.fragment_help_payment, null, false, component);
  }

  public static FragmentHelpPaymentBinding bind(@NonNull View view) {
    // For a view that is already inflated; uses the default component and delegates to the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view is the root of fragment_help_payment.
    return (FragmentHelpPaymentBinding)bind(component, view, R.layout.fragment_help_payment);
  }
}
