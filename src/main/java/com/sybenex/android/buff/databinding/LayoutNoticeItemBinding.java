/*
 * Declares the six view fields of the notice list item layout and the static ways to get a binding
 * for it; the fields run from the detail button and divider to the date, the title and two layout
 * containers. Construction only assigns views passed in by a subclass. Inflation goes through
 * inflateInternal and attaching goes through the base bind, both keyed by layout_notice_item.
 * DataBindingUtil.getDefaultComponent fills in the component when the caller gives none.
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

import com.sybenex.android.buff.R;

public abstract class LayoutNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView noticeDetailButton;

  @NonNull
  public final View noticeDivider;

  @NonNull
  public final ConstraintLayout noticeMainLayout;

  @NonNull
  public final AppCompatTextView noticeRegisterDate;

  @NonNull
  public final AppCompatTextView noticeTitle;

  @NonNull
  public final ConstraintLayout noticeTitleLayout;

  /**
   * Parameters must arrive in the order the subclass supplies them. Both layout containers are
   * ConstraintLayouts and both date and title are AppCompatTextViews, so swapped arguments would
   * still compile but assign the wrong view.
   */
  protected LayoutNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView noticeDetailButton,
      View noticeDivider,
      ConstraintLayout noticeMainLayout,
      AppCompatTextView noticeRegisterDate,
      AppCompatTextView noticeTitle,
      ConstraintLayout noticeTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeDetailButton = noticeDetailButton;
    this.noticeDivider = noticeDivider;
    this.noticeMainLayout = noticeMainLayout;
    this.noticeRegisterDate = noticeRegisterDate;
    this.noticeTitle = noticeTitle;
    this.noticeTitleLayout = noticeTitleLayout;
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoticeItemBinding>inflateInternal(inflater, R.layout.layout_notice_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoticeItemBinding>inflateInternal(inflater, R.layout.layout_notice_item, null, false, component);
  }

  /**
   * For a root view already inflated from layout_notice_item; the default component is supplied
   * here.
   */
  public static LayoutNoticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNoticeItemBinding)bind(component, view, R.layout.layout_notice_item);
  }
}
