/*
 * Gives typed, non-null access to the three views of the layout_rating_bar layout: a
 * BaseRatingBar, the ConstraintLayout that holds it and a score text view. Callers get an instance
 * only through the static inflate and bind methods. Each of them ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, called with R.layout.layout_rating_bar
 * and a binding component. That component is DataBindingUtil's default one unless the caller
 * passes one in. The protected constructor only stores views that a subclass has already located.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.willy.ratingbar.BaseRatingBar;

public abstract class LayoutRatingBarBinding extends ViewDataBinding {
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final ConstraintLayout ratingBarLayout;

  @NonNull
  public final AppCompatTextView ratingScoreTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed fields
   * from it.
   */
  protected LayoutRatingBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseRatingBar ratingBar, ConstraintLayout ratingBarLayout, AppCompatTextView ratingScoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.ratingBarLayout = ratingBarLayout;
    this.ratingScoreTv = ratingScoreTv;
  }

  @NonNull
  public static LayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_rating_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached and without a container's layout params,
    // so the caller must add getRoot() to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRatingBarBinding>inflateInternal(inflater, R.layout.layout_rating_bar, null, false, component);
  }

  @NonNull
  public static LayoutRatingBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRatingBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the binding type is resolved from
    // R.layout.layout_rating_bar before the cast.
    return (LayoutRatingBarBinding)bind(component, view, R.layout.layout_rating_bar);
  }
}
