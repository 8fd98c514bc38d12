/*
 * Holds typed references to the views of the terms layout and builds them either by inflating
 * R.layout.activity_terms or by attaching to a view already inflated from it. Each static factory
 * ends in ViewDataBinding.inflateInternal or the base bind method with that layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins. The constructor is protected, so instances come only from those factories, and every
 * field is set once there and never reassigned.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Abstract because a concrete subclass locates each view in the inflated tree and hands them to
 * the protected constructor; callers work only with the fields and static factories declared here.
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {
  /**
   * Three check box groups follow the same pattern: a CheckBox, the ConstraintLayout around it and
   * text views beside it. The "agree all" group has no more-button text view, unlike the Bufftoon
   * terms and personal information groups.
   */
  @NonNull
  public final CheckBox termsAgreeAllCheckbox;

  @NonNull
  public final ConstraintLayout termsAgreeAllCheckboxLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView termsAgreeAllContentsTextview;

  @NonNull
  public final AppCompatButton termsAgreeOkButton;

  /**
   * Unlike every other field this is a binding object rather than a view, because the app bar
   * comes from an included layout; its views are reached through this nested binding's own fields.
   */
  @NonNull
  public final BfBaseAppbarBinding termsBaseAppbar;

  @NonNull
  public final ConstraintLayout termsBufftoonTermsCheckBoxLayoutConstraintlayout;

  @NonNull
  public final CheckBox termsBufftoonTermsCheckbox;

  @NonNull
  public final AppCompatTextView termsBufftoonTermsContentsTextview;

  @NonNull
  public final AppCompatTextView termsBufftoonTermsMoreButtonTextview;

  @NonNull
  public final AppCompatTextView termsBufftoonTermsSubcontentsTextview;

  /**
   * Typed as plain View, so only generic View methods such as visibility are available without a
   * cast; the same holds for termsTitleDividerView.
   */
  @NonNull
  public final View termsContentsDividerView;

  @NonNull
  public final CheckBox termsPersonalInformationAgreementCheckbox;

  @NonNull
  public final ConstraintLayout termsPersonalInformationAgreementCheckboxLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView termsPersonalInformationAgreementContentsTextview;

  @NonNull
  public final AppCompatTextView termsPersonalInformationAgreementMoreButtonTextview;

  @NonNull
  public final AppCompatTextView termsPersonalInformationAgreementSubContentsTextview;

  @NonNull
  public final View termsTitleDividerView;

  @NonNull
  public final AppCompatTextView termsTitleTextview;

  /**
   * Parameters come in the same order as the fields are declared, and a subclass that maps views
   * by index must keep that order. Several neighbours share a type, for example the three CheckBox
   * and the many AppCompatTextView parameters, so a swap still compiles but binds the wrong view.
   * _localFieldCount is passed straight to ViewDataBinding and sizes its table of observed
   * objects.
   */
  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox termsAgreeAllCheckbox, ConstraintLayout termsAgreeAllCheckboxLayoutConstraintlayout,
      AppCompatTextView termsAgreeAllContentsTextview, AppCompatButton termsAgreeOkButton,
      BfBaseAppbarBinding termsBaseAppbar,
      ConstraintLayout termsBufftoonTermsCheckBoxLayoutConstraintlayout,
      CheckBox termsBufftoonTermsCheckbox,
      AppCompatTextView termsBufftoonTermsContentsTextview,
      AppCompatTextView termsBufftoonTermsMoreButtonTextview,
      AppCompatTextView termsBufftoonTermsSubcontentsTextview, View termsContentsDividerView,
      CheckBox termsPersonalInformationAgreementCheckbox,
      ConstraintLayout termsPersonalInformationAgreementCheckboxLayoutConstraintlayout,
      AppCompatTextView termsPersonalInformationAgreementContentsTextview,
      AppCompatTextView termsPersonalInformationAgreementMoreButtonTextview,
      AppCompatTextView termsPersonalInformationAgreementSubContentsTextview,
      View termsTitleDividerView, AppCompatTextView termsTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsAgreeAllCheckbox = termsAgreeAllCheckbox;
    this.termsAgreeAllCheckboxLayoutConstraintlayout = termsAgreeAllCheckboxLayoutConstraintlayout;
    this.termsAgreeAllContentsTextview = termsAgreeAllContentsTextview;
    this.termsAgreeOkButton = termsAgreeOkButton;
    this.termsBaseAppbar = termsBaseAppbar;
    this.termsBufftoonTermsCheckBoxLayoutConstraintlayout = termsBufftoonTermsCheckBoxLayoutConstraintlayout;
    this.termsBufftoonTermsCheckbox = termsBufftoonTermsCheckbox;
    this.termsBufftoonTermsContentsTextview = termsBufftoonTermsContentsTextview;
    this.termsBufftoonTermsMoreButtonTextview = termsBufftoonTermsMoreButtonTextview;
    this.termsBufftoonTermsSubcontentsTextview = termsBufftoonTermsSubcontentsTextview;
    this.termsContentsDividerView = termsContentsDividerView;
    this.termsPersonalInformationAgreementCheckbox = termsPersonalInformationAgreementCheckbox;
    this.termsPersonalInformationAgreementCheckboxLayoutConstraintlayout = termsPersonalInformationAgreementCheckboxLayoutConstraintlayout;
    this.termsPersonalInformationAgreementContentsTextview = termsPersonalInformationAgreementContentsTextview;
    this.termsPersonalInformationAgreementMoreButtonTextview = termsPersonalInformationAgreementMoreButtonTextview;
    this.termsPersonalInformationAgreementSubContentsTextview = termsPersonalInformationAgreementSubContentsTextview;
    this.termsTitleDividerView = termsTitleDividerView;
    this.termsTitleTextview = termsTitleTextview;
  }

  /**
   * Inflates under root. With attachToRoot false, root only supplies layout parameters, and the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; the overload above routes here with
   * the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and carries no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
  }

  /**
   * Wraps a view that must already be the root inflated from activity_terms instead of inflating a
   * new one.
   */
  public static ActivityTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returned a binding created for R.layout.activity_terms, which
    // the layout id argument asks for.
    return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
  }
}
