/*
 * Wraps the horizontal YouTube player layout, exposing its constraint layout container and the
 * YouTubePlayerView from the android-youtube-player library inside it. Instances are created by
 * inflate on R.layout.layout_horizontal_youtube_player, or by bind on a view already inflated from
 * it. Both fields are final and set once in the constructor. Nothing here starts, stops or
 * releases the player; callers work with it through horizontalViewerYouTubePlayerView.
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

import com.sybenex.android.buff.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class LayoutHorizontalYoutubePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout horizontalViewerYouTubeLayout;

  /**
   * Typed as the library's YouTubePlayerView, so player setup such as adding listeners is done
   * through this field.
   */
  @NonNull
  public final YouTubePlayerView horizontalViewerYouTubePlayerView;

  /**
   * The concrete binding passes both views in this order.
   */
  protected LayoutHorizontalYoutubePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout horizontalViewerYouTubeLayout,
      YouTubePlayerView horizontalViewerYouTubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalViewerYouTubeLayout = horizontalViewerYouTubeLayout;
    this.horizontalViewerYouTubePlayerView = horizontalViewerYouTubePlayerView;
  }

  /**
   * attachToRoot decides whether the inflated player layout is added to root or only takes its
   * layout parameters from root.
   */
  @NonNull
  public static LayoutHorizontalYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHorizontalYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHorizontalYoutubePlayerBinding>inflateInternal(inflater, R.layout.layout_horizontal_youtube_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHorizontalYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHorizontalYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHorizontalYoutubePlayerBinding>inflateInternal(inflater, R.layout.layout_horizontal_youtube_player, null, false, component);
  }

  /**
   * view must come from layout_horizontal_youtube_player for the cast in the next overload to
   * hold.
   */
  public static LayoutHorizontalYoutubePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHorizontalYoutubePlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHorizontalYoutubePlayerBinding)bind(component, view, R.layout.layout_horizontal_youtube_player);
  }
}
