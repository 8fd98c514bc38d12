/*
 * Declares the view handles of the tablet home banner pager item and the factory methods that
 * produce its binding. The protected constructor stores six views supplied by a subclass into
 * public final fields. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate or attach using this
 * layout resource through ViewDataBinding.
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
 * Abstract: the concrete subclass locates the six views and calls the constructor below with them.
 */
public abstract class LayoutHomeBannersTabletViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout homeMainBannerOriginalIconLayout;

  @NonNull
  public final AppCompatTextView homeSub1TitleTv;

  @NonNull
  public final AppCompatImageView homeTabletBannerImageView;

  @NonNull
  public final ConstraintLayout homeTabletBannersWrapper;

  @NonNull
  public final AppCompatImageView homeTabletTitleImage;

  @NonNull
  public final AppCompatTextView homeTitleTv;

  /**
   * The parameter order fixes which slot becomes which field. For example,
   * homeMainBannerOriginalIconLayout comes first and homeTitleTv sixth.
   */
  protected LayoutHomeBannersTabletViewpagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout homeMainBannerOriginalIconLayout,
      AppCompatTextView homeSub1TitleTv,
      AppCompatImageView homeTabletBannerImageView,
      ConstraintLayout homeTabletBannersWrapper,
      AppCompatImageView homeTabletTitleImage,
      AppCompatTextView homeTitleTv) {
    // The parent is set up before the view fields are assigned. The fields are final and are
    // written only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMainBannerOriginalIconLayout = homeMainBannerOriginalIconLayout;
    this.homeSub1TitleTv = homeSub1TitleTv;
    this.homeTabletBannerImageView = homeTabletBannerImageView;
    this.homeTabletBannersWrapper = homeTabletBannersWrapper;
    this.homeTabletTitleImage = homeTabletTitleImage;
    this.homeTitleTv = homeTitleTv;
  }

  @NonNull
  public static LayoutHomeBannersTabletViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null and is only used for attaching, depending on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannersTabletViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding typed as this class.
    return ViewDataBinding.<LayoutHomeBannersTabletViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_tablet_viewpager_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBannersTabletViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannersTabletViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which leaves adding the root to a parent to the caller.
    return ViewDataBinding.<LayoutHomeBannersTabletViewpagerItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_tablet_viewpager_item, null, false, component);
  }

  public static LayoutHomeBannersTabletViewpagerItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBannersTabletViewpagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned for this layout id to the tablet item type.
    return (LayoutHomeBannersTabletViewpagerItemBinding)bind(component, view, R.layout.layout_home_banners_tablet_viewpager_item);
  }
}
