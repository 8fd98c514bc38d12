/*
 * Gives typed, non-null access to five views of the fragment_main_search layout. They are a genre
 * box container with a title text, a FlexboxLayout group, a select-button text and a
 * BFNestedScrollableRecyclerView list. The static inflate and bind factories all pass
 * R.layout.fragment_main_search to ViewDataBinding. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. The fields are set only by the
 * protected constructor and never reassigned.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.BFNestedScrollableRecyclerView;

public abstract class FragmentMainSearchBinding extends ViewDataBinding {
  /**
   * Fields are filled only through the constructor below, in the order they are declared here.
   */
  @NonNull
  public final ConstraintLayout mainSearchGenreBoxContainerLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView mainSearchGenreContainerTitleTextview;

  @NonNull
  public final FlexboxLayout mainSearchGenreGroupLayoutFlexboxlayout;

  @NonNull
  public final AppCompatTextView mainSearchGenreSelectButtonTextview;

  @NonNull
  public final BFNestedScrollableRecyclerView mainSearchRecommendationEpisodesListRecyclerview;

  /**
   * Passes component, root and the observed-field count to ViewDataBinding first, then keeps each
   * view reference as given.
   */
  protected FragmentMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainSearchGenreBoxContainerLayoutConstraintlayout,
      AppCompatTextView mainSearchGenreContainerTitleTextview,
      FlexboxLayout mainSearchGenreGroupLayoutFlexboxlayout,
      AppCompatTextView mainSearchGenreSelectButtonTextview,
      BFNestedScrollableRecyclerView mainSearchRecommendationEpisodesListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainSearchGenreBoxContainerLayoutConstraintlayout = mainSearchGenreBoxContainerLayoutConstraintlayout;
    this.mainSearchGenreContainerTitleTextview = mainSearchGenreContainerTitleTextview;
    this.mainSearchGenreGroupLayoutFlexboxlayout = mainSearchGenreGroupLayoutFlexboxlayout;
    this.mainSearchGenreSelectButtonTextview = mainSearchGenreSelectButtonTextview;
    this.mainSearchRecommendationEpisodesListRecyclerview = mainSearchRecommendationEpisodesListRecyclerview;
    
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view's layout_ attributes are
    // ignored.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, null, false, component);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, and
    // the returned root is not yet in the hierarchy.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding through ViewDataBinding for this layout id. With attachToRoot true, the
    // inflated tree is added to root.
    return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, root, attachToRoot, component);
  }

  public static FragmentMainSearchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of ViewDataBinding.bind to this class.
    return (FragmentMainSearchBinding)bind(component, view, R.layout.fragment_main_search);
  }
}
