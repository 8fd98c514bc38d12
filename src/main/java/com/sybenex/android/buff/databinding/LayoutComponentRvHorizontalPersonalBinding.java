/*
 * Holds typed references to the four views of a layout section built around a horizontal
 * RecyclerView, a title TextView, a second TextView and a ConstraintLayout. It also provides the
 * static ways to obtain such a binding. The three-argument and one-argument inflate overloads fill
 * in the default binding component. The overloads that take a component call inflateInternal with
 * this layout's resource. bind attaches to a view that was already inflated from this layout. A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class LayoutComponentRvHorizontalPersonalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView componentRvHorizontalRecyclerview;

  @NonNull
  public final TextView componentRvHorizontalTextviewAllBtn;

  @NonNull
  public final TextView componentRvHorizontalTextviewTitle;

  @NonNull
  public final ConstraintLayout groupConstraint;

  /**
   * _localFieldCount is handed to ViewDataBinding for its observed-field tracking. The views
   * arrive from the subclass already cast and are each stored once in a final field.
   */
  protected LayoutComponentRvHorizontalPersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView componentRvHorizontalRecyclerview,
      TextView componentRvHorizontalTextviewAllBtn, TextView componentRvHorizontalTextviewTitle,
      ConstraintLayout groupConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentRvHorizontalRecyclerview = componentRvHorizontalRecyclerview;
    this.componentRvHorizontalTextviewAllBtn = componentRvHorizontalTextviewAllBtn;
    this.componentRvHorizontalTextviewTitle = componentRvHorizontalTextviewTitle;
    this.groupConstraint = groupConstraint;
  }

  @NonNull
  public static LayoutComponentRvHorizontalPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComponentRvHorizontalPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<LayoutComponentRvHorizontalPersonalBinding>inflateInternal(inflater, R.layout.layout_component_rv_horizontal_personal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutComponentRvHorizontalPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComponentRvHorizontalPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no parent-derived layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<LayoutComponentRvHorizontalPersonalBinding>inflateInternal(inflater, R.layout.layout_component_rv_horizontal_personal, null, false, component);
  }

  public static LayoutComponentRvHorizontalPersonalBinding bind(@NonNull View view) {
    // Used for a view that already exists from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComponentRvHorizontalPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of a different type.
    return (LayoutComponentRvHorizontalPersonalBinding)bind(component, view, R.layout.layout_component_rv_horizontal_personal);
  }
}
