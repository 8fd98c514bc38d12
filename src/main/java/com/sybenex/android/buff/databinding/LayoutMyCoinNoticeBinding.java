/*
 * Gives typed access to the two views of the layout_my_coin_notice layout: a TableLayout and a
 * text view. The inflate methods build the tree from that layout and the bind methods attach to an
 * existing one. Both go through ViewDataBinding, which creates the concrete binding whose
 * constructor fills these final fields.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutMyCoinNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout myCoinNoticeContents;

  @NonNull
  public final AppCompatTextView myCoinNoticeTitle;

  /**
   * Stores the two views found in the tree. _localFieldCount is handed on so ViewDataBinding can
   * size its observable-field tracking.
   */
  protected LayoutMyCoinNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout myCoinNoticeContents, AppCompatTextView myCoinNoticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCoinNoticeContents = myCoinNoticeContents;
    this.myCoinNoticeTitle = myCoinNoticeTitle;
  }

  @NonNull
  public static LayoutMyCoinNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil. attachToRoot decides whether the
    // tree is added to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyCoinNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMyCoinNoticeBinding>inflateInternal(inflater, R.layout.layout_my_coin_notice, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyCoinNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyCoinNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is inflated unattached and without a container's
    // layout parameters.
    return ViewDataBinding.<LayoutMyCoinNoticeBinding>inflateInternal(inflater, R.layout.layout_my_coin_notice, null, false, component);
  }

  public static LayoutMyCoinNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyCoinNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result of ViewDataBinding's bind is cast to
    // this type.
    return (LayoutMyCoinNoticeBinding)bind(component, view, R.layout.layout_my_coin_notice);
  }
}
