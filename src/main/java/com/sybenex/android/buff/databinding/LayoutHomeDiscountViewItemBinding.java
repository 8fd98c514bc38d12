/*
 * Declares the view handles of a home discount item and the factory methods that create its
 * binding. The protected constructor stores seven views, including two plain Views and a text
 * container, into public final fields. The three-argument inflate, the one-argument inflate and
 * the one-argument bind each pass DataBindingUtil's default component to the matching deprecated
 * overload. The deprecated inflate overloads go to inflateInternal with this layout resource, and
 * the deprecated bind goes to the parent class's bind.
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

import com.sybenex.android.buff.R;

/**
 * Abstract: a subclass finds the seven views and passes them to the constructor. Callers then read
 * them through these fields.
 */
public abstract class LayoutHomeDiscountViewItemBinding extends ViewDataBinding {
  /**
   * Declared as a plain View rather than a widget subclass, so only general View methods are
   * available through this field without a cast.
   */
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final ConstraintLayout discountCoinTextContainer;

  @NonNull
  public final AppCompatTextView discountCoinTextView1;

  @NonNull
  public final AppCompatImageView discountContentImageView;

  @NonNull
  public final AppCompatImageView moamuBadgeImageView;

  @NonNull
  public final AppCompatImageView originalBadgeImageView;

  /**
   * Parameters arrive in a fixed order: the two margin Views first, then the text container, the
   * text view and the three images. A subclass must pass them in this order.
   */
  protected LayoutHomeDiscountViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentEndMargin,
      View contentStartMargin,
      ConstraintLayout discountCoinTextContainer,
      AppCompatTextView discountCoinTextView1,
      AppCompatImageView discountContentImageView,
      AppCompatImageView moamuBadgeImageView,
      AppCompatImageView originalBadgeImageView) {
    // Initializes the ViewDataBinding state before the fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.discountCoinTextContainer = discountCoinTextContainer;
    this.discountCoinTextView1 = discountCoinTextView1;
    this.discountContentImageView = discountContentImageView;
    this.moamuBadgeImageView = moamuBadgeImageView;
    this.originalBadgeImageView = originalBadgeImageView;
  }

  @NonNull
  public static LayoutHomeDiscountViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeDiscountViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into an optional parent. attachToRoot decides whether the root is added
    // to that parent.
    return ViewDataBinding.<LayoutHomeDiscountViewItemBinding>inflateInternal(inflater, R.layout.layout_home_discount_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeDiscountViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeDiscountViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, with no parent layout params applied.
    return ViewDataBinding.<LayoutHomeDiscountViewItemBinding>inflateInternal(inflater, R.layout.layout_home_discount_view_item, null, false, component);
  }

  public static LayoutHomeDiscountViewItemBinding bind(@NonNull View view) {
    // Uses the default component to attach a binding to an existing view from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeDiscountViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind returns a general ViewDataBinding, which is cast here to this type.
    return (LayoutHomeDiscountViewItemBinding)bind(component, view, R.layout.layout_home_discount_view_item);
  }
}
