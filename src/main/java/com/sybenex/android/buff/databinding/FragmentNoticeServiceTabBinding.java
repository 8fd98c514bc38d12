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

/**
 * Holds the single RecyclerView of R.layout.fragment_notice_service_tab. It has the same shape as
 * the series tab binding but is tied to a separate layout.
 */
public abstract class FragmentNoticeServiceTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView noticeServiceRecyclerview;

  /**
   * The RecyclerView comes from the subclass's lookup by id and is stored once. The field is never
   * reassigned.
   */
  protected FragmentNoticeServiceTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView noticeServiceRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeServiceRecyclerview = noticeServiceRecyclerview;
  }

  @NonNull
  public static FragmentNoticeServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. Prefer this over the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param root An optional View to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or just a meaningless temporary root used to set the LayoutParams of the inflated
   *     View (if root is non-null and attachToRoot is false)
   * @param attachToRoot true to have the inflated View attached to the root View, false otherwise.
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentNoticeServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from R.layout.fragment_notice_service_tab. Changing
    // the id breaks the cast.
    return ViewDataBinding.<FragmentNoticeServiceTabBinding>inflateInternal(inflater, R.layout.fragment_notice_service_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-element layout_ attributes are ignored until the view is attached
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentNoticeServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeServiceTabBinding>inflateInternal(inflater, R.layout.fragment_notice_service_tab, null, false, component);
  }

  @NonNull
  public static FragmentNoticeServiceTabBinding bind(@NonNull View view) {
    // Only a root view inflated from fragment_notice_service_tab yields a binding of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param view The View that the returned FragmentNoticeServiceTabBinding will represent. This must come
   *     from a view returned from {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}.
   * @param component The DataBindingComponent
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentNoticeServiceTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This depends on the layout id resolving to FragmentNoticeServiceTabBinding.
    return (FragmentNoticeServiceTabBinding)bind(component, view, R.layout.fragment_notice_service_tab);
  }
}
