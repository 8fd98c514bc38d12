/*
 * Binding for the fragment_day_of_the_week layout, whose only exposed view is a RecyclerView set
 * once by the protected constructor. Every static factory passes R.layout.fragment_day_of_the_week
 * to ViewDataBinding, and overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentDayOfTheWeekBinding extends ViewDataBinding {
  /**
   * The only view reference; it is annotated NonNull and never reassigned after construction.
   */
  @NonNull
  public final RecyclerView dayOfTheWeekToonListRecyclerview;

  protected FragmentDayOfTheWeekBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dayOfTheWeekToonListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOfTheWeekToonListRecyclerview = dayOfTheWeekToonListRecyclerview;
  }

  /**
   * With attachToParent false, a non-null parent still supplies layout params for the root.
   */
  @NonNull
  public static FragmentDayOfTheWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayOfTheWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayOfTheWeekBinding>inflateInternal(inflater, R.layout.fragment_day_of_the_week, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller places the root in a container.
   */
  @NonNull
  public static FragmentDayOfTheWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayOfTheWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDayOfTheWeekBinding>inflateInternal(inflater, R.layout.fragment_day_of_the_week, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_day_of_the_week; the result is not annotated
   * NonNull.
   */
  public static FragmentDayOfTheWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayOfTheWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result of the inherited bind to this binding type.
    return (FragmentDayOfTheWeekBinding)bind(component, view, R.layout.fragment_day_of_the_week);
  }
}
