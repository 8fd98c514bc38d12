/*
 * Gives typed access to the two scrolling views of the fragment_epub_viewer layout: a ViewPager2
 * for horizontal paging and a RecyclerView for vertical scrolling. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads go through
 * ViewDataBinding's bind, so callers get the same abstract binding type whichever way it is
 * created. The two view references are set once in the constructor and read directly afterwards;
 * the class holds no other state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sybenex.android.buff.R;

public abstract class FragmentEpubViewerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 epubViewerHorizontalViewpager;

  @NonNull
  public final RecyclerView epubViewerVerticalRecyclerview;

  protected FragmentEpubViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 epubViewerHorizontalViewpager, RecyclerView epubViewerVerticalRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epubViewerHorizontalViewpager = epubViewerHorizontalViewpager;
    this.epubViewerVerticalRecyclerview = epubViewerVerticalRecyclerview;
  }

  @NonNull
  public static FragmentEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is
    // added to root, and with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpubViewerBinding>inflateInternal(inflater, R.layout.fragment_epub_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpubViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentEpubViewerBinding>inflateInternal(inflater, R.layout.fragment_epub_viewer, null, false, component);
  }

  public static FragmentEpubViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpubViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_epub_viewer.
    return (FragmentEpubViewerBinding)bind(component, view, R.layout.fragment_epub_viewer);
  }
}
