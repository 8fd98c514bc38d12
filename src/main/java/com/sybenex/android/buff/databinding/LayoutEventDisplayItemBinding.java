/*
 * Exposes typed references to an event display item's image, title text, state layout and state
 * text. Static factories either inflate layout_event_display_item or bind to a root already
 * inflated from it. No variables or observed fields are declared here, so callers set the views'
 * contents directly.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutEventDisplayItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView eventDisplayImageView;

  @NonNull
  public final AppCompatTextView eventDisplayTitleTextView;

  @NonNull
  public final ConstraintLayout eventStateLayout;

  @NonNull
  public final AppCompatTextView eventStateTextView;

  /**
   * The four views are stored in final fields, so they never change for the binding's life; the
   * local field count is whatever the concrete subclass declares.
   */
  protected LayoutEventDisplayItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView eventDisplayImageView,
      AppCompatTextView eventDisplayTitleTextView, ConstraintLayout eventStateLayout,
      AppCompatTextView eventStateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDisplayImageView = eventDisplayImageView;
    this.eventDisplayTitleTextView = eventDisplayTitleTextView;
    this.eventStateLayout = eventStateLayout;
    this.eventStateTextView = eventStateTextView;
  }

  @NonNull
  public static LayoutEventDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true adds the view to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventDisplayItemBinding>inflateInternal(inflater, R.layout.layout_event_display_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEventDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is left unattached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEventDisplayItemBinding>inflateInternal(inflater, R.layout.layout_event_display_item, null, false, component);
  }

  @NonNull
  public static LayoutEventDisplayItemBinding bind(@NonNull View view) {
    // Uses the same default component as inflate; the view passed in must be the root of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventDisplayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by layout_event_display_item.
    return (LayoutEventDisplayItemBinding)bind(component, view, R.layout.layout_event_display_item);
  }
}
