/*
 * Declares the typed view fields for the series-home layout and the static ways to get an
 * instance, either by inflating the layout or by binding an already inflated view. Every factory
 * path ends in a ViewDataBinding helper given the activity_series_home layout ID. The concrete
 * binding that helper returns fills the final fields through the protected constructor here. The
 * public overloads without a component argument supply the default binding component and delegate
 * to the deprecated overloads that take one explicitly.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybenex.android.buff.R;

/**
 * Abstract: ActivitySeriesHomeBindingImpl supplies the mapping from views to these fields and the
 * binding cycle, while callers use only the fields and the static factories.
 */
public abstract class ActivitySeriesHomeBinding extends ViewDataBinding {
  /**
   * All fields are final and set once in the constructor; each holds the view the subclass cast
   * from its slot, so callers need no findViewById.
   */
  @NonNull
  public final View seriesHomeAppbarDividerView;

  @NonNull
  public final AppCompatImageView seriesHomeBackgroundImageview;

  @NonNull
  public final AppBarLayout seriesHomeBaseAppbar;

  @NonNull
  public final RecyclerView seriesHomeContentsListRecyclerview;

  @NonNull
  public final View seriesHomeHeaderGradientView;

  @NonNull
  public final View seriesHomeLoadingView;

  @NonNull
  public final ConstraintLayout seriesHomeQuickButtonContainerConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeQuickButtonDescriptionTextview;

  @NonNull
  public final ConstraintLayout seriesHomeQuickButtonLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView seriesHomeQuickButtonTitleTextview;

  @NonNull
  public final Toolbar seriesHomeToolbar;

  @NonNull
  public final ConstraintLayout seriesHomeToolbarCategoryButtonsLayoutConstraintlayout;

  @NonNull
  public final CollapsingToolbarLayout seriesHomeToolbarLayoutCollapsingtoolbarlayout;

  @NonNull
  public final AppCompatImageView seriesHomeToolbarNotificationButtonImageview;

  @NonNull
  public final AppCompatImageView seriesHomeToolbarPinButtonImageview;

  @NonNull
  public final AppCompatImageButton seriesHomeToolbarPrevButtonImagebutton;

  @NonNull
  public final AppCompatImageView seriesHomeToolbarShareButtonImageview;

  @NonNull
  public final AppCompatTextView seriesHomeToolbarTitleTextview;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivitySeriesHomeBindingImpl passes 0. Views are matched by position, so the subclass's casts
   * must follow this parameter order exactly.
   */
  protected ActivitySeriesHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View seriesHomeAppbarDividerView,
      AppCompatImageView seriesHomeBackgroundImageview, AppBarLayout seriesHomeBaseAppbar,
      RecyclerView seriesHomeContentsListRecyclerview, View seriesHomeHeaderGradientView,
      View seriesHomeLoadingView,
      ConstraintLayout seriesHomeQuickButtonContainerConstraintlayout,
      AppCompatTextView seriesHomeQuickButtonDescriptionTextview,
      ConstraintLayout seriesHomeQuickButtonLayoutConstraintlayout,
      AppCompatTextView seriesHomeQuickButtonTitleTextview, Toolbar seriesHomeToolbar,
      ConstraintLayout seriesHomeToolbarCategoryButtonsLayoutConstraintlayout,
      CollapsingToolbarLayout seriesHomeToolbarLayoutCollapsingtoolbarlayout,
      AppCompatImageView seriesHomeToolbarNotificationButtonImageview,
      AppCompatImageView seriesHomeToolbarPinButtonImageview,
      AppCompatImageButton seriesHomeToolbarPrevButtonImagebutton,
      AppCompatImageView seriesHomeToolbarShareButtonImageview,
      AppCompatTextView seriesHomeToolbarTitleTextview) {
    // Stores the component, root and observable-field count in ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesHomeAppbarDividerView = seriesHomeAppbarDividerView;
    this.seriesHomeBackgroundImageview = seriesHomeBackgroundImageview;
    this.seriesHomeBaseAppbar = seriesHomeBaseAppbar;
    this.seriesHomeContentsListRecyclerview = seriesHomeContentsListRecyclerview;
    this.seriesHomeHeaderGradientView = seriesHomeHeaderGradientView;
    this.seriesHomeLoadingView = seriesHomeLoadingView;
    this.seriesHomeQuickButtonContainerConstraintlayout = seriesHomeQuickButtonContainerConstraintlayout;
    this.seriesHomeQuickButtonDescriptionTextview = seriesHomeQuickButtonDescriptionTextview;
    this.seriesHomeQuickButtonLayoutConstraintlayout = seriesHomeQuickButtonLayoutConstraintlayout;
    this.seriesHomeQuickButtonTitleTextview = seriesHomeQuickButtonTitleTextview;
    this.seriesHomeToolbar = seriesHomeToolbar;
    this.seriesHomeToolbarCategoryButtonsLayoutConstraintlayout = seriesHomeToolbarCategoryButtonsLayoutConstraintlayout;
    this.seriesHomeToolbarLayoutCollapsingtoolbarlayout = seriesHomeToolbarLayoutCollapsingtoolbarlayout;
    this.seriesHomeToolbarNotificationButtonImageview = seriesHomeToolbarNotificationButtonImageview;
    this.seriesHomeToolbarPinButtonImageview = seriesHomeToolbarPinButtonImageview;
    this.seriesHomeToolbarPrevButtonImagebutton = seriesHomeToolbarPrevButtonImagebutton;
    this.seriesHomeToolbarShareButtonImageview = seriesHomeToolbarShareButtonImageview;
    this.seriesHomeToolbarTitleTextview = seriesHomeToolbarTitleTextview;
  }

  @NonNull
  public static ActivitySeriesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then the deprecated overload; the result has no parent, so it is
    // not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: no parent layout params are applied, and the caller must
    // add the returned root view itself.
    return ViewDataBinding.<ActivitySeriesHomeBinding>inflateInternal(inflater, R.layout.activity_series_home, null, false, component);
  }

  @NonNull
  public static ActivitySeriesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, its layout params apply to the inflated root; attachToRoot true also
    // adds the view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeriesHomeBinding>inflateInternal(inflater, R.layout.activity_series_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeriesHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_series_home instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding registered for activity_series_home, so the cast to this
    // type holds for views of that layout.
    return (ActivitySeriesHomeBinding)bind(component, view, R.layout.activity_series_home);
  }
}
