/*
 * Gives typed access to the views of the activity_more_series_list layout and static ways to
 * create or attach such a binding. The inflate overloads inflate that layout id through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree already inflated from it.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, and a concrete subclass sets every final field once through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityMoreSeriesListBinding extends ViewDataBinding {
  /**
   * Nested binding for the included bf_base_appbar layout rather than a bare view, so the appbar's
   * own views are reached through this object.
   */
  @NonNull
  public final BfBaseAppbarBinding seriesViewAllBaseAppbar;

  @NonNull
  public final AppCompatButton seriesViewAllContentTypeButtonTextview;

  @NonNull
  public final ConstraintLayout seriesViewAllControlLayoutConstraintlayout;

  @NonNull
  public final AppCompatButton seriesViewAllModifyButton;

  @NonNull
  public final AppCompatButton seriesViewAllRemoveButton;

  @NonNull
  public final RecyclerView seriesViewAllSeriesRecyclerview;

  /**
   * Stores each view reference as given; _localFieldCount goes to the base class as the number of
   * observed slots, and the implementation below passes 1 for the appbar.
   */
  protected ActivityMoreSeriesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BfBaseAppbarBinding seriesViewAllBaseAppbar,
      AppCompatButton seriesViewAllContentTypeButtonTextview,
      ConstraintLayout seriesViewAllControlLayoutConstraintlayout,
      AppCompatButton seriesViewAllModifyButton, AppCompatButton seriesViewAllRemoveButton,
      RecyclerView seriesViewAllSeriesRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesViewAllBaseAppbar = seriesViewAllBaseAppbar;
    this.seriesViewAllContentTypeButtonTextview = seriesViewAllContentTypeButtonTextview;
    this.seriesViewAllControlLayoutConstraintlayout = seriesViewAllControlLayoutConstraintlayout;
    this.seriesViewAllModifyButton = seriesViewAllModifyButton;
    this.seriesViewAllRemoveButton = seriesViewAllRemoveButton;
    this.seriesViewAllSeriesRecyclerview = seriesViewAllSeriesRecyclerview;
  }

  @NonNull
  public static ActivityMoreSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added under root; with false, root only lends
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreSeriesListBinding>inflateInternal(inflater, R.layout.activity_more_series_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root view has no parent and no parent
    // layout parameters until the caller attaches it.
    return ViewDataBinding.<ActivityMoreSeriesListBinding>inflateInternal(inflater, R.layout.activity_more_series_list, null, false, component);
  }

  public static ActivityMoreSeriesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreSeriesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for this already inflated view.
    return (ActivityMoreSeriesListBinding)bind(component, view, R.layout.activity_more_series_list);
  }
}
