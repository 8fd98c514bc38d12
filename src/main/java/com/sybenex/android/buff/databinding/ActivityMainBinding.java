/*
 * Declares the typed references of the activity_main layout: a FrameLayout, a ConstraintLayout
 * whose name refers to loading, and five tab entries, each made of a ConstraintLayout with an
 * image view inside it. There are twelve views in all and no included layouts. Static inflate and
 * bind overloads resolve to ViewDataBinding's inflateInternal or bind with R.layout.activity_main,
 * using DataBindingUtil's default component unless one is passed in. ActivityMainBindingImpl fills
 * the final fields once through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * A FrameLayout; this binding places nothing in it.
   */
  @NonNull
  public final FrameLayout mainContainerFramelayout;

  /**
   * The home tab entry; it is paired with mainContainerHomeTabLayoutImageview, as each tab is
   * paired below.
   */
  @NonNull
  public final ConstraintLayout mainContainerHomeTabLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView mainContainerHomeTabLayoutImageview;

  /**
   * A ConstraintLayout; this binding sets no content or visibility on it.
   */
  @NonNull
  public final ConstraintLayout mainContainerLoadingLottieViewLayout;

  @NonNull
  public final ConstraintLayout mainContainerMoreTabLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView mainContainerMoreTabLayoutImageview;

  @NonNull
  public final ConstraintLayout mainContainerMyTabLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView mainContainerMyTabLayoutImageview;

  @NonNull
  public final ConstraintLayout mainContainerNoticeTabLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView mainContainerNoticeTabLayoutImageview;

  @NonNull
  public final ConstraintLayout mainContainerSearchTabLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageView mainContainerSearchTabLayoutImageview;

  /**
   * Parameters follow the field order, and ActivityMainBindingImpl passes slots 1 to 12 in that
   * same order. _localFieldCount is 0 because nothing is observed.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainerFramelayout,
      ConstraintLayout mainContainerHomeTabLayoutConstraintlayout,
      AppCompatImageView mainContainerHomeTabLayoutImageview,
      ConstraintLayout mainContainerLoadingLottieViewLayout,
      ConstraintLayout mainContainerMoreTabLayoutConstraintlayout,
      AppCompatImageView mainContainerMoreTabLayoutImageview,
      ConstraintLayout mainContainerMyTabLayoutConstraintlayout,
      AppCompatImageView mainContainerMyTabLayoutImageview,
      ConstraintLayout mainContainerNoticeTabLayoutConstraintlayout,
      AppCompatImageView mainContainerNoticeTabLayoutImageview,
      ConstraintLayout mainContainerSearchTabLayoutConstraintlayout,
      AppCompatImageView mainContainerSearchTabLayoutImageview) {
    // _localFieldCount sizes ViewDataBinding's observed-field table before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainerFramelayout = mainContainerFramelayout;
    this.mainContainerHomeTabLayoutConstraintlayout = mainContainerHomeTabLayoutConstraintlayout;
    this.mainContainerHomeTabLayoutImageview = mainContainerHomeTabLayoutImageview;
    this.mainContainerLoadingLottieViewLayout = mainContainerLoadingLottieViewLayout;
    this.mainContainerMoreTabLayoutConstraintlayout = mainContainerMoreTabLayoutConstraintlayout;
    this.mainContainerMoreTabLayoutImageview = mainContainerMoreTabLayoutImageview;
    this.mainContainerMyTabLayoutConstraintlayout = mainContainerMyTabLayoutConstraintlayout;
    this.mainContainerMyTabLayoutImageview = mainContainerMyTabLayoutImageview;
    this.mainContainerNoticeTabLayoutConstraintlayout = mainContainerNoticeTabLayoutConstraintlayout;
    this.mainContainerNoticeTabLayoutImageview = mainContainerNoticeTabLayoutImageview;
    this.mainContainerSearchTabLayoutConstraintlayout = mainContainerSearchTabLayoutConstraintlayout;
    this.mainContainerSearchTabLayoutImageview = mainContainerSearchTabLayoutImageview;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the inflated views stay
    // detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must put getRoot() into a view tree, for example as
    // an activity's content view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
