/*
 * Declares the typed view fields and the view-model slot for the epub viewer's seekbar layout. It
 * also provides the static entry points that create a binding, either by inflating that layout or
 * by attaching to an already inflated root view. Every overload without a component argument
 * passes DataBindingUtil's default component to the deprecated variant that takes one. Subclasses
 * implement setEpubViewModel, which decides how a new model reaches the views.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel;

public abstract class LayoutEpubViewerSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar viewerBottomToolbarSeekbar;

  @NonNull
  public final TextView viewerBottomToolbarSeekbarProgressTextview;

  @NonNull
  public final ConstraintLayout viewerSeekbarConstraintlayout;

  @Bindable
  protected EpubViewerViewModel mEpubViewModel;

  protected LayoutEpubViewerSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar viewerBottomToolbarSeekbar, TextView viewerBottomToolbarSeekbarProgressTextview,
      ConstraintLayout viewerSeekbarConstraintlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerBottomToolbarSeekbar = viewerBottomToolbarSeekbar;
    this.viewerBottomToolbarSeekbarProgressTextview = viewerBottomToolbarSeekbarProgressTextview;
    this.viewerSeekbarConstraintlayout = viewerSeekbarConstraintlayout;
  }

  public abstract void setEpubViewModel(@Nullable EpubViewerViewModel epubViewModel);

  @Nullable
  public EpubViewerViewModel getEpubViewModel() {
    return mEpubViewModel;
  }

  @NonNull
  public static LayoutEpubViewerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEpubViewerSeekbarBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEpubViewerSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the layout's root gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<LayoutEpubViewerSeekbarBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_seekbar, null, false, component);
  }

  @NonNull
  public static LayoutEpubViewerSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpubViewerSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated layout_epub_viewer_seekbar, since the
    // lookup is keyed by that layout id.
    return (LayoutEpubViewerSeekbarBinding)bind(component, view, R.layout.layout_epub_viewer_seekbar);
  }
}
