/*
 * Binds the fragment_history_charged layout and exposes four views: a RecyclerView and a
 * ConstraintLayout with an image view and a text view, all three named as an empty state. This
 * binding only holds the references and sets no visibility or content itself, so any choice
 * between showing the list and the empty group is made elsewhere. Creation goes through inflate or
 * bind; the overloads without a component use DataBindingUtil's default component and delegate to
 * the ones that take it, which call ViewDataBinding with the fixed layout id. All four fields are
 * final and set only in the constructor.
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

public abstract class FragmentHistoryChargedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chargedHistoryEmptyConstraintlayout;

  @NonNull
  public final AppCompatImageView chargedHistoryEmptyImageview;

  @NonNull
  public final AppCompatTextView chargedHistoryEmptyTextview;

  @NonNull
  public final RecyclerView chargedHistoryRecyclerview;

  protected FragmentHistoryChargedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chargedHistoryEmptyConstraintlayout,
      AppCompatImageView chargedHistoryEmptyImageview,
      AppCompatTextView chargedHistoryEmptyTextview, RecyclerView chargedHistoryRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargedHistoryEmptyConstraintlayout = chargedHistoryEmptyConstraintlayout;
    this.chargedHistoryEmptyImageview = chargedHistoryEmptyImageview;
    this.chargedHistoryEmptyTextview = chargedHistoryEmptyTextview;
    this.chargedHistoryRecyclerview = chargedHistoryRecyclerview;
  }

  @NonNull
  public static FragmentHistoryChargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true the layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryChargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryChargedBinding>inflateInternal(inflater, R.layout.fragment_history_charged, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryChargedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryChargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view detached, without parent layout params.
    return ViewDataBinding.<FragmentHistoryChargedBinding>inflateInternal(inflater, R.layout.fragment_history_charged, null, false, component);
  }

  public static FragmentHistoryChargedBinding bind(@NonNull View view) {
    // For a view that is already inflated; fills in the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryChargedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; only a view that is the root of fragment_history_charged gives this
    // type.
    return (FragmentHistoryChargedBinding)bind(component, view, R.layout.fragment_history_charged);
  }
}
