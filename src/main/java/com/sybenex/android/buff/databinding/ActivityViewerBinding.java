/*
 * Gives typed access to the viewer screen's views. These include a top app bar with a toolbar and
 * image buttons, and a bottom toolbar with a seek bar and a fragment container. There are also
 * paired card and text views in the autoscroll group, left and right page scroll views, two
 * animation views and an included settings layout. Instances come only from the static inflate and
 * bind factories, which resolve R.layout.activity_viewer through ViewDataBinding. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent(). Fields are set once in the protected
 * constructor and never change afterwards.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

/**
 * Abstract because a concrete subclass finds each view in the inflated tree and passes it to the
 * protected constructor; callers use only the fields and static factories here.
 */
public abstract class ActivityViewerBinding extends ViewDataBinding {
  /**
   * Each autoscroll option comes as a CardView plus an AppCompatTextView with the same suffix (X1,
   * X15, X2, X25, X3). The constructor takes them interleaved, card then text, so adding or
   * removing an option means touching both members of the pair.
   */
  @NonNull
  public final ConstraintLayout viewerAutoscrollLayoutConstraintlayout;

  @NonNull
  public final CardView viewerAutoscrollX15Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX15Textview;

  @NonNull
  public final CardView viewerAutoscrollX1Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX1Textview;

  @NonNull
  public final CardView viewerAutoscrollX25Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX25Textview;

  @NonNull
  public final CardView viewerAutoscrollX2Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX2Textview;

  @NonNull
  public final CardView viewerAutoscrollX3Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX3Textview;

  /**
   * Holds only the views; nothing in this binding tracks whether the on/off state is set, so
   * callers keep that state and update the image view themselves.
   */
  @NonNull
  public final CardView viewerBgmOnOffButtonCardview;

  @NonNull
  public final AppCompatImageView viewerBgmOnOffImageview;

  /**
   * Holds only the container view; fragments are placed into it through a FragmentManager using
   * the container's id.
   */
  @NonNull
  public final FragmentContainerView viewerBottomToolbarFragmentContainer;

  @NonNull
  public final ConstraintLayout viewerBottomToolbarLayoutConstraintlayout;

  /**
   * Framework SeekBar and TextView rather than AppCompat variants; the progress text is not linked
   * to the seek bar here, so a listener has to update it when progress changes.
   */
  @NonNull
  public final SeekBar viewerBottomToolbarSeekbar;

  @NonNull
  public final ConstraintLayout viewerBottomToolbarSeekbarLayoutConstraintlayout;

  @NonNull
  public final TextView viewerBottomToolbarSeekbarProgressTextview;

  @NonNull
  public final FrameLayout viewerContainerFramelayout;

  /**
   * Both page scroll views are plain View, offering only generic behaviour such as click listeners
   * and visibility without a cast.
   */
  @NonNull
  public final View viewerHorizontalViewerLeftPageScrollButtonView;

  @NonNull
  public final View viewerHorizontalViewerRightPageScrollButtonView;

  /**
   * Typed as plain View, unlike viewerScrollGuideLottieAnimationView below, so LottieAnimationView
   * methods are not available on it without a cast.
   */
  @NonNull
  public final View viewerLoadingLottieView;

  @NonNull
  public final LottieAnimationView viewerScrollGuideLottieAnimationView;

  @NonNull
  public final RoundedWrapperLayout viewerScrollGuideRoundedLayout;

  /**
   * Nested binding for the included settings layout; its views are reached through that binding's
   * own fields, not directly from this class.
   */
  @NonNull
  public final LayoutViewerSettingBinding viewerSettingLayoutInclude;

  /**
   * AppCompatTextView inside the top app bar; text is not set by this binding and must be supplied
   * by the caller.
   */
  @NonNull
  public final AppCompatTextView viewerTopAppbarEpisodeTitleTextview;

  @NonNull
  public final AppBarLayout viewerTopAppbarLayout;

  @NonNull
  public final AppCompatImageButton viewerTopAppbarPrevImagebutton;

  @NonNull
  public final AppCompatImageButton viewerTopAppbarSettingImagebutton;

  @NonNull
  public final AppCompatImageButton viewerTopAppbarShareImagebutton;

  /**
   * Typed as the androidx.appcompat Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar accepts, not the framework Toolbar.
   */
  @NonNull
  public final Toolbar viewerTopAppbarToolbar;

