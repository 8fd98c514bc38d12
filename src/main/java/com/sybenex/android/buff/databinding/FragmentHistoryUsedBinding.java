/*
 * Gives typed, non-null access to the four views of the fragment_history_used layout: an
 * empty-state ConstraintLayout with its image and text, and a RecyclerView. Static inflate and
 * bind factories pass R.layout.fragment_history_used to ViewDataBinding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The fields are set only by the protected
 * constructor and never change.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentHistoryUsedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout usedHistoryEmptyConstraintlayout;

  @NonNull
  public final AppCompatImageView usedHistoryEmptyImageview;

  @NonNull
  public final AppCompatTextView usedHistoryEmptyTextview;

  @NonNull
  public final RecyclerView usedHistoryRecyclerview;

  /**
   * Receives each view already looked up from the inflated tree. It passes component, root and
   * field count to ViewDataBinding before storing the views.
   */
  protected FragmentHistoryUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout usedHistoryEmptyConstraintlayout,
      AppCompatImageView usedHistoryEmptyImageview, AppCompatTextView usedHistoryEmptyTextview,
      RecyclerView usedHistoryRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usedHistoryEmptyConstraintlayout = usedHistoryEmptyConstraintlayout;
    this.usedHistoryEmptyImageview = usedHistoryEmptyImageview;
    this.usedHistoryEmptyTextview = usedHistoryEmptyTextview;
    this.usedHistoryRecyclerview = usedHistoryRecyclerview;
    
  }

  @NonNull
  public static FragmentHistoryUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so LayoutInflater ignores the root's
    // layout_ attributes.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryUsedBinding>inflateInternal(inflater, R.layout.fragment_history_used, null, false, component);
  }

  @NonNull
  public static FragmentHistoryUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters. With
    // attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryUsedBinding>inflateInternal(inflater, R.layout.fragment_history_used, root, attachToRoot, component);
  }

  public static FragmentHistoryUsedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryUsedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding type, so the result is cast to this class.
    return (FragmentHistoryUsedBinding)bind(component, view, R.layout.fragment_history_used);
  }
}
