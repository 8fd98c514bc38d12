/*
 * Holds typed references to the views of the bottom_fragment_viewer_setting_bright layout and
 * creates or attaches them through the AndroidX data binding library. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout resource. Every bind overload ends in
 * ViewDataBinding.bind with the same resource. The concrete subclass that the library picks for
 * the layout then fills the final view fields through the protected constructor. The overloads
 * without a component argument differ from their deprecated counterparts only in passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Callers depend only on these public view fields; the object returned by the factories is a
 * subclass that finds each view by its id.
 */
public abstract class BottomFragmentViewerSettingBrightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox viewerSettingBrightAutoCheckBox;

  @NonNull
  public final ConstraintLayout viewerSettingBrightConstraintLayout;

  @NonNull
  public final AppCompatImageView viewerSettingBrightImageview;

  @NonNull
  public final View viewerSettingBrightLine;

  @NonNull
  public final ConstraintLayout viewerSettingBrightSeekbarConstraintLayout;

  /**
   * The disabled and enabled seekbars are two separate views; this class holds both and sets no
   * link between them.
   */
  @NonNull
  public final AppCompatSeekBar viewerSettingDisabledBrightSeekbar;

  @NonNull
  public final AppCompatSeekBar viewerSettingEnabledBrightSeekbar;

  /**
   * Receives each view already located by the subclass; _localFieldCount is the number of
   * observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected BottomFragmentViewerSettingBrightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox viewerSettingBrightAutoCheckBox,
      ConstraintLayout viewerSettingBrightConstraintLayout,
      AppCompatImageView viewerSettingBrightImageview, View viewerSettingBrightLine,
      ConstraintLayout viewerSettingBrightSeekbarConstraintLayout,
      AppCompatSeekBar viewerSettingDisabledBrightSeekbar,
      AppCompatSeekBar viewerSettingEnabledBrightSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerSettingBrightAutoCheckBox = viewerSettingBrightAutoCheckBox;
    this.viewerSettingBrightConstraintLayout = viewerSettingBrightConstraintLayout;
    this.viewerSettingBrightImageview = viewerSettingBrightImageview;
    this.viewerSettingBrightLine = viewerSettingBrightLine;
    this.viewerSettingBrightSeekbarConstraintLayout = viewerSettingBrightSeekbarConstraintLayout;
    this.viewerSettingDisabledBrightSeekbar = viewerSettingDisabledBrightSeekbar;
    this.viewerSettingEnabledBrightSeekbar = viewerSettingEnabledBrightSeekbar;
  }

  /**
   * Inflates the layout against the given parent; with attachToRoot false the parent only supplies
   * layout parameters and the caller must add the root view itself.
   */
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * safety.
   * This is for internal use in the binding classes and is not intended for
   * public use.
   */
  @Deprecated
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id ties this factory to the one layout whose views the fields describe;
    // inflating any other id through it would not match the fields.
    return ViewDataBinding.<BottomFragmentViewerSettingBrightBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_bright, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until the caller adds it
   * to a hierarchy.
   */
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * safety.
   * This is for internal use in the binding classes and is not intended for
   * public use.
   */
  @Deprecated
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is detached; the caller must
    // attach getRoot() somewhere.
    return ViewDataBinding.<BottomFragmentViewerSettingBrightBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_bright, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * safety.
   * This is for internal use in the binding classes and is not intended for
   * public use.
   */
  @Deprecated
  @NonNull
  public static BottomFragmentViewerSettingBrightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the generic ViewDataBinding result and relies on the library returning the
    // subclass registered for this layout resource.
    return (BottomFragmentViewerSettingBrightBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_bright);
  }
}
