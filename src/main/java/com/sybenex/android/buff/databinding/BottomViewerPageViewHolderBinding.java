/*
 * Declares the typed view fields of the bottom_viewer_page_view_holder layout and the static ways
 * to get a binding for it. Both inflate paths end in inflateInternal with
 * R.layout.bottom_viewer_page_view_holder, and both bind paths end in the superclass bind with the
 * same id. Overloads that take no component supply DataBindingUtil.getDefaultComponent(). A
 * subclass fills the eight final fields through the protected constructor after the superclass has
 * stored the component, the root and the local field count.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class BottomViewerPageViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout viewerBottomLayout;

  @NonNull
  public final ConstraintLayout viewerDetailConstraintLayout;

  @NonNull
  public final AppCompatImageView viewerHotOrFreeIv;

  @NonNull
  public final ConstraintLayout viewerItemLayout;

  @NonNull
  public final AppCompatImageView viewerNextBtn;

  @NonNull
  public final AppCompatTextView viewerRecommendTv;

  /**
   * A RecyclerView field, so callers attach its adapter and layout manager themselves; nothing
   * here sets them.
   */
  @NonNull
  public final RecyclerView viewerRecyclerView;

  @NonNull
  public final AppCompatTextView viewerViewAllCommentTv;

  protected BottomViewerPageViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout viewerBottomLayout,
      ConstraintLayout viewerDetailConstraintLayout,
      AppCompatImageView viewerHotOrFreeIv,
      ConstraintLayout viewerItemLayout,
      AppCompatImageView viewerNextBtn,
      AppCompatTextView viewerRecommendTv,
      RecyclerView viewerRecyclerView,
      AppCompatTextView viewerViewAllCommentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerBottomLayout = viewerBottomLayout;
    this.viewerDetailConstraintLayout = viewerDetailConstraintLayout;
    this.viewerHotOrFreeIv = viewerHotOrFreeIv;
    this.viewerItemLayout = viewerItemLayout;
    this.viewerNextBtn = viewerNextBtn;
    this.viewerRecommendTv = viewerRecommendTv;
    this.viewerRecyclerView = viewerRecyclerView;
    this.viewerViewAllCommentTv = viewerViewAllCommentTv;
  }

  @NonNull
  public static BottomViewerPageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new layout to root; false uses root only for layout parameters
    // and leaves the view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomViewerPageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged and may be null.
    return ViewDataBinding.<BottomViewerPageViewHolderBinding>inflateInternal(inflater, R.layout.bottom_viewer_page_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static BottomViewerPageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomViewerPageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<BottomViewerPageViewHolderBinding>inflateInternal(inflater, R.layout.bottom_viewer_page_view_holder, null, false, component);
  }

  public static BottomViewerPageViewHolderBinding bind(@NonNull View view) {
    // view must be the root of an inflated bottom_viewer_page_view_holder layout for the cast in
    // the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomViewerPageViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind picks the binding class by layout id; with a view from another layout,
    // the cast here fails.
    return (BottomViewerPageViewHolderBinding)bind(component, view, R.layout.bottom_viewer_page_view_holder);
  }
}
