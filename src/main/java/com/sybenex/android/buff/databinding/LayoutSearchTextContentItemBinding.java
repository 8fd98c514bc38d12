/*
 * Wraps the search text content row layout as a binding with two public view references: a
 * ConstraintLayout used as the row's remove button and the title text view. The inflate overloads
 * create the views from the layout resource, and the bind overloads wrap a view tree that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes Object.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutSearchTextContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchTextContentRowRemoveButton;

  @NonNull
  public final AppCompatTextView searchTextContentTitleTextView;

  /**
   * The class is abstract and the constructor protected, so a subclass supplies both views in this
   * order; they sit in final fields and stay fixed for the binding's lifetime.
   */
  protected LayoutSearchTextContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout searchTextContentRowRemoveButton,
      AppCompatTextView searchTextContentTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTextContentRowRemoveButton = searchTextContentRowRemoveButton;
    this.searchTextContentTitleTextView = searchTextContentTitleTextView;
  }

  @NonNull
  public static LayoutSearchTextContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSearchTextContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic over the requested type, so the cast only narrows the result; the
    // layout id picks which resource is inflated.
    return (LayoutSearchTextContentItemBinding)ViewDataBinding.<LayoutSearchTextContentItemBinding>inflateInternal(inflater, R.layout.layout_search_text_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchTextContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSearchTextContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row is created detached and gets no
    // layout parameters from a parent.
    return (LayoutSearchTextContentItemBinding)ViewDataBinding.<LayoutSearchTextContentItemBinding>inflateInternal(inflater, R.layout.layout_search_text_content_item, null, false, component);
  }

  public static LayoutSearchTextContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSearchTextContentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree instead of inflating one, so the view passed in should come from
    // this same layout resource.
    return (LayoutSearchTextContentItemBinding)bind(component, view, R.layout.layout_search_text_content_item);
  }
}
