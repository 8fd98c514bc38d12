/*
 * Typed access to the views of the activity_search_result layout. These are an included app-bar
 * binding and a set of filter views: header and outer ConstraintLayouts, a label, a reset button
 * and a badge View. The rest are a genre text view, a not-found layout with its message, and a
 * VeilRecyclerFrameView for the results. The constructor stores each view in a final field. The
 * static inflate and bind methods create or attach an instance, and the overloads without a
 * component fetch DataBindingUtil's default component before they delegate.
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

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  /**
   * Nested binding for the included app-bar layout; its views are reached through this binding,
   * not through this class.
   */
  @NonNull
  public final BfBaseAppbarBinding searchResultAppbar;

  /**
   * A plain View rather than a widget subclass, so it offers only View methods such as visibility
   * and background.
   */
  @NonNull
  public final View searchResultFilterBadgeIconView;

  @NonNull
  public final ConstraintLayout searchResultFilterHeaderLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView searchResultFilterLabelTextview;

  @NonNull
  public final ConstraintLayout searchResultFilterLayoutConstraintlayout;

  @NonNull
  public final AppCompatButton searchResultFilterResetButton;

  @NonNull
  public final AppCompatTextView searchResultGenreTextview;

  @NonNull
  public final ConstraintLayout searchResultNotFoundLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView searchResultNotFoundTextview;

  /**
   * Comes from the AndroidVeil library, which wraps a RecyclerView and can cover its items with
   * placeholder veils; the field name says recyclerview, but the type is the frame view.
   */
  @NonNull
  public final VeilRecyclerFrameView searchResultRecyclerview;

  /**
   * Arguments are taken in alphabetical order of field name, and each is stored unchanged.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding searchResultAppbar, View searchResultFilterBadgeIconView,
      ConstraintLayout searchResultFilterHeaderLayoutConstraintlayout,
      AppCompatTextView searchResultFilterLabelTextview,
      ConstraintLayout searchResultFilterLayoutConstraintlayout,
      AppCompatButton searchResultFilterResetButton, AppCompatTextView searchResultGenreTextview,
      ConstraintLayout searchResultNotFoundLayoutConstraintlayout,
      AppCompatTextView searchResultNotFoundTextview,
      VeilRecyclerFrameView searchResultRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultAppbar = searchResultAppbar;
    this.searchResultFilterBadgeIconView = searchResultFilterBadgeIconView;
    this.searchResultFilterHeaderLayoutConstraintlayout = searchResultFilterHeaderLayoutConstraintlayout;
    this.searchResultFilterLabelTextview = searchResultFilterLabelTextview;
    this.searchResultFilterLayoutConstraintlayout = searchResultFilterLayoutConstraintlayout;
    this.searchResultFilterResetButton = searchResultFilterResetButton;
    this.searchResultGenreTextview = searchResultGenreTextview;
    this.searchResultNotFoundLayoutConstraintlayout = searchResultNotFoundLayoutConstraintlayout;
    this.searchResultNotFoundTextview = searchResultNotFoundTextview;
    this.searchResultRecyclerview = searchResultRecyclerview;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component, which may be null, and passes it to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_result, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_search_result with root as the would-be parent; the new tree joins root
    // only if attachToRoot is true.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_result, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, using a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  public static ActivitySearchResultBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is looked up first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base lookup; if the view already holds a binding, DataBindingUtil
    // returns that instance.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
