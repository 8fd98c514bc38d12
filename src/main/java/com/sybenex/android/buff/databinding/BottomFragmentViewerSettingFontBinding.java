/*
 * Holds typed references to the views of the bottom_fragment_viewer_setting_font layout: a title,
 * a radio group of three radio buttons, their containers and a divider view. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with the font layout resource. The bind overloads
 * reach ViewDataBinding.bind with that resource. The library then builds the matching subclass,
 * which passes each located view into the protected constructor. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and otherwise behave the same as their
 * deprecated forms.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Code outside reads the views only through these final fields; which subclass fills them is
 * decided by the library from the layout resource.
 */
public abstract class BottomFragmentViewerSettingFontBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout viewerSettingFontConstraintlayout;

  @NonNull
  public final View viewerSettingFontLine;

  @NonNull
  public final RadioButton viewerSettingFontNotoserifRadioButton;

  /**
   * The radio group and its three buttons are held separately, so callers can both listen to the
   * group and reach each button directly.
   */
  @NonNull
  public final RadioGroup viewerSettingFontRadioGroup;

  @NonNull
  public final ConstraintLayout viewerSettingFontRadioGroupConstraintlayout;

  @NonNull
  public final RadioButton viewerSettingFontRidiRadioButton;

  @NonNull
  public final RadioButton viewerSettingFontSpoqaRadioButton;

  @NonNull
  public final AppCompatTextView viewerSettingFontTitleTextview;

  /**
   * Each argument is a view the subclass has already found by id; _localFieldCount goes straight
   * to ViewDataBinding as the number of observed fields.
   */
  protected BottomFragmentViewerSettingFontBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout viewerSettingFontConstraintlayout,
      View viewerSettingFontLine, RadioButton viewerSettingFontNotoserifRadioButton,
      RadioGroup viewerSettingFontRadioGroup,
      ConstraintLayout viewerSettingFontRadioGroupConstraintlayout,
      RadioButton viewerSettingFontRidiRadioButton, RadioButton viewerSettingFontSpoqaRadioButton,
      AppCompatTextView viewerSettingFontTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerSettingFontConstraintlayout = viewerSettingFontConstraintlayout;
    this.viewerSettingFontLine = viewerSettingFontLine;
    this.viewerSettingFontNotoserifRadioButton = viewerSettingFontNotoserifRadioButton;
    this.viewerSettingFontRadioGroup = viewerSettingFontRadioGroup;
    this.viewerSettingFontRadioGroupConstraintlayout = viewerSettingFontRadioGroupConstraintlayout;
    this.viewerSettingFontRidiRadioButton = viewerSettingFontRidiRadioButton;
    this.viewerSettingFontSpoqaRadioButton = viewerSettingFontSpoqaRadioButton;
    this.viewerSettingFontTitleTextview = viewerSettingFontTitleTextview;
  }

  /**
   * Inflates against the given parent; when attachToRoot is false the parent only provides layout
   * parameters and the caller adds the root itself.
   */
  @NonNull
  public static BottomFragmentViewerSettingFontBinding inflate(@NonNull LayoutInflater inflater,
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
  public static BottomFragmentViewerSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Using the font layout id here keeps the inflated views in line with the fields above.
    return ViewDataBinding.<BottomFragmentViewerSettingFontBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_font, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is returned detached and without parent layout
   * parameters.
   */
  @NonNull
  public static BottomFragmentViewerSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static BottomFragmentViewerSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attaching yields a root the caller must add to a hierarchy.
    return ViewDataBinding.<BottomFragmentViewerSettingFontBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_font, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the font layout rather than inflating again.
   */
  @NonNull
  public static BottomFragmentViewerSettingFontBinding bind(@NonNull View view) {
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
  public static BottomFragmentViewerSettingFontBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns the subclass registered for the font layout resource.
    return (BottomFragmentViewerSettingFontBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_font);
  }
}
