/*
 * Declares the single title text field of the rank view-all header item and the static ways to
 * obtain a binding for it. The inflate overloads inflate R.layout.layout_rank_view_all_header_item
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from
 * it. The overloads without a component delegate with DataBindingUtil's default component.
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

public abstract class LayoutRankViewAllHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView seriesBanner;

  /**
   * A subclass supplies the view it mapped for seriesBanner, and the observable field count goes
   * to the base class.
   */
  protected LayoutRankViewAllHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView seriesBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesBanner = seriesBanner;
  }

  @NonNull
  public static LayoutRankViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params; true also adds the
    // header to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRankViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRankViewAllHeaderItemBinding>inflateInternal(inflater, R.layout.layout_rank_view_all_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRankViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the header root has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRankViewAllHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRankViewAllHeaderItemBinding>inflateInternal(inflater, R.layout.layout_rank_view_all_header_item, null, false, component);
  }

  public static LayoutRankViewAllHeaderItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRankViewAllHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the shared bind helper returns the base binding type.
    return (LayoutRankViewAllHeaderItemBinding)bind(component, view, R.layout.layout_rank_view_all_header_item);
  }
}
