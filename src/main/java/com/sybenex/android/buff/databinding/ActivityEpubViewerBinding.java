/*
 * Holds typed references to the views of the activity_epub_viewer layout, plus one optional
 * EpubViewerViewModel that drives its bindings. The static inflate and bind methods hand the
 * layout id to the data binding runtime, which builds the concrete subclass and returns it typed
 * as this class. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 * The subclass implements setEpubViewModel and stores the model in mEpubViewModel, which
 * getEpubViewModel reads back. Every view field is assigned once in the constructor and never
 * changes afterwards.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel;

public abstract class ActivityEpubViewerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout epubLoadingLayout;

  @NonNull
  public final LottieAnimationView epubLottieLoding;

  @NonNull
  public final LottieAnimationView epubViewerActionLottieAnimationView;

  /**
   * This field holds the binding object of an included layout, not a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutEpubViewerAutoscrollBinding epubViewerAutoscrollContainer;

  @NonNull
  public final CardView epubViewerBgmCardview;

  @NonNull
  public final AppCompatImageView epubViewerBgmImageView;

  @NonNull
  public final FragmentContainerView epubViewerBottomToolbarFragmentContainer;

  @NonNull
  public final ConstraintLayout epubViewerBottomToolbarLayout;

  @NonNull
  public final FrameLayout epubViewerFragmentContainer;

  @NonNull
  public final View epubViewerHorizontalViewerLeftButton;

  @NonNull
  public final View epubViewerHorizontalViewerRightButton;

  @NonNull
  public final RoundedWrapperLayout epubViewerScrollGuideRoundedLayout;

  /**
   * This is also an included layout's binding; the subclass hands the view model on to it.
   */
  @NonNull
  public final LayoutEpubViewerSeekbarBinding epubViewerSeekbarContainer;

  @NonNull
  public final AppCompatTextView epubViewerToolbarEpisodeTextview;

  @NonNull
  public final AppCompatImageButton epubViewerToolbarPrevButton;

  @NonNull
  public final AppCompatImageButton epubViewerToolbarSettingButton;

  @NonNull
  public final AppCompatImageButton epubViewerToolbarShareImageButton;

  @NonNull
  public final AppBarLayout epubViewerTopAppbarLayout;

  @NonNull
  public final Toolbar epubViewerTopToolbar;

  /**
   * This stays null until setEpubViewModel is called, so getEpubViewModel can return null. It is
   * written only by the subclass setter.
   */
  @Bindable
  protected EpubViewerViewModel mEpubViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the subclass passes 3
   * and matches those slots in onFieldChange. The view arguments arrive in the same order as the
   * fields are declared.
   */
  protected ActivityEpubViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout epubLoadingLayout, LottieAnimationView epubLottieLoding,
      LottieAnimationView epubViewerActionLottieAnimationView,
      LayoutEpubViewerAutoscrollBinding epubViewerAutoscrollContainer,
      CardView epubViewerBgmCardview, AppCompatImageView epubViewerBgmImageView,
      FragmentContainerView epubViewerBottomToolbarFragmentContainer,
      ConstraintLayout epubViewerBottomToolbarLayout, FrameLayout epubViewerFragmentContainer,
      View epubViewerHorizontalViewerLeftButton, View epubViewerHorizontalViewerRightButton,
      RoundedWrapperLayout epubViewerScrollGuideRoundedLayout,
      LayoutEpubViewerSeekbarBinding epubViewerSeekbarContainer,
      AppCompatTextView epubViewerToolbarEpisodeTextview,
      AppCompatImageButton epubViewerToolbarPrevButton,
      AppCompatImageButton epubViewerToolbarSettingButton,
      AppCompatImageButton epubViewerToolbarShareImageButton,
      AppBarLayout epubViewerTopAppbarLayout, Toolbar epubViewerTopToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epubLoadingLayout = epubLoadingLayout;
    this.epubLottieLoding = epubLottieLoding;
    this.epubViewerActionLottieAnimationView = epubViewerActionLottieAnimationView;
    this.epubViewerAutoscrollContainer = epubViewerAutoscrollContainer;
    this.epubViewerBgmCardview = epubViewerBgmCardview;
    this.epubViewerBgmImageView = epubViewerBgmImageView;
    this.epubViewerBottomToolbarFragmentContainer = epubViewerBottomToolbarFragmentContainer;
    this.epubViewerBottomToolbarLayout = epubViewerBottomToolbarLayout;
    this.epubViewerFragmentContainer = epubViewerFragmentContainer;
    this.epubViewerHorizontalViewerLeftButton = epubViewerHorizontalViewerLeftButton;
    this.epubViewerHorizontalViewerRightButton = epubViewerHorizontalViewerRightButton;
    this.epubViewerScrollGuideRoundedLayout = epubViewerScrollGuideRoundedLayout;
    this.epubViewerSeekbarContainer = epubViewerSeekbarContainer;
    this.epubViewerToolbarEpisodeTextview = epubViewerToolbarEpisodeTextview;
    this.epubViewerToolbarPrevButton = epubViewerToolbarPrevButton;
    this.epubViewerToolbarSettingButton = epubViewerToolbarSettingButton;
    this.epubViewerToolbarShareImageButton = epubViewerToolbarShareImageButton;
    this.epubViewerTopAppbarLayout = epubViewerTopAppbarLayout;
    this.epubViewerTopToolbar = epubViewerTopToolbar;
  }

  /**
   * Implementations store the model and schedule a rebind, so the UI updates on the next binding
   * pass rather than during this call.
   */
  public abstract void setEpubViewModel(@Nullable EpubViewerViewModel epubViewModel);

  @Nullable
  public EpubViewerViewModel getEpubViewModel() {
    return mEpubViewModel;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
   * root only to resolve layout parameters.
   */
  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpubViewerBinding>inflateInternal(inflater, R.layout.activity_epub_viewer, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the layout's root layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEpubViewerBinding>inflateInternal(inflater, R.layout.activity_epub_viewer, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_epub_viewer, because the binding is
   * looked up by that layout id.
   */
  @NonNull
  public static ActivityEpubViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpubViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime producing this class's subclass for the activity_epub_viewer
    // layout id.
    return (ActivityEpubViewerBinding)bind(component, view, R.layout.activity_epub_viewer);
  }
}
