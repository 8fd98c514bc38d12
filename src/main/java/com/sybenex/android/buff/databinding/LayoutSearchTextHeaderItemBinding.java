/*
 * Wraps the search text header row layout as a binding with three public view references: a text
 * view that serves as the remove-all button, a plain View used as a line, and the title text. The
 * static inflate overloads create the row from its layout resource, and the bind overloads attach
 * to a row that is already inflated. Every overload that lacks a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated Object-typed variant.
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

public abstract class LayoutSearchTextHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView searchTextHeaderAllRemoveButton;

  @NonNull
  public final View searchTextHeaderLineView;

  @NonNull
  public final AppCompatTextView searchTextHeaderTitleTextView;

  /**
   * A subclass passes the three views positionally, in the same order as the fields, so swapping
   * two arguments of the same type would silently store the wrong text view.
   */
  protected LayoutSearchTextHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView searchTextHeaderAllRemoveButton,
      View searchTextHeaderLineView, AppCompatTextView searchTextHeaderTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTextHeaderAllRemoveButton = searchTextHeaderAllRemoveButton;
    this.searchTextHeaderLineView = searchTextHeaderLineView;
    this.searchTextHeaderTitleTextView = searchTextHeaderTitleTextView;
  }

  @NonNull
  public static LayoutSearchTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component before
    // forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSearchTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated; the cast narrows the generic result to this
    // binding type.
    return (LayoutSearchTextHeaderItemBinding)ViewDataBinding.<LayoutSearchTextHeaderItemBinding>inflateInternal(inflater, R.layout.layout_search_text_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSearchTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container and supply its layout parameters.
    return (LayoutSearchTextHeaderItemBinding)ViewDataBinding.<LayoutSearchTextHeaderItemBinding>inflateInternal(inflater, R.layout.layout_search_text_header_item, null, false, component);
  }

  public static LayoutSearchTextHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSearchTextHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree; it should have been built from the header layout named
    // here.
    return (LayoutSearchTextHeaderItemBinding)bind(component, view, R.layout.layout_search_text_header_item);
  }
}
