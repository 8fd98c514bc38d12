/*
 * Gives typed access to the views of the layout_my_coin_history_item layout through Android data
 * binding. The inflate methods build the view tree from that layout, and the bind methods attach
 * to a tree that already exists. Both routes go through ViewDataBinding, which creates the
 * concrete binding object. That object's constructor fills the public view fields here. Each field
 * is final and set once, so callers read views from the binding instead of looking them up by id.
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

import com.sybenex.android.buff.R;

/**
 * The class declares no binding variables, so it only carries view references. The instance
 * returned by the factory methods is LayoutMyCoinHistoryItemBindingImpl, which maps every view
 * from the inflated tree.
 */
public abstract class LayoutMyCoinHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView myCoinHistorySelectBuyArrowImageview;

  @NonNull
  public final AppCompatTextView myCoinHistoryUsablePurchaseType;

  @NonNull
  public final AppCompatImageView myHistoryDailyInfoImage;

  @NonNull
  public final ConstraintLayout myHistoryDailyInfoLayout;

  @NonNull
  public final AppCompatTextView myHistoryDailyInfoText;

  @NonNull
  public final AppCompatTextView myHistoryItemDate;

  @NonNull
  public final View myHistoryItemDateDivider;

  @NonNull
  public final ConstraintLayout myHistoryItemDateLayout;

  @NonNull
  public final AppCompatTextView myHistoryItemInfo;

  @NonNull
  public final ConstraintLayout myHistoryItemSelectivePurchase;

  @NonNull
  public final AppCompatTextView myHistoryItemSubInfo;

  @NonNull
  public final AppCompatTextView myHistoryItemSubTitle;

  @NonNull
  public final AppCompatTextView myHistoryItemTitle;

  @NonNull
  public final ConstraintLayout myHistoryItemTitleLayout;

  /**
   * Receives the views that were already found in the tree and stores each one unchanged in its
   * matching field. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected LayoutMyCoinHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView myCoinHistorySelectBuyArrowImageview,
      AppCompatTextView myCoinHistoryUsablePurchaseType, AppCompatImageView myHistoryDailyInfoImage,
      ConstraintLayout myHistoryDailyInfoLayout, AppCompatTextView myHistoryDailyInfoText,
      AppCompatTextView myHistoryItemDate, View myHistoryItemDateDivider,
      ConstraintLayout myHistoryItemDateLayout, AppCompatTextView myHistoryItemInfo,
      ConstraintLayout myHistoryItemSelectivePurchase, AppCompatTextView myHistoryItemSubInfo,
      AppCompatTextView myHistoryItemSubTitle, AppCompatTextView myHistoryItemTitle,
      ConstraintLayout myHistoryItemTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCoinHistorySelectBuyArrowImageview = myCoinHistorySelectBuyArrowImageview;
    this.myCoinHistoryUsablePurchaseType = myCoinHistoryUsablePurchaseType;
    this.myHistoryDailyInfoImage = myHistoryDailyInfoImage;
    this.myHistoryDailyInfoLayout = myHistoryDailyInfoLayout;
    this.myHistoryDailyInfoText = myHistoryDailyInfoText;
    this.myHistoryItemDate = myHistoryItemDate;
    this.myHistoryItemDateDivider = myHistoryItemDateDivider;
    this.myHistoryItemDateLayout = myHistoryItemDateLayout;
    this.myHistoryItemInfo = myHistoryItemInfo;
    this.myHistoryItemSelectivePurchase = myHistoryItemSelectivePurchase;
    this.myHistoryItemSubInfo = myHistoryItemSubInfo;
    this.myHistoryItemSubTitle = myHistoryItemSubTitle;
    this.myHistoryItemTitle = myHistoryItemTitle;
    this.myHistoryItemTitleLayout = myHistoryItemTitleLayout;
  }

  /**
   * Uses the default component registered through DataBindingUtil.setDefaultComponent, which may
   * be null. With attachToRoot true the new tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutMyCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under the given parent and returns the binding as
    // this type.
    return ViewDataBinding.<LayoutMyCoinHistoryItemBinding>inflateInternal(inflater, R.layout.layout_my_coin_history_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until a caller
   * adds it to one.
   */
  @NonNull
  public static LayoutMyCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMyCoinHistoryItemBinding>inflateInternal(inflater, R.layout.layout_my_coin_history_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static LayoutMyCoinHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyCoinHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id, and the result is
    // cast to this type.
    return (LayoutMyCoinHistoryItemBinding)bind(component, view, R.layout.layout_my_coin_history_item);
  }
}
