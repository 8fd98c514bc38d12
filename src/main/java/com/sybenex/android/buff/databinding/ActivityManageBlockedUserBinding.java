/*
 * Holds typed references to the views of the activity_manage_blocked_user layout and gives static
 * ways to create them. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Every bind overload hands an already inflated view to the base class bind. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * subclass passes the looked-up views in through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityManageBlockedUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout blockedUsersWarningLayout;

  /**
   * This is the binding of the included app bar layout, not a plain view, so the app bar's own
   * views are reached through it.
   */
  @NonNull
  public final BfBaseAppbarBinding manageBlockedUserAppbar;

  @NonNull
  public final RecyclerView manageBlockedUserRv;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount sets the size of the
   * base class table of observed fields.
   */
  protected ActivityManageBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout blockedUsersWarningLayout,
      BfBaseAppbarBinding manageBlockedUserAppbar,
      RecyclerView manageBlockedUserRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedUsersWarningLayout = blockedUsersWarningLayout;
    this.manageBlockedUserAppbar = manageBlockedUserAppbar;
    this.manageBlockedUserRv = manageBlockedUserRv;
  }

  @NonNull
  public static ActivityManageBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageBlockedUserBinding>inflateInternal(inflater, R.layout.activity_manage_blocked_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the root comes back unattached and takes no layout
   * params from a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityManageBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManageBlockedUserBinding>inflateInternal(inflater, R.layout.activity_manage_blocked_user, null, false, component);
  }

  public static ActivityManageBlockedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_manage_blocked_user layout, because the
   * result is cast straight to this type.
   */
  @Deprecated
  public static ActivityManageBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityManageBlockedUserBinding)bind(component, view, R.layout.activity_manage_blocked_user);
  }
}
