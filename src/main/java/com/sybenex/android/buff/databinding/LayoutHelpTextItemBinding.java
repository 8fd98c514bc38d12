/*
 * Exposes the description and start point text views of R.layout.layout_help_text_item. Instances
 * are made by inflating the layout or by binding a view inflated from it earlier. Each overload
 * without a component passes DataBindingUtil's default component to its counterpart marked
 * deprecated, and those forward the layout id to ViewDataBinding.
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

public abstract class LayoutHelpTextItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView helpDescriptionTextView;

  @NonNull
  public final AppCompatTextView startPointTextView;

  /**
   * Both view parameters are AppCompatTextView, so swapping them still compiles but stores each
   * view in the other's field.
   */
  protected LayoutHelpTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView helpDescriptionTextView, AppCompatTextView startPointTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpDescriptionTextView = helpDescriptionTextView;
    this.startPointTextView = startPointTextView;
  }

  @NonNull
  public static LayoutHelpTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives layout parameters; attachToRoot then decides whether the views are also
   * added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpTextItemBinding>inflateInternal(inflater, R.layout.layout_help_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a tree with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpTextItemBinding>inflateInternal(inflater, R.layout.layout_help_text_item, null, false, component);
  }

  public static LayoutHelpTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding via ViewDataBinding.bind with layout_help_text_item's id and casts it.
   */
  @Deprecated
  public static LayoutHelpTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHelpTextItemBinding)bind(component, view, R.layout.layout_help_text_item);
  }
}
