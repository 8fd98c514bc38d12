/*
 * Holds typed references to fourteen footer views: seven text buttons, two row containers and five
 * plain line views. Static factories build the binding by inflating layout_footer_item or by
 * attaching to a root already inflated from it. No variables or observed fields are declared, so
 * whatever is done with the buttons, such as listeners or text changes, is set by whoever holds
 * the binding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView footerAboutButton;

  @NonNull
  public final AppCompatTextView footerBusinessInquiryButton;

  @NonNull
  public final ConstraintLayout footerButtonLayout1;

  @NonNull
  public final ConstraintLayout footerButtonLayout2;

  @NonNull
  public final AppCompatTextView footerCompanyInfoButton;

  @NonNull
  public final AppCompatTextView footerContactButton;

  @NonNull
  public final AppCompatTextView footerHelpButton;

  /**
   * Typed as plain View, so only base View methods are available without a cast; the four line
   * views that follow are the same.
   */
  @NonNull
  public final View footerLineFirstRowFirst;

  @NonNull
  public final View footerLineFirstRowSecond;

  @NonNull
  public final View footerLineSecondRowFirst;

  @NonNull
  public final View footerLineSecondRowSecond;

  @NonNull
  public final View footerLineSecondRowThird;

  @NonNull
  public final AppCompatTextView footerPrivacyButton;

  @NonNull
  public final AppCompatTextView footerTermsButton;

  /**
   * The fourteen views arrive by position. Several share a type, so swapping two arguments of the
   * same type would compile yet bind the wrong views; keep the order in step with callers when
   * changing this signature.
   */
  protected LayoutFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView footerAboutButton, AppCompatTextView footerBusinessInquiryButton,
      ConstraintLayout footerButtonLayout1, ConstraintLayout footerButtonLayout2,
      AppCompatTextView footerCompanyInfoButton, AppCompatTextView footerContactButton,
      AppCompatTextView footerHelpButton, View footerLineFirstRowFirst,
      View footerLineFirstRowSecond, View footerLineSecondRowFirst,
      View footerLineSecondRowSecond, View footerLineSecondRowThird,
      AppCompatTextView footerPrivacyButton, AppCompatTextView footerTermsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerAboutButton = footerAboutButton;
    this.footerBusinessInquiryButton = footerBusinessInquiryButton;
    this.footerButtonLayout1 = footerButtonLayout1;
    this.footerButtonLayout2 = footerButtonLayout2;
    this.footerCompanyInfoButton = footerCompanyInfoButton;
    this.footerContactButton = footerContactButton;
    this.footerHelpButton = footerHelpButton;
    this.footerLineFirstRowFirst = footerLineFirstRowFirst;
    this.footerLineFirstRowSecond = footerLineFirstRowSecond;
    this.footerLineSecondRowFirst = footerLineSecondRowFirst;
    this.footerLineSecondRowSecond = footerLineSecondRowSecond;
    this.footerLineSecondRowThird = footerLineSecondRowThird;
    this.footerPrivacyButton = footerPrivacyButton;
    this.footerTermsButton = footerTermsButton;
  }

  @NonNull
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the footer is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for both the three- and four-argument inflation, passing the caller's component
    // through unchanged.
    return ViewDataBinding.<LayoutFooterItemBinding>inflateInternal(inflater, R.layout.layout_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the footer root has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterItemBinding>inflateInternal(inflater, R.layout.layout_footer_item, null, false, component);
  }

  @NonNull
  public static LayoutFooterItemBinding bind(@NonNull View view) {
    // Binds an existing view with the default component; that view must be the root of a footer
    // layout inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by layout_footer_item.
    return (LayoutFooterItemBinding)bind(component, view, R.layout.layout_footer_item);
  }
}
