/*
 * Exposes the single title text view of the notice custom tab layout and provides static factories
 * to inflate that layout or attach to an existing view of it. The inflate overloads end in
 * inflateInternal with layout_notice_custom_tab, and the bind overloads end in the base bind with
 * the same id. Overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutNoticeCustomTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView noticeTabTitleTextview;

  protected LayoutNoticeCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noticeTabTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeTabTitleTextview = noticeTabTitleTextview;
  }

  @NonNull
  public static LayoutNoticeCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only fixes the return type; the binding actually built is whichever
    // class the layout id maps to.
    return ViewDataBinding.<LayoutNoticeCustomTabBinding>inflateInternal(inflater, R.layout.layout_notice_custom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoticeCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root is detached and the caller must add it to a
    // parent.
    return ViewDataBinding.<LayoutNoticeCustomTabBinding>inflateInternal(inflater, R.layout.layout_notice_custom_tab, null, false, component);
  }

  public static LayoutNoticeCustomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoticeCustomTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNoticeCustomTabBinding)bind(component, view, R.layout.layout_notice_custom_tab);
  }
}
