/*
 * Gives typed access to a notice dialog's message text, its title text and the ConstraintLayout
 * around the title. It also provides inflate and bind entry points for layout_dialog_notice. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. Fields are final and set once
 * by the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutDialogNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView noticeDialogMessageTextview;

  /**
   * Typed as plain TextView, unlike the AppCompatTextView message field, so only TextView methods
   * are available through it.
   */
  @NonNull
  public final TextView noticeDialogTitleTextview;

  @NonNull
  public final ConstraintLayout noticeDialogTitleWrapConstraintlayout;

  /**
   * The title must be passed as a TextView and the message as an AppCompatTextView. A subclass
   * that casts the wrong view fails at the cast.
   */
  protected LayoutDialogNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noticeDialogMessageTextview, TextView noticeDialogTitleTextview,
      ConstraintLayout noticeDialogTitleWrapConstraintlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeDialogMessageTextview = noticeDialogMessageTextview;
    this.noticeDialogTitleTextview = noticeDialogTitleTextview;
    this.noticeDialogTitleWrapConstraintlayout = noticeDialogTitleWrapConstraintlayout;
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the explicit component unchanged; with attachToRoot true, the inflated view is
    // added to root.
    return ViewDataBinding.<LayoutDialogNoticeBinding>inflateInternal(inflater, R.layout.layout_dialog_notice, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view without parent layout parameters.
    return ViewDataBinding.<LayoutDialogNoticeBinding>inflateInternal(inflater, R.layout.layout_dialog_notice, null, false, component);
  }

  @NonNull
  public static LayoutDialogNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of layout_dialog_notice without inflating anything new.
    return (LayoutDialogNoticeBinding)bind(component, view, R.layout.layout_dialog_notice);
  }
}
