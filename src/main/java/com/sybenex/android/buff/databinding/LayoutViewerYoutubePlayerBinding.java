/*
 * Typed view holder for the layout_viewer_youtube_player layout, exposing a YouTubePlayerView and
 * a ConstraintLayout container as final fields. Static inflate and bind factories pass this
 * layout's id to ViewDataBinding, which creates the concrete subclass. The overloads without a
 * component argument use DataBindingUtil's default component, which may be null.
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.sybenex.android.buff.R;

public abstract class LayoutViewerYoutubePlayerBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView viewerYouTubePlayerView;

  @NonNull
  public final ConstraintLayout viewerYoutubeplayerViewContainer;

  /**
   * The root view has no field here and is reached through getRoot(); subclasses supply both views
   * from the inflated hierarchy.
   */
  protected LayoutViewerYoutubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YouTubePlayerView viewerYouTubePlayerView,
      ConstraintLayout viewerYoutubeplayerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerYouTubePlayerView = viewerYouTubePlayerView;
    this.viewerYoutubeplayerViewContainer = viewerYoutubeplayerViewContainer;
  }

  @NonNull
  public static LayoutViewerYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root also supplies its
    // layout parameters.
    return ViewDataBinding.<LayoutViewerYoutubePlayerBinding>inflateInternal(inflater, R.layout.layout_viewer_youtube_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller places getRoot() into a hierarchy
    // itself.
    return ViewDataBinding.<LayoutViewerYoutubePlayerBinding>inflateInternal(inflater, R.layout.layout_viewer_youtube_player, null, false, component);
  }

  public static LayoutViewerYoutubePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerYoutubePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating again; the layout id
    // makes the cast hold.
    return (LayoutViewerYoutubePlayerBinding)bind(component, view, R.layout.layout_viewer_youtube_player);
  }
}
