/*
 * Gives typed access to the views of the layout_home_next_view_item layout: a content image and
 * text, three badge images, and the start and end margin views. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. The class is abstract, so
 * callers get the concrete subclass the data binding library registers for this layout id. Each
 * view field is set once in the constructor.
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

public abstract class LayoutHomeNextViewItemBinding extends ViewDataBinding {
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

  @NonNull
  public final AppCompatImageView updateBadgeImageView;

  /**
   * The base constructor runs before the fields are assigned, and _localFieldCount tells it how
   * many observable fields the binding tracks. The view arguments arrive in alphabetical order by
   * id, so a new view in the layout changes this signature.
   */
  protected LayoutHomeNextViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentEndMargin, View contentStartMargin, AppCompatImageView moamuBadgeImageView,
      AppCompatImageView nextContentImageview, AppCompatTextView nextContentTextview,
      AppCompatImageView originalBadgeImageView, AppCompatImageView updateBadgeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.moamuBadgeImageView = moamuBadgeImageView;
    this.nextContentImageview = nextContentImageview;
    this.nextContentTextview = nextContentTextview;
    this.originalBadgeImageView = originalBadgeImageView;
    this.updateBadgeImageView = updateBadgeImageView;
  }

  @NonNull
  public static LayoutHomeNextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it; when true, it is added to root as part of inflation.
    return ViewDataBinding.<LayoutHomeNextViewItemBinding>inflateInternal(inflater, R.layout.layout_home_next_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeNextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view has no parent layout params
    // until the caller adds it to a container.
    return ViewDataBinding.<LayoutHomeNextViewItemBinding>inflateInternal(inflater, R.layout.layout_home_next_view_item, null, false, component);
  }

  public static LayoutHomeNextViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeNextViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_home_next_view_item, because the cast relies on the
    // library returning the binding class registered for that layout id.
    return (LayoutHomeNextViewItemBinding)bind(component, view, R.layout.layout_home_next_view_item);
  }
}
