/*
 * Names the views of the activity_more_game layout: a platform RecyclerView, a banner container
 * holding a LoopingViewPager and its CustomShapePagerIndicator, and the included app bar binding.
 * The static inflate overloads all end in inflateInternal with this layout id. The bind overloads
 * wrap a view that was already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import com.sybenex.android.buff.R;

public abstract class ActivityMoreGameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gamePlatformRecyclerview;

  @NonNull
  public final ConstraintLayout gameTopBannerLayoutConstraintlayout;

  /**
   * This indicator comes from the looping view pager library and is stored here separately from
   * the pager it pairs with.
   */
  @NonNull
  public final CustomShapePagerIndicator gameTopBannerLoopingIndicator;

  @NonNull
  public final LoopingViewPager gameTopBannerLoopingViewpager;

  /**
   * The nested binding for the included app bar, whose own views are reached through it.
   */
  @NonNull
  public final BfBaseAppbarBinding moreGameAppbar;

  /**
   * The five views come in already cast, in this order, and the slot numbers differ: for example,
   * the pager is slot 5 but the fourth argument.
   */
  protected ActivityMoreGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gamePlatformRecyclerview,
      ConstraintLayout gameTopBannerLayoutConstraintlayout,
      CustomShapePagerIndicator gameTopBannerLoopingIndicator,
      LoopingViewPager gameTopBannerLoopingViewpager,
      BfBaseAppbarBinding moreGameAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamePlatformRecyclerview = gamePlatformRecyclerview;
    this.gameTopBannerLayoutConstraintlayout = gameTopBannerLayoutConstraintlayout;
    this.gameTopBannerLoopingIndicator = gameTopBannerLoopingIndicator;
    this.gameTopBannerLoopingViewpager = gameTopBannerLoopingViewpager;
    this.moreGameAppbar = moreGameAppbar;
  }

  @NonNull
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_more_game and either attaches it to root or only uses root for layout
    // params, depending on attachToRoot.
    return ViewDataBinding.<ActivityMoreGameBinding>inflateInternal(inflater, R.layout.activity_more_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root itself.
    return ViewDataBinding.<ActivityMoreGameBinding>inflateInternal(inflater, R.layout.activity_more_game, null, false, component);
  }

  public static ActivityMoreGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_more_game layout, because the result is cast to this
   * type.
   */
  @Deprecated
  public static ActivityMoreGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreGameBinding)bind(component, view, R.layout.activity_more_game);
  }
}
