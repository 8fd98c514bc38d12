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
 * Holds the single RecyclerView of R.layout.fragment_notice_series_tab. The field is fixed at
 * construction.
 */
public abstract class FragmentNoticeSeriesTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView noticeSeriesRecyclerview;

  protected FragmentNoticeSeriesTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView noticeSeriesRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeSeriesRecyclerview = noticeSeriesRecyclerview;
  }

  @NonNull
  public static FragmentNoticeSeriesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. This is the overload to call in new code.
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
  public static FragmentNoticeSeriesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes the class inflateInternal returns. It must stay
    // R.layout.fragment_notice_series_tab for the cast to hold.
    return ViewDataBinding.<FragmentNoticeSeriesTabBinding>inflateInternal(inflater, R.layout.fragment_notice_series_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeSeriesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so layout_ attributes on its root take effect only
    // after it is added to one.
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
  public static FragmentNoticeSeriesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeSeriesTabBinding>inflateInternal(inflater, R.layout.fragment_notice_series_tab, null, false, component);
  }

  @NonNull
  public static FragmentNoticeSeriesTabBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated fragment_notice_series_tab.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param view The View that the returned FragmentNoticeSeriesTabBinding will represent. This must come
   *     from a view returned from {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}.
   * @param component The DataBindingComponent
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentNoticeSeriesTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only while the layout id maps to this binding class.
    return (FragmentNoticeSeriesTabBinding)bind(component, view, R.layout.fragment_notice_series_tab);
  }
}
