/*
 * Holds typed references to the views of the bottom_fragment_viewer_setting_option_up_down layout:
 * a title, a value text, a max text, up and down image buttons, two constraint layouts and a
 * divider view. Creating the binding goes through the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with this layout resource. Wrapping an existing view goes
 * through the bind overloads, which reach ViewDataBinding.bind with the same resource. The library
 * returns a subclass for the layout, and that subclass passes the located views into the protected
 * constructor, which stores them in final fields. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), so they match the deprecated forms apart from that
 * argument.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Callers see only these view fields; the library chooses the subclass that fills them from the
 * layout resource.
 */
public abstract class BottomFragmentViewerSettingOptionUpDownBinding extends ViewDataBinding {
  /**
   * The down and up image buttons are separate fields; this class attaches no listeners to either.
   */
  @NonNull
  public final AppCompatImageButton viewerSettingOptionDownImagebutton;

  /**
   * The max text view and the value text view are distinct views; nothing here relates their
   * contents.
   */
  @NonNull
  public final AppCompatTextView viewerSettingOptionMaxTextview;

  /**
   * Two constraint layouts are kept: one for the buttons and one for the whole option row, so
   * either can be shown or changed without the other.
   */
  @NonNull
  public final ConstraintLayout viewerSettingOptionUpDownButtonConstraintlayout;

  @NonNull
  public final ConstraintLayout viewerSettingOptionUpDownConstraintlayout;

  @NonNull
  public final View viewerSettingOptionUpDownLine;

  @NonNull
  public final AppCompatTextView viewerSettingOptionUpDownTextview;

  @NonNull
  public final AppCompatTextView viewerSettingOptionUpDownTitleTextview;

  @NonNull
  public final AppCompatImageButton viewerSettingOptionUpImagebutton;

  /**
   * Each argument is a view already located by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding as the count of observed fields.
   */
  protected BottomFragmentViewerSettingOptionUpDownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton viewerSettingOptionDownImagebutton,
      AppCompatTextView viewerSettingOptionMaxTextview,
      ConstraintLayout viewerSettingOptionUpDownButtonConstraintlayout,
      ConstraintLayout viewerSettingOptionUpDownConstraintlayout, View viewerSettingOptionUpDownLine,
      AppCompatTextView viewerSettingOptionUpDownTextview,
      AppCompatTextView viewerSettingOptionUpDownTitleTextview,
      AppCompatImageButton viewerSettingOptionUpImagebutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerSettingOptionDownImagebutton = viewerSettingOptionDownImagebutton;
    this.viewerSettingOptionMaxTextview = viewerSettingOptionMaxTextview;
    this.viewerSettingOptionUpDownButtonConstraintlayout = viewerSettingOptionUpDownButtonConstraintlayout;
    this.viewerSettingOptionUpDownConstraintlayout = viewerSettingOptionUpDownConstraintlayout;
    this.viewerSettingOptionUpDownLine = viewerSettingOptionUpDownLine;
    this.viewerSettingOptionUpDownTextview = viewerSettingOptionUpDownTextview;
    this.viewerSettingOptionUpDownTitleTextview = viewerSettingOptionUpDownTitleTextview;
    this.viewerSettingOptionUpImagebutton = viewerSettingOptionUpImagebutton;
  }

  /**
   * Inflates against the given parent; with attachToRoot false the parent only contributes layout
   * parameters and the caller attaches the root.
   */
  @NonNull
  public static BottomFragmentViewerSettingOptionUpDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static BottomFragmentViewerSettingOptionUpDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource id here must be the one whose views match the fields above.
    return ViewDataBinding.<BottomFragmentViewerSettingOptionUpDownBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_option_up_down, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller gets a detached root with no parent layout
   * parameters.
   */
  @NonNull
  public static BottomFragmentViewerSettingOptionUpDownBinding inflate(
      @NonNull LayoutInflater inflater) {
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
  public static BottomFragmentViewerSettingOptionUpDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<BottomFragmentViewerSettingOptionUpDownBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_option_up_down, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new copy.
   */
  @NonNull
  public static BottomFragmentViewerSettingOptionUpDownBinding bind(@NonNull View view) {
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
  public static BottomFragmentViewerSettingOptionUpDownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's generic result and depends on the subclass registered for
    // this layout resource.
    return (BottomFragmentViewerSettingOptionUpDownBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_option_up_down);
  }
}
