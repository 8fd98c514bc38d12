/*
 * Exposes the eight views of the fragment_secession_login_block layout as final fields, each
 * assigned once in the constructor. FragmentSecessionLoginBlockBindingImpl calls that constructor
 * with views cast from the slots of the array built by mapBindings. The static methods never
 * construct anything themselves. inflate passes R.layout.fragment_secession_login_block to
 * ViewDataBinding.inflateInternal, and bind passes it to ViewDataBinding.bind, then the result is
 * cast to this type. Overloads that omit the component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSecessionLoginBlockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView secessionLoginBlockAnotherAccountLinkTextview;

  @NonNull
  public final AppCompatTextView secessionLoginBlockAnotherAccountTextview;

  /**
   * Filled from bindings[8], the slot mapped to secession_login_block_cancel_button.
   */
  @NonNull
  public final AppCompatButton secessionLoginBlockCancelButton;

  /**
   * A ConstraintLayout rather than a button, so this field gives only ViewGroup and View methods.
   */
  @NonNull
  public final ConstraintLayout secessionLoginBlockCloseButtonConstraintlayout;

  @NonNull
  public final AppCompatTextView secessionLoginBlockContentsTextview;

  /**
   * Only a plain View, cast from bindings[5]; callers cannot rely on a narrower type.
   */
  @NonNull
  public final View secessionLoginBlockDividerView;

  @NonNull
  public final AppCompatTextView secessionLoginBlockSubContentsTextview;

  @NonNull
  public final AppCompatImageView secessionLoginBlockWarningImageview;

  /**
   * Parameters follow field-name order. This is why the subclass passes bindings[7], bindings[6],
   * bindings[8], bindings[1] and so on instead of ascending indices. Three parameters share the
   * type AppCompatTextView, so swapping them would still compile but mix up the fields.
   */
  protected FragmentSecessionLoginBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      AppCompatTextView secessionLoginBlockAnotherAccountLinkTextview,
      AppCompatTextView secessionLoginBlockAnotherAccountTextview,
      AppCompatButton secessionLoginBlockCancelButton,
      ConstraintLayout secessionLoginBlockCloseButtonConstraintlayout,
      AppCompatTextView secessionLoginBlockContentsTextview, View secessionLoginBlockDividerView,
      AppCompatTextView secessionLoginBlockSubContentsTextview,
      AppCompatImageView secessionLoginBlockWarningImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secessionLoginBlockAnotherAccountLinkTextview = secessionLoginBlockAnotherAccountLinkTextview;
    this.secessionLoginBlockAnotherAccountTextview = secessionLoginBlockAnotherAccountTextview;
    this.secessionLoginBlockCancelButton = secessionLoginBlockCancelButton;
    this.secessionLoginBlockCloseButtonConstraintlayout = secessionLoginBlockCloseButtonConstraintlayout;
    this.secessionLoginBlockContentsTextview = secessionLoginBlockContentsTextview;
    this.secessionLoginBlockDividerView = secessionLoginBlockDividerView;
    this.secessionLoginBlockSubContentsTextview = secessionLoginBlockSubContentsTextview;
    this.secessionLoginBlockWarningImageview = secessionLoginBlockWarningImageview;
  }

  @NonNull
  public static FragmentSecessionLoginBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionLoginBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionLoginBlockBinding>inflateInternal(inflater, R.layout.fragment_secession_login_block, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with attachToRoot false, leaving the caller to add the root to a
   * container.
   */
  @NonNull
  public static FragmentSecessionLoginBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionLoginBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionLoginBlockBinding>inflateInternal(inflater, R.layout.fragment_secession_login_block, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_secession_login_block. The overload below casts the
   * binding the library returns for that layout id.
   */
  public static FragmentSecessionLoginBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecessionLoginBlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSecessionLoginBlockBinding)bind(component, view, R.layout.fragment_secession_login_block);
  }
}
