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

/**
 * Binding for the layout bottom_fragment_viewer_setting_header_title_item: a cancel image, a reset
 * text, a title text and a divider line inside a constraint layout. Every field is final and
 * non-null once constructed.
 */
public abstract class BottomFragmentViewerSettingHeaderTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView viewerSettingHeaderCancelImageview;

  @NonNull
  public final ConstraintLayout viewerSettingHeaderConstraintLayout;

  @NonNull
  public final View viewerSettingHeaderLine;

  @NonNull
  public final AppCompatTextView viewerSettingHeaderResetTextview;

  @NonNull
  public final AppCompatTextView viewerSettingHeaderTitleTextview;

  /**
   * Parameters follow field-name order. The two AppCompatTextView parameters share a type, so
   * swapping them would still compile but would exchange the reset and title views.
   */
  protected BottomFragmentViewerSettingHeaderTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView viewerSettingHeaderCancelImageview,
      ConstraintLayout viewerSettingHeaderConstraintLayout, View viewerSettingHeaderLine,
      AppCompatTextView viewerSettingHeaderResetTextview,
      AppCompatTextView viewerSettingHeaderTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerSettingHeaderCancelImageview = viewerSettingHeaderCancelImageview;
    this.viewerSettingHeaderConstraintLayout = viewerSettingHeaderConstraintLayout;
    this.viewerSettingHeaderLine = viewerSettingHeaderLine;
    this.viewerSettingHeaderResetTextview = viewerSettingHeaderResetTextview;
    this.viewerSettingHeaderTitleTextview = viewerSettingHeaderTitleTextview;
  }

  @NonNull
  public static BottomFragmentViewerSettingHeaderTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component to the four-argument overload.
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
  public static BottomFragmentViewerSettingHeaderTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates by layout id and returns the binding registered for that id. The cast holds only
    // while that registration is this type.
    return ViewDataBinding.<BottomFragmentViewerSettingHeaderTitleItemBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_header_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static BottomFragmentViewerSettingHeaderTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached two-argument overload.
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
  public static BottomFragmentViewerSettingHeaderTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent and no
    // parent layout params.
    return ViewDataBinding.<BottomFragmentViewerSettingHeaderTitleItemBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_header_title_item, null, false, component);
  }

  @NonNull
  public static BottomFragmentViewerSettingHeaderTitleItemBinding bind(@NonNull View view) {
    // Delegates with the default component to the two-argument bind.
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
  public static BottomFragmentViewerSettingHeaderTitleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding is resolved from the layout id. The cast holds only for a view inflated from this
    // header layout.
    return (BottomFragmentViewerSettingHeaderTitleItemBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_header_title_item);
  }
}
