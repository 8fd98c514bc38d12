/*
 * Gives typed access to the seriesBanner text view of layout_more_view_all_header_item and
 * provides factories to get a binding. The inflate overloads load the layout through
 * inflateInternal. The bind overloads wrap a view that was already inflated. Each overload without
 * a component forwards DataBindingUtil.getDefaultComponent() to its component-taking twin. A
 * subclass supplies the text view to the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutMoreViewAllHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView seriesBanner;

  protected LayoutMoreViewAllHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView seriesBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    // The reference is fixed at construction, so callers can set the banner text without a view
    // lookup.
    this.seriesBanner = seriesBanner;
  }

  @NonNull
  public static LayoutMoreViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id is fixed, so this class never inflates any layout other than
    // layout_more_view_all_header_item.
    return ViewDataBinding.<LayoutMoreViewAllHeaderItemBinding>inflateInternal(inflater, R.layout.layout_more_view_all_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view.
    return ViewDataBinding.<LayoutMoreViewAllHeaderItemBinding>inflateInternal(inflater, R.layout.layout_more_view_all_header_item, null, false, component);
  }

  public static LayoutMoreViewAllHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreViewAllHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows bind's general result to this header binding.
    return (LayoutMoreViewAllHeaderItemBinding)bind(component, view, R.layout.layout_more_view_all_header_item);
  }
}
