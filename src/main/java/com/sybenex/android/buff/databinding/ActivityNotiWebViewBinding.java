/*
 * Declares the handles for the notice web view screen: a WebView, an included app bar binding and
 * a plain View named seriesNoticeWebviewLoadingView. It also provides static factories that
 * inflate activity_noti_web_view or bind an existing view. The three-argument and one-argument
 * inflate overloads and bind(View) supply DataBindingUtil's default component. The other overloads
 * hand the layout id to ViewDataBinding, which constructs the concrete subclass.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityNotiWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView seriesNoticeWebview;

  @NonNull
  public final BfBaseAppbarBinding seriesNoticeWebviewAppbar;

  /**
   * This field is typed only as View, so callers get visibility and layout control but no
   * widget-specific API.
   */
  @NonNull
  public final View seriesNoticeWebviewLoadingView;

  protected ActivityNotiWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView seriesNoticeWebview, BfBaseAppbarBinding seriesNoticeWebviewAppbar,
      View seriesNoticeWebviewLoadingView) {
    // The subclass passes the field count and the views from its bindings array, and this
    // constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesNoticeWebview = seriesNoticeWebview;
    this.seriesNoticeWebviewAppbar = seriesNoticeWebviewAppbar;
    this.seriesNoticeWebviewLoadingView = seriesNoticeWebviewLoadingView;
  }

  @NonNull
  public static ActivityNotiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotiWebViewBinding>inflateInternal(inflater, R.layout.activity_noti_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotiWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root unattached, leaving the caller to place it.
    return ViewDataBinding.<ActivityNotiWebViewBinding>inflateInternal(inflater, R.layout.activity_noti_web_view, null, false, component);
  }

  public static ActivityNotiWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotiWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotiWebViewBinding)bind(component, view, R.layout.activity_noti_web_view);
  }
}
