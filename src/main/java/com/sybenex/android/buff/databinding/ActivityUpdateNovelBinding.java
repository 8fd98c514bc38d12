/*
 * Gives typed access to the two parts of the update-novel layout, an included app bar binding and
 * a RecyclerView. It builds them by inflating R.layout.activity_update_novel or by binding to a
 * view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or the base
 * bind method with that layout id, and the plain overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityUpdateNovelBinding extends ViewDataBinding {
  /**
   * Nested binding for the included app bar, so its views are reached through its own fields
   * rather than through a view reference.
   */
  @NonNull
  public final BfBaseAppbarBinding updateNovelBaseAppbar;

  /**
   * Only the list view is held here; no adapter or layout manager is set, so the code using this
   * binding has to attach them before the list can show anything.
   */
  @NonNull
  public final RecyclerView updateNovelRecyclerview;

  /**
   * Parameter order matches field order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityUpdateNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding updateNovelBaseAppbar, RecyclerView updateNovelRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateNovelBaseAppbar = updateNovelBaseAppbar;
    this.updateNovelRecyclerview = updateNovelRecyclerview;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot() to
   * a parent itself.
   */
  @NonNull
  public static ActivityUpdateNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateNovelBinding>inflateInternal(inflater, R.layout.activity_update_novel, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is returned detached and without parent-derived layout parameters.
   */
  @NonNull
  public static ActivityUpdateNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateNovelBinding>inflateInternal(inflater, R.layout.activity_update_novel, null, false, component);
  }

  /**
   * Wraps a view that must already be the root inflated from activity_update_novel; the overload
   * below casts the base bind result to this type.
   */
  public static ActivityUpdateNovelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateNovelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdateNovelBinding)bind(component, view, R.layout.activity_update_novel);
  }
}
