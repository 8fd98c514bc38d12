/*
 * Declares the typed references of the activity_login layout: eight views, with no included
 * layouts. The inflate and bind overloads differ only in whether the caller supplies the component
 * or DataBindingUtil's default one is used. Each reaches ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_login, and the concrete binding then sets the final fields once through
 * the protected constructor.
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

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView loginCancelButtonImageview;

  /**
   * One of five ConstraintLayout references; only the names tell them apart, and each maps to its
   * own id in ActivityLoginBindingImpl.
   */
  @NonNull
  public final ConstraintLayout loginContainerConstraintlayout;

  @NonNull
  public final AppCompatTextView loginDescriptionTextview;

  /**
   * The field spelling follows the view id login_email_and_phone_layout_constrintlayout, so
   * renaming one means renaming the other.
   */
  @NonNull
  public final ConstraintLayout loginEmailAndPhoneLayoutConstrintlayout;

  @NonNull
  public final ConstraintLayout loginEmailLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout loginPhoneLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout loginPlayncLayoutConstraintlayout;

  /**
   * A RecyclerView; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView loginProviderGridLayoutRecyclerview;

  /**
   * _localFieldCount sizes ViewDataBinding's observed-field table; ActivityLoginBindingImpl passes
   * 0 because nothing here is observed.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView loginCancelButtonImageview,
      ConstraintLayout loginContainerConstraintlayout,
      AppCompatTextView loginDescriptionTextview,
      ConstraintLayout loginEmailAndPhoneLayoutConstrintlayout,
      ConstraintLayout loginEmailLayoutConstraintlayout,
      ConstraintLayout loginPhoneLayoutConstraintlayout,
      ConstraintLayout loginPlayncLayoutConstraintlayout,
      RecyclerView loginProviderGridLayoutRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginCancelButtonImageview = loginCancelButtonImageview;
    this.loginContainerConstraintlayout = loginContainerConstraintlayout;
    this.loginDescriptionTextview = loginDescriptionTextview;
    this.loginEmailAndPhoneLayoutConstrintlayout = loginEmailAndPhoneLayoutConstrintlayout;
    this.loginEmailLayoutConstraintlayout = loginEmailLayoutConstraintlayout;
    this.loginPhoneLayoutConstraintlayout = loginPhoneLayoutConstraintlayout;
    this.loginPlayncLayoutConstraintlayout = loginPlayncLayoutConstraintlayout;
    this.loginProviderGridLayoutRecyclerview = loginProviderGridLayoutRecyclerview;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must place getRoot() in a view tree.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of an activity_login layout; the result is cast to this
    // type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
