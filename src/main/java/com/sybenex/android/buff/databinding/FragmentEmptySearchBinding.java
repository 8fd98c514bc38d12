/*
 * Binding for the fragment_empty_search layout. It exposes a filter reset button, a not-found
 * container with its text view, and a recommendation list built on BFNestedScrollableRecyclerView.
 * The static inflate and bind methods pass R.layout.fragment_empty_search to ViewDataBinding,
 * which creates the concrete subclass that fills these final fields through the protected
 * constructor. Overloads without a component fill in the default component.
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
import com.sybenex.android.buff.core.ui.view.BFNestedScrollableRecyclerView;

public abstract class FragmentEmptySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton emptySearchFilterResetButton;

  @NonNull
  public final ConstraintLayout emptySearchNotFoundLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView emptySearchNotFoundTextview;

  /**
   * Declared with the BFNestedScrollableRecyclerView type, so callers can use that class's members
   * directly without a cast.
   */
  @NonNull
  public final BFNestedScrollableRecyclerView emptySearchRecommendationEpisodesListRecyclerview;

  /**
   * Parameters follow alphabetical field order; a subclass must keep the two views of the same
   * general kind in their own slots.
   */
  protected FragmentEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton emptySearchFilterResetButton,
      ConstraintLayout emptySearchNotFoundLayoutConstraintlayout,
      AppCompatTextView emptySearchNotFoundTextview,
      BFNestedScrollableRecyclerView emptySearchRecommendationEpisodesListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptySearchFilterResetButton = emptySearchFilterResetButton;
    this.emptySearchNotFoundLayoutConstraintlayout = emptySearchNotFoundLayoutConstraintlayout;
    this.emptySearchNotFoundTextview = emptySearchNotFoundTextview;
    this.emptySearchRecommendationEpisodesListRecyclerview = emptySearchRecommendationEpisodesListRecyclerview;
  }

  /**
   * Uses the default component; attachToParent true adds the root to parent at once.
   */
  @NonNull
  public static FragmentEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmptySearchBinding>inflateInternal(inflater, R.layout.fragment_empty_search, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root has no parent layout params until it is attached.
   */
  @NonNull
  public static FragmentEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmptySearchBinding>inflateInternal(inflater, R.layout.fragment_empty_search, null, false, component);
  }

  /**
   * Wraps an existing fragment_empty_search view tree; unlike inflate, the result is not annotated
   * NonNull.
   */
  public static FragmentEmptySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmptySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the inherited bind.
    return (FragmentEmptySearchBinding)bind(component, view, R.layout.fragment_empty_search);
  }
}
