/*
 * Gives typed, non-null access to the twelve views of the fragment_history_refund layout, and the
 * static ways to obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload ends in ViewDataBinding.bind with it. The overloads that
 * take no component fill in DataBindingUtil.getDefaultComponent().
 * FragmentHistoryRefundBindingImpl looks the views up once and hands them to the protected
 * constructor, so the fields stay fixed for the binding's lifetime.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentHistoryRefundBinding extends ViewDataBinding {
  /**
   * The fields fall into three groups. The charge-cancel and cash-refund groups each hold a
   * ConstraintLayout, a title text, a plain View and a RecyclerView. The third is an empty-state
   * ConstraintLayout with its image and text, plus a NestedScrollView. All are final and set only
   * by the constructor.
   */
  @NonNull
  public final ConstraintLayout myCashRefundConstraintlayout;

  @NonNull
  public final View myCashRefundLineView;

  @NonNull
  public final RecyclerView myCashRefundRecyclerview;

  @NonNull
  public final AppCompatTextView myCashRefundTitleTextview;

  @NonNull
  public final ConstraintLayout myChargeCancelConstraintlayout;

  @NonNull
  public final RecyclerView myChargeCancelRecyclerview;

  @NonNull
  public final AppCompatTextView myChargeCancelTitleTextview;

  @NonNull
  public final ConstraintLayout myRefundEmptyConstraintlayout;

  @NonNull
  public final AppCompatImageView myRefundEmptyImageview;

  @NonNull
  public final AppCompatTextView myRefundEmptyTextview;

  @NonNull
  public final View myRefundLineView;

  @NonNull
  public final NestedScrollView myRefundScrollview;

  /**
   * Takes the views in the same order the fields are declared. The component, root and field count
   * go straight to ViewDataBinding before any field is stored.
   */
  protected FragmentHistoryRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout myCashRefundConstraintlayout, View myCashRefundLineView,
      RecyclerView myCashRefundRecyclerview, AppCompatTextView myCashRefundTitleTextview,
      ConstraintLayout myChargeCancelConstraintlayout, RecyclerView myChargeCancelRecyclerview,
      AppCompatTextView myChargeCancelTitleTextview,
      ConstraintLayout myRefundEmptyConstraintlayout, AppCompatImageView myRefundEmptyImageview,
      AppCompatTextView myRefundEmptyTextview, View myRefundLineView,
      NestedScrollView myRefundScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCashRefundConstraintlayout = myCashRefundConstraintlayout;
    this.myCashRefundLineView = myCashRefundLineView;
    this.myCashRefundRecyclerview = myCashRefundRecyclerview;
    this.myCashRefundTitleTextview = myCashRefundTitleTextview;
    this.myChargeCancelConstraintlayout = myChargeCancelConstraintlayout;
    this.myChargeCancelRecyclerview = myChargeCancelRecyclerview;
    this.myChargeCancelTitleTextview = myChargeCancelTitleTextview;
    this.myRefundEmptyConstraintlayout = myRefundEmptyConstraintlayout;
    this.myRefundEmptyImageview = myRefundEmptyImageview;
    this.myRefundEmptyTextview = myRefundEmptyTextview;
    this.myRefundLineView = myRefundLineView;
    this.myRefundScrollview = myRefundScrollview;
    
  }

  @NonNull
  public static FragmentHistoryRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component. With no parent,
    // LayoutInflater ignores the layout_ attributes on the layout's root view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated root unattached, wrapped in the
    // binding ViewDataBinding creates for this layout id.
    return ViewDataBinding.<FragmentHistoryRefundBinding>inflateInternal(inflater, R.layout.fragment_history_refund, null, false, component);
  }

  @NonNull
  public static FragmentHistoryRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout parameters, and the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryRefundBinding>inflateInternal(inflater, R.layout.fragment_history_refund, root, attachToRoot, component);
  }

  public static FragmentHistoryRefundBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryRefundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding type, so the result is cast down to this
    // class.
    return (FragmentHistoryRefundBinding)bind(component, view, R.layout.fragment_history_refund);
  }
}
