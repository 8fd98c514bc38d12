/*
 * Exposes the 26 views of the layout_recomment_item layout as public final, non-null fields, so
 * calling code can update them without looking up ids. They include a profile image in a CardView,
 * nickname, date, time and content texts, heart, delete and more controls, and several container
 * layouts. Instances come only from the static inflate and bind methods, which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_recomment_item. The
 * protected constructor is called by a subclass that has already found each view. No observable
 * data is kept here; all visible state lives in the views themselves.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutRecommentItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView reRecommentBestIconIv;

  @NonNull
  public final ConstraintLayout reRecommentBottomLayout;

  @NonNull
  public final ConstraintLayout reRecommentContentReportAndDeleteLayout;

  @NonNull
  public final AppCompatImageView reRecommentContentReportAndDeleteLayoutIv;

  @NonNull
  public final AppCompatTextView reRecommentContentReportAndDeleteLayoutTv;

  @NonNull
  public final AppCompatTextView reRecommentContentTv;

  /**
   * Typed as plain View, as are reRecommentIsMine and recommentDivider, so only View methods are
   * available on these three without a cast.
   */
  @NonNull
  public final View reRecommentDateDivider;

  @NonNull
  public final AppCompatTextView reRecommentDateTv;

  @NonNull
  public final AppCompatImageView reRecommentDeleteIb;

  @NonNull
  public final ConstraintLayout reRecommentDeleteLayout;

  @NonNull
  public final AppCompatTextView reRecommentDeleteTv;

  @NonNull
  public final AppCompatImageView reRecommentHeartImageview;

  @NonNull
  public final ConstraintLayout reRecommentHeartLayout;

  @NonNull
  public final AppCompatTextView reRecommentHeartTextview;

  @NonNull
  public final View reRecommentIsMine;

  @NonNull
  public final ConstraintLayout reRecommentLayout;

  @NonNull
  public final ConstraintLayout reRecommentMidLayout;

  @NonNull
  public final AppCompatImageView reRecommentMoreImageview;

  @NonNull
  public final ConstraintLayout reRecommentMoreLayout;

  @NonNull
  public final AppCompatTextView reRecommentNickNameTv;

  /**
   * CardView from the AndroidX cardview library; it is a separate field from reRecommentProfileIv,
   * so each can be changed on its own.
   */
  @NonNull
  public final CardView reRecommentProfileCardView;

  @NonNull
  public final AppCompatImageView reRecommentProfileIv;

  @NonNull
  public final AppCompatImageView reRecommentReplyIv;

  @NonNull
  public final AppCompatTextView reRecommentTimeTv;

  @NonNull
  public final ConstraintLayout reRecommentToplayout;

  @NonNull
  public final View recommentDivider;

  /**
   * Parameters must arrive in the same order as the fields are declared. Many of them share a
   * type, such as ConstraintLayout, AppCompatTextView or AppCompatImageView. A subclass that
   * swapped two of the same type would still compile but would put the wrong view in each field.
   */
  protected LayoutRecommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView reRecommentBestIconIv, ConstraintLayout reRecommentBottomLayout,
      ConstraintLayout reRecommentContentReportAndDeleteLayout,
      AppCompatImageView reRecommentContentReportAndDeleteLayoutIv,
      AppCompatTextView reRecommentContentReportAndDeleteLayoutTv,
      AppCompatTextView reRecommentContentTv, View reRecommentDateDivider,
      AppCompatTextView reRecommentDateTv, AppCompatImageView reRecommentDeleteIb,
      ConstraintLayout reRecommentDeleteLayout, AppCompatTextView reRecommentDeleteTv,
      AppCompatImageView reRecommentHeartImageview, ConstraintLayout reRecommentHeartLayout,
      AppCompatTextView reRecommentHeartTextview, View reRecommentIsMine,
      ConstraintLayout reRecommentLayout, ConstraintLayout reRecommentMidLayout,
      AppCompatImageView reRecommentMoreImageview, ConstraintLayout reRecommentMoreLayout,
      AppCompatTextView reRecommentNickNameTv, CardView reRecommentProfileCardView,
      AppCompatImageView reRecommentProfileIv, AppCompatImageView reRecommentReplyIv,
      AppCompatTextView reRecommentTimeTv, ConstraintLayout reRecommentToplayout,
      View recommentDivider) {
    // The count is handed to ViewDataBinding for its tracking of observed fields; the fields below
    // are set only here, once.
    super(_bindingComponent, _root, _localFieldCount);
    this.reRecommentBestIconIv = reRecommentBestIconIv;
    this.reRecommentBottomLayout = reRecommentBottomLayout;
    this.reRecommentContentReportAndDeleteLayout = reRecommentContentReportAndDeleteLayout;
    this.reRecommentContentReportAndDeleteLayoutIv = reRecommentContentReportAndDeleteLayoutIv;
    this.reRecommentContentReportAndDeleteLayoutTv = reRecommentContentReportAndDeleteLayoutTv;
    this.reRecommentContentTv = reRecommentContentTv;
    this.reRecommentDateDivider = reRecommentDateDivider;
    this.reRecommentDateTv = reRecommentDateTv;
    this.reRecommentDeleteIb = reRecommentDeleteIb;
    this.reRecommentDeleteLayout = reRecommentDeleteLayout;
    this.reRecommentDeleteTv = reRecommentDeleteTv;
    this.reRecommentHeartImageview = reRecommentHeartImageview;
    this.reRecommentHeartLayout = reRecommentHeartLayout;
    this.reRecommentHeartTextview = reRecommentHeartTextview;
    this.reRecommentIsMine = reRecommentIsMine;
    this.reRecommentLayout = reRecommentLayout;
    this.reRecommentMidLayout = reRecommentMidLayout;
    this.reRecommentMoreImageview = reRecommentMoreImageview;
    this.reRecommentMoreLayout = reRecommentMoreLayout;
    this.reRecommentNickNameTv = reRecommentNickNameTv;
    this.reRecommentProfileCardView = reRecommentProfileCardView;
    this.reRecommentProfileIv = reRecommentProfileIv;
    this.reRecommentReplyIv = reRecommentReplyIv;
    this.reRecommentTimeTv = reRecommentTimeTv;
    this.reRecommentToplayout = reRecommentToplayout;
    this.recommentDivider = recommentDivider;
  }

  @NonNull
  public static LayoutRecommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Pass a parent with attachToRoot false to get
    // correct layout params without adding the root yet, as list adapters usually need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because it takes the component as a plain Object; ViewDataBinding.inflateInternal
    // inflates R.layout.layout_recomment_item and builds the matching binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_recomment_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container layout params; the
    // caller adds getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommentItemBinding>inflateInternal(inflater, R.layout.layout_recomment_item, null, false, component);
  }

  @NonNull
  public static LayoutRecommentItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_recomment_item, since the binding is
    // resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast narrows it to this class.
    return (LayoutRecommentItemBinding)bind(component, view, R.layout.layout_recomment_item);
  }
}
