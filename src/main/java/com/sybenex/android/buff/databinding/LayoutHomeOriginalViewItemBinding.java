/*
 * Gives typed access to the views of the layout_home_original_view_item layout: a background
 * image, a title text, a description text, and start and end margin views. Callers either inflate
 * the layout through one of the inflate overloads or wrap a view that is already inflated with
 * bind. The overloads without a component argument resolve DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take one. Both paths end in ViewDataBinding, which
 * returns the concrete subclass for this layout id. The final fields hold the same view instances
 * for the life of the binding.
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

public abstract class LayoutHomeOriginalViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView originalBackgroundImageView;

  @NonNull
  public final AppCompatTextView originalSeriesDescriptionTextView;

  @NonNull
  public final AppCompatTextView originalSeriesTitleTextView;

  /**
   * The base class receives the binding component, the root view and the observable-field count
   * before the view references are stored, so the fields are not yet set while the base
   * constructor runs.
   */
  protected LayoutHomeOriginalViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentEndMargin, View contentStartMargin,
      AppCompatImageView originalBackgroundImageView,
      AppCompatTextView originalSeriesDescriptionTextView,
      AppCompatTextView originalSeriesTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.originalBackgroundImageView = originalBackgroundImageView;
    this.originalSeriesDescriptionTextView = originalSeriesDescriptionTextView;
    this.originalSeriesTitleTextView = originalSeriesTitleTextView;
  }

  @NonNull
  public static LayoutHomeOriginalViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeOriginalViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root right away; with false, root only
    // supplies layout params.
    return ViewDataBinding.<LayoutHomeOriginalViewItemBinding>inflateInternal(inflater, R.layout.layout_home_original_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeOriginalViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeOriginalViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view and the margins in its
    // layout params come from the container it is added to.
    return ViewDataBinding.<LayoutHomeOriginalViewItemBinding>inflateInternal(inflater, R.layout.layout_home_original_view_item, null, false, component);
  }

  public static LayoutHomeOriginalViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeOriginalViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of layout_home_original_view_item; the cast depends on the
    // library returning the binding class for that layout id.
    return (LayoutHomeOriginalViewItemBinding)bind(component, view, R.layout.layout_home_original_view_item);
  }
}
