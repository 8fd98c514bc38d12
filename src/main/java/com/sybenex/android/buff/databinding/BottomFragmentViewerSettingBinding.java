/*
 * Exposes the three handles of the viewer setting bottom sheet layout, plus static factories for
 * R.layout.bottom_fragment_viewer_setting. One of the handles is the binding of an included header
 * layout rather than a plain view. Factories without a component pass DataBindingUtil's default
 * one on to ViewDataBinding's inflateInternal or bind. The subclass supplies the handles through
 * the protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class BottomFragmentViewerSettingBinding extends ViewDataBinding {
  /**
   * The root container; the subclass takes it from slot 0.
   */
  @NonNull
  public final ConstraintLayout viewerSettingBottomSheetDialogConstraintLayout;

  /**
   * A nested binding, not a view: the header's own views are reached through it, and the subclass
   * watches it as local field 0.
   */
  @NonNull
  public final BottomFragmentViewerSettingHeaderTitleItemBinding viewerSettingBottomSheetDialogHeaderTitleInclude;

  @NonNull
  public final RecyclerView viewerSettingBottomSheetDialogRecyclerview;

  /**
   * _localFieldCount arrives as 1 from the subclass, for the header include.
   */
  protected BottomFragmentViewerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ConstraintLayout viewerSettingBottomSheetDialogConstraintLayout,
      BottomFragmentViewerSettingHeaderTitleItemBinding viewerSettingBottomSheetDialogHeaderTitleInclude,
      RecyclerView viewerSettingBottomSheetDialogRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerSettingBottomSheetDialogConstraintLayout = viewerSettingBottomSheetDialogConstraintLayout;
    this.viewerSettingBottomSheetDialogHeaderTitleInclude = viewerSettingBottomSheetDialogHeaderTitleInclude;
    this.viewerSettingBottomSheetDialogRecyclerview = viewerSettingBottomSheetDialogRecyclerview;
  }

  /**
   * attachToRoot true adds the sheet to root; false only borrows root's layout params.
   */
  @NonNull
  public static BottomFragmentViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomFragmentViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the shared ViewDataBinding path, using the given component.
    return ViewDataBinding.<BottomFragmentViewerSettingBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting, root, attachToRoot, component);
  }

  @NonNull
  public static BottomFragmentViewerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomFragmentViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<BottomFragmentViewerSettingBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting, null, false, component);
  }

  public static BottomFragmentViewerSettingBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomFragmentViewerSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the untyped result is cast to this class.
    return (BottomFragmentViewerSettingBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting);
  }
}
