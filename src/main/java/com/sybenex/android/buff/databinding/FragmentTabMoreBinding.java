/*
 * Gives typed access to the four views of the fragment_tab_more layout: a Toolbar with its title
 * text and bottom line view, and a RecyclerView. Instances come from the inflate overloads, which
 * create the layout, or from bind, which wraps a view already inflated from it. Each path ends in
 * a ViewDataBinding helper keyed by R.layout.fragment_tab_more.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentTabMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView moreTabMainRecyclerview;

  @NonNull
  public final Toolbar moreTabMainToolbar;

  @NonNull
  public final View moreTabMainToolbarBottomLineView;

  @NonNull
  public final AppCompatTextView moreTabMainToolbarTextview;

  /**
   * A subclass must pass the views in this order, recycler view first and title text last, because
   * the final fields are set only here.
   */
  protected FragmentTabMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView moreTabMainRecyclerview, Toolbar moreTabMainToolbar,
      View moreTabMainToolbarBottomLineView, AppCompatTextView moreTabMainToolbarTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreTabMainRecyclerview = moreTabMainRecyclerview;
    this.moreTabMainToolbar = moreTabMainToolbar;
    this.moreTabMainToolbarBottomLineView = moreTabMainToolbarBottomLineView;
    this.moreTabMainToolbarTextview = moreTabMainToolbarTextview;
  }

  @NonNull
  public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to the
    // optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with inflateInternal creating the layout and its binding.
    return ViewDataBinding.<FragmentTabMoreBinding>inflateInternal(inflater, R.layout.fragment_tab_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentTabMoreBinding>inflateInternal(inflater, R.layout.fragment_tab_more, null, false, component);
  }

  public static FragmentTabMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from fragment_tab_more.
    return (FragmentTabMoreBinding)bind(component, view, R.layout.fragment_tab_more);
  }
}
