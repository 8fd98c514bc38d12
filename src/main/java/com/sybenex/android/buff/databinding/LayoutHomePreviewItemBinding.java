/*
 * Gives typed access to the views of the layout_home_preview_item layout: one content image, one
 * content text, and start and end margin views. Callers either inflate the layout or bind it to a
 * view that is already inflated. Each convenience overload substitutes
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes an
 * explicit component. The library picks the concrete subclass from the layout id.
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

public abstract class LayoutHomePreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView previewContentImageview;

  @NonNull
  public final AppCompatTextView previewContentTextview;

  /**
   * The views are assigned only after the base constructor returns, and each field keeps its view
   * for the lifetime of this binding.
   */
  protected LayoutHomePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentEndMargin, View contentStartMargin, AppCompatImageView previewContentImageview,
      AppCompatTextView previewContentTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.previewContentImageview = previewContentImageview;
    this.previewContentTextview = previewContentTextview;
  }

  @NonNull
  public static LayoutHomePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater: false keeps the new view
    // detached, and root then only provides layout params.
    return ViewDataBinding.<LayoutHomePreviewItemBinding>inflateInternal(inflater, R.layout.layout_home_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated view gets no parent layout params until it is attached.
    return ViewDataBinding.<LayoutHomePreviewItemBinding>inflateInternal(inflater, R.layout.layout_home_preview_item, null, false, component);
  }

  public static LayoutHomePreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of layout_home_preview_item.
    return (LayoutHomePreviewItemBinding)bind(component, view, R.layout.layout_home_preview_item);
  }
}
