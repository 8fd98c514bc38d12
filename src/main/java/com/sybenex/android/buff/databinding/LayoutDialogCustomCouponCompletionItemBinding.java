/*
 * Holds direct references to six text views of the layout_dialog_custom_coupon_completion_item
 * layout and offers static factories that create or attach such a binding. The inflate and bind
 * overloads that take no component look up DataBindingUtil's default component. They forward it to
 * the Object-typed overloads, which pass this layout's id to ViewDataBinding. Callers work with
 * this abstract type, while the instance is the binding the data binding library creates for that
 * layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Abstract with a protected constructor, so only a subclass that already has the views found in
 * the inflated layout can create it. Each field is final and is set once, in the constructor.
 */
public abstract class LayoutDialogCustomCouponCompletionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView couponBottomDescriptionText1;

  @NonNull
  public final AppCompatTextView couponBottomDescriptionText2;

  @NonNull
  public final AppCompatTextView couponBottomDescriptionText3;

  @NonNull
  public final AppCompatTextView couponCompletionText2;

  @NonNull
  public final AppCompatTextView couponCompletionText3;

  @NonNull
  public final AppCompatTextView couponCompletionText4;

  /**
   * Passes the component, root view and observed-field count to ViewDataBinding, then stores the
   * views in the order given. All six share one type, so a caller that swaps two arguments still
   * compiles but points fields at the wrong views.
   */
  protected LayoutDialogCustomCouponCompletionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView couponBottomDescriptionText1,
      AppCompatTextView couponBottomDescriptionText2, AppCompatTextView couponBottomDescriptionText3,
      AppCompatTextView couponCompletionText2, AppCompatTextView couponCompletionText3,
      AppCompatTextView couponCompletionText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponBottomDescriptionText1 = couponBottomDescriptionText1;
    this.couponBottomDescriptionText2 = couponBottomDescriptionText2;
    this.couponBottomDescriptionText3 = couponBottomDescriptionText3;
    this.couponCompletionText2 = couponCompletionText2;
    this.couponCompletionText3 = couponCompletionText3;
    this.couponCompletionText4 = couponCompletionText4;
  }

  @NonNull
  public static LayoutDialogCustomCouponCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default was set, and that null is passed on
    // unchanged as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomCouponCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root. With root
    // null, the top element's layout parameters are not resolved against a parent.
    return ViewDataBinding.<LayoutDialogCustomCouponCompletionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_coupon_completion_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCustomCouponCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomCouponCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<LayoutDialogCustomCouponCompletionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_coupon_completion_item, null, false, component);
  }

  public static LayoutDialogCustomCouponCompletionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogCustomCouponCompletionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated layout_dialog_custom_coupon_completion_item,
    // because the layout id passed here decides which binding is produced before it is cast to
    // this type.
    return (LayoutDialogCustomCouponCompletionItemBinding)bind(component, view, R.layout.layout_dialog_custom_coupon_completion_item);
  }
}
