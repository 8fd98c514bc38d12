/*
 * Gives typed access to the views of the layout_home_preview_wrap_item layout, which holds several
 * parts. These are a banner block (a looping view pager inside a rounded wrapper, with a shape
 * pager indicator), a title row (series title, title, badge image and an all-list text button), a
 * recycler view, and top and bottom margin views. The inflate overloads create the layout and the
 * bind overloads attach to an existing one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * LayoutHomePreviewWrapItemBindingImpl supplies the constructor arguments from the view tree.
 * homeListContainer is the root view of the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

public abstract class LayoutHomePreviewWrapItemBinding extends ViewDataBinding {
  /**
   * The pager indicator for homeListBannerLoopingViewPager; the two are separate views, so pairing
   * them is left to whoever fills the banner.
   */
  @NonNull
  public final CustomShapePagerIndicator homeListBannerIndicator;

  @NonNull
  public final ConstraintLayout homeListBannerLayout;

  @NonNull
  public final LoopingViewPager homeListBannerLoopingViewPager;

  /**
   * A RoundedWrapperLayout that wraps the looping pager; the pager is a separate field, so code
   * can reach it without going through this container.
   */
  @NonNull
  public final RoundedWrapperLayout homeListBannerLoopingViewPagerContainer;

  @NonNull
  public final View homeListBottomMargin;

  /**
   * Refers to the layout's root view, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout homeListContainer;

  /**
   * The list content for this item goes here; the binding does not set its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView homeListRecyclerView;

  @NonNull
  public final AppCompatTextView homeListSeriesTitleTextView;

  @NonNull
  public final AppCompatTextView homeListTitleTextView;

  @NonNull
  public final View homeListTopMargin;

  @NonNull
  public final AppCompatImageView homeOriginalTitleBadgeImageView;

  @NonNull
  public final AppCompatTextView homeSeriesAllListBtn;

  /**
   * The parameter order is fixed by the subclass, which passes bindings-array entries by position.
   * Adding or removing a view means updating both the parameter list and those casts together.
   */
  protected LayoutHomePreviewWrapItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomShapePagerIndicator homeListBannerIndicator,
      ConstraintLayout homeListBannerLayout, LoopingViewPager homeListBannerLoopingViewPager,
      RoundedWrapperLayout homeListBannerLoopingViewPagerContainer, View homeListBottomMargin,
      ConstraintLayout homeListContainer, RecyclerView homeListRecyclerView,
      AppCompatTextView homeListSeriesTitleTextView, AppCompatTextView homeListTitleTextView,
      View homeListTopMargin, AppCompatImageView homeOriginalTitleBadgeImageView,
      AppCompatTextView homeSeriesAllListBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeListBannerIndicator = homeListBannerIndicator;
    this.homeListBannerLayout = homeListBannerLayout;
    this.homeListBannerLoopingViewPager = homeListBannerLoopingViewPager;
    this.homeListBannerLoopingViewPagerContainer = homeListBannerLoopingViewPagerContainer;
    this.homeListBottomMargin = homeListBottomMargin;
    this.homeListContainer = homeListContainer;
    this.homeListRecyclerView = homeListRecyclerView;
    this.homeListSeriesTitleTextView = homeListSeriesTitleTextView;
    this.homeListTitleTextView = homeListTitleTextView;
    this.homeListTopMargin = homeListTopMargin;
    this.homeOriginalTitleBadgeImageView = homeOriginalTitleBadgeImageView;
    this.homeSeriesAllListBtn = homeSeriesAllListBtn;
  }

  @NonNull
  public static LayoutHomePreviewWrapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePreviewWrapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the returned root is not added to root, which then only supplies
    // layout params. This is the usual choice when a RecyclerView adapter creates the item.
    return ViewDataBinding.<LayoutHomePreviewWrapItemBinding>inflateInternal(inflater, R.layout.layout_home_preview_wrap_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePreviewWrapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePreviewWrapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root ConstraintLayout has no parent layout params until it
    // is attached.
    return ViewDataBinding.<LayoutHomePreviewWrapItemBinding>inflateInternal(inflater, R.layout.layout_home_preview_wrap_item, null, false, component);
  }

  public static LayoutHomePreviewWrapItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePreviewWrapItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_home_preview_wrap_item for the cast to the abstract type
    // to succeed.
    return (LayoutHomePreviewWrapItemBinding)bind(component, view, R.layout.layout_home_preview_wrap_item);
  }
}
