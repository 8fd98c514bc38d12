/*
 * Exposes the views of the activity_about layout as typed final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.activity_about. The bind
 * overloads call ViewDataBinding.bind with the same layout id. In both cases the library chooses
 * the concrete subclass for that layout. The constructor sets every field once, so callers can
 * keep these references for as long as they keep the binding.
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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView about0Imageview;

  @NonNull
  public final AppCompatImageView about1Imageview;

  @NonNull
  public final AppCompatImageView about2Imageview;

  @NonNull
  public final AppCompatImageView about3Imageview;

  @NonNull
  public final AppCompatImageView about4Imageview;

  @NonNull
  public final AppCompatImageView about5Imageview;

  @NonNull
  public final AppCompatImageView about6Imageview;

  @NonNull
  public final AppCompatImageView about7Imageview;

  @NonNull
  public final AppCompatImageView about8Imageview;

  /**
   * This is a nested binding object for the app bar, not a View. Its own views are reached through
   * its fields.
   */
  @NonNull
  public final BfBaseAppbarBinding aboutAppbar;

  /**
   * Declared only as View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View aboutTodayTicketButtonView;

  @NonNull
  public final View aboutWaitFreeButtonView;

  /**
   * Stores views already located by the subclass. _localFieldCount goes to ViewDataBinding, which
   * sizes its array of change-listener slots from it.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView about0Imageview,
      AppCompatImageView about1Imageview,
      AppCompatImageView about2Imageview,
      AppCompatImageView about3Imageview,
      AppCompatImageView about4Imageview,
      AppCompatImageView about5Imageview,
      AppCompatImageView about6Imageview,
      AppCompatImageView about7Imageview,
      AppCompatImageView about8Imageview,
      BfBaseAppbarBinding aboutAppbar,
      View aboutTodayTicketButtonView,
      View aboutWaitFreeButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about0Imageview = about0Imageview;
    this.about1Imageview = about1Imageview;
    this.about2Imageview = about2Imageview;
    this.about3Imageview = about3Imageview;
    this.about4Imageview = about4Imageview;
    this.about5Imageview = about5Imageview;
    this.about6Imageview = about6Imageview;
    this.about7Imageview = about7Imageview;
    this.about8Imageview = about8Imageview;
    this.aboutAppbar = aboutAppbar;
    this.aboutTodayTicketButtonView = aboutTodayTicketButtonView;
    this.aboutWaitFreeButtonView = aboutWaitFreeButtonView;
  }

  /**
   * Uses the component installed through DataBindingUtil.setDefaultComponent, or null if none was
   * set. root may be null.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component through instead of the default. When attachToRoot is true, the
   * inflated tree is added to root under LayoutInflater's usual rules.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. It delegates to the two-argument overload, which fixes root to null
   * and attachToRoot to false.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned root view is detached, so the caller must add it to a hierarchy, for example
   * through setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * For a view already inflated from activity_about. It uses the default component.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id passed here tells the library which binding type to
   * create for the view.
   */
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
