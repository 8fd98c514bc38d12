/*
 * Gives typed access to the bottom-banner layout: a LoopingViewPager, a CustomShapePagerIndicator
 * and two text views used as close buttons. It provides inflate and bind factories for
 * R.layout.activity_bottom_banner. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with that layout. Every bind overload reaches ViewDataBinding.bind, falling back to the default
 * component when none is passed. Fields are assigned once in the constructor.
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

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import com.sybenex.android.buff.R;

public abstract class ActivityBottomBannerBinding extends ViewDataBinding {
  /**
   * A text view acting as the close control. Its click handling is set by the caller.
   */
  @NonNull
  public final AppCompatTextView bottomBannerCloseButtonTextview;

  /**
   * The indicator is not attached to the pager here. The caller must link it to
   * bottomBannerLoopingViewpager.
   */
  @NonNull
  public final CustomShapePagerIndicator bottomBannerCustomShapePagerIndicator;

  @NonNull
  public final LoopingViewPager bottomBannerLoopingViewpager;

  /**
   * A second close control, separate from bottomBannerCloseButtonTextview.
   */
  @NonNull
  public final AppCompatTextView bottomBannerTodayCloseButtonTextview;

  /**
   * _localFieldCount goes to ViewDataBinding, and the views are stored as given.
   */
  protected ActivityBottomBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bottomBannerCloseButtonTextview,
      CustomShapePagerIndicator bottomBannerCustomShapePagerIndicator,
      LoopingViewPager bottomBannerLoopingViewpager,
      AppCompatTextView bottomBannerTodayCloseButtonTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBannerCloseButtonTextview = bottomBannerCloseButtonTextview;
    this.bottomBannerCustomShapePagerIndicator = bottomBannerCustomShapePagerIndicator;
    this.bottomBannerLoopingViewpager = bottomBannerLoopingViewpager;
    this.bottomBannerTodayCloseButtonTextview = bottomBannerTodayCloseButtonTextview;
  }

  @NonNull
  public static ActivityBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. The default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityBottomBannerBinding>inflateInternal(inflater, R.layout.activity_bottom_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityBottomBannerBinding>inflateInternal(inflater, R.layout.activity_bottom_banner, null, false, component);
  }

  public static ActivityBottomBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_bottom_banner.
    return (ActivityBottomBannerBinding)bind(component, view, R.layout.activity_bottom_banner);
  }
}
