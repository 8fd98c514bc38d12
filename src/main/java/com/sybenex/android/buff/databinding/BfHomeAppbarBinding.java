/*
 * Holds the six view handles of the home app bar layout and the static factories that create or
 * attach a binding for R.layout.bf_home_appbar. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind. The subclass fills the fields through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;

public abstract class BfHomeAppbarBinding extends ViewDataBinding {
  /**
   * Each handle is final and set once in the constructor.
   */
  @NonNull
  public final AppCompatTextView bfBaseNovelTextview;

  @NonNull
  public final AppCompatTextView bfBaseWebtoonTextview;

  @NonNull
  public final AppCompatImageView bfLogo;

  /**
   * The layout root; BfHomeAppbarBindingImpl reads it from slot 0.
   */
  @NonNull
  public final AppBarLayout bfToolbarLayout;

  @NonNull
  public final ConstraintLayout homeCategoryButtons;

  @NonNull
  public final Toolbar homeToolBar;

  /**
   * Parameters come in alphabetical field order, so BfHomeAppbarBindingImpl casts its slots in
   * this order, starting with slot 5 for the novel text view.
   */
  protected BfHomeAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bfBaseNovelTextview, AppCompatTextView bfBaseWebtoonTextview,
      AppCompatImageView bfLogo, AppBarLayout bfToolbarLayout,
      ConstraintLayout homeCategoryButtons, Toolbar homeToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfBaseNovelTextview = bfBaseNovelTextview;
    this.bfBaseWebtoonTextview = bfBaseWebtoonTextview;
    this.bfLogo = bfLogo;
    this.bfToolbarLayout = bfToolbarLayout;
    this.homeCategoryButtons = homeCategoryButtons;
    this.homeToolBar = homeToolBar;
  }

  /**
   * attachToRoot true adds the app bar to root; false uses root only for layout params.
   */
  @NonNull
  public static BfHomeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BfHomeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bf_home_appbar through ViewDataBinding's shared path, using the given component.
    return ViewDataBinding.<BfHomeAppbarBinding>inflateInternal(inflater, R.layout.bf_home_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static BfHomeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BfHomeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<BfHomeAppbarBinding>inflateInternal(inflater, R.layout.bf_home_appbar, null, false, component);
  }

  public static BfHomeAppbarBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BfHomeAppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated bf_home_appbar layout; the result is cast to this type.
    return (BfHomeAppbarBinding)bind(component, view, R.layout.bf_home_appbar);
  }
}
