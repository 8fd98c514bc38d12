/*
 * Abstract binding for a two-page item layout, holding one final field for each view that has an
 * id. For each of a left and a right side there is an image view, a reload layout with its reload
 * image, a layout wrapping a YouTubePlayerView, and a last-page text view; the root
 * ConstraintLayout is kept as well. Instances come only from the static inflate and bind
 * factories, which pass the layout id to the data binding runtime. That runtime builds the
 * concrete subclass, which fills the fields through the protected constructor. The overloads
 * without a component argument look up DataBindingUtil's default component and forward to the
 * deprecated ones that take it.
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

import com.sybenex.android.buff.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class LayoutViewerHorizontalTwoPagesItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView horizontalViewerLeftLastPageTextview;

  @NonNull
  public final AppCompatImageView horizontalViewerLeftPageImageview;

  @NonNull
  public final AppCompatImageView horizontalViewerLeftPageReload;

  @NonNull
  public final ConstraintLayout horizontalViewerLeftPageReloadLayout;

  @NonNull
  public final ConstraintLayout horizontalViewerLeftYoutubeLayout;

  @NonNull
  public final YouTubePlayerView horizontalViewerLeftYoutubePlayerView;

  @NonNull
  public final AppCompatTextView horizontalViewerRightLastPageTextview;

  @NonNull
  public final AppCompatImageView horizontalViewerRightPageImageview;

  @NonNull
  public final AppCompatImageView horizontalViewerRightPageReload;

  @NonNull
  public final ConstraintLayout horizontalViewerRightPageReloadLayout;

  @NonNull
  public final ConstraintLayout horizontalViewerRightYoutubeLayout;

  @NonNull
  public final YouTubePlayerView horizontalViewerRightYoutubePlayerView;

  @NonNull
  public final ConstraintLayout twoPageImageViewLayout;

  /**
   * Parameters are in alphabetical field order, not layout order. The subclass must pass its cast
   * views in this same order, because many share a type and a swap would still compile.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LayoutViewerHorizontalTwoPagesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView horizontalViewerLeftLastPageTextview,
      AppCompatImageView horizontalViewerLeftPageImageview,
      AppCompatImageView horizontalViewerLeftPageReload,
      ConstraintLayout horizontalViewerLeftPageReloadLayout,
      ConstraintLayout horizontalViewerLeftYoutubeLayout,
      YouTubePlayerView horizontalViewerLeftYoutubePlayerView,
      AppCompatTextView horizontalViewerRightLastPageTextview,
      AppCompatImageView horizontalViewerRightPageImageview,
      AppCompatImageView horizontalViewerRightPageReload,
      ConstraintLayout horizontalViewerRightPageReloadLayout,
      ConstraintLayout horizontalViewerRightYoutubeLayout,
      YouTubePlayerView horizontalViewerRightYoutubePlayerView,
      ConstraintLayout twoPageImageViewLayout) {
    // The base class stores the component and root and sizes its observable-field tracking from
    // _localFieldCount before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalViewerLeftLastPageTextview = horizontalViewerLeftLastPageTextview;
    this.horizontalViewerLeftPageImageview = horizontalViewerLeftPageImageview;
    this.horizontalViewerLeftPageReload = horizontalViewerLeftPageReload;
    this.horizontalViewerLeftPageReloadLayout = horizontalViewerLeftPageReloadLayout;
    this.horizontalViewerLeftYoutubeLayout = horizontalViewerLeftYoutubeLayout;
    this.horizontalViewerLeftYoutubePlayerView = horizontalViewerLeftYoutubePlayerView;
    this.horizontalViewerRightLastPageTextview = horizontalViewerRightLastPageTextview;
    this.horizontalViewerRightPageImageview = horizontalViewerRightPageImageview;
    this.horizontalViewerRightPageReload = horizontalViewerRightPageReload;
    this.horizontalViewerRightPageReloadLayout = horizontalViewerRightPageReloadLayout;
    this.horizontalViewerRightYoutubeLayout = horizontalViewerRightYoutubeLayout;
    this.horizontalViewerRightYoutubePlayerView = horizontalViewerRightYoutubePlayerView;
    this.twoPageImageViewLayout = twoPageImageViewLayout;
  }

  /**
   * Shortest form: inflates a detached view with no parent, using the default component.
   */
  @NonNull
  public static LayoutViewerHorizontalTwoPagesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerHorizontalTwoPagesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the root's XML layout
    // params, and the caller must add the returned root to a container itself.
    return inflateInternal(inflater, R.layout.layout_viewer_horizontal_two_pages_item, null, false, component);
  }

  /**
   * When a parent is given, it is used to build the root's layout params, and attachToRoot decides
   * whether the view is also added to it now.
   */
  @NonNull
  public static LayoutViewerHorizontalTwoPagesItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerHorizontalTwoPagesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_viewer_horizontal_two_pages_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static LayoutViewerHorizontalTwoPagesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerHorizontalTwoPagesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick the matching binding class; the cast holds only when the
    // view came from this layout.
    return (LayoutViewerHorizontalTwoPagesItemBinding)bind(component, view, R.layout.layout_viewer_horizontal_two_pages_item);
  }
}
