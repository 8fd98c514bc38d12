/*
 * Declares the view handles of the mobile home banner pager item and the static entry points that
 * create or attach its binding. The protected constructor receives thirteen views from a subclass
 * and stores them in public final fields, so callers read views directly with no lookups. The
 * three-argument inflate, the one-argument inflate and the one-argument bind each pass
 * DataBindingUtil's default component to the matching deprecated overload. The deprecated inflate
 * overloads go to inflateInternal with this layout resource, and the deprecated bind goes to the
 * parent class's bind with the same resource id.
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
import com.sybenex.android.buff.core.ui.parallax.ParallaxLayout;

/**
 * Abstract: a subclass supplies the located views through the constructor. Fields are public and
 * final, so they are set once and never reassigned.
 */
public abstract class LayoutHomeBannersMobileViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView homeBanner1;

  @NonNull
  public final AppCompatImageView homeBanner2;

  @NonNull
  public final AppCompatImageView homeBanner3;

  @NonNull
  public final AppCompatImageView homeBanner4;

  @NonNull
  public final AppCompatImageView homeBanner5;

  @NonNull
  public final AppCompatImageView homeBanner6;

  @NonNull
  public final AppCompatTextView homeBannerMobileTitleTv;

  @NonNull
  public final ConstraintLayout homeBannersWrapper;

  @NonNull
  public final ConstraintLayout homeMainBannerOriginalIconLayout;

  /**
   * Typed as the app's own ParallaxLayout rather than a platform view, so the subclass must cast
   * that slot to exactly this class.
   */
  @NonNull
  public final ParallaxLayout homeParallaxLayout;

  @NonNull
  public final AppCompatTextView homeSub2TitleTv;

  @NonNull
  public final AppCompatImageView homeTitleImage;

  @NonNull
  public final AppCompatImageView mobileHomeMainBannerGradationImageview;

  /**
   * The order of parameters must match the slot casts in the subclass. For example, homeBanner1
   * comes first and mobileHomeMainBannerGradationImageview comes thirteenth, after
   * _localFieldCount.
   */
  protected LayoutHomeBannersMobileViewpagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView homeBanner1,
      AppCompatImageView homeBanner2,
      AppCompatImageView homeBanner3,
      AppCompatImageView homeBanner4,
      AppCompatImageView homeBanner5,
      AppCompatImageView homeBanner6,
      AppCompatTextView homeBannerMobileTitleTv,
      ConstraintLayout homeBannersWrapper,
      ConstraintLayout homeMainBannerOriginalIconLayout,
      ParallaxLayout homeParallaxLayout,
      AppCompatTextView homeSub2TitleTv,
      AppCompatImageView homeTitleImage,
      AppCompatImageView mobileHomeMainBannerGradationImageview) {
    // Passes the component, root and observable field count to ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner1 = homeBanner1;
    this.homeBanner2 = homeBanner2;
    this.homeBanner3 = homeBanner3;
    this.homeBanner4 = homeBanner4;
    this.homeBanner5 = homeBanner5;
    this.homeBanner6 = homeBanner6;
    this.homeBannerMobileTitleTv = homeBannerMobileTitleTv;
    this.homeBannersWrapper = homeBannersWrapper;
    this.homeMainBannerOriginalIconLayout = homeMainBannerOriginalIconLayout;
    this.homeParallaxLayout = homeParallaxLayout;
    this.homeSub2TitleTv = homeSub2TitleTv;
    this.homeTitleImage = homeTitleImage;
    this.mobileHomeMainBannerGradationImageview = mobileHomeMainBannerGradationImageview;
  }

  /**
   * Uses the default component, which is null unless one has been set through DataBindingUtil.
   */
  @NonNull
  public static LayoutHomeBannersMobileViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannersMobileViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed straight through. With attachToRoot false, the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<LayoutHomeBannersMobileViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_mobile_viewpager_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBannersMobileViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so it forwards to the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannersMobileViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater has no parent whose layout params could be applied to the
    // root, so its layout_ attributes are not applied until the view is added somewhere.
    return ViewDataBinding.<LayoutHomeBannersMobileViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_mobile_viewpager_item, null, false, component);
  }

  /**
   * For a view that has already been inflated from this layout, this attaches the binding using
   * the default component.
   */
  public static LayoutHomeBannersMobileViewpagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBannersMobileViewpagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because the parent's bind returns a general ViewDataBinding
    // for the given resource id.
    return (LayoutHomeBannersMobileViewpagerItemBinding)bind(component, view, R.layout.layout_home_banners_mobile_viewpager_item);
  }
}
