/*
 * Holds typed references to the views of the home banners item layout: a banner area with a
 * ViewPager2 and an indicator text, and a quick menu of five entries, each a ConstraintLayout with
 * an image and a title, separated by four divider views. The static inflate and bind methods
 * create or attach a binding for layout_home_banners_item through ViewDataBinding. The overloads
 * without a component fill in the DataBindingUtil default component. The class never sets any
 * view's content: concrete subclasses pass the view instances to the constructor and run the
 * binding cycle, and callers read the public final fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sybenex.android.buff.R;

/**
 * Abstract so that the binding built for a view can be any of several subclasses, each passing the
 * same set of views; callers should depend only on this type.
 */
public abstract class LayoutHomeBannersItemBinding extends ViewDataBinding {
  /**
   * Wraps the banner pager and its indicator; like every field here it is final and assigned once
   * in the constructor.
   */
  @NonNull
  public final ConstraintLayout homeBannerContainerConstraintlayout;

  /**
   * Nothing in this class writes this text, so keeping it in step with the pager is left to the
   * caller.
   */
  @NonNull
  public final AppCompatTextView homeBannerIndicatorTextview;

  /**
   * Banner pager; no adapter or page callback is attached here, so the caller must supply both.
   */
  @NonNull
  public final ViewPager2 homeBannersViewpager2;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View quickMenuContainerBottomMargin;

  @NonNull
  public final ConstraintLayout quickMenuContainerConstraintlayout;

  /**
   * The four dividers are plain Views; in the subclasses' slot tables each one comes right after
   * one entry's title, from today up through gift.
   */
  @NonNull
  public final View quickMenuDivider1;

  @NonNull
  public final View quickMenuDivider2;

  @NonNull
  public final View quickMenuDivider3;

  @NonNull
  public final View quickMenuDivider4;

  /**
   * Each quick menu entry has three fields (container, image, title); the entries are listed here
   * alphabetically, not in the subclasses' slot order.
   */
  @NonNull
  public final ConstraintLayout quickMenuEventContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView quickMenuEventImageview;

  @NonNull
  public final AppCompatTextView quickMenuEventTitleTextview;

  @NonNull
  public final ConstraintLayout quickMenuGiftContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView quickMenuGiftImageview;

  @NonNull
  public final AppCompatTextView quickMenuGiftTitleTextview;

  @NonNull
  public final ConstraintLayout quickMenuHotMoamuContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView quickMenuHotMoamuImageview;

  @NonNull
  public final AppCompatTextView quickMenuHotMoamuTitleTextview;

  @NonNull
  public final ConstraintLayout quickMenuRankingContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView quickMenuRankingImageview;

  @NonNull
  public final AppCompatTextView quickMenuRankingTitleTextview;

  @NonNull
  public final ConstraintLayout quickMenuTodayUpContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView quickMenuTodayUpImageview;

  @NonNull
  public final AppCompatTextView quickMenuTodayUpTitleTextview;

  /**
   * Subclasses must pass the views in exactly this parameter order: several parameters share a
   * type, so a swap would still compile but wire the wrong view into a field.
   */
  protected LayoutHomeBannersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout homeBannerContainerConstraintlayout,
      AppCompatTextView homeBannerIndicatorTextview, ViewPager2 homeBannersViewpager2,
      View quickMenuContainerBottomMargin, ConstraintLayout quickMenuContainerConstraintlayout,
      View quickMenuDivider1, View quickMenuDivider2, View quickMenuDivider3,
      View quickMenuDivider4, ConstraintLayout quickMenuEventContainerConstraintlayout,
      AppCompatImageView quickMenuEventImageview, AppCompatTextView quickMenuEventTitleTextview,
      ConstraintLayout quickMenuGiftContainerConstraintlayout,
      AppCompatImageView quickMenuGiftImageview, AppCompatTextView quickMenuGiftTitleTextview,
      ConstraintLayout quickMenuHotMoamuContainerConstraintlayout,
      AppCompatImageView quickMenuHotMoamuImageview,
      AppCompatTextView quickMenuHotMoamuTitleTextview,
      ConstraintLayout quickMenuRankingContainerConstraintlayout,
      AppCompatImageView quickMenuRankingImageview,
      AppCompatTextView quickMenuRankingTitleTextview,
      ConstraintLayout quickMenuTodayUpContainerConstraintlayout,
      AppCompatImageView quickMenuTodayUpImageview,
      AppCompatTextView quickMenuTodayUpTitleTextview) {
    // Must run first; it hands the component, the root and the count of observed local fields to
    // ViewDataBinding, and the subclasses shown pass 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    // The references are final, so a view swapped into the hierarchy later is not reflected in
    // these fields.
    this.homeBannerContainerConstraintlayout = homeBannerContainerConstraintlayout;
    this.homeBannerIndicatorTextview = homeBannerIndicatorTextview;
    this.homeBannersViewpager2 = homeBannersViewpager2;
    this.quickMenuContainerBottomMargin = quickMenuContainerBottomMargin;
    this.quickMenuContainerConstraintlayout = quickMenuContainerConstraintlayout;
    this.quickMenuDivider1 = quickMenuDivider1;
    this.quickMenuDivider2 = quickMenuDivider2;
    this.quickMenuDivider3 = quickMenuDivider3;
    this.quickMenuDivider4 = quickMenuDivider4;
    this.quickMenuEventContainerConstraintlayout = quickMenuEventContainerConstraintlayout;
    this.quickMenuEventImageview = quickMenuEventImageview;
    this.quickMenuEventTitleTextview = quickMenuEventTitleTextview;
    this.quickMenuGiftContainerConstraintlayout = quickMenuGiftContainerConstraintlayout;
    this.quickMenuGiftImageview = quickMenuGiftImageview;
    this.quickMenuGiftTitleTextview = quickMenuGiftTitleTextview;
    this.quickMenuHotMoamuContainerConstraintlayout = quickMenuHotMoamuContainerConstraintlayout;
    this.quickMenuHotMoamuImageview = quickMenuHotMoamuImageview;
    this.quickMenuHotMoamuTitleTextview = quickMenuHotMoamuTitleTextview;
    this.quickMenuRankingContainerConstraintlayout = quickMenuRankingContainerConstraintlayout;
    this.quickMenuRankingImageview = quickMenuRankingImageview;
    this.quickMenuRankingTitleTextview = quickMenuRankingTitleTextview;
    this.quickMenuTodayUpContainerConstraintlayout = quickMenuTodayUpContainerConstraintlayout;
    this.quickMenuTodayUpImageview = quickMenuTodayUpImageview;
    this.quickMenuTodayUpTitleTextview = quickMenuTodayUpTitleTextview;
  }

  @NonNull
  public static LayoutHomeBannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered as DataBindingUtil's default, giving the same result
    // as the deprecated overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_home_banners_item, adds it to root only when attachToRoot is
    // true, and returns the binding cast to this type; root may be null only when attachToRoot is
    // false.
    return ViewDataBinding.<LayoutHomeBannersItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBannersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates without a parent, as the overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is attached nowhere and gets no layout
    // params from a parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<LayoutHomeBannersItemBinding>inflateInternal(inflater, R.layout.layout_home_banners_item, null, false, component);
  }

  public static LayoutHomeBannersItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; a binding is attached to it using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBannersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id and the view, and the cast
    // assumes the result belongs to this layout.
    return (LayoutHomeBannersItemBinding)bind(component, view, R.layout.layout_home_banners_item);
  }
}
