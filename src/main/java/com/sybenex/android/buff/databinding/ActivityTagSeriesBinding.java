/*
 * Holds typed references to the tag-series screen: the included app bar binding, a
 * VeilRecyclerFrameView list, and a not-found panel with its message text and a reset button.
 * Instances come from the inflate overloads, which build R.layout.activity_tag_series, or from
 * bind on an existing view. Both routes go through ViewDataBinding helpers and produce this
 * abstract type, with every field assigned once in the constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class ActivityTagSeriesBinding extends ViewDataBinding {
  /**
   * The included app bar is reached through its own binding, not through a plain view.
   */
  @NonNull
  public final BfBaseAppbarBinding tagSeriesBaseAppbar;

  @NonNull
  public final AppCompatTextView tagSeriesEmptyResultTextview;

  @NonNull
  public final AppCompatButton tagSeriesFilterResetButton;

  /**
   * The list is a VeilRecyclerFrameView from the androidveil library, not a bare RecyclerView.
   */
  @NonNull
  public final VeilRecyclerFrameView tagSeriesListRecyclerview;

  @NonNull
  public final ConstraintLayout tagSeriesNotFoundResultLayoutConstraintlayout;

  /**
   * Arguments arrive in the order app bar, empty text, reset button, list, not-found layout, and a
   * subclass has to pass them in that order.
   */
  protected ActivityTagSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding tagSeriesBaseAppbar, AppCompatTextView tagSeriesEmptyResultTextview,
      AppCompatButton tagSeriesFilterResetButton, VeilRecyclerFrameView tagSeriesListRecyclerview,
      ConstraintLayout tagSeriesNotFoundResultLayoutConstraintlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagSeriesBaseAppbar = tagSeriesBaseAppbar;
    this.tagSeriesEmptyResultTextview = tagSeriesEmptyResultTextview;
    this.tagSeriesFilterResetButton = tagSeriesFilterResetButton;
    this.tagSeriesListRecyclerview = tagSeriesListRecyclerview;
    this.tagSeriesNotFoundResultLayoutConstraintlayout = tagSeriesNotFoundResultLayoutConstraintlayout;
  }

  /**
   * Uses the default binding component. attachToRoot chooses between adding the hierarchy to root
   * and only taking its layout parameters.
   */
  @NonNull
  public static ActivityTagSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTagSeriesBinding>inflateInternal(inflater, R.layout.activity_tag_series, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityTagSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTagSeriesBinding>inflateInternal(inflater, R.layout.activity_tag_series, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityTagSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a component explicitly. The result is cast from the general ViewDataBinding that the
   * library helper returns.
   */
  @Deprecated
  public static ActivityTagSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTagSeriesBinding)bind(component, view, R.layout.activity_tag_series);
  }
}
