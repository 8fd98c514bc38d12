/*
 * Declares the fragment_home layout binding as an abstract base that holds thirteen view
 * references, each final and set once by the constructor. Inflation goes through the inflate
 * overloads. The non-deprecated ones fetch DataBindingUtil's default component and forward to
 * deprecated ones, which call inflateInternal with R.layout.fragment_home. bind follows the same
 * pattern for a view tree that already exists, so both routes end in ViewDataBinding with this
 * layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.BFNestedScrollableRecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any layout-specific methods need a cast by the caller.
   */
  @NonNull
  public final View homeAppbarBottomLineView;

  @NonNull
  public final AppBarLayout homeMainAppbarlayout;

  @NonNull
  public final AppCompatImageView homeMainBfLogoImageview;

  @NonNull
  public final ConstraintLayout homeMainCategoryButtonsConstraintlayout;

  @NonNull
  public final View homeMainLoadingLayout;

  @NonNull
  public final AppCompatTextView homeMainNovelTextview;

  @NonNull
  public final BFNestedScrollableRecyclerView homeMainRecyclerview;

  @NonNull
  public final SwipeRefreshLayout homeMainSwiperefreshlayout;

  @NonNull
  public final Toolbar homeMainToolbar;

  @NonNull
  public final CollapsingToolbarLayout homeMainToolbarlayout;

  @NonNull
  public final CardView homeMainTopScrollButtonCardview;

  @NonNull
  public final ConstraintLayout homeMainTopScrollConstraintlayout;

  @NonNull
  public final AppCompatTextView homeMainWebtoonTextview;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. Each view argument
   * is stored into the field of the same name, in parameter order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View homeAppbarBottomLineView,
      AppBarLayout homeMainAppbarlayout,
      AppCompatImageView homeMainBfLogoImageview,
      ConstraintLayout homeMainCategoryButtonsConstraintlayout,
      View homeMainLoadingLayout,
      AppCompatTextView homeMainNovelTextview,
      BFNestedScrollableRecyclerView homeMainRecyclerview,
      SwipeRefreshLayout homeMainSwiperefreshlayout,
      Toolbar homeMainToolbar,
      CollapsingToolbarLayout homeMainToolbarlayout,
      CardView homeMainTopScrollButtonCardview,
      ConstraintLayout homeMainTopScrollConstraintlayout,
      AppCompatTextView homeMainWebtoonTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAppbarBottomLineView = homeAppbarBottomLineView;
    this.homeMainAppbarlayout = homeMainAppbarlayout;
    this.homeMainBfLogoImageview = homeMainBfLogoImageview;
    this.homeMainCategoryButtonsConstraintlayout = homeMainCategoryButtonsConstraintlayout;
    this.homeMainLoadingLayout = homeMainLoadingLayout;
    this.homeMainNovelTextview = homeMainNovelTextview;
    this.homeMainRecyclerview = homeMainRecyclerview;
    this.homeMainSwiperefreshlayout = homeMainSwiperefreshlayout;
    this.homeMainToolbar = homeMainToolbar;
    this.homeMainToolbarlayout = homeMainToolbarlayout;
    this.homeMainTopScrollButtonCardview = homeMainTopScrollButtonCardview;
    this.homeMainTopScrollConstraintlayout = homeMainTopScrollConstraintlayout;
    this.homeMainWebtoonTextview = homeMainWebtoonTextview;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root. False uses root
    // only for layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is a detached tree. The next overload makes that explicit by
    // passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no parent's layout
    // parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_home. It uses the default component, like inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view must come from. The cast narrows
    // its general result to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
