/*
 * Gives typed access to the fragment_history_give layout's four views: a RecyclerView plus a
 * ConstraintLayout, image view and text view whose names mark them as an empty state. Nothing here
 * sets visibility or content on them; the binding only stores the references, which stay fixed
 * after the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_history_give, and both bind overloads go through ViewDataBinding's bind, with
 * DataBindingUtil's default component used when the caller gives none.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentHistoryGiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout giveHistoryEmptyConstraintlayout;

  @NonNull
  public final AppCompatImageView giveHistoryEmptyImageview;

  @NonNull
  public final AppCompatTextView giveHistoryEmptyTextview;

  @NonNull
  public final RecyclerView giveHistoryRecyclerview;

  /**
   * After ViewDataBinding gets the component, root and local field count, the four views are
   * stored in the order they arrive: empty layout, empty image, empty text, then the list.
   */
  protected FragmentHistoryGiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout giveHistoryEmptyConstraintlayout,
      AppCompatImageView giveHistoryEmptyImageview, AppCompatTextView giveHistoryEmptyTextview,
      RecyclerView giveHistoryRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giveHistoryEmptyConstraintlayout = giveHistoryEmptyConstraintlayout;
    this.giveHistoryEmptyImageview = giveHistoryEmptyImageview;
    this.giveHistoryEmptyTextview = giveHistoryEmptyTextview;
    this.giveHistoryRecyclerview = giveHistoryRecyclerview;
  }

  @NonNull
  public static FragmentHistoryGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only shapes the layout params and the
    // caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryGiveBinding>inflateInternal(inflater, R.layout.fragment_history_give, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryGiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the returned root detached.
    return ViewDataBinding.<FragmentHistoryGiveBinding>inflateInternal(inflater, R.layout.fragment_history_give, null, false, component);
  }

  public static FragmentHistoryGiveBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryGiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_history_give.
    return (FragmentHistoryGiveBinding)bind(component, view, R.layout.fragment_history_give);
  }
}
