/*
 * Holds the four views of the fragment_secession_cancel layout: a button, two text views and an
 * image view. Callers get an instance from inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal. They can also use bind, which asks the library for a binding of
 * a view already inflated from that layout. Either way the library creates the object and this
 * class only casts it. The constructor stores the views it is given in final fields, which is all
 * the state this class adds.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class FragmentSecessionCancelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton secessionCancelCancelButton;

  @NonNull
  public final AppCompatTextView secessionCancelInfoTextview;

  @NonNull
  public final AppCompatImageView secessionCancelStateSuccessImageview;

  @NonNull
  public final AppCompatTextView secessionCancelSubInfoTextview;

  /**
   * Views arrive in the order of the fields below, not in layout order. A subclass that swapped
   * the two AppCompatTextView arguments would still compile but put each text view in the other's
   * field.
   */
  protected FragmentSecessionCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton secessionCancelCancelButton,
      AppCompatTextView secessionCancelInfoTextview,
      AppCompatImageView secessionCancelStateSuccessImageview,
      AppCompatTextView secessionCancelSubInfoTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secessionCancelCancelButton = secessionCancelCancelButton;
    this.secessionCancelInfoTextview = secessionCancelInfoTextview;
    this.secessionCancelStateSuccessImageview = secessionCancelStateSuccessImageview;
    this.secessionCancelSubInfoTextview = secessionCancelSubInfoTextview;
  }

  @NonNull
  public static FragmentSecessionCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both forms return the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionCancelBinding>inflateInternal(inflater, R.layout.fragment_secession_cancel, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static FragmentSecessionCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionCancelBinding>inflateInternal(inflater, R.layout.fragment_secession_cancel, null, false, component);
  }

  public static FragmentSecessionCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecessionCancelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSecessionCancelBinding)bind(component, view, R.layout.fragment_secession_cancel);
  }
}
