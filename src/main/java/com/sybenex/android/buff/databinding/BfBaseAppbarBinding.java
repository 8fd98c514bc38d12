/*
 * Declares the app bar layout's view handles as public final fields, together with the static
 * entry points that create them. Each inflate and bind overload either takes an explicit component
 * or passes DataBindingUtil's default one. Every path ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.bf_base_appbar. A subclass supplies the views through the protected
 * constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;

public abstract class BfBaseAppbarBinding extends ViewDataBinding {
  /**
   * All thirteen handles are assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final Toolbar bfBaseToolbar;

  @NonNull
  public final AppCompatButton bfCloseBtn;

  @NonNull
  public final ConstraintLayout bfPrevBtn;

  @NonNull
  public final AppCompatTextView bfTitleTextview;

  /**
   * The layout root; BfBaseAppbarBindingImpl fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final AppBarLayout bfToolbarLayout;

  @NonNull
  public final ConstraintLayout closeButtonLayout;

  @NonNull
  public final AppCompatImageView commentArrangeIv;

  @NonNull
  public final ConstraintLayout commentArrangeLayout;

  @NonNull
  public final AppCompatTextView commentArrangeTv;

  @NonNull
  public final AppCompatImageView commonShareButton;

  /**
   * The only handle typed as a plain View rather than a narrower widget class.
   */
  @NonNull
  public final View endBlank;

  @NonNull
  public final AppCompatImageButton freeChargeNoticeIb;

  @NonNull
  public final ConstraintLayout settingButtonLayout;

  /**
   * _localFieldCount is the number of watched observables, and BfBaseAppbarBindingImpl passes 0.
   * The parameters come in alphabetical field order, not layout order, so a subclass must cast its
   * slots in exactly this sequence.
   */
  protected BfBaseAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar bfBaseToolbar, AppCompatButton bfCloseBtn, ConstraintLayout bfPrevBtn,
      AppCompatTextView bfTitleTextview, AppBarLayout bfToolbarLayout,
      ConstraintLayout closeButtonLayout, AppCompatImageView commentArrangeIv,
      ConstraintLayout commentArrangeLayout, AppCompatTextView commentArrangeTv,
      AppCompatImageView commonShareButton, View endBlank, AppCompatImageButton freeChargeNoticeIb,
      ConstraintLayout settingButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfBaseToolbar = bfBaseToolbar;
    this.bfCloseBtn = bfCloseBtn;
    this.bfPrevBtn = bfPrevBtn;
    this.bfTitleTextview = bfTitleTextview;
    this.bfToolbarLayout = bfToolbarLayout;
    this.closeButtonLayout = closeButtonLayout;
    this.commentArrangeIv = commentArrangeIv;
    this.commentArrangeLayout = commentArrangeLayout;
    this.commentArrangeTv = commentArrangeTv;
    this.commonShareButton = commonShareButton;
    this.endBlank = endBlank;
    this.freeChargeNoticeIb = freeChargeNoticeIb;
    this.settingButtonLayout = settingButtonLayout;
  }

  /**
   * With attachToRoot true, the app bar is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static BfBaseAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BfBaseAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bf_base_appbar through ViewDataBinding's shared path, using the given component.
    return ViewDataBinding.<BfBaseAppbarBinding>inflateInternal(inflater, R.layout.bf_base_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static BfBaseAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BfBaseAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<BfBaseAppbarBinding>inflateInternal(inflater, R.layout.bf_base_appbar, null, false, component);
  }

  public static BfBaseAppbarBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BfBaseAppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of a bf_base_appbar layout; the untyped result is cast to this
    // class.
    return (BfBaseAppbarBinding)bind(component, view, R.layout.bf_base_appbar);
  }
}
