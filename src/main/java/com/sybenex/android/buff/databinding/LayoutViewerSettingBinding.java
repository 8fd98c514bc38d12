/*
 * Abstract binding for a settings layout, exposing nineteen views as final fields. These are a
 * root and an inner setting container, plus four blocks. The display block has a layout, an image
 * and a seek bar. The scroll block has a text view and horizontal and vertical choices, each with
 * its own layout, image and text. The auto scroll block has a text view and a switch view, and the
 * position block has a text view and a SwitchCompat. The protected constructor fills the fields
 * once. The static factories pass the layout id to the data binding runtime, and the overloads
 * without a component forward DataBindingUtil's default component to the deprecated ones.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutViewerSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout autoScrollLayout;

  @NonNull
  public final AppCompatTextView autoScrollTextview;

  @NonNull
  public final AppCompatImageView displayImageview;

  @NonNull
  public final ConstraintLayout displayLayout;

  @NonNull
  public final AppCompatSeekBar displaySeekBar;

  @NonNull
  public final ConstraintLayout positionLayout;

  @NonNull
  public final AppCompatTextView positionTextview;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final AppCompatTextView scrollTextview;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ConstraintLayout settingRootLayout;

  /**
   * Typed as a plain View rather than a switch class, so callers get only View methods unless they
   * cast.
   */
  @NonNull
  public final View viewerSettingAutoScrollSwitch;

  @NonNull
  public final AppCompatImageView viewerSettingHorizontalScrollIv;

  @NonNull
  public final ConstraintLayout viewerSettingHorizontalScrollLayout;

  @NonNull
  public final AppCompatTextView viewerSettingHorizontalScrollTv;

  /**
   * Unlike the auto scroll switch, this field is a SwitchCompat, so checked state and its listener
   * are available without a cast.
   */
  @NonNull
  public final SwitchCompat viewerSettingPositionSwitch;

  @NonNull
  public final AppCompatImageView viewerSettingVerticalScrollIv;

  @NonNull
  public final ConstraintLayout viewerSettingVerticalScrollLayout;

  @NonNull
  public final AppCompatTextView viewerSettingVerticalScrollTv;

  /**
   * Eight ConstraintLayout and five text-view parameters sit in alphabetical order. The subclass
   * must match that order exactly, because a swap between views of the same type compiles without
   * error.
   */
  protected LayoutViewerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout autoScrollLayout, AppCompatTextView autoScrollTextview,
      AppCompatImageView displayImageview, ConstraintLayout displayLayout,
      AppCompatSeekBar displaySeekBar, ConstraintLayout positionLayout,
      AppCompatTextView positionTextview, ConstraintLayout scrollLayout,
      AppCompatTextView scrollTextview, ConstraintLayout settingLayout,
      ConstraintLayout settingRootLayout, View viewerSettingAutoScrollSwitch,
      AppCompatImageView viewerSettingHorizontalScrollIv,
      ConstraintLayout viewerSettingHorizontalScrollLayout,
      AppCompatTextView viewerSettingHorizontalScrollTv,
      SwitchCompat viewerSettingPositionSwitch, AppCompatImageView viewerSettingVerticalScrollIv,
      ConstraintLayout viewerSettingVerticalScrollLayout,
      AppCompatTextView viewerSettingVerticalScrollTv) {
    // The base class records the component and root and sizes its observable-field tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScrollLayout = autoScrollLayout;
    this.autoScrollTextview = autoScrollTextview;
    this.displayImageview = displayImageview;
    this.displayLayout = displayLayout;
    this.displaySeekBar = displaySeekBar;
    this.positionLayout = positionLayout;
    this.positionTextview = positionTextview;
    this.scrollLayout = scrollLayout;
    this.scrollTextview = scrollTextview;
    this.settingLayout = settingLayout;
    this.settingRootLayout = settingRootLayout;
    this.viewerSettingAutoScrollSwitch = viewerSettingAutoScrollSwitch;
    this.viewerSettingHorizontalScrollIv = viewerSettingHorizontalScrollIv;
    this.viewerSettingHorizontalScrollLayout = viewerSettingHorizontalScrollLayout;
    this.viewerSettingHorizontalScrollTv = viewerSettingHorizontalScrollTv;
    this.viewerSettingPositionSwitch = viewerSettingPositionSwitch;
    this.viewerSettingVerticalScrollIv = viewerSettingVerticalScrollIv;
    this.viewerSettingVerticalScrollLayout = viewerSettingVerticalScrollLayout;
    this.viewerSettingVerticalScrollTv = viewerSettingVerticalScrollTv;
  }

  @NonNull
  public static LayoutViewerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root whose XML layout params are
    // ignored until the caller adds it somewhere.
    return inflateInternal(inflater, R.layout.layout_viewer_setting, null, false, component);
  }

  @NonNull
  public static LayoutViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Given a parent, the inflater builds layout params from it, and attachToRoot decides whether
    // the root is added immediately.
    return inflateInternal(inflater, R.layout.layout_viewer_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast holds only when the runtime finds
    // this layout's binding for the view.
    return (LayoutViewerSettingBinding)bind(component, view, R.layout.layout_viewer_setting);
  }
}
