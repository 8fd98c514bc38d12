/*
 * Declares the typed view fields for the push-agree layout, an image, a night checkbox and its
 * container, and the static ways to obtain a binding for it. The inflate overloads inflate
 * R.layout.layout_push_agree through ViewDataBinding.inflateInternal. The bind overloads attach to
 * an already-inflated view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one. The concrete subclass supplies the views
 * from its mapped bindings array.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutPushAgreeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView pushAgreeImageView;

  @NonNull
  public final AppCompatCheckBox pushAgreeNightCheckBox;

  @NonNull
  public final ConstraintLayout pushAgreeNightLayout;

  /**
   * Takes the views in a fixed order that the subclass's casts must match, and passes the
   * observable field count to the base class.
   */
  protected LayoutPushAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView pushAgreeImageView,
      AppCompatCheckBox pushAgreeNightCheckBox,
      ConstraintLayout pushAgreeNightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushAgreeImageView = pushAgreeImageView;
    this.pushAgreeNightCheckBox = pushAgreeNightCheckBox;
    this.pushAgreeNightLayout = pushAgreeNightLayout;
  }

  @NonNull
  public static LayoutPushAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout params; true also
    // adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPushAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPushAgreeBinding>inflateInternal(inflater, R.layout.layout_push_agree, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPushAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPushAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPushAgreeBinding>inflateInternal(inflater, R.layout.layout_push_agree, null, false, component);
  }

  public static LayoutPushAgreeBinding bind(@NonNull View view) {
    // For a view already inflated from layout_push_agree; the default component is looked up
    // first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPushAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind helper returns the base binding type, so the result is cast to this layout's
    // class.
    return (LayoutPushAgreeBinding)bind(component, view, R.layout.layout_push_agree);
  }
}
