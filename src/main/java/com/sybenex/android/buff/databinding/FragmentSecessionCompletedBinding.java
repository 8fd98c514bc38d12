/*
 * Exposes the eight views of the fragment_secession_completed layout as final fields, set once by
 * the constructor. FragmentSecessionCompletedBindingImpl calls that constructor, taking each view
 * from the array built by mapBindings. The static inflate and bind methods get an instance through
 * the data binding library. They pass R.layout.fragment_secession_completed to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class FragmentSecessionCompletedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView secessionCompletedAnotherAccountLinkTextview;

  @NonNull
  public final AppCompatTextView secessionCompletedAnotherAccountTextview;

  /**
   * Typed as ConstraintLayout rather than a button, so only ViewGroup and View methods are
   * reachable through this field.
   */
  @NonNull
  public final ConstraintLayout secessionCompletedCloseButtonConstraintlayout;

  @NonNull
  public final AppCompatTextView secessionCompletedContentsTextview;

  /**
   * Declared as plain View. The subclass casts bindings[5] only to View, so no narrower type can
   * be assumed.
   */
  @NonNull
  public final View secessionCompletedDividerView;

  @NonNull
  public final AppCompatTextView secessionCompletedSubContentsTextview;

  @NonNull
  public final AppCompatImageView secessionCompletedWarningImageview;

  /**
   * Uses the secessionSubmit prefix unlike its neighbours. It still holds the view with id
   * secession_submit_cancel_button, taken from bindings[8].
   */
  @NonNull
  public final AppCompatButton secessionSubmitCancelButton;

  /**
   * Parameters follow field-name order, not layout order. The subclass passes bindings[7],
   * bindings[6], bindings[1] and so on to match, so each index lands in the field for the same
   * view id.
   */
  protected FragmentSecessionCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView secessionCompletedAnotherAccountLinkTextview,
      AppCompatTextView secessionCompletedAnotherAccountTextview,
      ConstraintLayout secessionCompletedCloseButtonConstraintlayout,
      AppCompatTextView secessionCompletedContentsTextview, View secessionCompletedDividerView,
      AppCompatTextView secessionCompletedSubContentsTextview,
      AppCompatImageView secessionCompletedWarningImageview,
      AppCompatButton secessionSubmitCancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secessionCompletedAnotherAccountLinkTextview = secessionCompletedAnotherAccountLinkTextview;
    this.secessionCompletedAnotherAccountTextview = secessionCompletedAnotherAccountTextview;
    this.secessionCompletedCloseButtonConstraintlayout = secessionCompletedCloseButtonConstraintlayout;
    this.secessionCompletedContentsTextview = secessionCompletedContentsTextview;
    this.secessionCompletedDividerView = secessionCompletedDividerView;
    this.secessionCompletedSubContentsTextview = secessionCompletedSubContentsTextview;
    this.secessionCompletedWarningImageview = secessionCompletedWarningImageview;
    this.secessionSubmitCancelButton = secessionSubmitCancelButton;
  }

  @NonNull
  public static FragmentSecessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionCompletedBinding>inflateInternal(inflater, R.layout.fragment_secession_completed, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentSecessionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionCompletedBinding>inflateInternal(inflater, R.layout.fragment_secession_completed, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_secession_completed. The overload below casts whatever
   * binding the library returns for that layout id.
   */
  public static FragmentSecessionCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecessionCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSecessionCompletedBinding)bind(component, view, R.layout.fragment_secession_completed);
  }
}
