/*
 * Declares the typed view fields of the activity_webview layout and the static ways to obtain a
 * binding for it. Every inflate overload ends in inflateInternal with R.layout.activity_webview,
 * and every bind overload ends in the superclass bind with that same id. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). A subclass passes the views in
 * through the protected constructor after the superclass has stored the component, the root and
 * the local field count.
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
import com.sybenex.android.buff.webkit.BFBaseWebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding webViewAppbar;

  @NonNull
  public final ConstraintLayout webivewEventBottomBarConstraintLayout;

  @NonNull
  public final BFBaseWebView webview;

  @NonNull
  public final ConstraintLayout webviewEventCommentConstraintLayout;

  @NonNull
  public final AppCompatTextView webviewEventCommentCountTextview;

  @NonNull
  public final AppCompatImageView webviewEventCommentImageview;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View webviewProgressbar;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding webViewAppbar,
      ConstraintLayout webivewEventBottomBarConstraintLayout,
      BFBaseWebView webview,
      ConstraintLayout webviewEventCommentConstraintLayout,
      AppCompatTextView webviewEventCommentCountTextview,
      AppCompatImageView webviewEventCommentImageview,
      View webviewProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewAppbar = webViewAppbar;
    this.webivewEventBottomBarConstraintLayout = webivewEventBottomBarConstraintLayout;
    this.webview = webview;
    this.webviewEventCommentConstraintLayout = webviewEventCommentConstraintLayout;
    this.webviewEventCommentCountTextview = webviewEventCommentCountTextview;
    this.webviewEventCommentImageview = webviewEventCommentImageview;
    this.webviewProgressbar = webviewProgressbar;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root view gets no layout parameters from a container and
    // is left unattached.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_webview layout, since that layout
    // id decides which binding class is created.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
