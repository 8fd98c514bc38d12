/*
 * Exposes the four views of the fragment_bottom_sheet_dialog layout: a banner container, the
 * banner image, the CornerWrapperLayout around that image, and a confirm button. The static
 * inflate and bind methods all pass R.layout.fragment_bottom_sheet_dialog to ViewDataBinding,
 * which creates the concrete subclass that calls the protected constructor. The fields are final
 * and assigned once, so they are ready when a factory returns.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.CornerWrapperLayout;

/**
 * Abstract; callers get instances only from the static factories below.
 */
public abstract class FragmentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerContainerConstraintlayout;

  @NonNull
  public final AppCompatImageView bannerImageImageview;

  @NonNull
  public final CornerWrapperLayout bannerImageWrapperCornerwrapperlayout;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Views arrive in alphabetical field order; two parameters of the same type swapped in a
   * subclass would still compile.
   */
  protected FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerContainerConstraintlayout,
      AppCompatImageView bannerImageImageview,
      CornerWrapperLayout bannerImageWrapperCornerwrapperlayout,
      AppCompatButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainerConstraintlayout = bannerContainerConstraintlayout;
    this.bannerImageImageview = bannerImageImageview;
    this.bannerImageWrapperCornerwrapperlayout = bannerImageWrapperCornerwrapperlayout;
    this.confirmButton = confirmButton;
  }

  /**
   * Uses the default component; with attachToParent true the root is added to parent immediately.
   */
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the caller must add the root to a container.
   */
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, null, false, component);
  }

  /**
   * Wraps an existing view tree from fragment_bottom_sheet_dialog; the result is not annotated
   * NonNull.
   */
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding returned by the inherited bind to this type.
    return (FragmentBottomSheetDialogBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog);
  }
}
