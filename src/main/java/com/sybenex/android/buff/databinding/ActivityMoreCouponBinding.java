/*
 * Exposes the views of the activity_more_coupon layout, including the coupon text field, the
 * register button, a help content container and the included app bar binding. The four inflate
 * overloads all reduce to inflateInternal with this layout id. The two bind overloads wrap a view
 * that is already inflated. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityMoreCouponBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText couponInputEdittext;

  @NonNull
  public final AppCompatButton couponRegisterButton;

  @NonNull
  public final LinearLayout helpContentLayoutLinearlayout;

  /**
   * Unlike the other fields, this holds a nested binding for the included app bar.
   */
  @NonNull
  public final BfBaseAppbarBinding moreCouponAppbar;

  /**
   * The concrete subclass supplies each view in this parameter order, already cast from its
   * mapBindings slot.
   */
  protected ActivityMoreCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText couponInputEdittext,
      AppCompatButton couponRegisterButton,
      LinearLayout helpContentLayoutLinearlayout,
      BfBaseAppbarBinding moreCouponAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponInputEdittext = couponInputEdittext;
    this.couponRegisterButton = couponRegisterButton;
    this.helpContentLayoutLinearlayout = helpContentLayoutLinearlayout;
    this.moreCouponAppbar = moreCouponAppbar;
  }

  @NonNull
  public static ActivityMoreCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against it
    // for layout params.
    return ViewDataBinding.<ActivityMoreCouponBinding>inflateInternal(inflater, R.layout.activity_more_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityMoreCouponBinding>inflateInternal(inflater, R.layout.activity_more_coupon, null, false, component);
  }

  public static ActivityMoreCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given view has to be the root of an inflated activity_more_coupon layout before it is cast
   * to this type.
   */
  @Deprecated
  public static ActivityMoreCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreCouponBinding)bind(component, view, R.layout.activity_more_coupon);
  }
}
