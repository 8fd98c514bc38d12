/*
 * Gives typed access to the tablet bottom-banner layout. Its close controls are two
 * ConstraintLayouts rather than text views, alongside a LoopingViewPager and a
 * CustomShapePagerIndicator. Static factories inflate R.layout.activity_bottom_banner_tablet
 * through ViewDataBinding.inflateInternal or bind an existing view through ViewDataBinding.bind.
 * They use DataBindingUtil.getDefaultComponent() when no component is supplied. Code that switches
 * between this and the phone banner must account for the different field types and names.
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

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import com.sybenex.android.buff.R;

public abstract class ActivityBottomBannerTabletBinding extends ViewDataBinding {
  /**
   * A container acting as a close control, so click handling goes on the layout itself.
   */
  @NonNull
  public final ConstraintLayout tabletBottomBannerCloseButtonConstraintLayout;

  /**
   * Not linked to the pager here. The caller must connect it to
   * tabletBottomBannerLoopingViewpager.
   */
  @NonNull
  public final CustomShapePagerIndicator tabletBottomBannerCustomShapePagerIndicator;

  @NonNull
  public final LoopingViewPager tabletBottomBannerLoopingViewpager;

  /**
   * A second close container, separate from tabletBottomBannerCloseButtonConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tabletBottomBannerTodayCloseButtonConstraintLayout;

  /**
   * The views are stored unchanged, and _localFieldCount is passed to ViewDataBinding.
   */
  protected ActivityBottomBannerTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout tabletBottomBannerCloseButtonConstraintLayout,
      CustomShapePagerIndicator tabletBottomBannerCustomShapePagerIndicator,
      LoopingViewPager tabletBottomBannerLoopingViewpager,
      ConstraintLayout tabletBottomBannerTodayCloseButtonConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabletBottomBannerCloseButtonConstraintLayout = tabletBottomBannerCloseButtonConstraintLayout;
    this.tabletBottomBannerCustomShapePagerIndicator = tabletBottomBannerCustomShapePagerIndicator;
    this.tabletBottomBannerLoopingViewpager = tabletBottomBannerLoopingViewpager;
    this.tabletBottomBannerTodayCloseButtonConstraintLayout = tabletBottomBannerTodayCloseButtonConstraintLayout;
  }

  @NonNull
  public static ActivityBottomBannerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBannerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityBottomBannerTabletBinding>inflateInternal(inflater, R.layout.activity_bottom_banner_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomBannerTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBannerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityBottomBannerTabletBinding>inflateInternal(inflater, R.layout.activity_bottom_banner_tablet, null, false, component);
  }

  public static ActivityBottomBannerTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomBannerTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view inflated from activity_bottom_banner_tablet.
    return (ActivityBottomBannerTabletBinding)bind(component, view, R.layout.activity_bottom_banner_tablet);
  }
}
