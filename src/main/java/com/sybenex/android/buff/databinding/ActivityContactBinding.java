/*
 * Declares the typed view references of the activity_contact layout and the static methods that
 * inflate or bind it. Each inflate and bind overload either passes DataBindingUtil's default
 * component or takes one explicitly. All of them end in ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_contact, which build the concrete subclass that fills these final fields
 * through the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView contact0Imageview;

  @NonNull
  public final AppCompatImageView contact1Imageview;

  @NonNull
  public final AppCompatImageView contact2Imageview;

  @NonNull
  public final AppCompatImageView contact3Imageview;

  @NonNull
  public final AppCompatImageView contact5Imageview;

  @NonNull
  public final AppCompatImageView contact6Imageview;

  /**
   * This is the binding of the included app bar layout, not a plain view, so the app bar's own
   * views are reached through it.
   */
  @NonNull
  public final BfBaseAppbarBinding contactAppbar;

  /**
   * A plain View, so only View methods such as click listeners apply without a cast.
   */
  @NonNull
  public final View contactEmailButtonView;

  @NonNull
  public final AppCompatImageView contactEmailImageView;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields.
   * ActivityContactBindingImpl passes 1, for the included app bar.
   */
  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView contact0Imageview,
      AppCompatImageView contact1Imageview,
      AppCompatImageView contact2Imageview,
      AppCompatImageView contact3Imageview,
      AppCompatImageView contact5Imageview,
      AppCompatImageView contact6Imageview,
      BfBaseAppbarBinding contactAppbar,
      View contactEmailButtonView,
      AppCompatImageView contactEmailImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact0Imageview = contact0Imageview;
    this.contact1Imageview = contact1Imageview;
    this.contact2Imageview = contact2Imageview;
    this.contact3Imageview = contact3Imageview;
    this.contact5Imageview = contact5Imageview;
    this.contact6Imageview = contact6Imageview;
    this.contactAppbar = contactAppbar;
    this.contactEmailButtonView = contactEmailButtonView;
    this.contactEmailImageView = contactEmailImageView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned views are
    // left unattached, as LayoutInflater does.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_contact layout.
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
