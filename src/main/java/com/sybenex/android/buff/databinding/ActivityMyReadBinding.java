/*
 * Declares typed view handles for the activity_my_read layout, plus static factories that inflate
 * that layout or attach to an existing view tree through the data-binding runtime. Callers get an
 * instance from inflate or bind. The runtime then creates the concrete subclass, whose constructor
 * fills every final field from the mapped view array. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, and only those deprecated
 * overloads call inflateInternal or the base bind.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityMyReadBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding myReadBaseAppbar;

  @NonNull
  public final AppCompatTextView myReadContentTypeButtonTextview;

  @NonNull
  public final ConstraintLayout myReadControlLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout myReadDropdownLayoutBackgroundConstraintlayout;

  @NonNull
  public final LinearLayout myReadDropdownLayoutLinearlayout;

  @NonNull
  public final AppCompatTextView myReadDropdownTextAllTextview;

  @NonNull
  public final AppCompatTextView myReadDropdownTextNovelTextview;

  @NonNull
  public final AppCompatTextView myReadDropdownTextWebtoonTextview;

  @NonNull
  public final LinearLayout myReadEmptyLayoutLinearlayout;

  @NonNull
  public final AppCompatButton myReadModifyButton;

  @NonNull
  public final AppCompatButton myReadRemoveButton;

  @NonNull
  public final ConstraintLayout myReadRemoveConstraintlayout;

  @NonNull
  public final RecyclerView myReadSeriesRecyclerview;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * arrive already cast from the mapped array and are assigned once to the final fields.
   */
  protected ActivityMyReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding myReadBaseAppbar, AppCompatTextView myReadContentTypeButtonTextview,
      ConstraintLayout myReadControlLayoutConstraintlayout,
      ConstraintLayout myReadDropdownLayoutBackgroundConstraintlayout,
      LinearLayout myReadDropdownLayoutLinearlayout, AppCompatTextView myReadDropdownTextAllTextview,
      AppCompatTextView myReadDropdownTextNovelTextview,
      AppCompatTextView myReadDropdownTextWebtoonTextview,
      LinearLayout myReadEmptyLayoutLinearlayout, AppCompatButton myReadModifyButton,
      AppCompatButton myReadRemoveButton, ConstraintLayout myReadRemoveConstraintlayout,
      RecyclerView myReadSeriesRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myReadBaseAppbar = myReadBaseAppbar;
    this.myReadContentTypeButtonTextview = myReadContentTypeButtonTextview;
    this.myReadControlLayoutConstraintlayout = myReadControlLayoutConstraintlayout;
    this.myReadDropdownLayoutBackgroundConstraintlayout = myReadDropdownLayoutBackgroundConstraintlayout;
    this.myReadDropdownLayoutLinearlayout = myReadDropdownLayoutLinearlayout;
    this.myReadDropdownTextAllTextview = myReadDropdownTextAllTextview;
    this.myReadDropdownTextNovelTextview = myReadDropdownTextNovelTextview;
    this.myReadDropdownTextWebtoonTextview = myReadDropdownTextWebtoonTextview;
    this.myReadEmptyLayoutLinearlayout = myReadEmptyLayoutLinearlayout;
    this.myReadModifyButton = myReadModifyButton;
    this.myReadRemoveButton = myReadRemoveButton;
    this.myReadRemoveConstraintlayout = myReadRemoveConstraintlayout;
    this.myReadSeriesRecyclerview = myReadSeriesRecyclerview;
  }

  @NonNull
  public static ActivityMyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_my_read and returns the binding created for it,
    // typed by the explicit generic argument.
    return ViewDataBinding.<ActivityMyReadBinding>inflateInternal(inflater, R.layout.activity_my_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMyReadBinding>inflateInternal(inflater, R.layout.activity_my_read, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated from activity_my_read instead of inflating a
   * new one.
   */
  public static ActivityMyReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id, and the cast assumes the view tree came
    // from this layout.
    return (ActivityMyReadBinding)bind(component, view, R.layout.activity_my_read);
  }
}
