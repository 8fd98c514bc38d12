/*
 * Holds typed references to the thumbnail image, title text and enclosing ConstraintLayout of one
 * item in the horizontal list. It also provides the static inflate and bind entry points for the
 * item layout. The shorter inflate overloads add the default binding component and delegate; the
 * others call inflateInternal with this item layout's resource. bind wraps a view that is already
 * inflated. A concrete subclass passes the three views through the protected constructor.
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

public abstract class LayoutComponentRvHorizontalPersonalItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageviewThumbnail;

  @NonNull
  public final ConstraintLayout personalItemLayout;

  @NonNull
  public final AppCompatTextView textviewTitle;

  /**
   * The views arrive already cast, in the order imageviewThumbnail, personalItemLayout,
   * textviewTitle. _localFieldCount goes to ViewDataBinding for its observed-field tracking.
   */
  protected LayoutComponentRvHorizontalPersonalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageviewThumbnail,
      ConstraintLayout personalItemLayout, AppCompatTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageviewThumbnail = imageviewThumbnail;
    this.personalItemLayout = personalItemLayout;
    this.textviewTitle = textviewTitle;
  }

  @NonNull
  public static LayoutComponentRvHorizontalPersonalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComponentRvHorizontalPersonalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters and the caller must add the
    // returned view.
    return ViewDataBinding.<LayoutComponentRvHorizontalPersonalItemBinding>inflateInternal(inflater, R.layout.layout_component_rv_horizontal_personal_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutComponentRvHorizontalPersonalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the overload taking a parent, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComponentRvHorizontalPersonalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the item root gets no parent-derived
    // layout parameters here.
    return ViewDataBinding.<LayoutComponentRvHorizontalPersonalItemBinding>inflateInternal(inflater, R.layout.layout_component_rv_horizontal_personal_item, null, false, component);
  }

  public static LayoutComponentRvHorizontalPersonalItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from the item layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComponentRvHorizontalPersonalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (LayoutComponentRvHorizontalPersonalItemBinding)bind(component, view, R.layout.layout_component_rv_horizontal_personal_item);
  }
}