  /**
   * Parameters follow field declaration order. Many neighbours share a type (CardView,
   * AppCompatTextView, AppCompatImageButton, View), so swapped arguments still compile yet bind
   * the wrong views. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout viewerAutoscrollLayoutConstraintlayout,
      CardView viewerAutoscrollX15Cardview, AppCompatTextView viewerAutoscrollX15Textview,
      CardView viewerAutoscrollX1Cardview, AppCompatTextView viewerAutoscrollX1Textview,
      CardView viewerAutoscrollX25Cardview, AppCompatTextView viewerAutoscrollX25Textview,
      CardView viewerAutoscrollX2Cardview, AppCompatTextView viewerAutoscrollX2Textview,
      CardView viewerAutoscrollX3Cardview, AppCompatTextView viewerAutoscrollX3Textview,
      CardView viewerBgmOnOffButtonCardview, AppCompatImageView viewerBgmOnOffImageview,
      FragmentContainerView viewerBottomToolbarFragmentContainer,
      ConstraintLayout viewerBottomToolbarLayoutConstraintlayout, SeekBar viewerBottomToolbarSeekbar,
      ConstraintLayout viewerBottomToolbarSeekbarLayoutConstraintlayout,
      TextView viewerBottomToolbarSeekbarProgressTextview, FrameLayout viewerContainerFramelayout,
      View viewerHorizontalViewerLeftPageScrollButtonView,
      View viewerHorizontalViewerRightPageScrollButtonView, View viewerLoadingLottieView,
      LottieAnimationView viewerScrollGuideLottieAnimationView,
      RoundedWrapperLayout viewerScrollGuideRoundedLayout,
      LayoutViewerSettingBinding viewerSettingLayoutInclude,
      AppCompatTextView viewerTopAppbarEpisodeTitleTextview, AppBarLayout viewerTopAppbarLayout,
      AppCompatImageButton viewerTopAppbarPrevImagebutton,
      AppCompatImageButton viewerTopAppbarSettingImagebutton,
      AppCompatImageButton viewerTopAppbarShareImagebutton, Toolbar viewerTopAppbarToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerAutoscrollLayoutConstraintlayout = viewerAutoscrollLayoutConstraintlayout;
    this.viewerAutoscrollX15Cardview = viewerAutoscrollX15Cardview;
    this.viewerAutoscrollX15Textview = viewerAutoscrollX15Textview;
    this.viewerAutoscrollX1Cardview = viewerAutoscrollX1Cardview;
    this.viewerAutoscrollX1Textview = viewerAutoscrollX1Textview;
    this.viewerAutoscrollX25Cardview = viewerAutoscrollX25Cardview;
    this.viewerAutoscrollX25Textview = viewerAutoscrollX25Textview;
    this.viewerAutoscrollX2Cardview = viewerAutoscrollX2Cardview;
    this.viewerAutoscrollX2Textview = viewerAutoscrollX2Textview;
    this.viewerAutoscrollX3Cardview = viewerAutoscrollX3Cardview;
    this.viewerAutoscrollX3Textview = viewerAutoscrollX3Textview;
    this.viewerBgmOnOffButtonCardview = viewerBgmOnOffButtonCardview;
    this.viewerBgmOnOffImageview = viewerBgmOnOffImageview;
    this.viewerBottomToolbarFragmentContainer = viewerBottomToolbarFragmentContainer;
    this.viewerBottomToolbarLayoutConstraintlayout = viewerBottomToolbarLayoutConstraintlayout;
    this.viewerBottomToolbarSeekbar = viewerBottomToolbarSeekbar;
    this.viewerBottomToolbarSeekbarLayoutConstraintlayout = viewerBottomToolbarSeekbarLayoutConstraintlayout;
    this.viewerBottomToolbarSeekbarProgressTextview = viewerBottomToolbarSeekbarProgressTextview;
    this.viewerContainerFramelayout = viewerContainerFramelayout;
    this.viewerHorizontalViewerLeftPageScrollButtonView = viewerHorizontalViewerLeftPageScrollButtonView;
    this.viewerHorizontalViewerRightPageScrollButtonView = viewerHorizontalViewerRightPageScrollButtonView;
    this.viewerLoadingLottieView = viewerLoadingLottieView;
    this.viewerScrollGuideLottieAnimationView = viewerScrollGuideLottieAnimationView;
    this.viewerScrollGuideRoundedLayout = viewerScrollGuideRoundedLayout;
    this.viewerSettingLayoutInclude = viewerSettingLayoutInclude;
    this.viewerTopAppbarEpisodeTitleTextview = viewerTopAppbarEpisodeTitleTextview;
    this.viewerTopAppbarLayout = viewerTopAppbarLayout;
    this.viewerTopAppbarPrevImagebutton = viewerTopAppbarPrevImagebutton;
    this.viewerTopAppbarSettingImagebutton = viewerTopAppbarSettingImagebutton;
    this.viewerTopAppbarShareImagebutton = viewerTopAppbarShareImagebutton;
    this.viewerTopAppbarToolbar = viewerTopAppbarToolbar;
  }

  /**
   * Inflates under root. With attachToRoot false, root only supplies layout parameters and the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers passing their own binding component; the overload above routes here with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false through the overload below, so the root view is
   * returned detached.
   */
  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, null, false, component);
  }

  /**
   * Wraps a view that must already be the root inflated from activity_viewer instead of inflating
   * a new tree.
   */
  public static ActivityViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returned a binding created for R.layout.activity_viewer, the
    // layout id passed here.
    return (ActivityViewerBinding)bind(component, view, R.layout.activity_viewer);
  }
}
