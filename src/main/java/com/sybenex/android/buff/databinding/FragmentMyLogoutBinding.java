package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

/**
 * Holds the views of R.layout.fragment_my_logout. Each public field is fixed once the constructor
 * runs and is never reassigned.
 */
public abstract class FragmentMyLogoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView myLogoutBottomBannerImageview;

  @NonNull
  public final ConstraintLayout myLogoutConstraintlayout;

  @NonNull
  public final AppCompatButton myLogoutLoginAndRegisterButton;

  @NonNull
  public final ConstraintLayout myLogoutReadsListConstraintlayout;

  @NonNull
  public final AppCompatTextView myLogoutReadsViewAllButtonTextview;

  @NonNull
  public final ConstraintLayout myLogoutReadsViewAllConstraintlayout;

  @NonNull
  public final RecyclerView myLogoutReadsViewAllListRecyclerview;

  @NonNull
  public final AppCompatTextView myLogoutReadsViewAllTitleTextview;

  @NonNull
  public final ConstraintLayout myLogoutSettingButtonConstraintlayout;

  @NonNull
  public final NestedScrollView myLogoutTabNestedScrollView;

  @NonNull
  public final Toolbar myLogoutTabToolbar;

  @NonNull
  public final AppCompatTextView myLogoutTextview;

  @NonNull
  public final AppCompatTextView myLogoutTitleTextview;

  @NonNull
  public final View myLogoutToolbarBottomlineView;

  @NonNull
  public final AppCompatTextView myLogoutToolbarTextview;

  /**
   * The parameter order must match the casts in FragmentMyLogoutBindingImpl. Several parameters
   * share a type (ConstraintLayout, AppCompatTextView), so swapping two of them still compiles but
   * points the fields at the wrong views.
   */
  protected FragmentMyLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView myLogoutBottomBannerImageview, ConstraintLayout myLogoutConstraintlayout,
      AppCompatButton myLogoutLoginAndRegisterButton,
      ConstraintLayout myLogoutReadsListConstraintlayout,
      AppCompatTextView myLogoutReadsViewAllButtonTextview,
      ConstraintLayout myLogoutReadsViewAllConstraintlayout,
      RecyclerView myLogoutReadsViewAllListRecyclerview,
      AppCompatTextView myLogoutReadsViewAllTitleTextview,
      ConstraintLayout myLogoutSettingButtonConstraintlayout,
      NestedScrollView myLogoutTabNestedScrollView, Toolbar myLogoutTabToolbar,
      AppCompatTextView myLogoutTextview, AppCompatTextView myLogoutTitleTextview,
      View myLogoutToolbarBottomlineView, AppCompatTextView myLogoutToolbarTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myLogoutBottomBannerImageview = myLogoutBottomBannerImageview;
    this.myLogoutConstraintlayout = myLogoutConstraintlayout;
    this.myLogoutLoginAndRegisterButton = myLogoutLoginAndRegisterButton;
    this.myLogoutReadsListConstraintlayout = myLogoutReadsListConstraintlayout;
    this.myLogoutReadsViewAllButtonTextview = myLogoutReadsViewAllButtonTextview;
    this.myLogoutReadsViewAllConstraintlayout = myLogoutReadsViewAllConstraintlayout;
    this.myLogoutReadsViewAllListRecyclerview = myLogoutReadsViewAllListRecyclerview;
    this.myLogoutReadsViewAllTitleTextview = myLogoutReadsViewAllTitleTextview;
    this.myLogoutSettingButtonConstraintlayout = myLogoutSettingButtonConstraintlayout;
    this.myLogoutTabNestedScrollView = myLogoutTabNestedScrollView;
    this.myLogoutTabToolbar = myLogoutTabToolbar;
    this.myLogoutTextview = myLogoutTextview;
    this.myLogoutTitleTextview = myLogoutTitleTextview;
    this.myLogoutToolbarBottomlineView = myLogoutToolbarBottomlineView;
    this.myLogoutToolbarTextview = myLogoutToolbarTextview;
  }

  /**
   * This is the preferred entry point. It uses DataBindingUtil's default component, so any
   * component set there also applies here.
   */
  @NonNull
  public static FragmentMyLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param root An optional View to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or just a meaningless temporary root used to set the LayoutParams of the inflated
   *     View (if root is non-null and attachToRoot is false)
   * @param attachToRoot true to have the inflated View attached to the root View, false otherwise.
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMyLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds. The cast to
    // FragmentMyLogoutBinding holds only while this id stays R.layout.fragment_my_logout.
    return ViewDataBinding.<FragmentMyLogoutBinding>inflateInternal(inflater, R.layout.fragment_my_logout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root element are not applied until
    // the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMyLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyLogoutBinding>inflateInternal(inflater, R.layout.fragment_my_logout, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_my_logout. A view from any other layout
   * gives no binding of this type.
   */
  @NonNull
  public static FragmentMyLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param view The View that the returned FragmentMyLogoutBinding will represent. This must come
   *     from a view returned from {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}.
   * @param component The DataBindingComponent
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMyLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this class. Passing a different id here would
    // make the cast fail at runtime.
    return (FragmentMyLogoutBinding)bind(component, view, R.layout.fragment_my_logout);
  }
}
