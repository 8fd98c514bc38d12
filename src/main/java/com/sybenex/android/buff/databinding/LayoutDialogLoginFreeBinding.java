/*
 * Holds typed references to a title text, a description text and an image for
 * layout_dialog_login_free. It offers inflate and bind entry points for that layout. The entry
 * points without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding with this layout's id. No button or container
 * views are exposed, so only these three can be reached through the binding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogLoginFreeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView loginFreeDialogDescriptionTextView;

  @NonNull
  public final AppCompatImageView loginFreeDialogImageView;

  @NonNull
  public final AppCompatTextView loginFreeDialogTitleTextView;

  /**
   * Two parameters are AppCompatTextViews. Swapping description and title would compile, but each
   * field would then point at the other view.
   */
  protected LayoutDialogLoginFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView loginFreeDialogDescriptionTextView,
      AppCompatImageView loginFreeDialogImageView,
      AppCompatTextView loginFreeDialogTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginFreeDialogDescriptionTextView = loginFreeDialogDescriptionTextView;
    this.loginFreeDialogImageView = loginFreeDialogImageView;
    this.loginFreeDialogTitleTextView = loginFreeDialogTitleTextView;
  }

  @NonNull
  public static LayoutDialogLoginFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so a component set through DataBindingUtil applies here
    // without the caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogLoginFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogLoginFreeBinding>inflateInternal(inflater, R.layout.layout_dialog_login_free, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogLoginFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogLoginFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view with no root, so no parent layout parameters are applied during
    // inflation.
    return ViewDataBinding.<LayoutDialogLoginFreeBinding>inflateInternal(inflater, R.layout.layout_dialog_login_free, null, false, component);
  }

  @NonNull
  public static LayoutDialogLoginFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogLoginFreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of layout_dialog_login_free rather than inflating a new copy.
    return (LayoutDialogLoginFreeBinding)bind(component, view, R.layout.layout_dialog_login_free);
  }
}
