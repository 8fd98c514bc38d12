/*
 * Gives typed access to the views of the home today item layout: start and end margin views, two
 * badge image views, and an image view and a text view for the next content. Instances come from
 * inflate, which inflates R.layout.layout_home_today_view_item, or from bind on a view already
 * inflated from it, both going through ViewDataBinding. The fields are final and set once in the
 * constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutHomeTodayViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView moamuBadgeImageView;

  @NonNull
  public final AppCompatImageView nextContentImageview;

  @NonNull
  public final AppCompatTextView nextContentTextview;

  @NonNull
  public final AppCompatImageView originalBadgeImageView;

  /**
   * The concrete binding supplies the views in this parameter order, so a change here must be
   * matched there.
   */
  protected LayoutHomeTodayViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentEndMargin, View contentStartMargin,
      AppCompatImageView moamuBadgeImageView, AppCompatImageView nextContentImageview,
      AppCompatTextView nextContentTextview, AppCompatImageView originalBadgeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.moamuBadgeImageView = moamuBadgeImageView;
    this.nextContentImageview = nextContentImageview;
    this.nextContentTextview = nextContentTextview;
    this.originalBadgeImageView = originalBadgeImageView;
  }

  /**
   * attachToRoot true adds the new view to root; false only uses root for layout parameters.
   */
  @NonNull
  public static LayoutHomeTodayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit binding component, to which the default-component overloads forward.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeTodayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTodayViewItemBinding>inflateInternal(inflater, R.layout.layout_home_today_view_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the outer view's layout_ attributes have no parent to apply to
   * yet.
   */
  @NonNull
  public static LayoutHomeTodayViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTodayViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTodayViewItemBinding>inflateInternal(inflater, R.layout.layout_home_today_view_item, null, false, component);
  }

  /**
   * view should be the root of an inflated layout_home_today_view_item, because the cast in the
   * overload below assumes it.
   */
  public static LayoutHomeTodayViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTodayViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeTodayViewItemBinding)bind(component, view, R.layout.layout_home_today_view_item);
  }
}
