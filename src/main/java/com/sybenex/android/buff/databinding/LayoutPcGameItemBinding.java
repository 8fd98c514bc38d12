/*
 * Binds the PC game item layout, which shows a thumbnail image and a title between two margin
 * views. The inflate factories create the layout from its resource, and bind attaches to a view
 * that was inflated already. Every overload without a component argument falls back to the default
 * component and forwards to its counterpart, so one layout id is used throughout.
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

public abstract class LayoutPcGameItemBinding extends ViewDataBinding {
  /**
   * The margin views are plain View objects with no text or image, so only their layout properties
   * can be changed.
   */
  @NonNull
  public final View contentEndMargin;

  @NonNull
  public final View contentStartMargin;

  @NonNull
  public final AppCompatImageView gameThumbnailImageview;

  @NonNull
  public final AppCompatTextView gameTitleTextview;

  /**
   * The four views arrive in alphabetical order of their field names; the constructor stores them
   * and lets the base class set up the root.
   */
  protected LayoutPcGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentEndMargin, View contentStartMargin, AppCompatImageView gameThumbnailImageview,
      AppCompatTextView gameTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEndMargin = contentEndMargin;
    this.contentStartMargin = contentStartMargin;
    this.gameThumbnailImageview = gameThumbnailImageview;
    this.gameTitleTextview = gameTitleTextview;
  }

  @NonNull
  public static LayoutPcGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPcGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for layout_pc_game_item; with attachToRoot true the view is also added
    // to root.
    return ViewDataBinding.<LayoutPcGameItemBinding>inflateInternal(inflater, R.layout.layout_pc_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPcGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPcGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses null and false for the parent, leaving the caller to attach the root.
    return ViewDataBinding.<LayoutPcGameItemBinding>inflateInternal(inflater, R.layout.layout_pc_game_item, null, false, component);
  }

  public static LayoutPcGameItemBinding bind(@NonNull View view) {
    // Fills in the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPcGameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to this layout.
    return (LayoutPcGameItemBinding)bind(component, view, R.layout.layout_pc_game_item);
  }
}
