/*
 * Gives typed, non-null access to the two views of the fragment_horizontal_viewer layout: a
 * HorizontalViewerPager and the root ConstraintLayout that holds it. All inflate and bind
 * factories pass R.layout.fragment_horizontal_viewer to ViewDataBinding. Those without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.HorizontalViewerPager;

public abstract class FragmentHorizontalViewerBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalViewerPager viewerHorizontalViewerPager;

  @NonNull
  public final ConstraintLayout viewerHorizontalViewerPagerContainerConstraintlayout;

  /**
   * Takes the pager first and its container second. Both are stored unchanged for the binding's
   * lifetime.
   */
  protected FragmentHorizontalViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalViewerPager viewerHorizontalViewerPager,
      ConstraintLayout viewerHorizontalViewerPagerContainerConstraintlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerHorizontalViewerPager = viewerHorizontalViewerPager;
    this.viewerHorizontalViewerPagerContainerConstraintlayout = viewerHorizontalViewerPagerContainerConstraintlayout;
    
  }

  @NonNull
  public static FragmentHorizontalViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so LayoutInflater ignores the root's layout_
    // attributes.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHorizontalViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHorizontalViewerBinding>inflateInternal(inflater, R.layout.fragment_horizontal_viewer, null, false, component);
  }

  @NonNull
  public static FragmentHorizontalViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters; the caller adds the
    // returned root view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHorizontalViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHorizontalViewerBinding>inflateInternal(inflater, R.layout.fragment_horizontal_viewer, root, attachToRoot, component);
  }

  public static FragmentHorizontalViewerBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating again.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHorizontalViewerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of ViewDataBinding.bind to this class.
    return (FragmentHorizontalViewerBinding)bind(component, view, R.layout.fragment_horizontal_viewer);
  }
}
